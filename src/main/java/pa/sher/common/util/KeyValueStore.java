package pa.sher.common.util;

import android.os.Bundle;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

import com.syrivel.core.util.json.LenientObjectMapper;

/**
 * Key value store with methods to extract data.
 * */
public class KeyValueStore {

    /**
     * Values are Strings or nested Maps; the typed getters throw ClassCastException for anything
     * else. Keys are kept sorted.
     */
    private Map data = new TreeMap<>();

    /**
     * Convierte el mapa a un bundle.
     * Nota: Los valores son solo strings.
     *
     * @param map A map to convert to bundle
     * */
    private Bundle mapToBundle(Map map) {

        Bundle bundle = new Bundle();
        for (Object pKey: map.keySet()) {
            String keyName = pKey.toString();
            // The lookup uses keyName, so a non-String key finds no value and is dropped along
            // with null values.
            Object value = map.get(keyName);
            if(value == null) {
                //pass
            } else if(value instanceof Map) {
                bundle.putBundle(keyName, mapToBundle((Map) value));
            } else {
                bundle.putString(keyName, value.toString());
            }
        }
        return bundle;
    }

    /**
     * Convert json to map
     * @param pObj The json object to extract
     * */
    private static Map fromJsonObject(JSONObject pObj) {

        Map map = new TreeMap();
        Iterator<String> keysItr = pObj.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            // JSON null becomes the string "null", and arrays become their JSON text.
            Object value = pObj.opt(key);
            if(value instanceof JSONObject) {
                map.put(key, fromJsonObject((JSONObject) value));
            } else {
                map.put(key, value.toString());
            }
        }
        return map;
    }

    /**
     * Create a KeyValueStore object from a Bundle.
     *
     * @param bundle The bundle that contains data, nested bundles supported
     * @return answers The converted answers. null if the bundle is null
     * */
    public static KeyValueStore fromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        KeyValueStore answers = new KeyValueStore();
        answers.data = bundleToMap(bundle);
        return answers;
    }

    /**
     * Create a KeyValueStore object from a Map/TreeMap object.
     *
     * @param pData The Map that contains data, maps nested supported
     * @return answers The converted answers. null if pData is null
     * */
    public static KeyValueStore of(Map pData) {
        if(pData == null) {
            return null;
        }

        KeyValueStore answers = new KeyValueStore();
        // The caller's map is stored itself, so later puts also change it.
        answers.data = pData;
        return answers;
    }

    public static KeyValueStore fromJsonString(String pJson) {

        // Invalid JSON is logged and gives an empty store, not null.
        KeyValueStore answers = new KeyValueStore();
        try {
            answers.data = fromJsonObject(new JSONObject(pJson));
        } catch (JSONException e) {
            Timber.e(e, "Exception extracting json");
        }
        return answers;
    }

    /**
     * Convert the map to a json object
     * @param map The map to convert
     * */
    private JSONObject toJsonObject(Map<String, Object> map) throws JSONException {
        JSONObject obj = new JSONObject();
        for (Map.Entry<String, Object> pair : map.entrySet()) {
            String k = pair.getKey().toString();
            Object v = pair.getValue();
            if (v instanceof Map) {
                obj.put(k, toJsonObject((Map) v));
            } else {
                // Values put through putInt or putLong are Strings, so they come out as JSON
                // strings, for example {"n":"5"}.
                obj.put(k, v);
            }
        }
        return obj;
    }


    private static Map bundleToMap(Bundle pBundle) {

        Map map = new TreeMap();
        for (String keyName: pBundle.keySet()) {
            Object value = pBundle.get(keyName);
            if(value == null) {
                //pass
            } else if (value instanceof Bundle) {
                map.put(keyName, bundleToMap((Bundle) value));
            } else {
                map.put(keyName, value.toString());
            }
        }
        return map;
    }

    /**
     * Check whether the key is stored
     */
    public boolean has(String key) {
        return data.containsKey(key);
    }

    /**
     * Get a model type with mapper from a json string
     * @param key The key to extract this information as json string
     * @param type The object type to extract
     * */
    public <T> T getObject(String key, TypeReference<T> type) {
        if(!has(key)) {
            return null;
        }

        T obj = null;
        ObjectMapper mapper = new LenientObjectMapper();

        try {
            // Parses the normalized string from getFirstString. A parse failure is logged and
            // returns null, the same as a missing key.
            obj = mapper.readValue(getFirstString(key, null), type);
        } catch (JsonProcessingException e) {
            Timber.e(e);
        }
        return obj;
    }

    @Deprecated
    public String getString(String key) {
        return getFirstString(key, null);
    }

    /**
     * Get a boolean parsed from the stored string.
     *
     * @param key Key to search the object for
     * @param defaultVal default value if no key is associated
     *
     * @return the parsed value
     *
     * @throws ClassCastException If object in data is not of the correct casting type
     * */
    public boolean getBoolean(String key, boolean defaultVal) {
        Object o = data.get(key);
        if(o == null) {
            // Not set
            return defaultVal;
        } else if(!(o instanceof String)) {
            throw new ClassCastException("Trying to cast " + o.getClass() + " to string (for boolean conversion)");
        }

        try {
            // parseBoolean never throws: anything other than "true" (case ignored) gives false,
            // not defaultVal.
            return Boolean.parseBoolean((String) o);
        } catch (NumberFormatException error) {
            Timber.e(error,"Not a number for key:"+key+", value: "+o);
            return defaultVal;
        }
    }


    public double getDouble(String key) {
        return getDouble(key, 0);
    }

    /**
     * Get a number parsed from the stored string.
     *
     * @param key Key to search the object for
     * @param defaultVal default value if no key is associated or the value is not a number
     *
     * @return the parsed value
     *
     * @throws ClassCastException If object in data is not of the correct casting type
     * */
    public double getDouble(String key, double defaultVal) {
        Object o = data.get(key);
        if(o == null) {
            // Not set
            return defaultVal;
        } else if(!(o instanceof String)) {
            throw new ClassCastException("Trying to cast " + o.getClass() + " to string (for double conversion)");
        }

        try {
            // Accepts forms such as "1e3" and "NaN".
            return Double.parseDouble((String) o);
        } catch (NumberFormatException error) {
            Timber.e(error,"Not a number for key:"+key+", value: "+o);
            return defaultVal;
        }
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }


    /**
     * Get a number parsed from the stored string.
     *
     * @param key Key to search the object for
     * @param defaultVal default value if no key is associated or the value is not a number
     *
     * @return the parsed value
     *
     * @throws ClassCastException If object in data is not of the correct casting type
     * */
    public int getInt(String key, int defaultVal) {
        Object o = data.get(key);
        if(o == null) {
            // Not set
            return defaultVal;
        } else if(!(o instanceof String)) {
            throw new ClassCastException("Trying to cast " + o.getClass() + " to string (for int conversion)");
        }

        try {
            // "12.5" or "3000000000" fail to parse and give defaultVal.
            return Integer.parseInt((String) o);
        } catch (NumberFormatException error) {
            Timber.e(error,"Not a number for key:"+key+", value: "+o);
            return defaultVal;
        }
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * Get a number parsed from the stored string.
     *
     * @param key Key to search the object for
     * @param defaultVal default value if no key is associated or the value is not a number
     *
     * @return the parsed value
     *
     * @throws ClassCastException If object in data is not of the correct casting type
     * */
    public long getLong(String key, long defaultVal) {
        Object o = data.get(key);
        if(o == null) {
            // Not set
            return defaultVal;
        } else if(!(o instanceof String)) {
            throw new ClassCastException("Trying to cast " + o.getClass() + " to string (for int conversion)");
        }

        try {
            return Long.parseLong((String) o);
        } catch (NumberFormatException error) {
            Timber.e(error,"Not a number for key:"+key+", value: "+o);
            return defaultVal;
        }
    }

    /**
     * Get the string of the first key that is present; with more than one
     * argument the last one is the default value
     * */
    public String getFirstString(String... keys) {
        // Needs at least one argument. With one argument, that is the key and the default is null.
        // With more, the candidates are tried in order: getFirstString("a","b","x") returns b's
        // value when only b is set, and "x" when neither is set.
        String key = null;
        String defaultVal= null;
        if(keys.length == 1) {
            key = keys[0];
        } else {
            defaultVal = keys[keys.length-1];
            for(int i=0; i<keys.length-1; i++) {
                key = keys[i];
                if(data.containsKey(key)) {
                    break;
                }
            }
        }

        if(key == null) {
            // Not set
            return defaultVal;
        }

        Object o = data.get(key);
        if(o == null) {
            // Not set
            return defaultVal;
        } else if(!(o instanceof String)) {
            throw new ClassCastException("Trying to cast " + o.getClass() + " to string");
        }

        return TextUtil.urlDecode(((String) o));
    }

    @Deprecated
    public String getStringValue(String key) {
        return getString(key, null);
    }

    /**
     * Get the stored string.
     *
     * @param key Key to search the object for
     * @param defaultVal default value if no key is associated
     *
     * @return value associated to this key as text
     *
     * @throws ClassCastException If object in data is not of the correct casting type
     * */
    @Deprecated
    public String getString(String key, String defaultVal) {
        Object o = data.get(key);
        if(o == null) {
            // Not set
            return defaultVal;
        } else if(!(o instanceof String)) {
            throw new ClassCastException("Trying to cast " + o.getClass() + " to string");
        }

        return TextUtil.urlDecode(((String) o));
    }

    /**
     * Insert a new entry into the store
     * */
    public void putInt(String pKey, int pValue) {
        // Numbers are stored as decimal strings so the typed getters can parse them back.
        data.put(pKey, String.valueOf(pValue));
    }

    /**
     * Insert a new entry into the store
     * */
    public void putLong(String pKey, long pValue) {
        String value = String.valueOf(pValue);
        data.put(pKey, value);
    }

    /**
     * Insert a new entry into the store
     * */
    public void putString(String pKey, String pValue) {
        // A null value is stored, so has() returns true while the getters return their default.
        data.put(pKey, pValue);
    }

    /**
     * Export the results as a Bundle
     */
    public Bundle toBundle() {
        return mapToBundle(data);
    }

    public String toJsonString() {
        try {
            return toJsonObject(data).toString();
        } catch (JSONException e) {
            Timber.e(e, "Exception storing the bundle");
        }
        // Returns null when conversion fails.
        return null;
    }
}
