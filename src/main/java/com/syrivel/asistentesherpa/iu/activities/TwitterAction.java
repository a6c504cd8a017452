/*
 * Activity that runs one Twitter operation chosen by the "action_type" intent extra, then finishes
 * with a result code. onCreate loads stored credentials into twitterOuth; if the session is not
 * valid it starts authorization, and the login listener saves credentials, fetches the profile and
 * dispatches; otherwise checkActionType dispatches at once. Posting runs through TweetTask or
 * TweetWithImageTask, while the three reading tasks build an HTML list fragment off the UI thread
 * and return it in the "tweet" extra with result 35, or 36 on failure. Every task builds its
 * twitter4j client from twitterOuth's token and secret, and login and profile outcomes reach
 * MessageHandler as codes 0 to 3.
 */
package com.syrivel.asistentesherpa.iu.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.logging.AppLog;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.tweet.TweetTask;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateMidnight;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

import pa.sher.common.twitter.TwitterHelper;
import pa.sher.common.twitter2.UserInfoTask;
import pa.sher.common.util.Clock;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.ImageUtils;

import twitter4j.DirectMessage;
import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

public class TwitterAction extends Activity {

	/**
	 * Holds the "tweet" HTML extra; only the reading tasks assign it, just before setResult(35,
	 * output).
	 */
	private Intent output = null;
	/**
	 * Session state: loaded in onCreate, saved after login, and copied into a fresh twitter4j
	 * client by every task.
	 */
	private com.twitter.android.Twitter twitterOuth = null;
	/**
	 * Receives status codes: 0 profile fetched, 1 profile fetch failed, 2 login error, 3 login
	 * cancelled; the obj of each message is a boxed -1.
	 */
	private Handler handlerF;
	/**
	 * May be null when the intent lacks the extra; checkActionType compares with the literal
	 * first, so null falls through to finish().
	 */
	private String actionType = "";
	/**
	 * Text for the send actions; a missing extra becomes a single space.
	 */
	private String tweetMessage = "";
	/**
	 * Static, so every instance shares it; written by getProfileInformation and read by the static
	 * MessageHandler.
	 */
	private static String name = "";

	/**
	 * Must run before login or any callback, since those post through getHandlerF() without a null
	 * check.
	 */
	protected void configurarHandler() {
		setHandlerF(new MessageHandler(this));
	}

	/**
	 * Each of these three getters starts an AsyncTask whose onPostExecute sets the result and
	 * finishes the activity.
	 */
	public void  getMyMesaggeDirect() {
	    new DirectMessagesTask().execute();	 
	}

	public void  getMyTimeLine () {
	    new UserTimelineTask().execute();
	}

	public void  getTimeLine () {
	  	new HomeTimelineTask().execute();

	}

	/**
	 * Exact, case-sensitive match against each action name, unlike getProfileInformation, which
	 * ignores case.
	 */
	final void checkActionType() {
		if ("send_tweet".equals(this.actionType)) {
		  this.postWall (this.tweetMessage);
		} else if ("send_picture_tweet".equals(this.actionType)) {
			// The task constructor reads the image bytes on the calling thread before execute()
			// starts the background upload.
			new TweetWithImageTask(this, this.tweetMessage,
					this.getIntent().getStringExtra("postImageUri")).execute();
		} else if ("twitter_recuperar_home".equals(this.actionType)) {
			this.getTimeLine ();
		} else if ("twitter_recuperar_tweets".equals(this.actionType)) {
			this.getMyTimeLine () ;
		} else if ("twitter_recuperar_mensajes_directos".equals(this.actionType)) {
			this.getMyMesaggeDirect ();
		} else {
			// Unknown or missing action: finish without setResult, so the caller gets
			// RESULT_CANCELED unless a result was set earlier.
			finish();
		}
	}

