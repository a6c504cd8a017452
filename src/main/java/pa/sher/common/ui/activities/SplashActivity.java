/*
 * Launcher screen that asks StartupRouter for the next intent off the main thread, then starts
 * that intent and closes itself. Any failure along the way just closes it.
 */
package pa.sher.common.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pa.sher.common.util.StartupRouter;

public class SplashActivity extends Activity {

    /**
     * The Disposable is not stored, so startIfNotFinishing is what checks, on the main thread,
     * that the activity is still live when the intent arrives.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolve the launch intent asynchronously, then start it.
        Observable
                .fromCallable(this::buildLaunchIntent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startIfNotFinishing, error -> finish());
    }

    /**
     * Runs on an io thread. An exception thrown here reaches the error handler, which finishes the
     * activity.
     */
    private Intent buildLaunchIntent() throws Exception {
        return StartupRouter.from(this).nextIntent();
    }

    /**
     * If the activity is already finishing, nothing is started and it is left to close on its own.
     */
    private void startIfNotFinishing(Intent launchIntent) throws Exception {
        if (!isFinishing()) {
            startActivity(launchIntent);
            finish();
        }
    }
}
