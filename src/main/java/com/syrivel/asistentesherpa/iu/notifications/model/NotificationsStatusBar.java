package com.syrivel.asistentesherpa.iu.notifications.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;

import com.samsung.android.sdk.richnotification.SrnRichNotificationManager;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.log.SherpaLog;

/**
 * Posts and cancels status-bar notifications keyed by notificationId. Using the same id replaces or
 * removes the earlier notification.
 */
public class NotificationsStatusBar {

    private final String title;
    private final String message;
    private final Context context;
    private final PendingIntent followIntent;
    private final PendingIntent cancelIntent;
    private final int notificationId;

    public NotificationsStatusBar(Context context, String title,
            String message, int notificationId, PendingIntent cancelIntent,
            PendingIntent followIntent) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.notificationId = notificationId;
        this.followIntent = followIntent;
        this.cancelIntent = cancelIntent;
    }

    public NotificationsStatusBar(Context context, String title,
            String message, int notificationId) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.notificationId = notificationId;
        this.followIntent = null;
        this.cancelIntent = null;
    }

    /**
     * This constructor only clears the existing notification for notificationId. Nothing is shown.
     */
    public NotificationsStatusBar(Context context, int notificationId) {
        this.notificationId = notificationId;
        this.context = context;
        this.title = "";
        this.message = "";
        this.followIntent = null;
        this.cancelIntent = null;

        removeRelatedNotification();
    }

    /**
     * Shows the notification in the status bar, replacing any previous
     * notification with the same notification id.
     * 
     * @param isRichNotification
     *            when false, the notification is also routed to Samsung
     *            Rich Notifications.
     */
    public void show(boolean isRichNotification) {

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Cancelling first means the re-post alerts again instead of silently updating an existing
        // entry with the same id.
        notificationManager.cancel(notificationId);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(
                R.drawable.notification_icon).setContentTitle(title);
        /* Define if it is multiline or not */
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        // BigTextStyle lets a long message expand over several lines. setContentText is still
        // needed for the collapsed view.
        bigText.bigText(message);
        builder.setStyle(bigText);
        builder.setContentText(message);

        /* Notification disaper after the user has touched it */
        builder.setAutoCancel(true);

        /* Notification lights (magenta) and vibration */
        builder.setVibrate(new long[]{500, 300});
        // The LED is on for 1000 ms and off for 300 ms. The vibration pattern is a 500 ms wait
        // followed by a 300 ms buzz.
        builder.setLights(Color.argb(255, 255, 0, 255), 1000, 300);

        /* Define pending intents */
        builder.setContentIntent(followIntent);
        // The intents may be null when one of the shorter constructors was used. In that case
        // tapping or dismissing the notification fires nothing.
        builder.setDeleteIntent(cancelIntent);

        Notification notificationOS = builder.build();

        if (!isRichNotification) {
            // add the extension for rich notifications
            try {
                // Any Throwable is caught here so that devices without the Samsung SDK still show
                // the plain notification.
                SrnRichNotificationManager.setRouteCondition(notificationOS);
            } catch (Throwable e) {
                SherpaLog.logError("Este dispositivo NO soporta Samsung Rich Notifications.", e);
            }
        }

        /* Finally shows the notification on screen */
        notificationManager.notify(notificationId, notificationOS);
    }

    /**
     * Removes the status bar notification with this notification id.
     */
    private void removeRelatedNotification() {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(notificationId);
    }

    public static void closeNotification(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(notificationId);
    }
}
