/*
 * Carries out logout and restart for the shared SessionManager. removeData wipes local user state
 * in a fixed order: it may unregister from GCM, then clears preferences, the route and like
 * tables, and the DataManager caches. It then cancels executor jobs and stops TTS playback. The
 * public methods return this so calls can be chained.
 */
package com.syrivel.asistentesherpa.util.apk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.db.SherpaDatabase;

import text.util.TextMatcher;

import pa.sher.common.core.AppRouter;
import pa.sher.common.core.SessionManager;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.jobs.executor.ExecutorManager;
import pa.sher.common.jobs.tasks.GcmLogoutTask;
import pa.sher.sherpavoice.playback.TtsPlayer;

public class LogoutManager extends SessionManager {

    private void removeData(Context ctx, boolean deleteGCM) {

        // The GCM id and token are read from these preferences before clearAll erases them. Moving
        // the clear above the GcmLogoutTask would leave it without a token.
        UserPreferences mPrefs = new UserPreferences(ctx);
        /** Unregister from GCM **/
        if (!TextMatcher.isBlankString(mPrefs.getGcmId()) && (deleteGCM)) {
            // The task only runs when the stored GCM id is not blank and the caller asked for GCM
            // removal. The same token goes to both the constructor and execute.
            new GcmLogoutTask(ctx,mPrefs.getToken()).execute(mPrefs.getToken());
        }

        mPrefs.clearAll();

        SherpaDatabase.getInstance().getRouteDao().clearAll();
        SherpaDatabase.getInstance().getLikeDao().deleteAll();
        DataManager.getInstance().deleteCaches();
        ExecutorManager.getInstance().cancelAll();

        TtsPlayer.getInstance(ctx).stop();
    }

    @Override
    public SessionManager logoutUser(Context ctx, Runnable afterSuccess) {
        // This hands off to the inherited logout with GCM removal turned off. logoutUserAndIdGCM
        // passes true instead.
        return logout(ctx, false, afterSuccess);
    }

    @Override
    public SessionManager logoutUserAndIdGCM(Context ctx, Runnable afterSithoutError) {
        return logout(ctx, true, afterSithoutError);
    }

    @Override
    public SessionManager removeUserData(Context app) {
        removeData(app, false);
        return this;
    }

    @Override
    public SessionManager removeUserDataAndIdGCM(Context app) {
        removeData(app, true);
        return this;
    }

    @Override
    public SessionManager restart(final Activity activity) {
        final Intent ism = new Intent(activity, AppRouter.getInstance().getIntroActivity());
        // The funnel id is renewed before the intro screen starts, so analytics from the new
        // session are kept apart from the old one.
        Tracker2.getInstance().renewFunnelId();
        activity.startActivity(ism);
        // Finishing the current activity takes it off the back stack behind the intro screen.
        activity.finish();

        System.gc();
        return this;
    }
}
