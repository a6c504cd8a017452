/*
 * Static setters assigning the two package-private dependency fields of a WgtSherpaSmall. The
 * instance must not be null.
 */
package com.syrivel.asistentesherpa.iu;

import pa.sher.common.util.ActionNames;
import pa.sher.common.util.RemoteViewsFactory;

public final class SmallWidgetMembersInjector {
    public static void injectIntentActionManager(WgtSherpaSmall instance, ActionNames intentActionManager) {
        instance.intentActionManager = intentActionManager;
    }

    public static void injectRemoteViewsFactory(WgtSherpaSmall instance, RemoteViewsFactory remoteViewsFactory) {
        instance.remoteViewsFactory = remoteViewsFactory;
    }
}
