/*
 * Keeps a local store of nearby events in step with the proactive server through
 * TimedLocationTask. fetchItems returns the stored events after deleting those that have passed.
 * fetchFromServer sends exclusion lists of what is already stored or captured, then saves the
 * returned events and republishes the stored list. A positive minEvents switches to forced mode:
 * enough stored items skip the request, the exclusions also cover stored events, and saving uses
 * saveAllConcerts instead of replaceAllConcerts.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.location.Location;

import com.syrivel.asistentesherpa.io.model.objects.RespuestaNearEvents;
import com.syrivel.core.sherpabeans.events.modelo.SherpaEvent;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.EventEntity;
import com.syrivel.db.entity.TrackedEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;

/**
 * Loads the concert / near events list from the server
 */
public class EventsTask extends TimedLocationTask<EventEntity> {

    /**
     * Compared against the stored count in forced mode; zero or a negative value turns forced mode
     * off.
     */
    private final int minEvents;

    /**
     * @param minEvents minimum number of stored events; a positive value forces the refresh
     */
    public EventsTask(Context context, TaskListener<List<EventEntity>> callback, int minEvents) {
        super(context, callback, 18000000, 30000, "CONCERT_REQUEST_TIME",
                "CONCERT_REQUEST_LATITUDE", "CONCERT_REQUEST_LONGITUDE");
        this.minEvents = minEvents;
    }

    // exclusions for the already captured CONCERT items
    private String buildConcertExclusions() {
        // Each captured item adds a comma, its label, a middle dot and its category. So two items
        // give ",A·x,B·y" with a leading comma, and no items give an empty string.
        StringBuilder params = new StringBuilder(100);
        List<TrackedEntity> alreadyCaptured = SherpaDatabase.getInstance().getLegacyHiddenInformationDao().getAllByType("CONCERT");
        for (TrackedEntity e : alreadyCaptured) {
            params.append(",").append(e.getLabel()).append("·").append(e.getCategory());
        }

        return params.toString();
    }

    private String buildEventExclusions() {
        StringBuilder params = new StringBuilder(100);

        // Stored events contribute their external id and provider id in the same comma and
        // middle-dot format, followed by the captured concert entries.
        List<EventEntity> inDatabase = SherpaDatabase.getInstance().getConcertDao().getConcerts();
        for (EventEntity evt : inDatabase) {
            params.append(",").append(evt.getExternalId()).append("·").append(String.valueOf(evt.getProviderId()));
        }

        params.append(buildConcertExclusions());

        return params.toString();
    }

    /**
     * Converts the given SherpaEvent objects into event records with their topics.
     */
    private List<EventEntity> convertEvents(List<SherpaEvent> events) {
        List<EventEntity> items = new ArrayList<>();
        for (SherpaEvent e : events) {
            // Each entity gets its own event's topic set here; saveEvents later adds the
            // response-wide topics.
            EventEntity db = new EventEntity(e);
            db.addTopics(e.getTopicSet());
            items.add(db);
        }

        return items;
    }

