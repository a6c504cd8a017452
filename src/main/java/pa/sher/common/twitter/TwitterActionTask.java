/*
 * Runs one Twitter action chosen by TwitterActionType: dispatch sends RETWEET, FAVORITE and REPLY
 * to their twitter2 tasks, and the four paint actions to a fetch task whose MentionsListener turns
 * the returned tweets into an HTML page. The page is made by inserting a stylesheet link and a
 * rendered list into either cachedHtml or the bundled DefaultTemplate asset, stored in the shared
 * ResultHolder and delivered through callback.taskFinished. The callback fires only for paint
 * actions and only when the fetch reports success; the write actions never call it. Session, ids,
 * text and action are final fields set by the constructors.
 */
package pa.sher.common.twitter;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import pa.sher.common.R;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.twitter2.DirectMessagesTask;
import pa.sher.common.twitter2.FavoriteTask;
import pa.sher.common.twitter2.HomeTimelineTask;
import pa.sher.common.twitter2.MentionsTask;
import pa.sher.common.twitter2.PostStatusTask;
import pa.sher.common.twitter2.RetweetTask;
import pa.sher.common.twitter2.UserTimelineTask;
import pa.sher.common.util.ApkFile;

import com.twitter.android.Twitter;

public class TwitterActionTask {
    /**
     * One holder reused for every page this instance delivers; setValue overwrites it before each
     * callback.
     */
    private final ResultHolder<String> result = new ResultHolder<>();
    private final Twitter session;
    private final long tweetId;
    private final TaskListener<String> callback;
    /**
     * Both constructors set this to null; getCachedHtml turns that into an empty string, which
     * sends the paint callbacks to the template branch.
     */
    private final String cachedHtml;
    private final Context context;
    private final String replyText;
    private final TwitterActionType action;

    public TwitterActionTask(Context context, Twitter session, TwitterActionType action, long tweetId, TaskListener<String> callback) {
        this.session = session;
        this.action = action;
        this.tweetId = tweetId;
        this.cachedHtml = null;
        this.context = context;
        this.replyText = "";
        this.callback = callback;
    }

    /**
     * Passes tweetId to FavoriteTask; callback is not given to the task, so completion is not
     * reported through it.
     */
    private void favorite() {
        FavoriteTask tarea = new FavoriteTask(session);
        tarea.execute(tweetId);
    }

    /**
     * Fetches with DirectMessagesTask and renders with buildMyTweetsHtml in both branches, giving
     * the messages header and items without action buttons.
     */
    private void paintDirectMessages() {
        DirectMessagesTask mInst = new DirectMessagesTask(session, new MentionsListener() {
            @Override
            public void onMentionsLoaded(List<Mention> mentions, boolean success) {
                // On failure nothing is stored and callback is never called, so the caller
                // receives no result for a failed fetch.
                if (success) {
                    String html = getCachedHtml();
                    if (!TextUtils.isEmpty(html)) {
                        // Regex replaceFirst changes only the first match; the stylesheet goes
                        // before the closing head tag, which is kept.
                        html = html.replaceFirst("\\</head\\>", "<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleTwitterMentions.css\"/></head>");
                        // quoteReplacement is needed because replaceFirst reads $ and backslash in
                        // the replacement as group syntax; tweet text containing "$1" would
                        // otherwise be substituted or throw. The opening section tag itself is
                        // replaced by the whole rendered document.
                        html = html.replaceFirst("\\<section id=\"contentFicha\"\\>", Matcher.quoteReplacement(buildMyTweetsHtml(mentions)));
                    } else {
                        // If the template lacks the $APK_CSS$ marker or the section tag,
                        // replaceFirst leaves the text unchanged rather than failing.
                        html = ApkFile.readAsset(context, "html/DefaultTemplate.html");
                        html = html.replaceFirst("\\<!-- \\$APK_CSS\\$ --\\>", "<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleTwitterMentions.css\"/>");
                        html = html.replaceFirst("\\<section id=\"contentFicha\"\\>", Matcher.quoteReplacement(buildMyTweetsHtml(mentions)));
                    }
                    result.setValue(html);
                    callback.taskFinished(result);
                }
            }
        });
        mInst.execute();
    }

