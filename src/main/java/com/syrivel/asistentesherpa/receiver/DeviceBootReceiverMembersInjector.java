/*
 * Static helper that sets a DeviceBootReceiver's tracker field to the given Tracker2, replacing
 * any earlier value.
 */
package com.syrivel.asistentesherpa.receiver;

import pa.sher.common.analytics.Tracker2;

public final class DeviceBootReceiverMembersInjector {

    public static void injectTracker( DeviceBootReceiver deviceBootReceiver, Tracker2 tracker2 ) {

        deviceBootReceiver.tracker = tracker2;
    }
}
