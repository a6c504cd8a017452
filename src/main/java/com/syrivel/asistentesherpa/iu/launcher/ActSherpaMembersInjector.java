/*
 * Static setters that write Facebook event, action name and analytics tracker objects straight
 * into an ActSherpa's fields, so those fields can be filled from outside the class without a
 * constructor.
 */
package com.syrivel.asistentesherpa.iu.launcher;

import pa.sher.common.facebook.FacebookEvents;
import pa.sher.common.tracking.AnalyticsTracker;
import pa.sher.common.util.ActionNames;

/**
 * Each setter overwrites its field unconditionally, and a null argument is stored as given.
 */
public final class ActSherpaMembersInjector {

    public static void injectFacebookUtils(final ActSherpa instance, final FacebookEvents facebookUtils) {
        instance.facebookUtils = facebookUtils;
    }

    public static void injectIntentActionManager(final ActSherpa instance,
                                                 final ActionNames intentActionManager) {
        instance.intentActionManager = intentActionManager;
    }

    public static void injectTracker(final ActSherpa instance, final AnalyticsTracker tracker) {
        instance.mTracker = tracker;
    }
}
