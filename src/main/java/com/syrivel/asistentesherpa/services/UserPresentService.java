package com.syrivel.asistentesherpa.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.syrivel.asistentesherpa.notification.weather.CheckListener;
import com.syrivel.asistentesherpa.notification.weather.DailyTtsChecker;

public class UserPresentService extends IntentService {

	/**
	 * Constructor
	 */
	public UserPresentService() {
		// The name is used as the worker thread's name.
		super("UserPresentService");
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		// finish releases the wake lock only when the intent came through
		// WakefulBroadcastReceiver. completeWakefulIntent must run exactly once per start.
		new DailyTtsChecker().runCheck(new CheckListener.CheckCallback() {

			@Override
			public Context getContext() {
				return UserPresentService.this;
			}

			@Override
			public void finish() {
				// Complete the wake lock
				if (intent != null) {
					WakefulBroadcastReceiver.completeWakefulIntent(intent);
				}
				UserPresentService.this.stopSelf();
			}
		});
	}
}
