/*
 * Listens for shared-preference changes and checks the new value for three keys whose names come
 * from string resources. The bereizkariakey value is parsed into a Language, the confidencia value
 * must parse as an int, and the activarmanosartekey value is read as a boolean. No result is
 * stored or applied, and any failure is only logged. One instance is kept in a static field and
 * created on the first getInstance call.
 */
package com.syrivel.asistentesherpa.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.logging.AppLog;

public final class ConfigController implements SharedPreferences.OnSharedPreferenceChangeListener {

    private enum Language {

        ES,
        EU
    }

    private final Context context;
    private static ConfigController instance;

    private ConfigController( Context context ) {

        this.context = context;
    }

    /**
     * Later calls ignore their context argument and return the first instance, so it keeps the
     * Context given on the first call.
     */
    public static ConfigController getInstance( Context context ) {

        if ( instance == null ) {

            instance = new ConfigController( context );
        }

        return instance;
    }

    /**
     * Falls back to ES whenever valueOf rejects the text, and valueOf is case-sensitive: "EU"
     * gives EU, while "eu" and null both end up as ES.
     */
    private Language parseLanguage( String language ) {

        Language eLanguage = Language.ES;

        try {

            eLanguage = Language.valueOf( language );

        } catch ( Exception e ) {

            AppLog.errorWithThrowable( "Excepcion en ControladorConfiguracion.toeIdioma, eIdioma no existente.", e );
        }

        return eLanguage;
    }

    public void setEnabled( boolean value ) {

        // Nothing to do.
    }

    @Override
    public void onSharedPreferenceChanged( SharedPreferences sharedPreferences, String key ) {

        try {

            Resources resources = this.context. getResources();

            // If key is null, equalsIgnoreCase throws NullPointerException, and the catch below
            // logs it.
            if ( key. equalsIgnoreCase( resources. getString( R.string.bereizkariakey ) ) ) {

                String language = sharedPreferences. getString( resources. getString( R.string.bereizkariakey ),
                        resources. getString( R.string.bereizkariadefaultvalue ) );
                this. parseLanguage( language );

            } else if ( key. equalsIgnoreCase( resources. getString( R.string.confidencia ) ) ) {

                String result = sharedPreferences. getString( resources. getString( R.string.confidencia ),
                        resources. getString( R.string.confidenciadefaultvalue ) );
                // Only checked to be a number; a bad value is logged below.
                Integer. parseInt( result );

            } else if ( key. equalsIgnoreCase( resources. getString( R.string.activarmanosartekey ) ) ) {

                sharedPreferences.getBoolean( resources.getString( R.string.activarmanosartekey ),
                        resources.getBoolean( R.bool.activarmanosartedefaultvalue ) );
            }

        } catch (Exception e) {

            AppLog.errorWithThrowable( "Excepcion en ControladorConfiguracion.onSharedPreferenceChanged.", e );
        }
    }
}
