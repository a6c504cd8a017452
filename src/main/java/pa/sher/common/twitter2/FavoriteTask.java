/*
 * Marks one tweet as a favorite for the credentials' account in the background, using the tweet id
 * passed as the first execute argument. The result is true unless a TwitterException is caught,
 * and onPostExecute ignores it, so the caller gets no outcome.
 */
package pa.sher.common.twitter2;

import timber.log.Timber;
import android.os.AsyncTask;

import pa.sher.common.twitter.TwitterHelper;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

public class FavoriteTask extends AsyncTask<Long, Void, Boolean> {
    private final com.twitter.android.Twitter credentials;

    public FavoriteTask(com.twitter.android.Twitter credentials) {
        this.credentials = credentials;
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

            // The caller must pass at least one id. Calling execute() with no arguments throws
            // ArrayIndexOutOfBoundsException here, which is not caught.
            twitter.favorites().createFavorite(params[0]);

        } catch (TwitterException e) {
            Timber.e(e, "[AsyncPostWall.doInBackground]");
            result = false;
        }

        return result;
    }
}
