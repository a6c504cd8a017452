package pa.sher.common.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import g.a.b;
import g.a.k.b.a;

import pa.sher.common.util.StartupRouter;

public class SplashActivity extends Activity {

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolve the launch intent asynchronously, then start it.
        b
                .c(this::buildLaunchIntent)
                .j(g.a.p.a.a())
                .d(a.a())
                .g(this::startIfNotFinishing);
    }

    private Intent buildLaunchIntent() throws Exception {
        return StartupRouter.getInstance(this).getLaunchIntent();
    }

    private void startIfNotFinishing(Intent launchIntent) throws Exception {
        if (!isFinishing()) {
            startActivity(launchIntent);
            finish();
        }
    }
}
