// Stand-in for the Twitter OAuth helper (com.twitter.android, sugree's twitter-android-sdk; not served):
// runs session requests on a background thread and reports to a RequestListener.
package com.twitter.android;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncTwitterRunner {
    private final Twitter mTwitter;

    public interface RequestListener {
        void onComplete(String response);

        void onIOException(IOException e);

        void onFileNotFoundException(FileNotFoundException e);

        void onMalformedURLException(MalformedURLException e);

        void onTwitterError(TwitterError e);
    }

    public AsyncTwitterRunner(Twitter twitter) {
        mTwitter = twitter;
    }

    /** Logs the session out; an empty or "false" response is reported as a TwitterError. */
    public void logout(final Context context, final RequestListener listener) {
        new Thread() {
            @Override
            public void run() {
                String response = mTwitter.logout(context);
                if (response.length() == 0 || response.equals("false")) {
                    listener.onTwitterError(new TwitterError("logout failed"));
                } else {
                    listener.onComplete(response);
                }
            }
        }.start();
    }
}