	/**
	 * Only delegates; nothing in this class looks at the request or result code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		configurarHandler();
		// The default credentials object is filled from stored values by loadCredentials, so
		// isSessionValid() below sees any saved tokens.
		twitterOuth = TwitterHelper.getDefaultCredentials();
		TwitterHelper.loadCredentials(twitterOuth, getApplicationContext());
		final String messageString = getIntent().getStringExtra("twitter_message");
		// Null becomes " " so StatusUpdate always gets a non-null text.
		this.tweetMessage = messageString == null ? " " : messageString;
		this.actionType = getIntent().getStringExtra("action_type");
		// When isSessionValid() returns false, login runs first and the action is dispatched from the login
		// callback; otherwise it is dispatched at once.
		if (!twitterOuth.isSessionValid()) {
			login();
		} else {
		 checkActionType();
		}
	}

	protected Handler getHandlerF() {
		return handlerF;
	}

	/**
	 * Runs fetchUser on the calling thread (here, the login callback). On success it stores the
	 * name and posts code 0; on IllegalStateException or TwitterException it logs and posts 1. The
	 * action dispatch below runs in both cases.
	 */
	public void  getProfileInformation () {

		try {
			TwitterAction.setName(TwitterHelper.fetchUser(twitterOuth).getName());
			this.getHandlerF().obtainMessage(0, -1).sendToTarget();
		} catch (IllegalStateException | TwitterException e) {
			this.getHandlerF().obtainMessage(1, -1).sendToTarget();
			AppLog.errorWithThrowable("[]", e);
		}
		// Matching here ignores case, so "SEND_TWEET" posts a tweet from this path but finishes
		// the activity when checkActionType handles it.
		if (this.actionType.equalsIgnoreCase("send_tweet")) {
		  this.postWall (this.tweetMessage);
		} else if (this.actionType.equalsIgnoreCase("send_picture_tweet")) {
			new TweetWithImageTask(this, this.tweetMessage,
					this.getIntent().getStringExtra("postImageUri")).execute();
		} else if (this.actionType.equalsIgnoreCase("twitter_recuperar_home")) {
			this.getTimeLine ();
		} else if (this.actionType.equalsIgnoreCase("twitter_recuperar_tweets")) {
			this.getMyTimeLine () ;
		} else if (this.actionType.equalsIgnoreCase("twitter_recuperar_mensajes_directos")) {
			this.getMyMesaggeDirect ();
		} else {
			finish();
		}
		
	}

	/**
	 * The listener's onComplete saves credentials, fetches the profile and then calls
	 * checkActionType(); the other callbacks report and finish.
	 */
	public void  login ()  {

		TwitterHelper.authorize(twitterOuth, this, new LoginCallbackListener(this));

	}

	/**
	 * The text is passed as a one-element varargs array to the task along with this activity and
	 * the session.
	 */
	public void  postWall ( String tweet) {

	  (new TweetTask(this, twitterOuth)).execute(new String[] { tweet });

	}

	/**
	 * Static setter so the value survives for MessageHandler, which reads the field directly.
	 */
	private static void setName( String name) {
		TwitterAction.name = name;
	}

	/**
	 * String.valueOf turns null into "null" before encoding, so a missing field renders as that
	 * text instead of throwing; "<b>" becomes "&lt;b&gt;".
	 */
	private static String htmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	/**
	 * @param handlerF
	 *            the handlerF to set
	 */
	protected void setHandlerF(Handler handlerF) {
		this.handlerF = handlerF;
	}

	/**
	 * Holds the activity through a weak reference so queued messages do not keep a finished
	 * activity alive.
	 */
	static class MessageHandler extends Handler {

		private final WeakReference<TwitterAction> activityRef;

		MessageHandler(TwitterAction activity) {
			activityRef = new WeakReference<TwitterAction>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			TwitterAction activity = activityRef.get();
			// If the activity has been collected, the message is dropped without reaching
			// handleAuthResult.
			if (activity != null) {
				if (msg != null) {							
					TwitterHelper.handleAuthResult(activity , msg , TwitterAction.name);

				}
			}

		}

	}

	/**
	 * Every outcome except onComplete() reports to the handler and closes the activity. onComplete() saves
	 * credentials, starts the user info task and then fetches the profile.
	 */
	class LoginListener implements com.twitter.android.Twitter.DialogListener {

		@Override
		public void onCancel() {
			// Code 3 marks a cancelled login; the activity then finishes without setting a result.
			TwitterAction.this.getHandlerF().obtainMessage(3, -1).sendToTarget();
			finish();

		}

		@Override
		public void onTwitterError(com.twitter.android.TwitterError error) {
			// Service errors and dialog failures share code 2.
			TwitterAction.this.getHandlerF().obtainMessage(2, -1).sendToTarget();
      finish();

		}

		@Override
		public void onError(com.twitter.android.DialogError loginFailure) {
			TwitterAction.this.getHandlerF().obtainMessage(2, -1).sendToTarget();
			finish();

		}

