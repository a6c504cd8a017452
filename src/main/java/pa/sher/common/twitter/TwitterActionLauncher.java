/*
 * Gathers the arguments for one Twitter action and runs it: both execute methods fill credentials
 * from getDefaultCredentials with the stored tokens, build a TwitterActionTask and call dispatch.
 * Only executeWithText hands replyText to the task.
 */
package pa.sher.common.twitter;

import android.content.Context;

import com.twitter.android.Twitter;

import pa.sher.common.jobs.tasks.TaskListener;

public class TwitterActionLauncher {
    private long tweetId;
    private Context context;
    private String replyText;
    private TwitterActionTask.TwitterActionType action;
    private TaskListener<String> callback;

    /**
     * Clears every field except callback; the constructors call it first so it cannot overwrite
     * their assignments, and replyText is an empty string when no text is given.
     */
    private void reset() {
        tweetId = 0;
        context = null;
        action = null;
        replyText = "";
    }

    public TwitterActionLauncher(Context context, TwitterActionTask.TwitterActionType action, long idTweet, TaskListener<String> callback) {
        super();
        reset();
        tweetId = idTweet;
        this.context = context;
        this.action = action;
        this.callback = callback;
    }

    public void execute() {
        Twitter credentials = TwitterHelper.getDefaultCredentials();
        TwitterHelper.loadCredentials(credentials, context);
        TwitterActionTask exec = new TwitterActionTask(context, credentials, action, tweetId, callback);
        exec.dispatch();
    }

    public void executeWithText() {
        Twitter credentials = TwitterHelper.getDefaultCredentials();
        TwitterHelper.loadCredentials(credentials, context);
        TwitterActionTask exec = new TwitterActionTask(context, credentials, action, tweetId, replyText, callback);
        exec.dispatch();
    }

    public TwitterActionLauncher(Context context, TwitterActionTask.TwitterActionType action, long idTweet, String textoRT, TaskListener<String> callback) {
        super();
        reset();
        tweetId = idTweet;
        this.context = context;
        this.action = action;
        replyText = textoRT;
        this.callback = callback;
    }
}
