/*
 * Handles a reply by deleting, for each usable id in the list, the user preference keyed by that
 * id; an empty list removes nothing.
 */
package com.syrivel.asistentesherpa.iu.commands.handlers;

import android.content.Context;

import text.util.TextMatcher;
import com.syrivel.asistentesherpa.preferences.UserPreferences;

import java.util.List;

public class ReplySaver implements ReplyListener {
    private final Context context;

    public ReplySaver(final Context context) {
        this.context = context;
    }

    @Override
    public void onReply(final List<String> ids) {
        // One preferences object serves every removal in the loop.
        final UserPreferences userPrefs = new UserPreferences(context);
        for (final String id : ids) {
            // Ids for which TextMatcher.isBlankString returns true keep their preference. The others are removed.
            if (!TextMatcher.isBlankString(id)) {
                userPrefs.removeUserPreference(id);
            }
        }
    }
}
