/*
 * Builds one notification from the title, message, id and two pending intents given to the
 * constructor, then posts it. show first creates the channel when it is missing, because on
 * Android 8 and later a notification on a channel that does not exist is not shown. ensureChannel
 * is public and static, so the channel can also be created without building a notification.
 */
package pa.sher.common.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import pa.sher.common.R;

/**
 * Posts a status-bar notification on the app's notification channel. The same id replaces an
 * earlier notification.
 */
public class NotificationHelper {

    /**
     * Every notification from this class shares this one channel, so the user's settings for that
     * channel apply to all of them.
     */
    private static final String CHANNEL_ID = "com.syrivel.asistentesherpa.NOTIFICATION_CHANNEL_ID";

    private final Context context;
    private final String title;
    private final String message;
    private final int notificationId;
    private final PendingIntent cancelIntent;
    private final PendingIntent followIntent;

    public NotificationHelper(Context context, String title, String message, int notificationId,
                              PendingIntent cancelIntent, PendingIntent followIntent) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.notificationId = notificationId;
        this.cancelIntent = cancelIntent;
        this.followIntent = followIntent;
    }

    /**
     * Creates the app's channel (Android 8 and later) if it does not exist yet.
     */
    public static void ensureChannel(NotificationManager notificationManager) {
        // Skips creation when the channel already exists, so calling this before every
        // notification costs little and does not reset the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "Sherpa", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Tapping fires followIntent, dismissing fires cancelIntent.
     */
    public void show() {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ensureChannel(notificationManager);

        // BigTextStyle lets the whole message show when the notification is expanded; the
        // collapsed view shows the content text.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setVibrate(new long[]{500, 300})
                .setLights(Color.MAGENTA, 1000, 300)
                .setContentIntent(followIntent)
                .setDeleteIntent(cancelIntent);

        // The vibration pattern {500, 300} waits 500 ms and then vibrates for 300 ms, and the
        // light blinks 1000 ms on and 300 ms off. On Android 8 and later the channel's settings
        // decide these instead.
        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);
    }
}
