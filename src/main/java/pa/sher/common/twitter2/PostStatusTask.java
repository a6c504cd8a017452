/*
 * Posts the constructor text as a reply to the status whose id is the first execute argument,
 * using the credentials' access token. The result is false only when a TwitterException is caught,
 * and the empty onPostExecute discards it.
 */
package pa.sher.common.twitter2;

import timber.log.Timber;
import android.os.AsyncTask;

import pa.sher.common.twitter.TwitterHelper;
import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

public class PostStatusTask extends AsyncTask<Long, Void, Boolean> {
    private final com.twitter.android.Twitter credentials;
    /**
     * Fixed at construction. Since an AsyncTask instance can run only once, each task posts a
     * single text.
     */
    private final String text;

    public PostStatusTask(com.twitter.android.Twitter credentials, String text) {
        this.credentials = credentials;
        this.text = text;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
    }

    @Override
    protected Boolean doInBackground(Long... params) {
        Boolean result = true;

        try {
            final AccessToken token = new AccessToken(credentials.getAccessToken(), credentials.getSecretToken());

            final Twitter twitter = TwitterHelper.getTwitterClient();
            twitter.setOAuthAccessToken(token);

            final StatusUpdate statusUpdate = new StatusUpdate(this.text);
            // Requires params[0]. The reply id links the new tweet to the given status.
            statusUpdate.inReplyToStatusId(params[0]);
            twitter.updateStatus(statusUpdate);

        } catch (TwitterException e) {
            Timber.e(e, "[AsyncPostWall.doInBackground]");
            result = false;
        }

        return result;
    }
}
