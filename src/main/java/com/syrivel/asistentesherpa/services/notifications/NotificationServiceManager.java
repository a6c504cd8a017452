/*
 * Starts the app's background work after the device boots, and can also be called directly through
 * startServices. The Twitter stream service and the DayAccelerometerService each start only when
 * their preferences are on, while NotificationChecker is scheduled on every call.
 */
package com.syrivel.asistentesherpa.services.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.receiver.alarm.NotificationChecker;
import com.syrivel.asistentesherpa.services.DayAccelerometerService;

public class NotificationServiceManager extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other broadcast action is ignored; only boot completion triggers startServices.
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
			startServices(context);
	}

	public static void startServices(Context _ctx) {
		UserPreferences prefs = new UserPreferences(_ctx);
		if (prefs.getBooleanValue("AVISAR_TWITTER_MENCIONES", false) || prefs.getBooleanValue("AVISAR_TWITTER_MENSAJES_DIRECTOSS", false)) {
			Intent serviceTwit = new Intent(_ctx, NotificationServiceTwitter.class);
			_ctx.startService(serviceTwit);
		}

		NotificationChecker.schedule(_ctx);

		if (prefs.getBooleanValue("AVISAR_CALENDARIO", false)) {
			Intent cal = new Intent(_ctx, DayAccelerometerService.class);
			_ctx.startService(cal);
		}
	}
}
