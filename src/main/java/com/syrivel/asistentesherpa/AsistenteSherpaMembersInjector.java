/*
 * Static setters that write the router and the Hilt worker factory straight into the fields of an
 * AsistenteSherpa instance, one field per method.
 */
package com.syrivel.asistentesherpa;

import com.syrivel.asistentesherpa.util.SherpaActivityRouter;

public final class AsistenteSherpaMembersInjector {
    public static void injectSherpaHelper(AsistenteSherpa app, SherpaActivityRouter sherpaHelper) {
        app.sherpaHelper = sherpaHelper;
    }

    public static void injectWorkerFactory(AsistenteSherpa app, androidx.hilt.work.HiltWorkerFactory workerFactory) {
        app.workerFactory = workerFactory;
    }
}
