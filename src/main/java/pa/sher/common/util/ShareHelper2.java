/*
 * Attaches a share prompt to an event under its "shareHelp" key when one is due. showIfDue first
 * requires the configured lapse, in days, to have passed since the last share. It then builds a
 * message from the event's category and event ids, and counts such events against the entry of a
 * comma-separated sequence that the helper level selects. Reaching that entry resets the count and
 * advances the level, and counts, levels and dates persist through ShareNotificationPrefs.
 */
package pa.sher.common.util;

import android.content.Context;
import android.text.TextUtils;

import dagger.hilt.EntryPoints;

import pa.sher.common.R;
import pa.sher.common.config.KeyValueLookup;
import pa.sher.common.di.AppComponent;
import pa.sher.common.events.ShareNotificationPrefs;

public class ShareHelper2 {
    private final Context context;

    private final KeyValueLookup config;

    public ShareHelper2(Context context, KeyValueLookup config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Legacy static entry point that gets the injected instance through the Hilt entry point on
     * the application context and delegates to showIfDue.
     */
    @Deprecated
    public static void showSharePrompt(Context context, KeyValueStore event) {
        EntryPoints.get(context.getApplicationContext(), AppComponent.class)
                .getShareHelper2()
                .showIfDue(event);
    }

    private long getLapseMillis() {
        String conf = config.resolve("showShareHelper.lapse", null);
        // The config value is in days, so "7" gives 7*24*60*60*1000 = 604800000 ms; with no value
        // the lapse is Long.MAX_VALUE, so isWithinLapse stays true and no prompt is shown.
        return conf == null ? Long.MAX_VALUE : Long.parseLong(conf) * 24 * 60 * 60 * 1000;
    }

    /**
     * Returns the helper level used as the sequence index. Once the level reaches max the sequence
     * is used up: the level parks at Integer.MAX_VALUE, which gives no prompt, while the last
     * share or the end-of-sequence date is within the lapse, and restarts at 0 once both are
     * older.
     */
    private int evaluateCounter(int max) {
        int helperLevel = ShareNotificationPrefs.getHelperLevel(context);
        if (helperLevel >= max) {
            long currDate = System.currentTimeMillis();
            // The date is stamped only on first reaching the end, not while parked, so the lapse
            // counts from that moment.
            if (Integer.MAX_VALUE != helperLevel) {
                ShareNotificationPrefs.setNotificationsMaxLevelDate(context, currDate);
            }
            long lastShare = currDate - ShareNotificationPrefs.getLastShareDate(context);
            long lastNotification = currDate - ShareNotificationPrefs.getNotificationsMaxLevelDate(context);
            long lapse = getLapseMillis();
            if (lastShare < lapse || lastNotification < lapse) {
                helperLevel = Integer.MAX_VALUE;
            } else {
                helperLevel = 0;
            }
            ShareNotificationPrefs.setHelperLevel(context, helperLevel);
        }
        return helperLevel;
    }

    @SuppressWarnings("ConstantConditions")
    private int getSequenceValue() {
        String conf = config.resolve("showShareHelper.sequence", null);
        if (conf == null) {
            return -1;
        }
        String[] seqValues = conf.split(",");
        int levelIndex = evaluateCounter(seqValues.length);
        // For example, "3,5,10" at level 1 returns 5, while level 3 or the parked level returns
        // -1.
        return (levelIndex < seqValues.length) ? Integer.parseInt(seqValues[levelIndex]) : -1;
    }

    /**
     * Maps the idCategoria and idEvento pair to a string resource wrapped in the P2 format, and
     * returns null when nothing matches, e.g. categoria 2 with idEvento 21; categories 13 and 20
     * match any event.
     */
    private String buildMessage(KeyValueStore event) {
        String message = null;
        int categoria = event.getInt("idCategoria");
        int idEvento = event.getInt("idEvento");
        switch (categoria) {
            case 2:
            case 24:
                if (idEvento == 20) {
                    message = context.getResources().getString(R.string.S2);
                }
                break;
            case 7:
            case 28:
                if (idEvento == 31) {
                    message = context.getResources().getString(R.string.S2);
                }
                break;
            case 3:
            case 25:
                if (idEvento == 6) {
                    message = context.getResources().getString(R.string.S2);
                }
                break;
            case 13:
                message = context.getResources().getString(R.string.R2);
                break;
            case 12:
            case 29:
                if (idEvento == 73 || idEvento == 78 || idEvento == 83) {
                    message = context.getResources().getString(R.string.S2);
                }
                break;
            case 20:
                message = context.getResources().getString(R.string.Q2);
                break;
        }
        return TextUtils.isEmpty(message) ? null : String.format(context.getResources().getString(R.string.P2), message);
    }

    private boolean isWithinLapse(Context context) {
        long lastSharedDate = Clock.currentTimeMillis() - ShareNotificationPrefs.getLastShareDate(context);
        return getLapseMillis() > lastSharedDate;
    }

    public void showIfDue(KeyValueStore event) {
        if (!isWithinLapse(context)) {
            String message = buildMessage(event);
            if (!TextUtils.isEmpty(message)) {
                int notificationCounter = ShareNotificationPrefs.getHelperCount(context);
                int sequenceValue = getSequenceValue();
                notificationCounter++;
                // A sequence value of -1 (unset or parked) never fires; otherwise value 3 fires on
                // the third counted event.
                if (sequenceValue > 0 && notificationCounter >= sequenceValue) {
                    //show helper message
                    event.putString("shareHelp", message);
                    //and reset counter
                    notificationCounter = 0;
                    //finally increase helper level
                    ShareNotificationPrefs.incrementHelperLevel(context);
                }
                ShareNotificationPrefs.setHelperCount(context, notificationCounter);
            }
        }
    }
}
