/*
 * Static helpers that read and write share-prompt counters and timestamps, building a fresh
 * SharedPrefs from the given Context on every call. Integer reads go through readIntPref, which
 * turns any negative stored value into 0. The two date getters pass -1 as their fallback.
 * Recording a share with setLastShareDate also writes the helper level as Integer.MAX_VALUE.
 */
package pa.sher.common.events;

import android.content.Context;

import pa.sher.common.util.SharedPrefs;

public class ShareNotificationPrefs {
    /**
     * Clamps negatives to 0, so a stored -5 reads as 0 and callers never see a negative count or
     * level.
     */
    @Deprecated
    private static int readIntPref(Context context, String key) {
        SharedPrefs sharedPrefs = new SharedPrefs(context);
        int value = sharedPrefs.getInt2(key);
        if (value < 0) {
            return 0;
        }
        return value;
    }

    @Deprecated
    public static long getLastShareDate(Context context) {
        return new SharedPrefs(context).getLong2("LAST_SHARE_DATE", -1L);
    }

    @Deprecated
    public static long getNotificationsMaxLevelDate(Context context) {
        return new SharedPrefs(context).getLong2("NOTIFICATIONS_TO_SHARE_MAX_LEVEL_DATE", -1L);
    }

    @Deprecated
    public static int getHelperCount(Context context) {
        return readIntPref(context, "NOTIFICATIONS_TO_SHARE_HELPER_COUNT");
    }

    @Deprecated
    public static int getHelperLevel(Context context) {
        return readIntPref(context, "NOTIFICATIONS_TO_SHARE_HELPER_LEVEL");
    }

    @Deprecated
    public static int getShowVoteCount(Context context) {
        return readIntPref(context, "SHOW_VOTE_COUNT");
    }

    @Deprecated
    public static void incrementHelperLevel(Context context) {
        // Read-modify-write through readIntPref: a stored 3 becomes 4, and a negative becomes 1.
        // After setLastShareDate has stored Integer.MAX_VALUE, the +1 wraps to Integer.MIN_VALUE,
        // which getHelperLevel then reads back as 0.
        int value = readIntPref(context, "NOTIFICATIONS_TO_SHARE_HELPER_LEVEL");
        new SharedPrefs(context).putInt("NOTIFICATIONS_TO_SHARE_HELPER_LEVEL", value + 1);
    }

    @Deprecated
    public static void setLastShareDate(Context context, long timeMillis) {
        new SharedPrefs(context).putLong("LAST_SHARE_DATE", timeMillis);
        // The level is written after the date, through a separate SharedPrefs instance.
        setHelperLevel(context, Integer.MAX_VALUE);
    }

    @Deprecated
    public static void setNotificationsMaxLevelDate(Context context, long notificationsMaxLevelDate) {
        new SharedPrefs(context).putLong("NOTIFICATIONS_TO_SHARE_MAX_LEVEL_DATE", notificationsMaxLevelDate);
    }

    @Deprecated
    public static void setHelperCount(Context context, int count) {
        new SharedPrefs(context).putInt("NOTIFICATIONS_TO_SHARE_HELPER_COUNT", count);
    }

    @Deprecated
    public static void setHelperLevel(Context context, int level) {
        new SharedPrefs(context).putInt("NOTIFICATIONS_TO_SHARE_HELPER_LEVEL", level);
    }

    @Deprecated
    public static void setShowVoteCount(Context context, int count) {
        new SharedPrefs(context).putInt("SHOW_VOTE_COUNT", count);
    }
}