		@Override
		public void onComplete(Bundle loginValues) {
			// Credentials are persisted before the tasks start, so the next onCreate finds a valid
			// session.
			TwitterHelper.saveCredentials(TwitterAction.this.twitterOuth, getApplicationContext());
			// Runs asynchronously, while getProfileInformation below blocks the current thread and
			// then dispatches the action.
			new UserInfoTask(TwitterAction.this.twitterOuth, TwitterAction.this).execute();
			getProfileInformation();
		}
	}

	/**
	 * Reads the signed-in user's own timeline and renders each status as a list item.
	 */
	public class UserTimelineTask extends AsyncTask<Void, Void, Void> {

		/**
		 * The fragment opens by closing a div it never opened, so it is meant to follow caller
		 * markup that left one open.
		 */
		private String html = "";
		/**
		 * Set in the background thread, read in onPostExecute on the UI thread; on failure any
		 * partial html is discarded.
		 */
		private boolean failed = false;

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// set the stored access token on the client
				final Twitter twitter = TwitterHelper.getTwitterClient();
				// The token and secret are copied into a freshly obtained client each time, since
				// TwitterHelper returns it without them.
				twitter.setOAuthAccessToken(new AccessToken(twitterOuth.getAccessToken(), twitterOuth.getSecretToken()));

				final List<twitter4j.Status> statuses = twitter.getUserTimeline();
				html = html.concat(getString(R.string.twitter_view_lastTweets) + "</div><div class=\"result\"><ul data-def=\"social\">");

				for (twitter4j.Status status : statuses) {

					final Date createAt = status.getCreatedAt();
					final Date today = new Date(Clock.currentTimeMillis());

					// Counts calendar days between the two midnights, so a status posted at 23:50
					// and read at 00:05 is one day old and shows a date, not "15 m".
					final Days days = Days.daysBetween(new DateMidnight(createAt), new DateMidnight(today));

					String timeAgo;
					// Date form: day of month, a space, then the month name; Calendar.MONTH is
					// zero-based, so +1 gives 1 to 12, with Spanish names when the language is
					// "es".
					if (days.getDays() > 0) {
						final StringBuilder concatString = new StringBuilder();
						concatString.append(DateUtils.getCalendarField(createAt, Calendar.DAY_OF_MONTH) + " ");
						final String language = new UserPreferences(TwitterAction.this).getLanguage();
						final boolean spanish = language.equalsIgnoreCase("es");
						concatString.append(DateUtils.getMonthName(DateUtils.getCalendarField(createAt, Calendar.MONTH) + 1, spanish));
						timeAgo = concatString.toString();

					} else {
						final DateTime startTime = new DateTime(createAt);
						final DateTime endTime = new DateTime(today);
						final Seconds seconds = Seconds.secondsBetween(startTime, endTime);
						final int secondsTime = seconds.getSeconds();
						// Same-day ages use the largest unit that keeps the count within 59: 45 s
						// gives "45 s", 600 s gives "10 m", 3,700 s gives 61 minutes, so "1 h".
						if (secondsTime <= 59) {
							timeAgo = secondsTime + " s";
						} else {
							final Minutes minutes = Minutes.minutesBetween(startTime, endTime);
							final int minutesTime = minutes.getMinutes();
							if (minutesTime <= 59) {
								timeAgo = minutesTime + " m";
							} else {
								final Hours hours = Hours.hoursBetween(startTime, endTime);
								timeAgo = hours.getHours() + " h";
							}

						}
					}

					// Every text field, including timeAgo, goes through htmlText before entering
					// the markup.
					html = html.concat("<li>" + "<img src='" + htmlText(status.getUser().getOriginalProfileImageURL()) + "' class='avatar'>"
							+ "<div class=\"content\">" + "<span class=\"who\">" + htmlText(status.getUser().getName()) + "</span>" + "<span class='nick'>@" + htmlText(status.getUser().getScreenName()) + "</span>" + " <p>"
							+ htmlText(status.getText()) + "</p>" + "<span class=\"time\">" + "<span title=\"2m\">" + htmlText(timeAgo) + "</span></span>" + " </div>" + "</li>");

				}

				html = html.concat("</ul>");

			} catch (IllegalStateException | TwitterException te) {
				AppLog.errorWithThrowable("", te);
				failed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {

			// Success returns code 35 with the HTML; failure returns 36 with no data; both then
			// finish the activity.
			if (!failed) {
				output = new Intent();
				output.putExtra("tweet", html);
				setResult(35, output);
				finish();

			} else {

				setResult(36);
				finish();
			}
		}

	}

