/*
 * Fragment base that re-applies the stored app locale on each resume, hands permission results to
 * the shared PermissionManager, and starts activities with a scene transition where the platform
 * supports one.
 */
package pa.sher.common.fragments;

import timber.log.Timber;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import pa.sher.common.onboarding.PermissionManager;
import pa.sher.common.util.AppUtil;

/**
 * A {@link Fragment} that applies the app locale when resumed and forwards permission results
 * to the {@link PermissionManager}.
 */
public abstract class BaseFragment extends Fragment {

	public boolean toolbar = false;

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions,
										   int[] grantResults) {
		PermissionManager.getInstance().onRequestPermissionsResult(requestCode,
				permissions, grantResults);
	}

	@Override
	public void onResume() {
		// The locale is applied before super.onResume(), so the fragment resumes with it already
		// in place.
		if (isAdded() && getActivity() != null) {
			Locale localeToSet = AppUtil.getLocale(getActivity());
			AppUtil.setAppLocale(getActivity(), localeToSet);
		}

		super.onResume();
	}

	public void startActivityTransitionAnimation(Intent intent,
												 Activity fromActivity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			try {
				startActivity(intent,
						ActivityOptionsCompat.makeSceneTransitionAnimation(fromActivity).toBundle());
			} catch (IllegalArgumentException e) {
				Timber.e(e);
				AppUtil.trackStartActivityTransition(fromActivity, intent, false, e,
						fromActivity.getLocalClassName());
				startActivity(intent);
			}
		} else {
			startActivity(intent);
		}
	}
}