    /**
     * Same flow as paintDirectMessages but fetches with MentionsTask and renders with
     * buildMentionsHtml, whose items carry reply, retweet and favourite buttons.
     */
    private void paintMentions() {
        MentionsTask mInst = new MentionsTask(session, new MentionsListener() {
            @Override
            public void onMentionsLoaded(List<Mention> mentions, boolean success) {
                if (success) {
                    String html = getCachedHtml();
                    if (!TextUtils.isEmpty(html)) {
                        html = html.replaceFirst("\\</head\\>", "<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleTwitterMentions.css\"/></head>");
                        html = html.replaceFirst("\\<section id=\"contentFicha\"\\>", Matcher.quoteReplacement(buildMentionsHtml(mentions)));
                    } else {
                        html = ApkFile.readAsset(context, "html/DefaultTemplate.html");
                        html = html.replaceFirst("\\<!-- \\$APK_CSS\\$ --\\>", "<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleTwitterMentions.css\"/>");
                        html = html.replaceFirst("\\<section id=\"contentFicha\"\\>", Matcher.quoteReplacement(buildMentionsHtml(mentions)));
                    }
                    result.setValue(html);
                    callback.taskFinished(result);
                }
            }
        });
        mInst.execute();
    }

    /**
     * Fetches with UserTimelineTask; the cached-page branch renders with buildTimelineHtml
     * (timeline header) and the template branch with buildMyTweetsHtml (messages header).
     */
    private void paintMyTweets() {
        UserTimelineTask mInst = new UserTimelineTask(session, new MentionsListener() {
            @Override
            public void onMentionsLoaded(List<Mention> mentions, boolean success) {
                if (success) {
                    String html = getCachedHtml();
                    if (!TextUtils.isEmpty(html)) {
                        html = html.replaceFirst("\\</head\\>", "<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleTwitterMentions.css\"/></head>");
                        html = html.replaceFirst("\\<section id=\"contentFicha\"\\>", Matcher.quoteReplacement(buildTimelineHtml(mentions)));
                    } else {
                        html = ApkFile.readAsset(context, "html/DefaultTemplate.html");
                        html = html.replaceFirst("\\<!-- \\$APK_CSS\\$ --\\>", "<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleTwitterMentions.css\"/>");
                        html = html.replaceFirst("\\<section id=\"contentFicha\"\\>", Matcher.quoteReplacement(buildMyTweetsHtml(mentions)));
                    }
                    result.setValue(html);
                    callback.taskFinished(result);
                }
            }
        });
        mInst.execute();
    }

    /**
     * Fetches with HomeTimelineTask and renders with buildTimelineHtml in both branches.
     */
    private void paintTimeline() {
        HomeTimelineTask mInst = new HomeTimelineTask(session, new MentionsListener() {
            @Override
            public void onMentionsLoaded(List<Mention> mentions, boolean success) {
                if (success) {
                    String html = getCachedHtml();
                    if (!TextUtils.isEmpty(html)) {
                        html = html.replaceFirst("\\</head\\>", "<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleTwitterMentions.css\"/></head>");
                        html = html.replaceFirst("\\<section id=\"contentFicha\"\\>", Matcher.quoteReplacement(buildTimelineHtml(mentions)));
                    } else {
                        html = ApkFile.readAsset(context, "html/DefaultTemplate.html");
                        html = html.replaceFirst("\\<!-- \\$APK_CSS\\$ --\\>", "<link rel=\"stylesheet\" type=\"text/css\" href=\"style/styleTwitterMentions.css\"/>");
                        html = html.replaceFirst("\\<section id=\"contentFicha\"\\>", Matcher.quoteReplacement(buildTimelineHtml(mentions)));
                    }
                    result.setValue(html);
                    callback.taskFinished(result);
                }
            }
        });
        mInst.execute();
    }

    /**
     * Maps a null cache to an empty string so callers test both cases with TextUtils.isEmpty.
     */
    private String getCachedHtml() {
        if (cachedHtml != null)
            return cachedHtml;
        return "";
    }

