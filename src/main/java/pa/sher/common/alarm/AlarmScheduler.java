/*
 * Keeps alarm rows in the TimestampedDao and exact wakeups in AlarmManager in step, keyed by each
 * alarm's epoch-millisecond timestamp. Creating an alarm stores a row and schedules a broadcast.
 * Cancelling rebuilds the same PendingIntent from the timestamp so AlarmManager can match and drop
 * it, then deletes the row. Counting and listing read only the DAO.
 */
package pa.sher.common.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import pa.sher.common.config.TimestampedDao;
import pa.sher.common.data.model.Timestamped;

public class AlarmScheduler {

    private Context context;
    private TimestampedDao alarmRepository;
    private AlarmManager alarmManager;

    public AlarmScheduler(Context context, TimestampedDao alarmRepository, AlarmManager alarmManager) {
        this.context = context;
        this.alarmRepository = alarmRepository;
        this.alarmManager = alarmManager;
    }

    private void cancelAlarm(Timestamped alarm) {
        // AlarmManager cancels by an equal PendingIntent, which this gets by rebuilding one from
        // the same timestamp scheduleAlarm used.
        PendingIntent pi = createPendingIntent(alarm.getTimestamp());
        alarmManager.cancel(pi);
    }

    private Timestamped createAlarm(Calendar calendar) {

        Timestamped alarm = alarmRepository.newInstance();
        alarm.setTimestamp(calendar.getTimeInMillis());
        // The wakeup is set before the row is inserted; one row is written for each calendar
        // passed in.
        scheduleAlarm(alarm);
        alarmRepository.insert(alarm);
        return alarm;
    }

    private PendingIntent createPendingIntent(long ts) {
        Intent intent = new Intent(context, SherpaAlarmReceiver.class);
        intent.putExtra("TS", ts);
        // The request code is the timestamp narrowed to int (its low 32 bits), so alarms at
        // different times get separate PendingIntents instead of replacing one another; flags 0
        // leaves an existing matching one as is.
        return PendingIntent.getBroadcast(context, (int)ts, intent, 0);
    }

    /**
     * Returns false when no row has this timestamp; a matching row is cancelled and deleted.
     */
    private boolean cancelAlarmById(long timestamp) {
        Timestamped alarm = alarmRepository.findByTimestamp(timestamp);
        if (alarm != null) {
            cancelAlarm(alarm);
            alarmRepository.delete(alarm);
            return true;
        }
        return false;
    }

    private void scheduleAlarm(Timestamped alarm) {
        PendingIntent pi = createPendingIntent(alarm.getTimestamp());
        // RTC_WAKEUP takes wall-clock epoch milliseconds and wakes the device; setExact fires at
        // that time, not within a batched window.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarm.getTimestamp(), pi);
    }

    public int countAlarms(long from, long to) {
        return alarmRepository.countBetween(from, to);
    }

    public List<Timestamped> createAlarms(List<Calendar> calendarList) {
        List<Timestamped> result = new LinkedList<>();
        for (Calendar calendar : calendarList) {
            result.add(createAlarm(calendar));
        }

        return result;
    }

    public boolean cancelAlarms(List<Calendar> calendarList) {
        // True when at least one calendar matched a stored row; an empty list gives false. Every
        // calendar is tried, since |= does not short-circuit.
        boolean result = false;
        for (Calendar calendar : calendarList) {
            result |= cancelAlarmById(calendar.getTimeInMillis());
        }

        return result;
    }

    public void cancelAllAlarms()
    {
        // Reads all rows first and then cancels each one by its timestamp, so each row is looked
        // up again before it is removed.
        List<Timestamped> alarms = getAllAlarms();
        for (Timestamped a : alarms) {
            cancelAlarmById(a.getTimestamp());
        }
    }

    public List<Timestamped> getAlarms(long from, long to, int limit) {
        return alarmRepository.findBetween(from, to, limit);
    }

    public List<Timestamped> getAllAlarms() {
        return alarmRepository.findAll();
    }
}
