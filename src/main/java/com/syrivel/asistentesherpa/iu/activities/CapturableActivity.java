package com.syrivel.asistentesherpa.iu.activities;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import pa.sher.common.onboarding.PermissionManager;
import pa.sher.common.ui.activities.SherpaFragmentActivity;

public abstract class CapturableActivity extends SherpaFragmentActivity implements ActivityCompat.OnRequestPermissionsResultCallback {


    /**
     * whenever we receive a response from the user, give information to our instance of PermissionManager
     * to access this information in callbacks
     * */
    @Override
    public void onRequestPermissionsResult(
            final int requestCode, @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {

        // Forwards every result, whatever the request code, to the shared PermissionManager; this
        // activity keeps no permission state itself.
        PermissionManager.getInstance().onRequestPermissionsResult(
                requestCode, permissions, grantResults);
    }

}
