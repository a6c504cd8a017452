/*
 * Login listener that, once the inherited completion steps finish, also calls checkActionType() on
 * its activity.
 */
package com.syrivel.asistentesherpa.iu.activities;

import android.os.Bundle;

class LoginCallbackListener extends TwitterAction.LoginListener {

	final TwitterAction twitterAction;

	LoginCallbackListener(TwitterAction twitterAction) {
		// LoginListener is an inner class, so its constructor needs the enclosing TwitterAction,
		// passed through this qualified super call.
		twitterAction.super();
		this.twitterAction = twitterAction;
	}

	@Override
	public void onComplete(Bundle loginValues) {
		super.onComplete(loginValues);
		twitterAction.checkActionType();
	}

}
