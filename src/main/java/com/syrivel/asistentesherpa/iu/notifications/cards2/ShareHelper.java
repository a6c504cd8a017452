/*
 * Decides when to put a share hint into a notification bundle, from server config and stored
 * counters. showShareHelp does nothing during the cooldown after the last share, builds the hint
 * from the category and event ids, then counts notifications toward the threshold of the current
 * level in a comma-separated sequence. Reaching it stores the hint under shareHelp, resets the
 * count and moves up a level; past the last level the helper pauses until the lapse has passed.
 */
package com.syrivel.asistentesherpa.iu.notifications.cards2;

import android.content.Context;
import android.os.Bundle;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.db.item.ServerConfigParam;
import pa.sher.common.events.ShareNotificationPrefs;
import com.syrivel.core.util.StringUtils;

public class ShareHelper {

  public static void showShareHelp(Context context, Bundle bundle) {
    if (isInCooldown(context)) return;

    String event = getShareText(context, bundle);
    if (StringUtils.isEmpty(event)) return;

    int notifications = ShareNotificationPrefs.getHelperCount(context) + 1;
    int maxNotifications = getSequenceIndex(context);

    // With sequence "3,5" at level 0, counts 1 and 2 are stored and count 3 adds the hint, resets
    // to 0 and moves to level 1, which then needs 5; a result of -1 never triggers.
    if (maxNotifications > 0 && notifications >= maxNotifications) {
      bundle.putString("shareHelp", event);
      notifications = 0;
      ShareNotificationPrefs.incrementHelperLevel(context);
    }

    ShareNotificationPrefs.setHelperCount(context, notifications);

  }

  private static int getSequenceIndex(Context context) {
    ServerConfigParam config = ServerConfigParam.get("showShareHelper.sequence");
    if (config != null) {
      String[] values = config.getValue().split(",");
      int level = getDisplayIndex(context, values.length);
      // A parked level of Integer.MAX_VALUE is out of range, so the method returns -1.
      if (level < values.length) {
        return Integer.parseInt(values[level]);
      }
    }

    return -1;
  }

  private static int getDisplayIndex(Context context, int maxLevel) {
    int shareHelpLevel = ShareNotificationPrefs.getHelperLevel(context);
    if (shareHelpLevel >= maxLevel) {
      long now = System.currentTimeMillis();
      // The max-level date is stamped only on first reaching the end, not while already parked.
      if (Integer.MAX_VALUE != shareHelpLevel) {
        ShareNotificationPrefs.setNotificationsMaxLevelDate(context, now);
      }

      long shareTimeElapsed = now - ShareNotificationPrefs.getLastShareDate(context);
      long timeElapsed = now - ShareNotificationPrefs.getNotificationsMaxLevelDate(context);
      long lapse = getLapseMillis(context);

      // Right after stamping, timeElapsed is 0, so any positive lapse parks the level at
      // Integer.MAX_VALUE; it returns to 0 only when both the last share and the stamp are at
      // least a lapse old.
      int level = shareTimeElapsed >= lapse && timeElapsed >= lapse ? 0 : Integer.MAX_VALUE;
      ShareNotificationPrefs.setHelperLevel(context, level);
      return level;
    }

    return shareHelpLevel;
  }

  private static long getLapseMillis(Context context) {
    ServerConfigParam config = ServerConfigParam.get("showShareHelper.lapse");
    // The config value counts days; without it the lapse is Long.MAX_VALUE, so isInCooldown is
    // true and the helper stays off.
    return config == null ? Long.MAX_VALUE : Long.parseLong(config.getValue()) * 24L * 60L * 60L * 1000L;
  }

  private static boolean isInCooldown(Context context) {
    long lastDate = ShareNotificationPrefs.getLastShareDate(context);
    long elapsed = System.currentTimeMillis() - lastDate;
    return getLapseMillis(context) > elapsed;
  }

  private static String getShareText(Context context, Bundle extras) {
    String event = null;
    // Both extras must hold decimal integers, otherwise parseInt throws.
    int categoryId = Integer.parseInt(extras.getString("idCategoria"));
    int eventId = Integer.parseInt(extras.getString("idEvento"));
    switch (categoryId) {
      case 20:
        event = context.getResources().getString(R.string.share_joke);
        break;

      case 13:
        event = context.getResources().getString(R.string.share_news);
        break;

      case 7:
      case 28:
        switch (eventId) {
          case 31:
            event = context.getResources().getString(R.string.share_sport_result);
            break;
        }
        break;

      case 3:
      case 25:
        switch (eventId) {
          case 6:
            event = context.getResources().getString(R.string.share_sport_result);
            break;
        }
        break;

      case 12:
      case 29:
        switch (eventId) {
          case 83:
          case 78:
          case 73:
            event = context.getResources().getString(R.string.share_sport_result);
            break;
        }
        break;

      case 2:
      case 24:
        switch (eventId) {
          case 20:
            event = context.getResources().getString(R.string.share_sport_result);
            break;
        }
        break;

    }

    // Combinations not matched above leave event null, so no hint is built.
    return !StringUtils.isEmpty(event) ? String.format(context.getResources().getString(R.string.share_help_text), event) : null;
  }

}
