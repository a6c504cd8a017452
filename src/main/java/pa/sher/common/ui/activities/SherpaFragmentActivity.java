/*
 * Shared base for activities that runs a credential check on each resume and reacts when location
 * permission has changed since it was last seen. onResume drives the flow: after a successful
 * super call it clears the paused flag, runs authenticationChecks unless a subclass turns that
 * off, and then runs checkLocationPermissionChanged. The subclass's tokenNeededInActivity decides
 * which injected credential task starts.
 */
package pa.sher.common.ui.activities;

import android.view.View;

import androidx.annotation.NonNull;

import pa.sher.common.location.LocationUpdatesHelper;
import pa.sher.common.data.ServiceHost;
import pa.sher.common.onboarding.PermissionManager;
import pa.sher.common.tasks.CheckCredentialsExist;
import pa.sher.common.tasks.CredentialLoading;
import pa.sher.common.util.Clock;
import pa.sher.common.util.SharedPrefs;

public abstract class SherpaFragmentActivity extends InjectableSherpaAppCompatActivity {

    /**
     * Time of the last call that protectIntentLoading let through, in Clock milliseconds. Starting
     * at 0 lets the first call pass.
     */
    private long lastActivityLoadTimeStamp = 0;
    /**
     * Used with {@link #protectIntentLoading(View)} method to indicate how often should activity
     * loading be processed.
     */
    private static final long ACTIVITY_LOAD_PROTECTION = 600;
    public static final String IGNORE_AUTHENTICATION_CHECKS =
            "IGNORE_AUTHENTICATION_CHECKS";
    /**
     * True from onPause until the next onResume whose super call succeeds; read through isPaused.
     */
    private boolean mPaused;
    /**
     * Both task fields are set by SherpaFragmentActivityMembersInjector, not by this class.
     */
    public CredentialLoading credentialLoading;
    public CheckCredentialsExist checkCredentialsExist;

    protected abstract boolean tokenNeededInActivity();

    public interface AuthenticationListener {
        void onTaskCompleted();
        void ignoreAuthenticationChecks();
    }

    /**
     * When the IGNORE_AUTHENTICATION_CHECKS extra is true, neither task starts, and only a
     * subclass that implements AuthenticationListener is told. A missing intent counts as the
     * extra not being set.
     */
    protected void authenticationChecks() {

        boolean ignoreAuthenticationChecks = getIntent() != null &&
                getIntent().getBooleanExtra(IGNORE_AUTHENTICATION_CHECKS, false);

        if (ignoreAuthenticationChecks) {
            if (this instanceof AuthenticationListener) {
                ((AuthenticationListener) this).ignoreAuthenticationChecks();
            }
            return;
        }

        // Activities that need a token launch checkCredentialsExist; all others launch
        // credentialLoading instead.
        if (tokenNeededInActivity()) {
            checkCredentialsExist.launchIntoBackground();
        } else {
            credentialLoading.launchIntoBackground();
        }
    }

    public void credentialCheckFinished() {

    }

    /**
     * Subclasses return false to skip authenticationChecks on resume. The location check still
     * runs.
     */
    protected boolean onResumeAuthenticationChecks() {
        return true;
    }

    /**
     * Returns true and records the time only when at least 600 ms have passed since the last
     * accepted call. For example, if a call is accepted at 10000, a call at 10400 gives 400 < 600
     * and returns false without moving the stamp. A call at 10600 gives 600, so it returns true
     * and records 10600.
     */
    protected boolean protectIntentLoading(View view) {
        long now = Clock.currentTimeMillis();
        long elapsedTime = now - lastActivityLoadTimeStamp;
        if (elapsedTime < ACTIVITY_LOAD_PROTECTION) {
            return false;
        } else {
            this.lastActivityLoadTimeStamp = now;
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, and only when a task is present.
        if (credentialLoading != null) {
            credentialLoading.dismissDialog();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
    }

    /**
     * Results go to the PermissionManager singleton, the same object that
     * checkLocationPermissionChanged uses to request permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        // If the super call throws IllegalArgumentException, the early return below skips clearing
        // mPaused and every check that follows.
        try {
            super.onResume();
        } catch (IllegalArgumentException e) {
            // Restart the activity if resuming it fails.
            startActivity(getIntent());
            finish();
            return;
        }
        mPaused = false;
        if (onResumeAuthenticationChecks()) {
            authenticationChecks();
        }
        checkLocationPermissionChanged();
    }

    public boolean isPaused() {
        return mPaused;
    }

    /**
     * Acts only when the permission result differs from the stored LAST_KNOWN_LOCATION_PERMISSION
     * value. On a grant, ServiceHost is started and refreshed in the callback passed to
     * LocationUpdatesHelper.registerIntent; on a loss, it is started and refreshed at once. The
     * new value is saved immediately, so later resumes with no change return early.
     */
    public void checkLocationPermissionChanged() {
        boolean hasPermission = PermissionManager.getInstance()
                .checkAndRequest(this, PermissionManager.Permission.LOCATION, true);
        SharedPrefs prefs = new SharedPrefs(this);
        if (prefs.getBoolean("LAST_KNOWN_LOCATION_PERMISSION") == hasPermission) {
            return;
        }
        if (hasPermission) {
            LocationUpdatesHelper.registerIntent(this, () -> {
                ServiceHost.getInstance().start();
                ServiceHost.getInstance().refresh();
            });
        } else {
            ServiceHost.getInstance().start();
            ServiceHost.getInstance().refresh();
        }
        SharedPrefs.PrefsEditor editor = prefs.newEditor();
        editor.putBoolean("LAST_KNOWN_LOCATION_PERMISSION", hasPermission);
        editor.apply();
    }
}