	/**
	 * Same layout and result codes as UserTimelineTask, built from the home timeline.
	 */
	public class HomeTimelineTask extends AsyncTask<Void, Void, Void> {

		private String html = "";
		private boolean failed = false;

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// set the stored access token on the client
				final Twitter twitter = TwitterHelper.getTwitterClient();
				twitter.setOAuthAccessToken(new AccessToken(twitterOuth.getAccessToken(), twitterOuth.getSecretToken()));

				final List<twitter4j.Status> statuses = twitter.getHomeTimeline();
				html = html.concat(getString(R.string.twitter_view_lastTweets) + "</div><div class=\"result\"><ul data-def=\"social\">");

				for (twitter4j.Status status : statuses) {

					final Date createAt = status.getCreatedAt();
					// Reads the system clock directly, where the other two reading tasks use
					// Clock.currentTimeMillis().
					final Date today = new Date(System.currentTimeMillis());

					final Days days = Days.daysBetween(new DateMidnight(createAt), new DateMidnight(today));

					String timeAgo;
					if (days.getDays() > 0) {
						final StringBuilder concatString = new StringBuilder();
						concatString.append(DateUtils.getCalendarField(createAt, Calendar.DAY_OF_MONTH) + " ");
						final String language = new UserPreferences(TwitterAction.this).getLanguage();
						final boolean spanish = language.equalsIgnoreCase("es");
						concatString.append(DateUtils.getMonthName(DateUtils.getCalendarField(createAt, Calendar.MONTH) + 1, spanish));
						timeAgo = concatString.toString();

					} else {
						final DateTime startTime = new DateTime(createAt);
						final DateTime endTime = new DateTime(today);
						final Seconds seconds = Seconds.secondsBetween(startTime, endTime);
						final int secondsTime = seconds.getSeconds();
						if (secondsTime <= 59) {
							timeAgo = secondsTime + " s";
						} else {
							final Minutes minutes = Minutes.minutesBetween(startTime, endTime);
							final int minutesTime = minutes.getMinutes();
							if (minutesTime <= 59) {
								timeAgo = minutesTime + " m";
							} else {
								final Hours hours = Hours.hoursBetween(startTime, endTime);
								timeAgo = hours.getHours() + " h";
							}

						}
					}

					html = html.concat("<li>" + "<img src='" + htmlText(status.getUser().getOriginalProfileImageURL()) + "' class='avatar'>"
							+ "<div class=\"content\">" + "<span class=\"who\">" + htmlText(status.getUser().getName()) + "</span>" + "<span class='nick'>@" + htmlText(status.getUser().getScreenName()) + "</span>" + " <p>"
							+ htmlText(status.getText()) + "</p>" + "<span class=\"time\">" + "<span title=\"2m\">" + htmlText(timeAgo) + "</span></span>" + " </div>" + "</li>");

				}

				html = html.concat("</ul>");

			} catch (IllegalStateException | TwitterException te) {

				AppLog.errorWithThrowable("", te);
				failed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {

			// Same outcome codes as the user timeline: 35 with the "tweet" extra, otherwise 36.
			if (!failed) {
				output = new Intent();
				output.putExtra("tweet", html);
				setResult(35, output);
				finish();
			} else {
				setResult(36);
				finish();
			}
		}

	}

	/**
	 * Posts the tweet text with an optional image attachment and reports 0 or 3.
	 */
	public class TweetWithImageTask extends AsyncTask<Void, Void, Void> {

		private final String tweetText;
		private byte[] imageBytes = null;
		private boolean failed = false;

		public TweetWithImageTask( Activity activity, String tweetText, String postImageUri) {

			this.tweetText = tweetText;
			// The emptiness check uses the parameter, but the URI that is read comes from the
			// intent extra again; both callers pass that same extra.
			if (!com.syrivel.core.util.StringUtils.isEmpty(postImageUri)) {

				imageBytes = ImageUtils.readBytes(activity,
						Uri.parse(TwitterAction.this.getIntent().getStringExtra("postImageUri")));

			}
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				final Twitter twitter = TwitterHelper.getTwitterClient();
				twitter.setOAuthAccessToken(new AccessToken(twitterOuth.getAccessToken(), twitterOuth.getSecretToken()));
				// tweetText also serves as the media name passed to setMedia.
				final StatusUpdate status = new StatusUpdate(tweetText);
				// Without image bytes the update goes out as plain text.
				if (imageBytes != null) {
					final InputStream is = new ByteArrayInputStream(imageBytes);
					status.setMedia(tweetText, is);
				}
				// Only TwitterException is caught; it is logged and reported back with TweetTask's
				// result codes: 0 sent, 3 any other error.
				twitter.updateStatus(status);

			} catch (TwitterException te) {

				AppLog.errorWithThrowable("", te);
				failed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			setResult(failed ? 3 : 0);
			finish();
		}
	}

