/*
 * Opens the main launcher activity to deliver a response, first marking the launch as coming from
 * a notification.
 */
package com.syrivel.asistentesherpa.iu.notifications.responses;

import android.content.Context;
import android.content.Intent;

import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.preferences.UserPreferences;

import java.util.List;

public class ActivityResponseHandler implements ResponseHandler {

  private final Context context;

  public ActivityResponseHandler(Context context) {
    this.context = context;
  }

  @Override
  public void handleResponse(List<String> responses) {
    Intent userText = new Intent(this.context, ActSherpa.class);
    // Needed to start an activity from a context that may not be an activity.
    userText.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    userText.putExtra("response", true);
    // The list must hold at least one entry; only the first is passed on.
    userText.putExtra("responseID", responses.get(0));

    // we set the user preference FROM_NOTIFICATION to true
    new UserPreferences(context).setBooleanPreference("FROM_NOTIFICATION", true);
    context.startActivity(userText);
  }
}
