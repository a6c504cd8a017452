/*
 * Queries the Android calendar events remaining today and rewrites those that began on an earlier
 * day so they sit at the end of today. The list is reported when it differs from the previously
 * shown one. Before reporting a change, the task asks DataManager to refresh its weather and
 * routes caches. onPostExecute then passes the same holder to taskFinished, whether or not
 * anything was reported.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;

import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.db.entity.CalendarEvent;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.util.CalendarUtil;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.FileLogger;

/**
 * Loads calendar and weather info
 */
public class CalendarTask extends BaseJsonTask<Void, Void, Void> {
    private final Context context;
    private final TaskListener<List<CalendarEvent>> callback;
    private final ResultHolder<List<CalendarEvent>> calendarResult = new ResultHolder<>();
    private final List<CalendarEvent> previousEvents;

    public CalendarTask(Context context, TaskListener<List<CalendarEvent>> callback, List<CalendarEvent> previous) {
        this.context = context;
        this.callback = callback;
        this.previousEvents = previous;
    }

    /**
     * Weather is requested before routes; both calls come from doInBackground right before the
     * result is published.
     */
    private void refreshCaches() {
        DataManager.getInstance().updateCache(DataManager.ItemType.WEATHER);
        DataManager.getInstance().updateCache(DataManager.ItemType.ROUTES);
    }

    /**
     * Mutates the entities in place. An event whose start is not on the same day as endOfToday
     * gets its start moved to endOfToday and is flagged all-day only when its end falls today.
     * Example: an event from yesterday 20:00 to today 10:00 ends up starting at 23:59:59.999 today
     * with allDay set to true.
     */
    private void adjustEventsToToday(List<CalendarEvent> events, Calendar endOfToday) {
        Calendar auxCal = Calendar.getInstance();
        for (CalendarEvent evt : events) {
            auxCal.setTimeInMillis(evt.getStart());
            if (!DateUtils.isSameDay(endOfToday, auxCal)) {
                auxCal = Calendar.getInstance();
                auxCal.setTimeInMillis(evt.getEnd());
                evt.setStart(endOfToday.getTimeInMillis());
                evt.setAllDay(DateUtils.isSameDay(endOfToday, auxCal));
            }
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {

        if (context == null) {
            return null;
        }

        List<CalendarEvent> newEvents = null;

        try {
            // Get all Events from Calendar
            // set End date
            Calendar endCal = Calendar.getInstance();
            // End of today at 23:59:59.999 is the upper bound of the query window, which starts at
            // the current time.
            endCal.set(Calendar.HOUR_OF_DAY, 23);
            endCal.set(Calendar.MINUTE, 59);
            endCal.set(Calendar.SECOND, 59);
            endCal.set(Calendar.MILLISECOND, 999);
            endCal.add(Calendar.DAY_OF_MONTH, 0);

            // Load calendar events from the Android calendar.

            newEvents = new LinkedList<>();
            List<pa.sher.common.data.model.CalendarEvent> queried = CalendarUtil.queryEvents(context, System.currentTimeMillis(), endCal.getTimeInMillis());
            for (pa.sher.common.data.model.CalendarEvent evt : queried) {
                // Each returned model object is cast to the db entity type, so the query must
                // return instances of that subclass. Otherwise a ClassCastException lands in the
                // catch and leaves a null list.
                newEvents.add((CalendarEvent) evt);
            }

            adjustEventsToToday(newEvents, endCal);

        } catch (Exception e) {
            FileLogger.logErrorWithException("TaskLoadCalendar.doInBackground.", e);
            newEvents = null;
        }

        // Example: a null previous list and an empty query result differ, so an empty list is
        // reported and the caches are refreshed. When both are null, nothing is reported.
        if ((newEvents != null && !newEvents.equals(previousEvents))  // null and non-null list is caught here!
                || (newEvents == null && previousEvents != null)) {  // as well as non-null and null list
            // refresh weather and routes caches for the new events
            refreshCaches();
            // The value can be null here, after a failed query that followed a non-null previous
            // list, while loaded is still set to true.
            calendarResult.setValue(newEvents);
            calendarResult.setLoaded(true);
            callback.informationReady(calendarResult);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        callback.taskFinished(calendarResult);
    }
}
