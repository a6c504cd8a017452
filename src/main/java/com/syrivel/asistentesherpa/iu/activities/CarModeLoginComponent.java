/*
 * Component contract that fills a CarModeLoginActivity's injectable fields.
 */
package com.syrivel.asistentesherpa.iu.activities;

public interface CarModeLoginComponent {

    void inject(CarModeLoginActivity carModeLoginActivity);
}
