/*
 * Reads and writes one private SharedPreferences file named "PREFERENCIAS". Its getters return a
 * fixed or caller-given default for missing keys, and most of its setters open an editor, commit
 * at once and only log failures through AppLog. clearAll wipes the file but first copies the
 * keep-list into pendingValues and writes those entries back afterwards. setLongDeferred instead
 * batches longs in one shared editor, which reaches the file only when commitEditor is called.
 */
package com.syrivel.asistentesherpa.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrivel.asistentesherpa.logging.AppLog;

import pa.sher.common.onboarding.CryptoUtil;

import text.util.TextMatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Deprecated
public class UserPreferences {

    // Claves que se conservan al borrar todas las preferencias.
    private final static String[] preferenceKeys = new String[] {

        "IDIOMA", "IDIOMA_ASR", "COUNTRY_ISO", "SHORTCUT_CREATED", "GUEST ACCOUNT", "DATABASE_LAST_CHECKED_VERSION",
        "LAST_KNOWN_LOCATION_COUNTRY_CODE_LATITUDE", "LAST_KNOWN_LOCATION_COUNTRY_CODE_LONGITUDE", "LAST_KNOWN_LOCATION_LATITUDE",
        "LAST_KNOWN_LOCATION_LONGITUDE", "DEVICE_ID", "FIRST_FLOW", "TUTORIAL_STEP", "ONBOARDING_EAR_SURVEY_ANSWERED", "APP_ALREADY_LAUNCHED",
        "LAST_APK_VERSION"
    };

    private final SharedPreferences preferences;
    /**
     * Shared editor for setLongDeferred. It stays null until the first deferred write and is reset
     * to null by commitEditor, so every write between those calls goes out in one batch.
     */
    private SharedPreferences. Editor editor;
    /**
     * Holds the kept values while clearAll runs; both methods that touch it synchronize on the map
     * itself.
     */
    private final Map<String, Object> pendingValues = new HashMap<String, Object>();

    /**
     * Every instance opens the same named file, so instances share stored data but not their
     * deferred editor or pendingValues.
     */
    public UserPreferences( Context context ) {

        this. preferences = context. getSharedPreferences( "PREFERENCIAS", Context. MODE_PRIVATE );
    }

    /**
     * Snapshots each keep-list key that is present in the file, with its stored value of any type;
     * absent keys are skipped, so they are still absent after clearAll.
     */
    private void loadPendingValues() {

        synchronized ( this.pendingValues ) {

            this. pendingValues. clear();
            Map<String, ?> all = this. preferences. getAll();

            for ( String key : UserPreferences.preferenceKeys ) {

                if ( all. containsKey( key ) ) {

                    this. pendingValues. put( key, all. get( key ) );
                }
            }
        }
    }

    private void flushPendingValues() {

        synchronized ( this.pendingValues ) {

            Set<String> keys = this. pendingValues. keySet();

            for ( String key : keys ) {

                // Each kept value gets its own editor and commit, so every kept key costs one disk
                // write. setPreferenceValue drops any type other than String, Integer, Boolean,
                // Long or Float, so a stored Set<String>, for example, is not restored.
                this. setPreferenceValue( key, this. pendingValues.get( key ) );
            }

            this. pendingValues. clear();
        }
    }

    public void storeFacebookName( String name, String pictureUrl, boolean status ) {

        try {

            SharedPreferences.Editor editor = this. preferences. edit();

            editor. putString( "NOMBRE_FCB", name );
            editor. putString( "FACEBOOK_PICTURE_URL", pictureUrl );
            editor. putBoolean( "SESION_FCB", status );
            // Drops BIRTHDAYS_REQUEST_TIME in the same commit that writes the new values.
            editor. remove( "BIRTHDAYS_REQUEST_TIME" );

            editor. commit();

        } catch ( Exception e ) {

            AppLog.errorWithThrowable( "[ControladorDatos.almacenarNombreFacebook]", e );
        }
    }

    /**
     * Commits synchronously and, unlike removeUserPreference, lets any exception reach the caller.
     */
    public void removePreference( String key ) {

        SharedPreferences. Editor editor = this. preferences. edit();
        editor. remove( key );
        editor. commit();
    }

    /**
     * The keep-list must be copied before the clear and restored after it. For example, with
     * IDIOMA="es" and TOKEN set, IDIOMA is "es" again afterwards and TOKEN is gone. A reader
     * running between the two steps sees the kept keys missing. The deferred editor is not
     * discarded, so a later commitEditor still writes its queued longs.
     */
    public void clearAll() {

        this. loadPendingValues();
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.clear();
        editor.commit();
        this. flushPendingValues();
    }

    /**
     * Writes every long queued by setLongDeferred in one commit and drops the editor, so the next
     * deferred write starts a new batch; with nothing queued this does nothing.
     */
    public void commitEditor() {

        if ( this.editor != null ) {

            this.editor.commit();
            this.editor = null;
        }
    }

