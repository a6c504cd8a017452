package com.syrivel.asistentesherpa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.ui.stack.WidgetStackManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowGeocoder;

import pa.sher.common.jobs.executor.ExecutorManager;

/**
 * For the tests that open the main screen. The app's singletons outlive a test's Application (the sandbox keeps its
 * classes): the feed's (DataManager, WidgetStackManager, the card loads ExecutorManager holds queued) are built for
 * this test's Application as the app builds them at start, and dropped after it, so the next test's Application builds
 * its own. There are no Play services and no geocoder here.
 */
public class FreshApp extends ExternalResource {

    private final Application app = RuntimeEnvironment.getApplication();

    @Override
    protected void before() {
        // each resume of the main screen has the Facebook SDK bind the ad-id service, which never answers here: each
        // wait would hold one of the threads all AsyncTasks share for good (the app's tasks then queue behind them)
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // the calendar's geocoder would hold the feed's worker
        ShadowGeocoder.setIsPresent(false);
        dropFeed();
        dataManager(app);
    }

    @Override
    protected void after() {
        dropFeed();
    }

    /** A DataManager for this Application, built as the app builds it at start. */
    public static DataManager dataManager(Application app) {
        DataManager.setInstance(null);
        DataManager manager = DataManager.with(app);
        manager.build();
        return manager;
    }

    /** The card loads left queued dropped (they would write the next test's database), and the feed's managers. */
    private void dropFeed() {
        ExecutorManager.getInstance().cancelAll();
        WidgetStackManager.getInstance().reset(app);
        DataManager.setInstance(null);
    }
}
