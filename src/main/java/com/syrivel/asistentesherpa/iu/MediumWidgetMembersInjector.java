/*
 * Static setters that write the two package-private dependency fields of a WgtSherpaMedium. Each
 * call overwrites that field on the given instance, which must not be null.
 */
package com.syrivel.asistentesherpa.iu;

import pa.sher.common.util.ActionNames;
import pa.sher.common.util.RemoteViewsFactory;

// Implementación explícita para el Widget
public final class MediumWidgetMembersInjector {
    public static void injectIntentActionManager(WgtSherpaMedium instance, ActionNames intentActionManager) {
        instance.intentActionManager = intentActionManager;
    }

    public static void injectRemoteViewsFactory(WgtSherpaMedium instance, RemoteViewsFactory remoteViewsFactory) {
        instance.remoteViewsFactory = remoteViewsFactory;
    }
}
