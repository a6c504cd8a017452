/*
 * Loads up to ten recent mentions of the account in the background and converts each into a
 * Mention, which is passed with a success flag to the listener on the main thread. Unlike the
 * other list tasks here, each Mention also gets its tweet id, the same kind of long id that
 * FavoriteTask, RetweetTask and PostStatusTask take as their first execute argument.
 * IllegalStateException and TwitterException are logged and turned into false.
 */
package pa.sher.common.twitter2;

import timber.log.Timber;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import pa.sher.common.twitter.Mention;
import pa.sher.common.twitter.MentionsListener;
import pa.sher.common.twitter.TwitterHelper;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

public class MentionsTask extends AsyncTask<Void, Void, Boolean> {
    private final com.twitter.android.Twitter credentials;
    private final List<Mention> tweets;
    private final MentionsListener listener;

    public MentionsTask(com.twitter.android.Twitter credentials, MentionsListener listener) {
        this.credentials = credentials;
        this.listener = listener;
        tweets = new ArrayList<>(4);
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        try {
            final AccessToken token = new AccessToken(credentials.getAccessToken(), credentials.getSecretToken());

            final Twitter twitter = TwitterHelper.getTwitterClient();
            twitter.setOAuthAccessToken(token);

            try {

                final List<twitter4j.Status> statuses = twitter.getMentionsTimeline();

                // Caps the count at ten. For example, 12 mentions gives 10 and 4 gives 4.
                int max = statuses.size();
                if(max >= 10) {
                    max = 10;
                }

                for (final twitter4j.Status status : statuses.subList(0, max)) {
                    final Mention mention = new Mention();
                    // Among DirectMessagesTask, HomeTimelineTask, UserTimelineTask and this task,
                    // only this one stores the tweet id.
                    mention.setTweetId(status.getId());
                    mention.setName(status.getUser().getName());
                    mention.setNick(status.getUser().getScreenName());
                    mention.setMessage(status.getText());
                    mention.setPicture(status.getUser().getOriginalProfileImageURL());
                    status.getId();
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
        // The listener always gets the same list instance. When the flag is false, the list holds
        // only the entries added before the failure.
        listener.onMentionsLoaded(tweets, aBoolean);
    }

}
