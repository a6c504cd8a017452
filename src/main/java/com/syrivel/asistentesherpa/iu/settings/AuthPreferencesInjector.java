/*
 * Declares the injector that fills an AuthPreferencesActivity's injected members.
 */
package com.syrivel.asistentesherpa.iu.settings;

public interface AuthPreferencesInjector {
    void injectActivity(AuthPreferencesActivity act);
}
