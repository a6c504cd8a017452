/*
 * A base activity that passes each permission request result straight to the shared
 * PermissionManager, so subclasses need not handle the callback.
 */
package pa.sher.common.ui.activities;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import pa.sher.common.onboarding.PermissionManager;

public abstract class SherpaActivity extends SherpaAppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		PermissionManager.getInstance().onRequestPermissionsResult(requestCode,
				permissions, grantResults);
	}
}
