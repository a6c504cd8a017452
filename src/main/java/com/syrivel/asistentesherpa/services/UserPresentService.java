/*
 * Runs a DailyTtsChecker for each delivered intent on the IntentService worker thread. When the
 * check reports finish, it releases the wake lock held by the wakeful broadcast and stops the
 * service only for that delivery's start id.
 */
package com.syrivel.asistentesherpa.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.syrivel.asistentesherpa.notification.weather.CheckListener;
import com.syrivel.asistentesherpa.notification.weather.DailyTtsChecker;

public class UserPresentService extends IntentService {

	private static final String EXTRA_START_ID = "com.syrivel.asistentesherpa.services.START_ID";

	/**
	 * Constructor
	 */
	public UserPresentService() {
		super("UserPresentService");
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		// Remember the start id so that only this start is stopped once its check finishes.
		if (intent != null) {
			// onHandleIntent never receives the start id, so the id travels inside the intent.
			intent.putExtra(EXTRA_START_ID, startId);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		new DailyTtsChecker().runCheck(new CheckListener.CheckCallback() {

			@Override
			public Context getContext() {
				return UserPresentService.this;
			}

			@Override
			public void finish() {
				// Complete the wake lock
				if (intent != null) {
					// Releases the wake lock acquired when the wakeful broadcast started this
					// service.
					WakefulBroadcastReceiver.completeWakefulIntent(intent);
				}
				// Stopping by start id keeps later starts that are still queued alive.
				UserPresentService.this.stopSelf(intent != null ? intent.getIntExtra(EXTRA_START_ID, -1) : -1);
			}
		});
	}
}
