package com.syrivel.asistentesherpa.iu.activities;

import f.a;

import pa.sher.common.util.ActionNames;

public final class CarModeLoginActivityMembersInjector implements a<CarModeLoginActivity> {

    /**
     * Assigns the field directly, so intentActionManager must not be private there.
     */
    public static void injectIntentActionManager(CarModeLoginActivity carModeLoginActivity, ActionNames intentActionManager) {
        carModeLoginActivity.intentActionManager = intentActionManager;
    }
}
