/*
 * Wraps one private preferences file named "PREFERENCIAS", opened from the application context, so
 * every instance reads and writes the same store. The one-argument getters default to false, NaN,
 * 0, 0L and null, and the location getters rely on the NaN default to tell a missing coordinate
 * from a stored one. Writes go through PrefsEditor, which opens its own editor when created and
 * persists only on apply; the deprecated put methods do both in one step per value.
 */
package pa.sher.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

import text.util.TextMatcher;

import pa.sher.common.onboarding.CryptoUtil;

/**
 * Easy interface to access [SharedPreferences]. Data types are the same as [SharedPreferences],
 * and [PrefsEditor] looks like [SharedPreferences.Editor] but is based on fluent style.
 */
public class SharedPrefs {

    /**
     * Shared by every PrefsEditor created from this instance.
     */
    private final SharedPreferences prefs;

    @Deprecated
    public SharedPrefs(@NonNull Context context) {
        // Using the application context keeps this object from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("PREFERENCIAS", Context.MODE_PRIVATE);
    }

    /** @see [SharedPreferences.getString] */
    private String getString(String key, String def) {
        // Private; public callers get the null default through getString(String).
        return prefs.getString(key, def);
    }

    /** @return based on fluent style editor. */
    public PrefsEditor newEditor() {
        return new PrefsEditor();
    }

    /** @see [SharedPreferences.getBoolean] */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /** @see [SharedPreferences.getBoolean] */
    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    /**
     * Search user token
     */
    @Nullable
    public String getToken() {
        // Returns null when TextMatcher.isBlankString accepts the stored value. Otherwise callers get the trimmed
        // result of CryptoUtil.decryptLegacy, never the stored text itself.
        String token = getString("TOKEN");
        if (TextMatcher.isBlankString(token)) {
            return null;
        } else {
            String decrypted = CryptoUtil.decryptLegacy(token);
            return decrypted.trim();
        }
    }

    /** @see [SharedPreferences.getFloat] */
    public float getFloat(String key) {
        // NaN as default lets callers detect a missing float with Float.isNaN, since a stored 0
        // stays a valid value.
        return getFloat(key, Float.NaN);
    }

    /** @see [SharedPreferences.getFloat] */
    public float getFloat(String key, float def) {
        return prefs.getFloat(key, def);
    }

    /** @see [SharedPreferences.getInt] */
    public int getInt(String key) {
        // A missing int reads as 0, which cannot be told apart from a stored 0.
        return getInt(key, 0);
    }

    /** @see [SharedPreferences.getInt] */
    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public
    @Nullable
    Location getLastKnownCountryLocation() {
        float latitude = getFloat("LAST_KNOWN_LOCATION_COUNTRY_CODE_LATITUDE");
        // Either coordinate missing gives null, so a half-written pair is not turned into a
        // Location.
        if (Float.isNaN(latitude)) {
            return null;
        }
        float longitude = getFloat("LAST_KNOWN_LOCATION_COUNTRY_CODE_LONGITUDE");
        if (Float.isNaN(longitude)) {
            return null;
        }

        // The coordinates come from float storage and carry float precision only.
        Location location = new Location("LOCATION");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    public
    @Nullable
    Location getLastKnownLocation() {
        // Same scheme as getLastKnownCountryLocation, on the general last-known-location keys.
        float latitude = getFloat("LAST_KNOWN_LOCATION_LATITUDE");
        if (Float.isNaN(latitude)) {
            return null;
        }
        float longitude = getFloat("LAST_KNOWN_LOCATION_LONGITUDE");
        if (Float.isNaN(longitude)) {
            return null;
        }

        Location location = new Location("LOCATION");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /** @see [SharedPreferences.getLong] */
    public long getLong(String key) {
        // A missing long reads as 0.
        return getLong(key, 0);
    }

    /** @see [SharedPreferences.getLong] */
    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    @Nullable
    public String getAttendeesJson() {
        // Null when no attendee JSON has been stored.
        return getString("MEETING_ATTENDEES_JSON");
    }

    /** @see [SharedPreferences.getString] */
    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * @see SharedPrefs#getBoolean(String, boolean)
     */
    @Deprecated
    public boolean getBoolean2(String key, boolean def) {
        return getBoolean(key, def);
    }

    /** @see [SharedPreferences.getInt] */
    @Deprecated
    public int getInt2(String key) {
        return getInt(key);
    }

    /**
     * @see SharedPrefs#getInt(String, int)
     */
    @Deprecated
    public int getInt2(String key, int def) {
        return getInt(key, def);
    }

    /** @see [SharedPreferences.getLong] */
    @Deprecated
    public long getLong2(String key, long def) {
        return getLong(key, def);
    }

    /** @see [SharedPreferences.getString] */
    @Deprecated
    public String getString2(String key) {
        return getString(key);
    }

    /**
     * Delete all preferences whose key ends with the given suffix
     */
    public void removeKeysEndingWith(final String suffix) {
        PrefsEditor editor = newEditor();

        // Keys come from a getAll snapshot and removals are queued on one editor, so all matches
        // are removed in a single apply.
        Map<String, ?> prefsMap = prefs.getAll();
        Set<String> keys = prefsMap.keySet();

        for (String key : keys) {
            // Empty keys are skipped; suffix "_42" removes "a_42" and "b_42" but keeps "a_420",
            // and an empty suffix matches every non-empty key.
            if (!TextUtils.isEmpty(key)) {
                if (key.endsWith(suffix))
                    editor.remove(key);
            }
        }
        editor.apply();
    }

    /** @see [SharedPreferences.Editor.putInt] */
    @Deprecated
    public void putInt(String key, int value) {
        // Each deprecated put opens its own editor and applies at once, so several calls mean
        // several separate writes.
        PrefsEditor editor = newEditor();
        editor.putInt(key, value);
        editor.apply();
    }

    /** @see [SharedPreferences.Editor.putLong] */
    @Deprecated
    public void putLong(String key, long value) {
        PrefsEditor editor = newEditor();
        editor.putLong(key, value);
        editor.apply();
    }

    /** @see [SharedPreferences.Editor.putString] */
    @Deprecated
    public void putString(String key, String value) {
        PrefsEditor editor = newEditor();
        editor.putString(key, value);
        editor.apply();
    }

    /** @see [SharedPreferences.Editor.putBoolean] */
    @Deprecated
    public void putBoolean(String key, boolean value) {
        PrefsEditor editor = newEditor();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * @see [SharedPrefs]
     * @see [SharedPreferences.Editor]
     */
    public class PrefsEditor {
        /**
         * The class is inner, so the editor is taken from the enclosing instance's prefs when the
         * PrefsEditor is created; one that is never applied writes nothing.
         */
        private SharedPreferences.Editor editor = prefs.edit();

        public void apply() {
            // Asynchronously commits everything queued on this editor; changes queued afterwards
            // need another apply.
            editor.apply();
        }

        public PrefsEditor remove(String key) {
            // Returns this so removals and puts can be chained before apply.
            editor.remove(key);
            return this;
        }

        /** @see [SharedPreferences.Editor.putFloat] */
        public PrefsEditor putFloat(String key, float value) {
            editor.putFloat(key, value);
            return this;
        }

        /** @see [SharedPreferences.Editor.putInt] */
        public PrefsEditor putInt(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        /** @see [SharedPreferences.Editor.putLong] */
        public PrefsEditor putLong(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        /** @see [SharedPreferences.Editor.putString] */
        public PrefsEditor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        /** @see [SharedPreferences.Editor.putBoolean] */
        public PrefsEditor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }
    }
}