    private Calendar utcNow() {
        // get date in UTC to compare to end date
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        now.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        now.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
        now.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        now.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        now.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
        now.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));

        return now;
    }

    /**
     * Get events from database and removes the expired
     */
    protected List<EventEntity> loadAndPruneExpired() {
        // A null list from the DAO is returned as is, without touching the changed flag.
        List<EventEntity> events = SherpaDatabase.getInstance().getConcertDao().getNewConcerts();
        if (events != null) {
            Iterator<EventEntity> eventEntityIterator = events.iterator();
            // The changed flag is reset on each call and set only when at least one event is
            // deleted.
            setChanged(false);
            Calendar now = utcNow();
            while (eventEntityIterator.hasNext()) {
                EventEntity eventEntity = eventEntityIterator.next();
                // An event that passes either its end-time check or its start-time check against
                // utcNow() is deleted from the database and removed from the returned list.
                // Removing it through the iterator avoids a ConcurrentModificationException.
                if ((eventEntity.getEndLocalTime() != null && now.after(eventEntity.getEndLocalTime())) ||
                        (eventEntity.getStartLocalTime() != null && eventEntity.getStartLocalTime().before(now.getTime()))) {
                    setChanged(true);
                    SherpaDatabase.getInstance().getConcertDao().deleteConcert(eventEntity);
                    eventEntityIterator.remove();
                }
            }
        }
        return events;
    }


    @Override
    protected List<EventEntity> fetchItems() {
        // Check if any event has expired and removes it from database
        return loadAndPruneExpired();
    }

    @Override
    protected boolean fetchFromServer(SharedPrefs caller, Location location) {
        RespuestaNearEvents resp;
        try {
            String exclusions;
            // In forced mode the stored events are checked first. With minEvents 3 and three or
            // more stored events, they are published without any request, and loaded is not set on
            // that path.
            if (isForceRefresh()) {
                List<EventEntity> loadAndPruneExpired = getItems();
                if (loadAndPruneExpired.size() >= minEvents) {
                    getResult().setValue(loadAndPruneExpired);
                    return true;
                }
                // With fewer stored events than required, the server is told to skip both the
                // stored events and the captured concerts.
                exclusions = buildEventExclusions();
            } else {
                // Normal mode excludes only captured concerts; its save step then calls
                // replaceAllConcerts.
                exclusions = buildConcertExclusions();
            }

            Map<String, String> params = buildParams(caller);
            params.put("action", "get_events");
            // tzonetext carries the device time zone id taken from DateUtils.
            params.put("tzonetext", DateUtils.getTimezoneId());
            params.put("poi_img_size", "1");
            params.put("exclusions", exclusions);

            String api = Servers.getInstancia(getContext()).getUrlProactive();
            resp = requestObject(api, params, true, RespuestaNearEvents.class);

            // An empty or missing event list returns false and leaves the stored events unchanged.
            // A null response throws inside the try and also ends in false through the catch.
            if (!text.util.CollectionUtils.isEmpty(resp.getEventos())) {
                List<EventEntity> eventEntities = convertEvents(resp.getEventos());
                saveEvents(eventEntities, resp.getTopicSet());
                getResult().setLoaded(true);
                // The published value comes from getItems() after saving, not from the converted
                // list.
                getResult().setValue(getItems());
                return true;
            }

        } catch (IncompatibleClassChangeError | Exception e) {
            FileLogger.logErrorWithException("TaskEvents", e);
        }

        return false;
    }

    @Override
    protected boolean isForceRefresh() {
        return minEvents > 0;
    }

    @Override
    protected boolean isCacheInvalid(SharedPrefs prefs) {

        // Stale means the last request was on another local calendar day. A missing time reads as
        // -1, one millisecond before the epoch, which never matches today, so the first run
        // refreshes. The superclass rule is not consulted here.
        Calendar lastDateCache = Calendar.getInstance();
        long time = prefs.getLong2(getTimeKey(), -1);
        lastDateCache.setTimeInMillis(time);

        Calendar nowCal = Calendar.getInstance();
        boolean sameDay = ((nowCal.get(Calendar.YEAR) == lastDateCache.get(Calendar.YEAR)) &&
                (nowCal.get(Calendar.MONTH) == lastDateCache.get(Calendar.MONTH)) &&
                (nowCal.get(Calendar.DAY_OF_MONTH) == lastDateCache.get(Calendar.DAY_OF_MONTH)));

        return !sameDay;
    }


    /**
     * Store the events in the database
     *
     * @param events List of events
     */

    private void saveEvents(List<EventEntity> events, Set<Integer> topics) {

        // Both the response-wide topics and each event's own topics are added; the event's own
        // topics were already added once in convertEvents.
        for (EventEntity event : events) {
            event.addTopics(topics);
            event.addTopics(event.getTopicSet());
        }

        // Normal mode calls replaceAllConcerts and forced mode calls saveAllConcerts, matching
        // which stored items were excluded from the request.
        if (!isForceRefresh()) {
            SherpaDatabase.getInstance().getConcertDao().replaceAllConcerts(events);
        } else {
            SherpaDatabase.getInstance().getConcertDao().saveAllConcerts(events);
        }
    }

}
