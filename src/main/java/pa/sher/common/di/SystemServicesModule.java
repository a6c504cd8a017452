/*
 * Gathers the Android platform objects the factories hand out: system services cast from
 * getSystemService, the asset manager, the Bluetooth adapter, the default event bus, an analytics
 * tracker and the Context itself. Most results go through Dagger's not-null check in the matching
 * factory. The camera lookup is the one method here that catches a failure.
 */
package pa.sher.common.di;

import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import pa.sher.common.R;

public class SystemServicesModule {
	@SuppressWarnings("ConstantConditions")
	static AccountManager provideAccountManager(Context context) {
		// getSystemService returns Object, so the cast picks the concrete service type. The same
		// pattern repeats for the alarm, audio, Bluetooth, camera and notification services.
		return (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
	}

	@SuppressWarnings("ConstantConditions")
	static AlarmManager provideAlarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	@SuppressWarnings("ConstantConditions")
	static AssetManager provideAssets(Context context) {
		return context.getAssets();
	}

	@SuppressWarnings("ConstantConditions")
	static AudioManager provideAudioManager(Context context) {
		return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	@SuppressWarnings("ConstantConditions")
	static BluetoothAdapter provideBluetoothAdapter(BluetoothManager bluetoothManager) {
		// This takes a manager rather than a Context, so BluetoothManagerFactory's output is its
		// input.
		return bluetoothManager.getAdapter();
	}

	static BluetoothManager provideBluetoothManager(Context context) {
		return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
	}

	static CameraManager provideCameraManager(Context context) {
		try {
			return (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		} catch (RuntimeException e) {
			// The exception is logged through Timber before the method gives up on the lookup.
			timber.log.Timber.e(e);
			// A failing camera service is treated as unavailable
			return null;
		}
	}

	public static org.greenrobot.eventbus.EventBus provideEventBus() {
		// Returns EventBus's process-wide default instance, so every injected bus is the same
		// object.
		return org.greenrobot.eventbus.EventBus.getDefault();
	}

	@SuppressWarnings("ConstantConditions")
	static NotificationManager provideNotificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@SuppressWarnings("ConstantConditions")
	static Tracker provideTracker(Context context) {
		// Creates a new Tracker configured from the analytics_tracker XML resource on each call.
		return GoogleAnalytics.getInstance(context).newTracker(R.xml.analytics_tracker);
	}

	static Context provideContext(Context c) {
		// Identity provider: the Context passes through unchanged.
		return c;
	}
}
