/*
 * Sets the ActionNames dependency straight onto CarModeLoginActivity's intentActionManager field,
 * for the injector to call.
 */
package com.syrivel.asistentesherpa.iu.activities;

import pa.sher.common.util.ActionNames;

public final class CarModeLoginActivityMembersInjector {

    public static void injectIntentActionManager(CarModeLoginActivity carModeLoginActivity, ActionNames intentActionManager) {
        carModeLoginActivity.intentActionManager = intentActionManager;
    }
}
