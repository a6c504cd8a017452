/*
 * Carries out one Twitter action on a given session: it either loads a list of tweets and renders
 * it into an HTML page, or retweets, favorites or replies to a tweet by id. dispatch picks the
 * path from actionType. Each paint path runs a background task whose listener builds list markup,
 * splices it into the caller's HTML or a bundled default template, stores the page in result and
 * hands it to callback. The paint paths use context and callback, which only the constructor
 * taking HTML sets; the id-based actions use the other two constructors.
 */
package com.syrivel.asistentesherpa.thirdparty.twitter;

import android.content.Context;
import android.text.TextUtils;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.task4.TaskListener;
import com.syrivel.asistentesherpa.task4.TaskResult;
import pa.sher.common.twitter.Mention;
import pa.sher.common.twitter.MentionsListener;
import pa.sher.common.twitter2.DirectMessagesTask;
import pa.sher.common.twitter2.FavoriteTask;
import pa.sher.common.twitter2.HomeTimelineTask;
import pa.sher.common.twitter2.MentionsTask;
import pa.sher.common.twitter2.PostStatusTask;
import pa.sher.common.twitter2.RetweetTask;
import pa.sher.common.twitter2.UserTimelineTask;
import pa.sher.common.util.ApkFile;
import com.twitter.android.Twitter;

import java.util.List;
import java.util.regex.Matcher;

public class TwitterDispatcher {

	private final Twitter twitterSession;
	private final TwitterActionType actionType;
	private final long itemId;
	private final String html;
	private final Context context;
	/**
	 * Single result holder reused by every paint path; the page is set on it just before
	 * callback.taskFinished.
	 */
	private final TaskResult<String> result = new TaskResult<String>();
	private final TaskListener<String> callback;
	private final String text;

	/**
	 * For RETWEET and FAVORITE, which need only the tweet id.
	 */
	public TwitterDispatcher(Twitter twitterSession, TwitterActionType actionType,
			long itemId) {
		this.twitterSession = twitterSession;
		this.actionType = actionType;
		this.itemId = itemId;
		this.html = null;
		this.context = null;
		this.text = "";
		this.callback = null;
	}

	/**
	 * For REPLY, where text is the status to post.
	 */
	public TwitterDispatcher(Twitter twitterSession, TwitterActionType actionType,
			long itemId, String text) {
		this.twitterSession = twitterSession;
		this.actionType = actionType;
		this.itemId = itemId;
		this.text = text;
		this.html = null;
		this.context = null;
		this.callback = null;
	}

	/**
	 * For the paint actions; itemId plays no part there, so it is fixed at 0.
	 */
	public TwitterDispatcher(Twitter twitterSession, String html, TwitterActionType actionType,
			Context context, TaskListener<String> _callback) {
		this.twitterSession = twitterSession;
		this.actionType = actionType;
		this.html = html;
		this.context = context;
		this.itemId = 0;
		this.text = "";
		callback = _callback;
	}

	public void dispatch() {
		// actionType must not be null, since a switch on a null enum throws NullPointerException.
		switch (actionType) {
		case PAINT_DIRECT_MESSAGES:
			paintDirectMessages();
			break;
		case PAINT_TIMELINE:
			paintTimeline();
			break;
		case PAINT_MY_TWEETS:
			paintMyTweets();
			break;
		case PAINT_MENTIONS:
			paintMentions();
			break;
		case RETWEET:
			retweet();
			break;
		case FAVORITE:
			favoriteTweet();
			break;
		case REPLY:
			replyTweet();
			break;
		}
	}

	private void paintMentions() {
		MentionsTask mentionsTask = new MentionsTask(twitterSession, new MentionsListener() {
			@Override
			public void onMentionsLoaded(List<Mention> result, boolean success) {
				// On failure the callback is not invoked at all.
				if (success) {
					String html = "";
					// With caller HTML, the stylesheet link goes just before the closing head tag;
					// without it, the default template's CSS marker comment is replaced instead.
					// In both cases the first opening contentFicha section tag is replaced by the
					// built list.
					if (!TextUtils.isEmpty(getHtml())) {
						// Matcher.quoteReplacement is needed because replaceFirst treats $ and
						// backslash in the replacement specially; a tweet containing "$5" would
						// otherwise be read as a group reference and throw.
						html = getHtml().replaceFirst("\\</head\\>",
								"<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleTwitterMentions.css\"/></head>")
								.replaceFirst("\\<section id=\"contentFicha\"\\>",
										Matcher.quoteReplacement(buildMentionsHtml(result)));
					} else {
						html = ApkFile.readAsset(context, "html/DefaultTemplate.html")
								.replaceFirst("\\<!-- \\$APK_CSS\\$ --\\>",
										"<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleTwitterMentions.css\"/>")
								.replaceFirst("\\<section id=\"contentFicha\"\\>",
										Matcher.quoteReplacement(buildMentionsHtml(result)));
					}
					TwitterDispatcher.this.result.setValue(html);
					callback.taskFinished(TwitterDispatcher.this.result);
				}
			}
		});
		mentionsTask.execute();
	}

