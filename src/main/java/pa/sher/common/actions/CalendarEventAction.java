/*
 * Answers a chat request about the next calendar event. It reads events from the repository for
 * the coming 24 hours and keeps timed events that have not yet started. It then replies through
 * the chat callback with a message that names the first event's location, if it has one. The
 * static entry point gets an instance from the app's dependency graph and delegates to
 * respondWithEvent, which calls getUpcomingEvents.
 */
package pa.sher.common.actions;

import android.content.Context;
import android.text.TextUtils;

import text.util.CollectionUtils;

import dagger.hilt.EntryPoints;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pa.sher.common.R;
import pa.sher.common.data.model.CalendarEvent;
import pa.sher.common.di.AppComponent;
import pa.sher.common.network.model.ChatInfo;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.ui.util.ChatActionCallback;
import pa.sher.common.util.CalendarUtil;
import pa.sher.common.util.Clock;

public class CalendarEventAction {

    private final Context context;
    private final CalendarUtil eventRepository;

    public CalendarEventAction(final Context context, CalendarUtil eventRepository) {
        this.context = context;
        this.eventRepository = eventRepository;
    }

    /**
     * Kept for static callers; it gets a provider-built instance through the application context's
     * Hilt entry point instead of holding one.
     */
    @Deprecated
    public static void sendNextEvent(final ChatActionCallback chatActionCallback, final Context context, final RespuestaDialogo respuestaDialogo) {
        final CalendarEventAction action = EntryPoints.get(context.getApplicationContext(), AppComponent.class).getCalendarEventActionProvider().get();
        action.respondWithEvent(chatActionCallback, respuestaDialogo);
    }

    /**
     * Returns null, not an empty list, when the repository yields nothing, so callers must check
     * both cases; the list may also be empty after filtering.
     */
    private List<CalendarEvent> getUpcomingEvents() {
        final long start = Clock.currentTimeMillis();
        // The window ends 24 hours later: 1000 × 60 × 60 × 24 = 86,400,000 ms after start.
        final long end = start + (1000L * 60L * 60L * 24L);

        final List<CalendarEvent> calendarEvents = eventRepository.getEvents(start, end);

        List<CalendarEvent> upcomingEvents = null;
        if (CollectionUtils.isNotEmpty(calendarEvents)) {
            upcomingEvents = new ArrayList<>();

            for (final CalendarEvent calendarEvent : calendarEvents) {
                // All-day events and events that began at or before the current instant are
                // dropped, so an event already in progress never counts as next.
                if (!calendarEvent.isAllDay() && calendarEvent.getStart() > start) {
                    upcomingEvents.add(calendarEvent);
                }
            }

            // The order comes from CalendarEvent's own comparison; respondWithEvent treats element
            // 0 as the next event.
            Collections.sort(upcomingEvents);
        }

        return upcomingEvents;

    }

    public void respondWithEvent(final ChatActionCallback chatActionCallback, final RespuestaDialogo respuestaDialogo) {
        // A reply with no answer text produces no callback at all.
        if (TextUtils.isEmpty(respuestaDialogo.getRespuesta())) {
            return;
        }

        final String responseStr;
        final String[] responseParams;

        final List<CalendarEvent> upcomingEvents = getUpcomingEvents();

        if (upcomingEvents == null || upcomingEvents.isEmpty()) {
            //there is no next event
            responseStr = context.getString(R.string.no_next_event);
            responseParams = new String[0];
        } else {
            final String location = upcomingEvents.get(0).getLocation();

            if (!TextUtils.isEmpty(location)) {
                responseStr = context.getString(R.string.next_event_location, location);
                responseParams = new String[]{location};
            } else {
                responseStr = context.getString(R.string.next_event_no_location);
                responseParams = new String[0];
            }
        }

        // The location, when present, is handed on as the place to navigate to.
        chatActionCallback.onResponseSelected(new ChatInfo(responseStr, respuestaDialogo.getChatInfo()
                .getRequestId()), null, respuestaDialogo, responseParams);
    }
}
