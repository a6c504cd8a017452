/*
 * Retweets the status whose id is the first execute argument, on behalf of the credentials'
 * account. The result is false when a TwitterException is caught. No onPostExecute override reads
 * it, so the outcome stays inside the task.
 */
package pa.sher.common.twitter2;

import timber.log.Timber;
import android.os.AsyncTask;

import pa.sher.common.twitter.TwitterHelper;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

public class RetweetTask extends AsyncTask<Long, Void, Boolean> {
    private final com.twitter.android.Twitter credentials;

    public RetweetTask(com.twitter.android.Twitter credentials) {
        this.credentials = credentials;
    }

    @Override
    protected Boolean doInBackground(Long... params) {
        Boolean result = true;

        try {
            final AccessToken token = new AccessToken(credentials.getAccessToken(), credentials.getSecretToken());

            final Twitter twitter = TwitterHelper.getTwitterClient();
            twitter.setOAuthAccessToken(token);

            // Requires at least one id argument. Otherwise indexing params throws
            // ArrayIndexOutOfBoundsException, which is not caught.
            twitter.retweetStatus(params[0]);

        } catch (TwitterException e) {
            Timber.e(e, "[AsyncPostWall.doInBackground]");
            result = false;
        }

        return result;
    }
}
