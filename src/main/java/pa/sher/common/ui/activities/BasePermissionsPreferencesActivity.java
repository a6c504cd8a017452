/*
 * Settings screen listing one switch for each PermissionItem, checked when that runtime permission
 * is already granted. Turning an ungranted switch on requests only that permission. The switch is
 * stored on the enum constant so onRequestPermissionsResult can check and lock it after a grant,
 * or clear it after a denial. onDestroy clears only the switches that belong to this instance.
 */
package pa.sher.common.ui.activities;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.ui.util.SwitchGestureListener;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.SharedPrefs;

public class BasePermissionsPreferencesActivity extends SherpaAppCompatActivity {

    /**
     * Request codes are this base plus the constant's ordinal, e.g. LOCATION (ordinal 2) uses 902;
     * results are matched by permission name, not by code.
     */
    public static final int REQUEST_CODE_BASE = 900;

    public enum PermissionItem {
        /**
         * Declaration order sets each ordinal and so each request code.
         */
        CALENDAR(Manifest.permission.READ_CALENDAR, R.string.B0),
        CONTACTS(Manifest.permission.READ_CONTACTS, R.string.C0),
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, R.string.x0),
        MICROPHONE(Manifest.permission.RECORD_AUDIO, R.string.D0);
        public final String permission;
        public final int labelRes;
        /**
         * Enum constants are shared by every instance. This field holds the switch from the most
         * recent onCreate until that activity is destroyed, and results update that switch.
         */
        public Switch switchView;

        PermissionItem(String permission, int labelRes) {
            this.permission = permission;
            this.labelRes = labelRes;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        setContentView(R.layout.c0);
        if (AppUtil.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        SharedPrefs sharedPrefs = new SharedPrefs(this);
        ViewGroup container = findViewById(R.id.Q1);
        for (final PermissionItem permissionItem : PermissionItem.values()) {

            ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.d0, container, false);
            view.setTag(permissionItem.name());
            TextView categoryTitle = view.findViewById(R.id.F2);
            categoryTitle.setText(getResources().getText(permissionItem.labelRes));
            final Switch aSwitch = view.findViewById(R.id.S);
            // Later calls to onRequestPermissionsResult reach this row through this field.
            permissionItem.switchView = aSwitch;
            SwitchGestureListener switchGestureListener = new SwitchGestureListener(aSwitch);
            final GestureDetector gestureDetector = new GestureDetector(this,switchGestureListener);
            boolean hasPermission = (ContextCompat.checkSelfPermission(this, permissionItem.permission) == PackageManager.PERMISSION_GRANTED) ? true : false;
            aSwitch.setChecked(hasPermission);
            // A granted permission cannot be revoked from here
            if (hasPermission) {
                aSwitch.setEnabled(false);
            }
            aSwitch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });
            // Only switching on does anything; switching off makes no request.
            aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_PERSONALIZE_PERMISSION_ON, null, permissionItem.permission, null, 0, null);
                        // Requests just this one permission; the answer comes back in
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(BasePermissionsPreferencesActivity.this, new String[]{permissionItem.permission}, REQUEST_CODE_BASE + permissionItem.ordinal());
                    }
                }
            });
            container.addView(view);
        }
        findViewById(R.id.Z).setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_PERSONALIZE_PERMISSION_BACK, null, null, null, 0, null);
        onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each returned permission is mapped back to its item by name; the request code is not
        // read.
        for (int i = permissions.length - 1; i >= 0; i--) {
            final String permission = permissions[i];
            final int result = grantResults[i];
            PermissionItem permissionItem = getPermissionMenuItemForCode(permission);
            if (result == PackageManager.PERMISSION_GRANTED) {
                // A grant locks the switch on, the same as a permission found granted in onCreate.
                permissionItem.switchView.setChecked(true);
                permissionItem.switchView.setEnabled(false);
            } else {
                // A denial unchecks the switch but leaves it enabled, so it can be turned on to
                // ask again.
                permissionItem.switchView.setChecked(false);
            }
        }
    }

    /**
     * Linear search of the four constants by permission string; null when none matches.
     */
    private PermissionItem getPermissionMenuItemForCode(String permission) {
        for (PermissionItem item : PermissionItem.values()) {
            if (item.permission.equals(permission)) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_SETTINGS_PERSONALIZE_PERMISSIONS, null, null, null, 0, null);
    }

    @Override
    protected void onDestroy() {
        for (PermissionItem item : PermissionItem.values()) {
            // Only switches inflated by this activity are cleared, so a newer instance's switch
            // stays in place.
            if (item.switchView != null && item.switchView.getContext() == this) {
                item.switchView = null;
            }
        }
        super.onDestroy();
    }
}
