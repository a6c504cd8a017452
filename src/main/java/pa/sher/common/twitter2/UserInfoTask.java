/*
 * Looks up the authenticated account's profile in the background. Then, on the main thread, it
 * saves the name, screen name and profile image URL into SharedPrefs, along with a boolean flag
 * set to true. Caught failures are logged and give a null user, which leaves the stored values
 * unchanged.
 */
package pa.sher.common.twitter2;

import timber.log.Timber;
import android.content.Context;
import android.os.AsyncTask;

import pa.sher.common.twitter.TwitterHelper;
import pa.sher.common.util.SharedPrefs;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.User;
import twitter4j.auth.AccessToken;

public class UserInfoTask extends AsyncTask<Void, Void, User> {
    private final com.twitter.android.Twitter credentials;
    /**
     * Kept until the task finishes and used only in onPostExecute to open the preferences.
     */
    private final Context context;

    public UserInfoTask(com.twitter.android.Twitter credentials, Context context) {
        this.credentials = credentials;
        this.context = context;
    }

    @Override
    protected User doInBackground(Void... params) {
        final Twitter twitter = TwitterHelper.getTwitterClient();
        final AccessToken token = new AccessToken(credentials.getAccessToken(), credentials.getSecretToken());
        twitter.setOAuthAccessToken(token);

        User user = null;
        try {
            // getId() returns the id of the account behind the token that was just set, so the
            // profile looked up is the account's own.
            user = twitter.showUser(twitter.getId());
        } catch (IllegalStateException e) {
            Timber.e(e);
        } catch (TwitterException e) {
            Timber.e(e);
        }

        return user;
    }

    @Override
    protected void onPostExecute(User user) {
        if(user != null) {
            final SharedPrefs prefs = new SharedPrefs(context);
            final SharedPrefs.PrefsEditor ed = prefs.newEditor();
            ed.putString("NOMBRE_TWITTER", user.getName());
            ed.putString("TWITTER_NICK", user.getScreenName());
            // Stores getProfileImageURL, while the list tasks use getOriginalProfileImageURL for
            // Mention pictures.
            ed.putString("TWITTER_PICTURE", user.getProfileImageURL());
            ed.putBoolean("SESION_TWIITER", true);
            ed.apply();
        }
    }
}