    /**
     * Null becomes an empty string; otherwise htmlEncode escapes markup characters such as <, >, &
     * and quotes, so tweet fields cannot add tags to the page.
     */
    private static String escapeHtml(String value) {
        return value == null ? "" : TextUtils.htmlEncode(value);
    }

    private static String escapeJsString(String value) {
        if (value == null) return "";
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c < 128 && Character.isLetterOrDigit(c)) || c == '@' || c == '_') {
                builder.append(c);
            } else {
                // Locale.US keeps the hex digits ASCII whatever the device locale is.
                builder.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return builder.toString();
    }

    /**
     * Posts replyText as a reply to tweetId; after the five-argument constructor replyText is
     * empty.
     */
    private void reply() {
        PostStatusTask tarea = new PostStatusTask(session, replyText);
        tarea.execute(tweetId);
    }

    /**
     * Retweets tweetId; as with favorite, callback is not involved.
     */
    private void retweet() {
        RetweetTask tarea = new RetweetTask(session);
        tarea.execute(tweetId);
    }

    /**
     * Renders each mention into the item template, then fills the {SHERPA_MESSAGE} and {MENTIONS}
     * placeholders of the TwitterMentions.html asset. A null list gives an empty string, so the
     * caller's replaceFirst simply removes the section tag; an empty list gives the asset with no
     * items.
     */
    private String buildMentionsHtml(List<Mention> menciones) {
        if (menciones != null) {
            StringBuilder strBuilderMenciones = new StringBuilder(200);
            String itemMencion =
                    "<li class=\"mention\"><img class=\"icon\" src=\"images/incono_indicat_twitter.png\">" +
                            "<span class=\"thumb circle\"><img src=\"{PICTURE}\"></span> " +
                            "<div class=\"mentionInfo\"><h2>{NAME}</h2><p class=\"link\">{NICK}</p><p class=\"text\">{MESSAGE}</p></div>" +
                            "<div class=\"buttons\"><img class=\"icon halo\" onclick=\"javascript:replyTwitter({TWEET_ID}, '{SENDER_NAME}');\" src=\"images/cat-halo-twitter-reply.png\">" +
                            "<img class=\"icon halo\" onclick=\"javascript:retweet({TWEET_ID});\" src=\"images/cat-halo-twitter-retweet.png\">" +
                            "<img class=\"icon halo\" onclick=\"javascript:addTweetToFavorites({TWEET_ID});\" src=\"images/cat-halo-twitter-fav.png\"></div></li>";
            for (Mention mencion : menciones) {
                // String.replace substitutes every occurrence, which matters for {TWEET_ID}, used
                // by all three buttons. The nick gets its @ before escaping, so a null nick
                // renders as "@null". The id is a long and needs no escaping, and the sender name
                // lands inside a JavaScript string, hence escapeJsString.
                String tmpItem = itemMencion
                        .replace("{PICTURE}", escapeHtml(mencion.getPicture()))
                        .replace("{NAME}", escapeHtml(mencion.getName()))
                        .replace("{NICK}", escapeHtml("@" + mencion.getNick()))
                        .replace("{MESSAGE}", escapeHtml(mencion.getMessage()))
                        .replace("{TWEET_ID}", String.valueOf(mencion.getTweetId()))
                        .replace("{SENDER_NAME}", escapeJsString("@" + mencion.getNick()));
                strBuilderMenciones.append(tmpItem);
            }
            String html = ApkFile.readAsset(context, "html/TwitterMentions.html");
            html = html.replace("{SHERPA_MESSAGE}", context.getString(R.string.twitter_mentions_header));
            html = html.replace("{MENTIONS}", strBuilderMenciones.toString());
            return html;
        }

        return "";
    }

    /**
     * Same assembly as buildMentionsHtml, but the items show a reply icon with no onclick handler
     * and the header is twitter_messages_header.
     */
    private String buildMyTweetsHtml(List<Mention> menciones) {
        if (menciones != null) {
            StringBuilder strBuilderMenciones = new StringBuilder(200);
            String itemMySelf =
                    "<li class=\"mention\"><img class=\"icon\" src=\"images/incono_indicat_twitter.png\">" +
                            "<span class=\"thumb circle\"><img src=\"{PICTURE}\"></span> " +
                            "<div class=\"mentionInfo\"><h2>{NAME}</h2><p class=\"link\">{NICK}</p><p class=\"text\">{MESSAGE}</p></div>" +
                            "<div class=\"buttons\"><img class=\"icon halo\"" +
                            "src=\"images/cat-halo-twitter-reply.png\"></div></li>";
            for (Mention mencion : menciones) {
                String tmpItem = itemMySelf
                        .replace("{PICTURE}", escapeHtml(mencion.getPicture()))
                        .replace("{NAME}", escapeHtml(mencion.getName()))
                        .replace("{NICK}", escapeHtml("@" + mencion.getNick()))
                        .replace("{MESSAGE}", escapeHtml(mencion.getMessage()));
                strBuilderMenciones.append(tmpItem);
            }
            String html = ApkFile.readAsset(context, "html/TwitterMentions.html");
            html = html.replace("{SHERPA_MESSAGE}", context.getString(R.string.twitter_messages_header));
            html = html.replace("{MENTIONS}", strBuilderMenciones.toString());
            return html;
        }

        return "";
    }

    /**
     * Same item template as buildMyTweetsHtml; only the header string, twitter_timeline_header,
     * differs.
     */
    private String buildTimelineHtml(List<Mention> menciones) {
        if (menciones != null) {
            StringBuilder strBuilderMenciones = new StringBuilder(200);
            String itemTimeline =
                    "<li class=\"mention\"><img class=\"icon\" src=\"images/incono_indicat_twitter.png\">" +
                            "<span class=\"thumb circle\"><img src=\"{PICTURE}\"></span> " +
                            "<div class=\"mentionInfo\"><h2>{NAME}</h2><p class=\"link\">{NICK}</p><p class=\"text\">{MESSAGE}</p></div>" +
                            "<div class=\"buttons\"><img class=\"icon halo\"" +
                            "src=\"images/cat-halo-twitter-reply.png\"></div></li>";
            for (Mention mencion : menciones) {
                String tmpItem = itemTimeline
                        .replace("{PICTURE}", escapeHtml(mencion.getPicture()))
                        .replace("{NAME}", escapeHtml(mencion.getName()))
                        .replace("{NICK}", escapeHtml("@" + mencion.getNick()))
                        .replace("{MESSAGE}", escapeHtml(mencion.getMessage()));
                strBuilderMenciones.append(tmpItem);
            }
            String html = ApkFile.readAsset(context, "html/TwitterMentions.html");
            html = html.replace("{SHERPA_MESSAGE}", context.getString(R.string.twitter_timeline_header));
            html = html.replace("{MENTIONS}", strBuilderMenciones.toString());
            return html;
        }

        return "";
    }

    /**
     * Runs exactly one private action per call; switching on a null action throws
     * NullPointerException.
     */
    public void dispatch() {
        switch (action) {
            case PAINT_MENTIONS:
                paintMentions();
                break;
            case PAINT_DIRECT_MESSAGES:
                paintDirectMessages();
                break;
            case PAINT_TIMELINE:
                paintTimeline();
                break;
            case PAINT_MY_TWEETS:
                paintMyTweets();
                break;
            case RETWEET:
                retweet();
                break;
            case FAVORITE:
                favorite();
                break;
            case REPLY:
                reply();
                break;
        }
    }

    /**
     * Paint values render a page and report it through callback; RETWEET, FAVORITE and REPLY only
     * start a write task.
     */
    public enum TwitterActionType {
        PAINT_MENTIONS, PAINT_DIRECT_MESSAGES, PAINT_TIMELINE, PAINT_MY_TWEETS, RETWEET, FAVORITE, REPLY;
    }

    /**
     * Variant carrying replyText for REPLY; a null replyText is passed on to PostStatusTask as it
     * is.
     */
    public TwitterActionTask(Context context, Twitter session, TwitterActionType action, long tweetId, String replyText, TaskListener<String> callback) {
        this.session = session;
        this.action = action;
        this.tweetId = tweetId;
        this.replyText = replyText;
        this.cachedHtml = null;
        this.context = context;
        this.callback = callback;

    }
}
