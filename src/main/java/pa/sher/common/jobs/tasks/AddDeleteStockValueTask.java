package pa.sher.common.jobs.tasks;

import timber.log.Timber;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import pa.sher.common.data.ServiceHost;
import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.network.ControladorComunicaciones;

/**
 * AsyncTask que se encarga de enviar una peticion al servicio para anadir o eliminar algun
 * valor en las preferencias de bolsa del usuario.
 */
public class AddDeleteStockValueTask extends ServerTask<String, Void, Boolean> {

    private String stockValue;
    private String stockId;
    private int operation;
    private Context context;

    /**
     * The context is kept for the background request; operation is passed to the controller
     * unchanged.
     */
    public AddDeleteStockValueTask(String stockId, String stockValue, int operation, Context context) {
        super(context);
        setParams(stockId, stockValue, operation, context);
    }

    /**
     * Lee la respuesta devuelta por el servidor
     *
     * @param source Respuesta devuelta por el servidor
     * @return <code>true</code> En caso de que no haya habido ningun error, <code>false</code> en otro caso
     * @throws JSONException
     */
    private boolean parseSuccess(String source)
            throws JSONException {

        // A null or empty reply counts as failure without parsing.
        if (!TextUtils.isEmpty(source)) {

            JSONObject root = new JSONObject(source);
            JSONObject error = root.getJSONObject("error");

            // Requires exactly "0000"; a missing error object or code throws JSONException, which
            // the caller catches.
            return error.getString("codigo").equals("0000");
        }
        return false;
    }

    /**
     * Se encarga de inicializar las variables usadas en la operacion.
     *
     * @param stockId    stock_id de la bolsa
     * @param stockValue valor del stock
     * @param operation  operacion que se va a realizar con el valor del stock
     * @param context    Contexto
     */
    private void setParams(String stockId, String stockValue, int operation, Context context) {
        //TODO: Comprobar que el stock_value es números y comas
        this.stockId = stockId;
        this.stockValue = stockValue;
        this.operation = operation;
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(String... param) {
        try {
            ControladorComunicaciones controller = new ControladorComunicaciones(context);
            String resultado = controller.addRemoveStockValuePreferences(stockId,
                    stockValue, operation);

            // Reached whenever the request returns without throwing, so it runs even if the reply
            // code is not success.
            ServiceHost.getInstance().start();

            // parse answer
            return parseSuccess(resultado);

        } catch (JSONException | SherpaCommunicationException e) {
            Timber.e(e, "AddDeleteStockValuePreference");
        } catch (LoginRequiredException e) {
            Timber.d(e, "Backend is requesting to login");
            redirectToLogin();
        }
        return false;
    }
}