    /**
     * Returns the stored text as is when it is blank. Otherwise returns the result of
     * CryptoUtil.decryptLegacy. A missing token reaches both as "".
     */
    public String getToken() {

        String token = this.getStringValue("TOKEN" );

        if ( TextMatcher.isBlankString( token ) ) {

            return token;

        } else {

            return CryptoUtil.decryptLegacy( token );
        }
    }

    public String getAsrLanguage() {

        return this. getStringValue("IDIOMA_ASR" );
    }

    public String getGcmId() {

        return this. getStringValue("IDGCM" );
    }

    public String getLanguage() {

        return this. getStringValue("IDIOMA" );
    }

    public String getUser() {

        return this. getStringValue("USUARIO" );
    }

    public String getName() {

        return this. preferences. getString("NOMBRE", "" );
    }

    public boolean getBooleanValue( String key, boolean defaultValue ) {

        return this. preferences. getBoolean( key,  defaultValue );
    }

    /**
     * Returns -1 for a missing key, so a stored -1 and an absent key look the same; a key stored
     * under another type makes getInt throw ClassCastException.
     */
    public int getIntValue( String key ) {

        return this. preferences. getInt( key,  -1 );
    }

    public long getLongValue( String key, long defaultValue ) {

        return this. preferences. getLong( key,  defaultValue );
    }

    /**
     * A missing key reads as "" rather than null, so callers should test for blank, not for null.
     */
    public String getStringValue( String key ) {

        return this. preferences. getString( key,  "" );
    }

    public void removeUserPreference( String key ) {

        try {

            SharedPreferences.Editor editor = this.preferences.edit();
            editor.remove(key);
            editor.commit();

        } catch ( Exception e ) {

            AppLog. errorWithThrowable( "[ControladorDatos.setUserPreferences]", e );
        }
    }

    public void storeTwitterName( String name, String nick, String picture, boolean status ) {

        try {

            SharedPreferences.Editor editor = this.preferences.edit();

            editor. putString( "NOMBRE_TWITTER", name );
            editor. putString( "TWITTER_NICK", nick );
            editor. putString( "TWITTER_PICTURE", picture );
            editor. putBoolean( "SESION_TWIITER", status );
            editor. commit();

        } catch ( Exception e ) {

            AppLog.errorWithThrowable( "[ControladorDatos.almacenarNombreTwitter]", e );
        }
    }

    public void setLongPreference( String key, long value ) {

        try {

            SharedPreferences.Editor editor = this.preferences.edit();

            editor. putLong( key,  value );
            editor. commit();

        } catch ( Exception e ) {

            AppLog. errorWithThrowable( "[ControladorDatos.setUserPreferences]", e );
        }
    }

    /**
     * Handles String, Integer, Boolean, Long and Float; any other type, null included, matches no
     * branch, and the commit then writes no change.
     */
    public void setPreferenceValue( String key, Object value ) {

        try {

            SharedPreferences. Editor editor = this. preferences. edit();

            if ( value instanceof String ) {

                editor. putString( key,  (String) value );

            } else if ( value instanceof Integer ) {

                editor. putInt( key, ( ( Integer) value ) );

            } else if ( value instanceof Boolean ) {

                editor. putBoolean( key,  ( (Boolean) value ) );

            } else if ( value instanceof Long ) {

                editor. putLong( key,  ( (Long) value ) );

            } else if ( value instanceof Float ) {

                editor. putFloat( key,  ( ( Float) value ) );
            }

            editor. commit();

        } catch ( Exception e ) {

            AppLog. errorWithThrowable( "[ControladorDatos.setUserPreferences]", e );
        }
    }

    public void setStringPreference( String key, String value ) {

        try {

            SharedPreferences. Editor editor = this. preferences. edit();

            editor. putString( key,  value );
            editor. apply();
            editor. commit();

        } catch ( Exception e ) {

            AppLog. errorWithThrowable( "[ControladorDatos.setUserPreferences]", e );
        }
    }

    public void setBooleanPreference( String key, boolean value ) {

        try {

            SharedPreferences.Editor editor = this.preferences.edit();

            editor. putBoolean( key, value );
            editor. commit();

        } catch ( Exception e ) {

            AppLog. errorWithThrowable( "[ControladorDatos.setUserPreferences]", e );
        }
    }

    /**
     * Only queues the long. Nothing reaches the file, and getLongValue keeps returning the old
     * value, until commitEditor runs.
     */
    public void setLongDeferred( String key, long value ) {

        try {

            if ( this. editor == null ) {

                this. editor = this. preferences. edit();
            }

            this. editor. putLong( key, value );

        } catch ( Exception e ) {

            AppLog. errorWithThrowable( "[ControladorDatos.setUserPreferences]", e );
        }
    }
}
