// Stand-in for the Samsung Rich Notification SDK (vendor jar, not served): a button of a notification.
package com.samsung.android.sdk.richnotification;

import android.content.Intent;

public abstract class SrnAction {
    private final String label;
    private SrnImageAsset icon;
    private CallbackIntent callbackIntent;

    protected SrnAction(String label) {
        this.label = label;
    }

    public void setIcon(SrnImageAsset icon) {
        this.icon = icon;
    }

    public void setCallbackIntent(CallbackIntent callbackIntent) {
        this.callbackIntent = callbackIntent;
    }

    /** What the phone runs when the action is chosen on the watch. */
    public static class CallbackIntent {
        private final Intent intent;

        private CallbackIntent(Intent intent) {
            this.intent = intent;
        }

        /** Starts intent as an activity. */
        public static CallbackIntent getActivityCallback(Intent intent) {
            return new CallbackIntent(intent);
        }
    }
}
