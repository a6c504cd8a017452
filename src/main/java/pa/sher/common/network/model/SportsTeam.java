package pa.sher.common.network.model;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a sports team. For example: Real Madrid
 */
public class SportsTeam {

    private static final String JSON_CATEGORY_ID = "idCategoria";
    private static final String JSON_ID = "id";
    private static final String JSON_NAME = "nombre";

    private int categoryId;
    private int code;
    private String name;

    /**
     * Leaves code and categoryId at 0 and name null.
     */
    public SportsTeam() {

    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns name unchanged, so this can be null.
     */
    @Override
    public String toString() {
        return getName();
    }

    /**
     * Creates a SportsTeam out of a JSON object received from the remote service
     *
     * @param json a JSON object received from the remote service
     */
    public SportsTeam(JSONObject json) {
        // org.json getters throw on a missing key or a wrong type. The order matters: if "id"
        // fails, name and categoryId are never read and keep their defaults. The object is still
        // built after the catch.
        try {
            code = json.getInt(JSON_ID);
            name = json.getString(JSON_NAME);
            categoryId = json.getInt(JSON_CATEGORY_ID);
        } catch (JSONException e) {
            Timber.e(e, "Error parsing SportsTeam JSON");
        }
    }

}
