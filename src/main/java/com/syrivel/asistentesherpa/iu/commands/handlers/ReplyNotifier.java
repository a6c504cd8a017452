/*
 * Handles a reply by setting the FROM_NOTIFICATION preference and then launching ActSherpa as a
 * response that carries the first id.
 */
package com.syrivel.asistentesherpa.iu.commands.handlers;

import android.content.Context;
import android.content.Intent;

import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.preferences.UserPreferences;

import java.util.List;

public class ReplyNotifier implements ReplyListener {
    private final Context context;

    public ReplyNotifier(final Context context) {
        this.context = context;
    }

    @Override
    public void onReply(final List<String> ids) {
        final Intent intent = new Intent(context, ActSherpa.class);
        // Lets startActivity work when the stored context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("response", true);
        // Only the first id is sent on, and an empty list throws here before the preference is
        // written or anything is started.
        intent.putExtra("responseID", ids.get(0));

        final UserPreferences userPrefs = new UserPreferences(context);
        userPrefs.setBooleanPreference("FROM_NOTIFICATION", true);

        context.startActivity(intent);
    }
}
