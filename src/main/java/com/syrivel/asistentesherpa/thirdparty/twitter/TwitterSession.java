/*
 * Entry point for running a TwitterActionType against the stored account. The constructors clear
 * every field first and then set the ones their use needs. login ensures an authorized session
 * before a paint action, opening the authorization dialog when the saved one is invalid and
 * dispatching from TwitterLoginCallback once it completes; runAction and runActionWithText
 * dispatch id-based actions straight from the saved credentials.
 */
package com.syrivel.asistentesherpa.thirdparty.twitter;

import android.content.Context;
import android.os.Bundle;

import com.syrivel.asistentesherpa.task4.TaskListener;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.thirdparty.twitter.TwitterDispatcher.TwitterActionType;
import pa.sher.common.twitter2.UserInfoTask;
import pa.sher.common.twitter.TwitterHelper;
import com.twitter.android.DialogError;
import com.twitter.android.Twitter;
import com.twitter.android.TwitterError;

public class TwitterSession {
	private long itemId;
	private Context context;
	private String html;
	private TwitterActionType actionType;
	private String replyText;
	private TaskListener<String> callback;

	public TwitterSession(Context context, String html, TwitterActionType actionType,
			TaskListener<String> _callback) {
		// Resetting first gives unset fields known defaults: html and replyText become empty
		// strings rather than null.
		resetFields();
		this.context = context;
		this.actionType = actionType;
		this.html = html;
		callback = _callback;
	}

	public TwitterSession(Context context, TwitterActionType actionType, long itemId,
			TaskListener<String> _callback) {
		resetFields();
		this.itemId = itemId;
		this.context = context;
		this.actionType = actionType;
		callback = _callback;
	}

	public TwitterSession(Context context, TwitterActionType actionType, long itemId,
			String replyText, TaskListener<String> _callback) {
		resetFields();
		this.itemId = itemId;
		this.context = context;
		this.actionType = actionType;
		this.replyText = replyText;
		callback = _callback;
	}

	private void resetFields() {
		this.itemId = 0;
		this.context = null;
		this.actionType = null;
		this.replyText = "";
		this.html = "";
		this.callback = null;
	}

	public void login() {
		// Credentials are loaded afresh on every call, so a login saved elsewhere is picked up.
		Twitter session = TwitterHelper.getDefaultCredentials();
		TwitterHelper.loadCredentials(session, context);
		if (!session.isSessionValid()) {
			TwitterHelper.authorize(session, context, new TwitterLoginCallback(session));
		} else {
			// Uses the HTML constructor, the only one carrying context and callback for rendered
			// pages.
			TwitterDispatcher dispatcher = new TwitterDispatcher(session, html, actionType, context,
					callback);
			dispatcher.dispatch();
		}
	}

	public void runAction() {
		Twitter session = TwitterHelper.getDefaultCredentials();
		TwitterHelper.loadCredentials(session, context);
		// This dispatcher has no context or callback, so it fits RETWEET and FAVORITE rather than
		// the paint actions.
		TwitterDispatcher dispatcher = new TwitterDispatcher(session, actionType, itemId);
		dispatcher.dispatch();
	}

	public void runActionWithText() {
		Twitter session = TwitterHelper.getDefaultCredentials();
		TwitterHelper.loadCredentials(session, context);
		// Passes replyText, which stays empty when the session was built without it.
		TwitterDispatcher dispatcher = new TwitterDispatcher(session, actionType, itemId, replyText);
		dispatcher.dispatch();
	}

	// Stores the credentials and runs the pending action once authorized
	class TwitterLoginCallback implements Twitter.DialogListener {
		private final Twitter twitter;

		public TwitterLoginCallback(Twitter twitter) {
			this.twitter = twitter;
		}

		@Override
		public void onComplete(Bundle values) {
			TwitterHelper.saveCredentials(twitter, context);
			// With no pending action the credentials are saved and nothing else runs.
			if (actionType != null) {
				new TwitterDispatcher(twitter, html, actionType, context, callback).dispatch();
				new UserInfoTask(twitter, context).execute();
			}
		}

		@Override
		public void onTwitterError(TwitterError error) {
			SherpaLog.logError("onTwitterError", error);
		}

		@Override
		public void onError(DialogError error) {
			SherpaLog.logError("onError", error);
		}

		@Override
		public void onCancel() {
			// Cancelling the dialog only logs; the pending action is dropped and callback is not
			// called.
			SherpaLog.logError("onCancel");
		}
	}
}
