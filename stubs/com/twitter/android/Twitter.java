// Stand-in for the Twitter OAuth helper (com.twitter.android, a repackaged copy of sugree's
// twitter-android-sdk; not served): holds the session's access and secret tokens. Sign-in is not
// available here: authorize() reports a DialogError to its listener and grants no session.
package com.twitter.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

public class Twitter {
    private final int mIcon;
    private String mAccessToken;
    private String mSecretToken;

    public interface DialogListener {
        void onComplete(Bundle values);

        void onTwitterError(TwitterError error);

        void onError(DialogError error);

        void onCancel();
    }

    /** icon is the icon of the sign-in dialog. */
    public Twitter(int icon) {
        mIcon = icon;
    }

    public void authorize(Context context, Handler handler, String consumerKey, String consumerSecret,
            final DialogListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new DialogError("Twitter sign-in is not available", -1, null));
            }
        });
    }

    /** Ends the session; the response is "true". */
    public String logout(Context context) {
        mAccessToken = null;
        mSecretToken = null;
        return "true";
    }

    public boolean isSessionValid() {
        return mAccessToken != null && mSecretToken != null;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getSecretToken() {
        return mSecretToken;
    }

    public void setSecretToken(String secretToken) {
        mSecretToken = secretToken;
    }
}