	/**
	 * A null list yields an empty string, while an empty list still yields the TwitterMentions
	 * page with nothing in its {MENTIONS} slot.
	 */
	private String buildMentionsHtml(List<Mention> mentions) {
		String page = "";
		if (mentions != null) {
			// Capacity 200 is only an initial size; the builder grows as items are appended.
			StringBuilder sb = new StringBuilder(200);
			for (Mention message : mentions) {
				// Text fields are HTML-encoded before insertion; the tweet id is a number and goes
				// in as is, so the reply, retweet and favorite onclick handlers receive it as a
				// JavaScript numeric literal.
				sb.append("<li class=\"mention\"><img class=\"icon\" src=\"images/incono_indicat_twitter.png\"><span class=\"thumb circle\"><img src=\"{PICTURE}\"></span> <div class=\"mentionInfo\"><h2>{NAME}</h2><p class=\"link\">{NICK}</p><p class=\"text\">{MESSAGE}</p></div><div class=\"buttons\"><img class=\"icon halo\" onclick=\"javascript:replyTwitter({TWEET_ID}, '{SENDER_NAME}');\" src=\"images/cat-halo-twitter-reply.png\"><img class=\"icon halo\" onclick=\"javascript:retweet({TWEET_ID});\" src=\"images/cat-halo-twitter-retweet.png\"><img class=\"icon halo\" onclick=\"javascript:addTweetToFavorites({TWEET_ID});\" src=\"images/cat-halo-twitter-fav.png\"></div></li>"
						.replace("{PICTURE}", TextUtils.htmlEncode(message.getPicture()))
						.replace("{NAME}", TextUtils.htmlEncode(message.getName()))
						.replace("{NICK}", TextUtils.htmlEncode("@" + message.getNick()))
						.replace("{MESSAGE}", TextUtils.htmlEncode(message.getMessage()))
						.replace("{TWEET_ID}", String.valueOf(message.getTweetId()))
						.replace("{SENDER_NAME}", encodeJsStringInAttribute("@" + message.getNick())));
			}
			// The page header text comes from a string resource, so context must be set; the
			// joined items replace {MENTIONS}.
			page = ApkFile
					.readAsset(context, "html/TwitterMentions.html")
					.replace("{SHERPA_MESSAGE}",
							context.getString(R.string.MOSTRAR_ULTIMOS_MENCIONES_TWITTS))
					.replace("{MENTIONS}", sb.toString());
		}
		return page;
	}

	private void paintDirectMessages() {
		// Direct messages arrive through the same MentionsListener and Mention type as mentions.
		DirectMessagesTask messagesTask = new DirectMessagesTask(twitterSession,
				new MentionsListener() {
					@Override
					public void onMentionsLoaded(List<Mention> result, boolean success) {
						if (success) {
							String html = "";
							if (!TextUtils.isEmpty(getHtml())) {
								html = getHtml()
										.replaceFirst(
												"\\</head\\>",
												"<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleTwitterMentions.css\"/></head>")
										.replaceFirst("\\<section id=\"contentFicha\"\\>",
												Matcher.quoteReplacement(buildDirectMessagesHtml(result)));
							} else {
								html = ApkFile
										.readAsset(context, "html/DefaultTemplate.html")
										.replaceFirst(
												"\\<!-- \\$APK_CSS\\$ --\\>",
												"<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleTwitterMentions.css\"/>")
										.replaceFirst("\\<section id=\"contentFicha\"\\>",
												Matcher.quoteReplacement(buildDirectMessagesHtml(result)));
							}
							TwitterDispatcher.this.result.setValue(html);
							callback.taskFinished(TwitterDispatcher.this.result);
						}
					}
				});
		messagesTask.execute();
	}

	private String buildDirectMessagesHtml(List<Mention> messages) {
		String page = "";
		if (messages != null) {
			StringBuilder sb = new StringBuilder(200);
			for (Mention message : messages) {
				// Same item layout as mentions, but with only a reply icon, no onclick handler and
				// no tweet id.
				sb.append("<li class=\"mention\"><img class=\"icon\" src=\"images/incono_indicat_twitter.png\"><span class=\"thumb circle\"><img src=\"{PICTURE}\"></span> <div class=\"mentionInfo\"><h2>{NAME}</h2><p class=\"link\">{NICK}</p><p class=\"text\">{MESSAGE}</p></div><div class=\"buttons\"><img class=\"icon halo\"src=\"images/cat-halo-twitter-reply.png\"></div></li>"
						.replace("{PICTURE}", TextUtils.htmlEncode(message.getPicture()))
						.replace("{NAME}", TextUtils.htmlEncode(message.getName()))
						.replace("{NICK}", TextUtils.htmlEncode("@" + message.getNick()))
						.replace("{MESSAGE}", TextUtils.htmlEncode(message.getMessage())));
			}
			page = ApkFile
					.readAsset(context, "html/TwitterMentions.html")
					.replace("{SHERPA_MESSAGE}",
							context.getString(R.string.MOSTRAR_MENSAJES_DIRECTOS_TWITTER))
					.replace("{MENTIONS}", sb.toString());
		}
		return page;
	}

