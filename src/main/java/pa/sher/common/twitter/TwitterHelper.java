/*
 * Static helpers over two Twitter libraries: twitter4j for API calls and com.twitter.android for
 * OAuth login and token holding. saveCredentials stores tokens in the "twitter-credentials"
 * SharedPreferences file, and loadCredentials reads them back before each launched task. fetchUser
 * copies those tokens into a twitter4j client to look up the logged-in user, and handleAuthResult
 * records a login outcome in the app's SharedPrefs.
 */
package pa.sher.common.twitter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import pa.sher.common.R;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.ToastUtils;


import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;

public class TwitterHelper {
    private static Twitter twitterClient;
    private static com.twitter.android.Twitter defaultCredentials;

    /**
     * While twitterClient is null, each call builds a new twitter4j client with the consumer key
     * and secret but no access token; fetchUser adds one.
     */
    public static Twitter getTwitterClient() {
        if (twitterClient != null)
            return twitterClient;
        TwitterFactory factory = new TwitterFactory();
        Twitter instance = factory.getInstance();
        instance.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        return instance;
    }

    /**
     * While defaultCredentials is null, each call returns a new Twitter.
     */
    public static com.twitter.android.Twitter getDefaultCredentials() {
        if (defaultCredentials != null)
            return defaultCredentials;

        return new com.twitter.android.Twitter(R.drawable.twitter_icon);
    }

    /**
     * Makes two API calls, first for the authenticated user's id and then for that user's profile;
     * network or auth failures surface as TwitterException.
     */
    public static User fetchUser(com.twitter.android.Twitter credentials) throws IllegalStateException, TwitterException {
        Twitter twitter = getTwitterClient();

        twitter.setOAuthAccessToken(new AccessToken(credentials.getAccessToken(), credentials.getSecretToken()));

        User userLogged = twitter.showUser(twitter.getId());

        return userLogged;
    }

    /**
     * Maps a login result code to stored state. 0 shows the logged-in toast, stores
     * screenName_Twitter under NOMBRE_TWITTER and sets SESION_TWIITER true. 3 and 2 show the
     * cancelled and error toasts, and 1 shows nothing. Codes 1, 2 and 3 clear the name and set the
     * flag false, every handled code clears nick and picture, and other codes change nothing.
     */
    public static void handleAuthResult(Context context, Message msg, String screenName_Twitter) {
        SharedPrefs preferences = new SharedPrefs(context);
        switch (msg.what) {
            case 0:
                ToastUtils.showToast(context, context.getString(R.string.twitter_logged_in_as) + " " + screenName_Twitter, Toast.LENGTH_LONG);
                {
                    SharedPrefs.PrefsEditor editor = preferences.newEditor();
                    editor.putString("NOMBRE_TWITTER", screenName_Twitter);
                    editor.putString("TWITTER_NICK", "");
                    editor.putString("TWITTER_PICTURE", "");
                    editor.putBoolean("SESION_TWIITER", true);

                    editor.apply();
                }
                break;
            case 3:
                ToastUtils.showToast(context, R.string.twitter_login_cancelled, Toast.LENGTH_LONG);
                {
                    SharedPrefs.PrefsEditor editor = preferences.newEditor();
                    editor.putString("NOMBRE_TWITTER", "");
                    editor.putString("TWITTER_NICK", "");
                    editor.putString("TWITTER_PICTURE", "");
                    editor.putBoolean("SESION_TWIITER", false);

                    editor.apply();
                }
                break;
            case 2:
                ToastUtils.showToast(context, R.string.twitter_login_error, Toast.LENGTH_LONG);
                {
                    SharedPrefs.PrefsEditor editor = preferences.newEditor();
                    editor.putString("NOMBRE_TWITTER", "");
                    editor.putString("TWITTER_NICK", "");
                    editor.putString("TWITTER_PICTURE", "");
                    editor.putBoolean("SESION_TWIITER", false);

                    editor.apply();
                }
                break;
            case 1:
                SharedPrefs.PrefsEditor editor = preferences.newEditor();
                editor.putString("NOMBRE_TWITTER", "");
                editor.putString("TWITTER_NICK", "");
                editor.putString("TWITTER_PICTURE", "");
                editor.putBoolean("SESION_TWIITER", false);

                editor.apply();
                break;
            default:
                break;
        }

    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one, such as the main thread.
     */
    public static void authorize(com.twitter.android.Twitter instance, Context context, com.twitter.android.Twitter.DialogListener callbackListener) {
        instance.authorize(context, new Handler(), "YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET", callbackListener);
    }

    /**
     * Fills credentials with the saved tokens, or null when none exist, and returns the library's
     * session validity check; the keys, including secrect_token, must match saveCredentials.
     */
    public static boolean loadCredentials(com.twitter.android.Twitter credentials, Context context) {
        SharedPreferences twitter = context.getSharedPreferences("twitter-credentials", Context.MODE_PRIVATE);
        credentials.setAccessToken(twitter.getString("access_token", null));
        credentials.setSecretToken(twitter.getString("secrect_token", null));
        return credentials.isSessionValid();
    }

    /**
     * apply queues the write, then commit writes synchronously; the result is commit's success
     * flag.
     */
    public static boolean saveCredentials(com.twitter.android.Twitter credentials, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("twitter-credentials", Context.MODE_PRIVATE).edit();

        editor.putString("access_token", credentials.getAccessToken());
        editor.putString("secrect_token", credentials.getSecretToken());

        editor.apply();
        return editor.commit();
    }
}
