/*
 * Loads the authenticated account's own timeline in the background and converts the first ten
 * statuses or fewer into Mentions. It hands them with a success flag to the listener on the main
 * thread. A null timeline, IllegalStateException and TwitterException each produce false.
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

public class UserTimelineTask extends AsyncTask<Void, Void, Boolean> {
    private final com.twitter.android.Twitter credentials;
    private final List<Mention> tweets;
    private final MentionsListener listener;

    public UserTimelineTask(com.twitter.android.Twitter credentials, MentionsListener listener) {
        this.credentials = credentials;
        this.listener = listener;
        // Only an initial sizing hint. The loop can add up to ten entries.
        tweets = new ArrayList<>(4);
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        try {
            final AccessToken token = new AccessToken(credentials.getAccessToken(), credentials.getSecretToken());

            final Twitter twitter = TwitterHelper.getTwitterClient();
            twitter.setOAuthAccessToken(token);

            final List<twitter4j.Status> statuses = twitter.getUserTimeline();
            if(statuses != null) {

                // For example, 30 statuses gives max 10 and 2 gives 2, which keeps subList in
                // bounds.
                int max = statuses.size();
                if(max >= 10) {
                    max = 10;
                }

                for (final twitter4j.Status status : statuses.subList(0, max)) {
                    final Mention mention = new Mention();
                    mention.setName(status.getUser().getName());
                    mention.setNick(status.getUser().getScreenName());
                    mention.setMessage(status.getText());
                    mention.setPicture(status.getUser().getOriginalProfileImageURL());
                    tweets.add(mention);
                }
            } else {
                // A null timeline is reported as failure here, whereas HomeTimelineTask treats it
                // as success with no entries.
                return false;
            }
        } catch (IllegalStateException e) {
            Timber.e(e);
            return false;
        } catch (TwitterException e) {
            Timber.e(e);
            return false;
        }

        return true;

    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        // Runs on the main thread with whatever was collected. When the flag is false, the list is
        // empty, because every false return happens before any entry is added.
        listener.onMentionsLoaded(tweets, aBoolean);
    }

}
