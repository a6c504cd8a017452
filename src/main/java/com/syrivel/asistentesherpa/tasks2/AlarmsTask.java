/*
 * Reads every stored alarm event, keeps those still ahead under a time-of-day window rule, and
 * reports the list to a TaskListener only when it differs from the list passed in at construction.
 * The DAO is obtained once in the constructor through a Hilt entry point. doInBackground does the
 * read, the filter and the comparison. onPostExecute then hands the same ResultHolder to
 * taskFinished, whether or not it was loaded.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;

import com.syrivel.asistentesherpa.components.AppComponents;
import com.syrivel.db.dao.EntityDaoBase;
import com.syrivel.db.entity.AlarmEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.util.FileLogger;

/**
 * Loads pending user alarms and keeps the upcoming ones.
 */
public class AlarmsTask extends BaseJsonTask<Void, Void, Void> {
    private EntityDaoBase database;

    private final Context context;
    private final TaskListener<List<AlarmEvent>> callback;
    private final ResultHolder<List<AlarmEvent>> alarmsResult = new ResultHolder<>();
    private final List<AlarmEvent> previousAlarms;

    public AlarmsTask(Context context, TaskListener<List<AlarmEvent>> callback, List<AlarmEvent> previous) {
        this.context = context;
        this.callback = callback;
        this.previousAlarms = previous;
        // The DAO comes from the AppComponents entry point looked up on the application context,
        // so the constructor needs a non-null context even though doInBackground tests it for null
        // later.
        this.database = dagger.hilt.EntryPoints.get(context.getApplicationContext(), AppComponents.class).getAlarmEventDao();
    }

    /**
     * Returns a new list, which is empty when CollectionUtils reports the input empty. Only events
     * whose timestamp is after the current instant can pass. Example: at 14:30 an alarm at 15:10
     * is kept and one at 16:00 is dropped, while at 21:00 or 08:00 every future alarm is kept.
     */
    private List<AlarmEvent> filterUpcomingAlarms(List<AlarmEvent> alertsList) {
        List<AlarmEvent> upcomingAlarms = new ArrayList<>();
        if (!text.util.CollectionUtils.isEmpty(alertsList)) {
            Calendar zeroHour = Calendar.getInstance();
            zeroHour.set(Calendar.MINUTE, 0);
            zeroHour.set(Calendar.SECOND, 0);
            Calendar now = Calendar.getInstance();
            Calendar moment = Calendar.getInstance();

            for (AlarmEvent evt : alertsList) {
                moment.setTimeInMillis(evt.getTimestamp());
                if (moment.after(now)) {
                    // outside 10:00-20:00 every future alarm is kept, otherwise only those within the next hour
                    zeroHour.set(Calendar.HOUR_OF_DAY, 20);
                    if (now.after(zeroHour)) {
                        upcomingAlarms.add(evt);
                    } else {
                        zeroHour.set(Calendar.HOUR_OF_DAY, 10);
                        if (now.before(zeroHour)) {
                            upcomingAlarms.add(evt);
                        } else {
                            // A fresh instance plus one hour gives the upper bound, and
                            // moment.before makes that bound exclusive.
                            Calendar nowAdvanced = Calendar.getInstance();
                            nowAdvanced.add(Calendar.HOUR_OF_DAY, 1);
                            if (moment.before(nowAdvanced)) {
                                upcomingAlarms.add(evt);
                            }
                        }
                    }
                }
            }
        }
        return upcomingAlarms;
    }


    /**
     * Loads pending alarm alerts from the database
     */
    @Override
    protected Void doInBackground(Void... voids) {

        // With no context nothing is read and the holder stays empty and unloaded, but
        // onPostExecute still calls taskFinished.
        if (context == null) {
            return null;
        }
        List<AlarmEvent> finalTwoAlerts = new ArrayList<>();
        // Get all Alarms from database table
        try {
            List<AlarmEvent> alertsList = database.selectAll();
            // A read failure reports nothing; onPostExecute still sends an unloaded holder.
            finalTwoAlerts.addAll(filterUpcomingAlarms(alertsList));

        } catch (Exception e) {
            FileLogger.logErrorWithException("Error in TaskLoadAlarm.doInBackground", e);
            return null;
        }

        // List.equals compares element by element in order, so the same alarms in a different
        // order count as a change, and a null previous list counts as a change too. An unchanged
        // list skips informationReady and leaves the holder unloaded.
        if (!finalTwoAlerts.equals(previousAlarms)) {
            alarmsResult.setValue(finalTwoAlerts);
            alarmsResult.setLoaded(true);
            callback.informationReady(alarmsResult);
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        callback.taskFinished(alarmsResult);
    }

}
