/*
 * Foreground service that sounds the alarm and shows a notification whose tap or dismissal stops
 * it. Intents from createPlayIntent start playback. The notification's cancel intents come back
 * through onStartCommand, which stops playback, drops past alarm rows, asks the ServiceHost to
 * refresh and ends the service. Fields are injected by AlarmServiceBase.onCreate before this
 * class's onCreate body runs.
 */
package pa.sher.common.alarm;

import timber.log.Timber;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import pa.sher.common.R;
import pa.sher.common.data.ServiceHost;
import pa.sher.common.config.TimestampedDao;
import pa.sher.common.notification.NotificationHelper;
import pa.sher.common.util.Clock;
import pa.sher.sherpavoice.playback.TtsPlayer;

public class SherpaAlarmService extends AlarmServiceBase {

    private static final String NOTIFICATION_CHANNEL_ID = "com.syrivel.asistentesherpa.NOTIFICATION_CHANNEL_ID";
    private static final int NOTIFICATION_ID = 1556;
    private static final String ALARM_ACTION = "pa.sher.common.alarm.action.PLAY";
    private static final String CANCEL_ACTION = "pa.sher.common.alarm.action.CANCEL";
    private static final String TS_EXTRA = "pa.sher.common.alarm.extra.TS";

    @Inject
    NotificationManager notificationManager;

    @Inject
    TimestampedDao alarmStore;

    @Inject
    ServiceHost alarmController;

    @Inject
    TtsPlayer voicePlayer;

    public static Intent createPlayIntent(Context context, long timestamp) {
        Intent playAlarmIntent = new Intent(context, SherpaAlarmService.class);
        playAlarmIntent.setAction(ALARM_ACTION);
        // onStartCommand reads only the action; the TS extra is carried along but not read in this
        // class.
        playAlarmIntent.putExtra(TS_EXTRA, timestamp);
        return playAlarmIntent;
    }

    private PendingIntent createCancelIntent(int requestCode)
    {
        final Intent intent = new Intent(this, SherpaAlarmService.class);
        intent.setAction(CANCEL_ACTION);
        intent.putExtra(TS_EXTRA, 0);

        // Request codes 1 and 2 keep the content and delete intents as two separate
        // PendingIntents, since the intents are otherwise equal.
        return PendingIntent.getService(this, requestCode, intent, 0);
    }

    private Notification buildNotification() {
        // make sure the notification channel exists
        NotificationHelper.ensureChannel(notificationManager);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

        builder.setContentTitle(getText(R.string.alarm_notification_text));
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setColor(ContextCompat.getColor(this, R.color.alarm_notification_color));
        // Pattern values are milliseconds: wait 500, then vibrate 300.
        builder.setVibrate(new long[]{500, 300});
        // The light flashes magenta, on for 1000 ms and off for 300 ms.
        builder.setLights(Color.MAGENTA, 1000, 300);

        builder.setContentIntent(createCancelIntent(1));
        builder.setDeleteIntent(createCancelIntent(2));
        builder.setAutoCancel(true);
        builder.setOngoing(false);

        return builder.build();
    }

    private void stopAlarm() {
        voicePlayer.stop();
        // Drops stored alarms older than the current time before the controller refreshes, so the
        // refresh sees only pending ones.
        alarmStore.deleteOlderThan(Clock.currentTimeMillis());
        alarmController.refresh();
        // Passing true also removes the notification as the service leaves the foreground.
        stopForeground(true);
        stopSelf();
    }

    private void playAlarm() {

        voicePlayer.playResource(R.raw.alarm_sound, 9999, 1.0f);
        // Uses the same notification id as onCreate, so this posts over the existing notification
        // instead of adding a second one.
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Enters the foreground as soon as the service is created; injection already ran inside
        // super.onCreate, which buildNotification needs for notificationManager.
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // With START_STICKY the system may restart the service with a null intent, which is then
        // ignored.
        if (intent != null) {
            final String action = intent.getAction();
            switch (action) {
                case CANCEL_ACTION:
                    stopAlarm();
                    break;
                case ALARM_ACTION:
                    playAlarm();
                    break;
                default:
                    Timber.e("Unknown action: %s", action);
            }
        }
        return START_STICKY;
    }

}