	/**
	 * Reads the direct messages and renders each one as a clickable list item.
	 */
	public class DirectMessagesTask extends AsyncTask<Void, Void, Void> {

		private String html = "";
		private boolean failed = false;

		@Override
		protected Void doInBackground(Void... params) {
			try {
				final Twitter twitter = TwitterHelper.getTwitterClient();
				twitter.setOAuthAccessToken(new AccessToken(twitterOuth.getAccessToken(), twitterOuth.getSecretToken()));

				// The list may be empty, in which case the result holds only the header and the
				// empty ul.
				List<DirectMessage> lista = twitter.getDirectMessages();

				// Uses the direct-message heading string but the same wrapper markup as the
				// timelines.
				html = html.concat(getString(R.string.twitter_view_lastDirectMessages) + "</div><div class=\"result\"><ul data-def=\"social\">");

				for (DirectMessage message : lista) {
					final Date createAt = message.getCreatedAt();
					// Fresh "now" per message, so relative ages are measured against the moment
					// each item is rendered.
					final Date today = new Date(Clock.currentTimeMillis());

					final Days days = Days.daysBetween(new DateMidnight(createAt), new DateMidnight(today));

					String timeAgo;
					if (days.getDays() > 0) {
						final StringBuilder concatString = new StringBuilder();
						concatString.append(DateUtils.getCalendarField(createAt, Calendar.DAY_OF_MONTH) + " ");
						final String language = new UserPreferences(TwitterAction.this).getLanguage();
						final boolean spanish = language.equalsIgnoreCase("es");
						concatString.append(DateUtils.getMonthName(DateUtils.getCalendarField(createAt, Calendar.MONTH) + 1, spanish));
						timeAgo = concatString.toString();

					} else {
						final DateTime startTime = new DateTime(createAt);
						final DateTime endTime = new DateTime(today);
						final Seconds seconds = Seconds.secondsBetween(startTime, endTime);
						final int secondsTime = seconds.getSeconds();
						if (secondsTime <= 59) {
							timeAgo = secondsTime + " s";
						} else {
							final Minutes minutes = Minutes.minutesBetween(startTime, endTime);
							final int minutesTime = minutes.getMinutes();
							if (minutesTime <= 59) {
								timeAgo = minutesTime + " m";
							} else {
								final Hours hours = Hours.hoursBetween(startTime, endTime);
								timeAgo = hours.getHours() + " h";
							}

						}
					}

					// The onClick passes 'mensaje_directo' and the sender's numeric id to
					// enviarRespuestaTwitter; the id is a long, so it goes in without htmlText,
					// while every text field is escaped.
					html = html.concat("<li onClick=\"javascript:enviarRespuestaTwitter('mensaje_directo','" + message.getSender().getId() + "')\">" + "<img src='" + htmlText(message.getSender().getOriginalProfileImageURL()) + "' class='avatar'>"
							+ "<div class=\"content\" >" + "<span class=\"who\">" + htmlText(message.getSender().getName()) + "</span>" + "<span class='nick'>@" + htmlText(message.getSenderScreenName()) + "</span>"
							+ " <p>" + htmlText(message.getText()) + "</p>" + "<span class=\"time\">" + "<span title=\"2m\">" + htmlText(timeAgo) + "</span></span>" + " </div>" + "</li>");

				}

				html = html.concat("</ul>");

			} catch (IllegalStateException | TwitterException te) {

				AppLog.errorWithThrowable("", te);
				failed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {

			// Result 35 carries the HTML in "tweet"; 36 signals failure; the activity finishes
			// either way.
			if (!failed) {

				output = new Intent();
				output.putExtra("tweet", html);
				setResult(35, output);
				finish();

			} else {

				setResult(36);
				finish();

			}
		}
	}

}
