/*
 * Static setters that fill each of SherpaAlarmService's four @Inject fields, one method per field.
 * The fields are package-private, so code in this package can assign them directly.
 */
package pa.sher.common.alarm;

import android.app.NotificationManager;

import pa.sher.common.data.ServiceHost;
import pa.sher.common.config.TimestampedDao;
import pa.sher.sherpavoice.playback.TtsPlayer;

public final class AlarmServiceMembersInjector {

    public static void injectAlarmStore(SherpaAlarmService instance, TimestampedDao alarmStore) {
        instance.alarmStore = alarmStore;
    }

    public static void injectNotificationManager(SherpaAlarmService instance, NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }

    public static void injectVoicePlayer(SherpaAlarmService instance, TtsPlayer voicePlayer) {
        instance.voicePlayer = voicePlayer;
    }

    /**
     * alarmController is the ServiceHost that stopAlarm asks to refresh.
     */
    public static void injectAlarmController(SherpaAlarmService instance, ServiceHost alarmController) {
        instance.alarmController = alarmController;
    }
}