	/**
	 * The home timeline reuses buildMyTweetsHtml, so it renders with the same header text as the
	 * user's own tweets.
	 */
	private void paintTimeline() {
		HomeTimelineTask messagesTask = new HomeTimelineTask(twitterSession, new MentionsListener() {
			@Override
			public void onMentionsLoaded(List<Mention> result, boolean success) {
				if (success) {
					String html = "";
					if (!TextUtils.isEmpty(getHtml())) {
						html = getHtml()
								.replaceFirst(
										"\\</head\\>",
										"<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleTwitterMentions.css\"/></head>")
								.replaceFirst("\\<section id=\"contentFicha\"\\>",
										Matcher.quoteReplacement(buildMyTweetsHtml(result)));
					} else {
						html = ApkFile.readAsset(context, "html/DefaultTemplate.html")
								.replaceFirst(
										"\\<!-- \\$APK_CSS\\$ --\\>",
										"<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleTwitterMentions.css\"/>")
								.replaceFirst("\\<section id=\"contentFicha\"\\>",
										Matcher.quoteReplacement(buildMyTweetsHtml(result)));
					}
					TwitterDispatcher.this.result.setValue(html);
					callback.taskFinished(TwitterDispatcher.this.result);
				}
			}
		});
		messagesTask.execute();
	}

	private void paintMyTweets() {
		UserTimelineTask userTimelineTask = new UserTimelineTask(twitterSession,
				new MentionsListener() {

					@Override
					public void onMentionsLoaded(List<Mention> result, boolean success) {
						if (success) {
							String html = "";
							if (!TextUtils.isEmpty(getHtml())) {
								html = getHtml()
										.replaceFirst(
												"\\</head\\>",
												"<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleTwitterMentions.css\"/></head>")
										.replaceFirst("\\<section id=\"contentFicha\"\\>",
												Matcher.quoteReplacement(buildMyTweetsHtml(result)));
							} else {
								html = ApkFile
										.readAsset(context, "html/DefaultTemplate.html")
										.replaceFirst(
												"\\<!-- \\$APK_CSS\\$ --\\>",
												"<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleTwitterMentions.css\"/>")
										.replaceFirst("\\<section id=\"contentFicha\"\\>",
												Matcher.quoteReplacement(buildMyTweetsHtml(result)));
							}
							TwitterDispatcher.this.result.setValue(html);
							callback.taskFinished(TwitterDispatcher.this.result);
						}
					}
				});
		userTimelineTask.execute();
	}

	private String buildMyTweetsHtml(List<Mention> tweetList) {
		String page = "";
		if (tweetList != null) {
			StringBuilder sb = new StringBuilder(200);
			for (Mention tweet : tweetList) {
				sb.append("<li class=\"mention\"><img class=\"icon\" src=\"images/incono_indicat_twitter.png\"><span class=\"thumb circle\"><img src=\"{PICTURE}\"></span> <div class=\"mentionInfo\"><h2>{NAME}</h2><p class=\"link\">{NICK}</p><p class=\"text\">{MESSAGE}</p></div><div class=\"buttons\"><img class=\"icon halo\"src=\"images/cat-halo-twitter-reply.png\"></div></li>"
						.replace("{PICTURE}", TextUtils.htmlEncode(tweet.getPicture()))
						.replace("{NAME}", TextUtils.htmlEncode(tweet.getName()))
						.replace("{NICK}", TextUtils.htmlEncode("@" + tweet.getNick()))
						.replace("{MESSAGE}", TextUtils.htmlEncode(tweet.getMessage())));
			}
			page = ApkFile
					.readAsset(context, "html/TwitterMentions.html")
					.replace("{SHERPA_MESSAGE}", context.getString(R.string.MOSTRAR_ULTIMOS_TWITTS))
					.replace("{MENTIONS}", sb.toString());
		}
		return page;
	}

	private void replyTweet() {
		// The reply text is given to the task and the tweet id is passed as its execute argument.
		new PostStatusTask(twitterSession, text).execute(itemId);
	}

	private void retweet() {
		new RetweetTask(twitterSession).execute(itemId);
	}

	private void favoriteTweet() {
		new FavoriteTask(twitterSession).execute(itemId);
	}

	private static String encodeJsStringInAttribute(String value) {
		return TextUtils.htmlEncode(value.replace("\\", "\\\\").replace("'", "\\'"));
	}

	/**
	 * Maps a null html to an empty string so the TextUtils.isEmpty checks treat both as having no
	 * caller HTML.
	 */
	private String getHtml() {
		String html = "";
		if (this.html != null) {
			html = this.html;
		}
		return html;
	}

	/**
	 * The first four values render pages and need the HTML constructor; the last three act on
	 * itemId.
	 */
	public enum TwitterActionType {
		PAINT_MENTIONS, PAINT_DIRECT_MESSAGES, PAINT_TIMELINE, PAINT_MY_TWEETS, RETWEET, FAVORITE, REPLY
	}
}
