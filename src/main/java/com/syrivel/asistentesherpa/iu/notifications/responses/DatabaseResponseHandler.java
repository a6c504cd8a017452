/*
 * Treats each response as a preference key and deletes it from the user preferences.
 */
package com.syrivel.asistentesherpa.iu.notifications.responses;

import android.content.Context;

import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.core.util.StringUtils;

import java.util.List;

public class DatabaseResponseHandler implements ResponseHandler {

  private final Context context;

  public DatabaseResponseHandler(Context context) {
    this.context = context;
  }

  @Override
  public void handleResponse(List<String> responses) {
    UserPreferences preferences = new UserPreferences(context);
    for (String response : responses) {
      // Empty or null entries are skipped rather than passed as keys.
      if (!StringUtils.isEmpty(response)) {
        preferences.removePreference(response);
      }
    }
  }

}
