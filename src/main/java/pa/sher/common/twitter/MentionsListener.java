/*
 * Callback that the fetch tasks invoke with the loaded tweets and a success flag.
 */
package pa.sher.common.twitter;

import java.util.List;

public abstract class MentionsListener {

    public abstract void onMentionsLoaded(List<Mention> mentions, boolean result);
}
