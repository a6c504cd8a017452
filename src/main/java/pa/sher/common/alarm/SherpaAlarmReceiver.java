package pa.sher.common.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Receives the alarms AlarmScheduler sets and starts the alarm service for the alarm's timestamp
 * ("TS").
 */
public class SherpaAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long timestamp = intent.getLongExtra("TS", 0L);
        ContextCompat.startForegroundService(context, SherpaAlarmService.createPlayIntent(context, timestamp));
    }
}
