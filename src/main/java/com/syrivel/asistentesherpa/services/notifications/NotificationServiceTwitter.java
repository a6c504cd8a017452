/*
 * Keeps a Twitter user stream open in the background and turns incoming mentions and direct
 * messages into app notifications. onCreate loads the saved credentials into session, onStart
 * opens the stream only when that session is valid, and startStreaming both launches
 * FetchUserNameTask and attaches the listener. The task writes the account's display name into
 * userName, which the direct message callback compares against, while mentions are matched against
 * the TWITTER_NICK preference. Matching events go through postNotification, which packs them into
 * a bundle for NotificationRouter.
 */
package com.syrivel.asistentesherpa.services.notifications;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.syrivel.asistentesherpa.iu.notifications.NotificationRouter;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import pa.sher.common.twitter.TwitterHelper;

import twitter4j.DirectMessage;
import twitter4j.StallWarning;
import twitter4j.Status;
import twitter4j.StatusDeletionNotice;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterStream;
import twitter4j.TwitterStreamFactory;
import twitter4j.User;
import twitter4j.UserList;
import twitter4j.UserMentionEntity;
import twitter4j.UserStreamListener;
import twitter4j.auth.AccessToken;

public class NotificationServiceTwitter extends Service {

	/**
	 * Holds the stored access and secret tokens; both the stream and FetchUserNameTask build their
	 * AccessToken from it.
	 */
	private com.twitter.android.Twitter session = null;
	private TwitterStream stream;
	/**
	 * Display name of the logged-in account, written on a background thread by FetchUserNameTask
	 * and read by onDirectMessage.
	 */
	private String userName = "";

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is used through startService.
		return null;
	}

	@Override
	public void onCreate() {
		session = TwitterHelper.getDefaultCredentials();
		TwitterHelper.loadCredentials(session, this);
	}

	@Override
	public void onDestroy() {
		// stream stays null until startStreaming runs, for example when the session was invalid at
		// start.
		if (stream != null) {
			stream.cleanUp();
			stream.shutdown();
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Without a valid session no stream is opened and the service stays idle.
		if (session.isSessionValid()) {
			startStreaming();
		}
	}

	public void startStreaming() {
		new FetchUserNameTask().execute();
		// A repeated start would otherwise leave the earlier stream connected alongside the new
		// one, delivering each event twice.
		if (stream != null) {
			stream.cleanUp();
			stream.shutdown();
		}
		// The stream takes the application authorization from the shared client and then the
		// user's own token pair, so it receives that account's events.
		stream = new TwitterStreamFactory().getInstance(TwitterHelper.getTwitterClient().getAuthorization());
		stream.setOAuthAccessToken(new AccessToken(session.getAccessToken(), session
				.getSecretToken()));
		stream.addListener(createUserStreamListener());
		stream.user();
	}

	public class FetchUserNameTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			Twitter twitter = TwitterHelper.getTwitterClient();
			twitter.setOAuthAccessToken(new AccessToken(session.getAccessToken(),
					session.getSecretToken()));

			try {
				// el nombre real se trae con el id propio
				User user = twitter.showUser(twitter.getId());
				// On failure userName keeps its previous value; the error is only logged.
				userName = user.getName();
			} catch (IllegalStateException | TwitterException e) {
				SherpaLog.logError(getClass().getName() + ".doInBackground", e);
			}
			return null;
		}
	}

	public UserStreamListener createUserStreamListener() {
		// Only onDirectMessage, onStatus and onException act; every other callback is required by
		// UserStreamListener and ignores its event.
		return new UserStreamListener() {

			@Override
			public void onDeletionNotice(StatusDeletionNotice statusDeletionNotice) {}

			@Override
			public void onFavorite(User source, User target, Status favoritedStatus) {}

			@Override
			public void onFollow(User source, User followedUser) {}

			@Override
			public void onFriendList(long[] friendIds) {}

			@Override
			public void onUnfavorite(User source, User target, Status unfavoritedStatus) {}

			@Override
			public void onBlock(User source, User blockedUser) {}

			@Override
			public void onDeletionNotice(long directMessageId, long userId) {}

			@Override
			public void onTrackLimitationNotice(int numberOfLimitedStatuses) {}

			@Override
			public void onUnblock(User source, User unblockedUser) {}

			@Override
			public void onDirectMessage(DirectMessage directMessage) {
				// Preferences are read on every event, so turning the option off takes effect
				// without restarting the stream.
				UserPreferences prefs = new UserPreferences(NotificationServiceTwitter.this);
				if (prefs.getBooleanValue("AVISAR_TWITTER_MENSAJES_DIRECTOSS", false)) {
					// Filters by display name, so only messages received by this account post a
					// notification, not ones it sends.
					if (directMessage.getRecipient().getName().equalsIgnoreCase(userName)) {
						// Action 2 marks a direct message; postNotification sends it both as
						// idEvento and as tweet_type.
						postNotification(directMessage.getSender().getName(),
								"@" + directMessage.getSender().getScreenName(),
								directMessage.getText(), 2,
								directMessage.getSender().getOriginalProfileImageURL(),
								directMessage.getCreatedAt().getTime());
					}
				}
			}

			@Override
			public void onScrubGeo(long userId, long upToStatusId) {}

			@Override
			public void onStallWarning(StallWarning warning) {}

			@Override
			public void onStatus(Status status) {
				UserPreferences prefs = new UserPreferences(NotificationServiceTwitter.this);
				if (prefs.getBooleanValue("AVISAR_TWITTER_MENCIONES", false)) {
					UserMentionEntity[] mentions = status.getUserMentionEntities();
					if (mentions != null) {

						// If the stored nick is null, equalsIgnoreCase returns false for every
						// mention and nothing is posted.
						String twitterNick = prefs.getStringValue("TWITTER_NICK");

						for (UserMentionEntity user : mentions) {

							if (user.getScreenName().equalsIgnoreCase(twitterNick)) {
								postNotification(status.getUser().getName(),
										"@" + status.getUser().getScreenName(),
										status.getText(), 1,
										status.getUser().getOriginalProfileImageURL(),
										status.getCreatedAt().getTime());

								// Stops after the first match, so a tweet naming the account
								// twice, such as "@me hi @ME", posts one notification.
								break;
							}
						}
					}
				}
			}

			@Override
			public void onException(Exception ex) {
				SherpaLog.logError(
						"NotificationServiceTwitter.getNewNotificationMesageDirect",
						ex);
			}

			@Override
			public void onUnfollow(User source, User unblockedUser) {}

			@Override
			public void onUserListCreation(User listOwner, UserList list) {}

			@Override
			public void onUserListDeletion(User listOwner, UserList list) {}

			@Override
			public void onUserListMemberAddition(User addedMember, User listOwner, UserList list) {}

			@Override
			public void onUserListMemberDeletion(User deletedMember, User listOwner, UserList list) {}

			@Override
			public void onUserListSubscription(User subscriber, User listOwner, UserList list) {}

			@Override
			public void onUserListUnsubscription(User subscriber, User listOwner, UserList list) {}

			@Override
			public void onUserListUpdate(User listOwner, UserList list) {}

			@Override
			public void onUserProfileUpdate(User updatedUser) {}

			@Override
			public void onQuotedTweet(User source, User target, Status quotingTweet) {}

			@Override
			public void onFavoritedRetweet(User source, User target, Status favoritedRetweeet) {}

			@Override
			public void onRetweetedRetweet(User source, User target, Status retweetedStatus) {}

			@Override
			public void onUserSuspension(long suspendedUser) {}

			@Override
			public void onUserDeletion(long deletedUser) {}
		};
	}

	private void postNotification(String senderName, String senderNick, String message, int action,
			String profilePictureUri, long date) {
		// The Intent only serves as a carrier: getExtras turns the values into the Bundle that
		// NotificationRouter takes.
		Intent intent = new Intent();
		intent.putExtra("idCategoria", String.valueOf(10));
		// idEvento carries the action as a string while tweet_type keeps the same value as an int,
		// so a mention yields "1" and 1.
		intent.putExtra("idEvento", String.valueOf(action));
		intent.putExtra("name", senderName);
		intent.putExtra("nick", senderNick);
		intent.putExtra("tweet", message);
		intent.putExtra("tweet_type", action);
		intent.putExtra("picture_uri", profilePictureUri);
		intent.putExtra("date", date);
		NotificationRouter.handle(getApplicationContext(), intent.getExtras());
	}
}
