/*
 * Stores server-supplied configuration as name/value string rows and offers typed lookups over
 * them. get fetches the row whose name matches, and getString and getInt build on it, turning a
 * missing row or a null value into an empty string or the caller's default.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "ServerConfigParam")
public class ServerConfigParam extends Model {

    @Column(name = "name")
    private String name;

    @Column(name = "value")
    private String value;

    public ServerConfigParam() {
        name = "";
        value = "";
    }

    public ServerConfigParam(String name, String value) {
        this.name = name;
        this.value = value;
    }
    public static void deleteAll() {
        new Delete().from(ServerConfigParam.class).execute();
    }

    public static ServerConfigParam get(String key) {
        List<ServerConfigParam> params = new Select().from(ServerConfigParam.class).where("name = ?", key).execute();
        // When several rows share a name, only the first one returned is used; no match gives
        // null.
        return params.size() > 0 ? params.get(0) : null;
    }

    public static String getString(String key) {
        ServerConfigParam param = get(key);
        return param != null && param.getValue() != null ? param.getValue() : "";
    }

    public static int getInt(String key, int defaultValue) {
        ServerConfigParam param = get(key);
        // For example, a value of "30" yields 30, while "abc", a missing row or a null value
        // yields defaultValue.
        return param != null && param.getValue() != null ? safeStringToInt(param.getValue(), defaultValue) : defaultValue;
    }

    /**
     * A parsing failure falls back to defaultValue instead of propagating the exception.
     */
    private static int safeStringToInt(String value, int defaultValue) {
        int i = defaultValue;
        try {
            i = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            i = defaultValue;
        }
        return i;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
