/*
 * Checks and asks for the permission groups in Permission. Each system dialog is tracked under its
 * own request code in pending, and GRANTED or DENIED is reported for each group to an optional
 * listener. The app must forward onRequestPermissionsResult, onActivityResumed and setNormalState
 * here. Without them, listeners are never answered and requesting stays set, so every later
 * request reports DENIED at once. Do-not-disturb access goes through the settings screen and is
 * answered on the next resume. Each group asked for is marked in the permission_manager
 * preferences, which wasRequestedBefore reads.
 */
package pa.sher.common.onboarding;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pa.sher.common.R;

/**
 * Single place where the app checks and asks for runtime permissions. Requests made without an
 * activity go through the last resumed one; every result reaches the listener once per permission.
 */
public class PermissionManager {

    /**
     * A group counts as held only when every one of its manifest permissions is granted; for
     * example, LOCATION needs both fine and coarse location.
     */
    public enum Permission {
        CALENDAR(R.string.permission_explanation_calendar, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
        CONTACTS(R.string.permission_explanation_contacts, Manifest.permission.READ_CONTACTS),
        LOCATION(R.string.permission_explanation_location, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        MICROPHONE(R.string.permission_explanation_microphone, Manifest.permission.RECORD_AUDIO),
        CAMERA(R.string.permission_explanation_camera, Manifest.permission.CAMERA),
        STORAGE(R.string.permission_explanation_storage, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
        /** Do-not-disturb access, granted from the system settings screen, not by a dialog. */
        NOTIFICATIONS(R.string.permission_explanation_notifications);

        /**
         * String resource shown by requestWithExplanation.
         */
        final int explanation;
        /**
         * Empty for NOTIFICATIONS. isGranted checks that group through NotificationManager
         * instead, and no rationale check can apply to it.
         */
        final String[] manifestPermissions;

        Permission(int explanation, String... manifestPermissions) {
            this.explanation = explanation;
            this.manifestPermissions = manifestPermissions;
        }

        /** Null for a name no permission has (case is ignored). */
        public static Permission fromName(String name) {
            // A null name matches nothing and yields null.
            for (Permission permission : values()) {
                if (permission.name().equalsIgnoreCase(name)) {
                    return permission;
                }
            }
            return null;
        }
    }

    public enum PermissionResult {GRANTED, DENIED}

    public interface PermissionListener {
        void onPermissionRequestResult(Permission permission, PermissionResult result);
    }

    private static final String PREFS = "permission_manager";
    /**
     * Request codes count up from here, one per system dialog, so results can be matched to their
     * entry in pending.
     */
    private static final int REQUEST_CODE_BASE = 7100;

    private static PermissionManager instance;

    /**
     * Maps a request code to the listener and groups of that dialog; each entry is removed when
     * its result arrives.
     */
    private final SparseArray<PendingRequest> pending = new SparseArray<>();
    /**
     * Holds only one settings-screen request; a newer one takes its place.
     */
    private PendingRequest pendingSettings;
    /**
     * Weak, so remembering the last resumed activity does not keep it alive, and get() may return
     * null.
     */
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);
    private int nextRequestCode = REQUEST_CODE_BASE;
    /**
     * While set, request reports every missing group as DENIED without asking.
     */
    private boolean requesting;

    private static class PendingRequest {
        final PermissionListener listener;
        final Permission[] permissions;

        PendingRequest(PermissionListener listener, Permission[] permissions) {
            this.listener = listener;
            this.permissions = permissions;
        }
    }

    /**
     * Created on first use; synchronized so concurrent first calls share one instance.
     */
    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Returns true when no groups are passed, since none can fail.
     */
    public boolean hasPermissions(Context context, Permission... permissions) {
        for (Permission permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the permission is held. Otherwise, when request is set, it is asked for (through the
     * resumed activity) and false is returned.
     */
    public boolean checkAndRequest(Context context, Permission permission, boolean request) {
        if (isGranted(context, permission)) {
            return true;
        }
        if (request) {
            // No listener is passed, so the outcome is not reported; the caller has to check again
            // later.
            request(context, null, permission);
        }
        return false;
    }

    /**
     * Only says whether request ever asked for this group on this install, not what the user
     * answered.
     */
    public boolean wasRequestedBefore(Context context, Permission permission) {
        return prefs(context).getBoolean(permission.name(), false);
    }

    /**
     * For example, request(ctx, l, CAMERA, LOCATION) with the camera already held reports CAMERA
     * GRANTED at once and asks for fine and coarse location under code 7100.
     */
    public void request(Context context, PermissionListener listener, Permission... permissions) {
        List<Permission> missing = new ArrayList<>();
        for (Permission permission : permissions) {
            if (isGranted(context, permission)) {
                notify(listener, permission, PermissionResult.GRANTED);
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        // A non-activity context, such as the application, falls back to the last resumed
        // activity.
        Activity activity = context instanceof Activity ? (Activity) context : resumedActivity.get();
        if (activity == null || requesting) {
            for (Permission permission : missing) {
                notify(listener, permission, PermissionResult.DENIED);
            }
            return;
        }
        SharedPreferences.Editor editor = prefs(context).edit();
        List<String> names = new ArrayList<>();
        List<Permission> runtime = new ArrayList<>();
        for (Permission permission : missing) {
            // A group is marked as asked before any dialog shows, so it counts even if the user
            // never answers.
            editor.putBoolean(permission.name(), true);
            if (permission == Permission.NOTIFICATIONS) {
                pendingSettings = new PendingRequest(listener, new Permission[]{permission});
                // Opening settings does not stop the runtime dialog below, so one call can start
                // both.
                activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
            } else {
                runtime.add(permission);
                for (String name : permission.manifestPermissions) {
                    names.add(name);
                }
            }
        }
        editor.apply();
        if (!runtime.isEmpty()) {
            // The first dialog uses 7100, the next 7101, and so on.
            int requestCode = nextRequestCode++;
            pending.put(requestCode, new PendingRequest(listener, runtime.toArray(new Permission[0])));
            // Cleared again by onRequestPermissionsResult or setNormalState.
            requesting = true;
            ActivityCompat.requestPermissions(activity, names.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Like request, but first shows why the permission is needed when the system says the user
     * should be told. Declining the explanation counts as a denial.
     */
    public void requestWithExplanation(Activity activity, PermissionListener listener, Permission... permissions) {
        // If several groups need a rationale, the last one found supplies the only message shown.
        Permission explain = null;
        for (Permission permission : permissions) {
            if (isGranted(activity, permission)) {
                continue;
            }
            for (String name : permission.manifestPermissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                    explain = permission;
                }
            }
        }
        // No rationale is needed, so the call behaves exactly like request.
        if (explain == null) {
            request(activity, listener, permissions);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(explain.explanation)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> request(activity, listener, permissions))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // On cancel, every group is reported by its current state, so groups already
                    // held still come back GRANTED.
                    for (Permission permission : permissions) {
                        notify(listener, permission, isGranted(activity, permission) ? PermissionResult.GRANTED : PermissionResult.DENIED);
                    }
                })
                .setCancelable(false)
                .show();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PendingRequest request = pending.get(requestCode);
        // Codes this manager did not issue, or already answered, are ignored and leave requesting
        // as it was.
        if (request == null) {
            return;
        }
        pending.remove(requestCode);
        requesting = false;
        for (Permission permission : request.permissions) {
            // An empty result array, which the system returns when the request is interrupted,
            // makes every group DENIED.
            boolean granted = grantResults.length > 0;
            for (String name : permission.manifestPermissions) {
                for (int i = 0; i < permissions.length; i++) {
                    // A group fails if any of its names came back denied; for example, LOCATION
                    // with coarse granted and fine denied is DENIED. A name absent from the result
                    // does not count against the group.
                    if (name.equals(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
            }
            notify(request.listener, permission, granted ? PermissionResult.GRANTED : PermissionResult.DENIED);
        }
    }

    /** Called when a screen comes back, which also means no system permission dialog is showing. */
    public void setNormalState() {
        // Lets a new request go ahead even if no result was forwarded for the last dialog.
        requesting = false;
    }

    /** Remembers the activity for requests made without one and answers a settings-screen request. */
    public void onActivityResumed(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
        // Cleared before the listener runs, so a settings request started from the listener is not
        // answered by this same resume.
        PendingRequest request = pendingSettings;
        if (request != null) {
            pendingSettings = null;
            for (Permission permission : request.permissions) {
                // Reads the current do-not-disturb state after the user returns from the settings
                // screen.
                notify(request.listener, permission, isGranted(activity, permission) ? PermissionResult.GRANTED : PermissionResult.DENIED);
            }
        }
    }

    private boolean isGranted(Context context, Permission permission) {
        if (permission == Permission.NOTIFICATIONS) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A missing NotificationManager counts as not granted.
            return manager != null && manager.isNotificationPolicyAccessGranted();
        }
        for (String name : permission.manifestPermissions) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null listener drops the result without error, as happens for checkAndRequest.
     */
    private static void notify(PermissionListener listener, Permission permission, PermissionResult result) {
        if (listener != null) {
            listener.onPermissionRequestResult(permission, result);
        }
    }

    /**
     * Private preferences file of this manager, keyed by each group's enum name.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
