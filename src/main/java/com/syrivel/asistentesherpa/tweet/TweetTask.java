/*
 * Posts a status update off the main thread and reports the outcome to the launching activity.
 * doInBackground authenticates with the account's access and secret tokens and sends the first
 * argument, trimmed and suffixed with " #Sherpa". It turns failures into codes by matching text in
 * the exception. onPostExecute sets that code as the activity result and closes the activity.
 */
package com.syrivel.asistentesherpa.tweet;

import android.app.Activity;
import android.os.AsyncTask;

import com.syrivel.asistentesherpa.logging.AppLog;

import pa.sher.common.twitter.TwitterHelper;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

public class TweetTask extends AsyncTask<String, Void, Integer> {

    private com.twitter.android.Twitter account;
    private Activity activity;

    public TweetTask(Activity activity, com.twitter.android.Twitter twitterAccount) {
        setAccount(twitterAccount);
        setActivity(activity);
    }

    @Override
    protected Integer doInBackground(String... params) {
        try {
            Twitter twitter = TwitterHelper.getTwitterClient();
            twitter.setOAuthAccessToken(new AccessToken(getAccount().getAccessToken(), getAccount().getSecretToken()));
            // Needs at least one argument; only params[0] is sent.
            twitter.updateStatus(params[0].trim() + " #Sherpa");
        }
        catch (TwitterException ex) {
            AppLog.warn("Exception sending tweet", ex);
            if (ex.toString().contains("Status is a duplicate")) {
                return 1;
            } else if (ex.toString().contains("Status is over 140 characters")) {
                return 2;
            } else {
                // Code 3 covers every other Twitter error.
                return 3;
            }
        }
        return 0;
    }

    Activity getActivity() {
        return activity;
    }

    com.twitter.android.Twitter getAccount() {
        return account;
    }

    @Override
    protected void onPostExecute(Integer result) {
        getActivity().setResult(result); // 0 - success, 1 - duplicate, 2 - too long
        getActivity().finish();
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    void setAccount(com.twitter.android.Twitter account) {
        this.account = account;
    }
}
