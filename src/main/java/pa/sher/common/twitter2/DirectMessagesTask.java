/*
 * Loads up to ten of the authenticated account's direct messages in the background, turns each
 * into a Mention, and hands the list and a success flag to the listener on the main thread. The
 * access token comes from the stored credentials and is set on the client that TwitterHelper
 * returns. The flag becomes false when an IllegalStateException or TwitterException is caught.
 */
package pa.sher.common.twitter2;

import timber.log.Timber;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import pa.sher.common.twitter.Mention;
import pa.sher.common.twitter.MentionsListener;
import pa.sher.common.twitter.TwitterHelper;
import twitter4j.DirectMessage;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

public class DirectMessagesTask extends AsyncTask<Void, Void, Boolean> {
    private final com.twitter.android.Twitter credentials;
    /**
     * Filled in doInBackground and read in onPostExecute. AsyncTask runs these one after the
     * other, so no extra locking is used.
     */
    private final List<Mention> tweets;
    private final MentionsListener listener;

    public DirectMessagesTask(com.twitter.android.Twitter credentials, MentionsListener listener) {
        this.credentials = credentials;
        this.listener = listener;
        tweets = new ArrayList<>(10);
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        try {
            final AccessToken token = new AccessToken(credentials.getAccessToken(), credentials.getSecretToken());

            final Twitter twitter = TwitterHelper.getTwitterClient();
            twitter.setOAuthAccessToken(token);

            try {

                // Caps the count at ten. For example, 25 messages gives 10, 3 gives 3, and 0 gives
                // an empty loop.
                int max = twitter.getDirectMessages().size();
                if(max >= 10) {
                    max = 10;
                }

                for (final DirectMessage status : twitter.getDirectMessages().subList(0, max)) {
                    final Mention mention = new Mention();
                    mention.setName(status.getSender().getName());
                    mention.setNick(status.getSenderScreenName());
                    mention.setMessage(status.getText());
                    mention.setPicture(status.getSender().getOriginalProfileImageURL());
                    tweets.add(mention);
                }


            } catch (IllegalStateException e) {
                Timber.e(e);
                return false;
            } catch (TwitterException e) {
                Timber.e(e);
                return false;
            }
        } catch (IllegalStateException e) {
            Timber.e(e);
            return false;
        }

        return true;

    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        listener.onMentionsLoaded(tweets, aBoolean);
    }

}
