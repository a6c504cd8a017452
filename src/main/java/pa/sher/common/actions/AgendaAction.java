/*
 * Turns calendar events in a requested time window into a chat reply. sendAgenda reads start and
 * end from the dialog response, fetches events through the injected CalendarUtil, and sends either
 * a single text resource or an HTML agenda with a title. buildAgendaContent produces that HTML by
 * filling an asset template with date blocks and their appointments. The title comes from the
 * first event that has a non-blank title and is not all-day. The static showAgenda looks up the
 * injected instance through the Hilt entry point and delegates to it.
 */
package pa.sher.common.actions;

import android.content.Context;
import android.text.TextUtils;

import text.util.TextMatcher;

import dagger.hilt.EntryPoints;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pa.sher.common.R;
import pa.sher.common.data.model.CalendarEvent;
import pa.sher.common.di.AppComponent;
import pa.sher.common.network.model.ChatInfo;
import pa.sher.common.network.model.EventInfo;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.ui.util.ChatActionCallback;
import pa.sher.common.util.ApkFile;
import pa.sher.common.util.CalendarUtil;
import pa.sher.common.util.Clock;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.TextUtil;

public class AgendaAction {

    private final Context context;
    private final CalendarUtil formatter;

    public AgendaAction(final Context ctx, final CalendarUtil f) {
        this.context = ctx;
        this.formatter = f;
    }

    /**
     * Scans in list order and returns the first non-blank title of an event that is not all-day.
     * For an all-day "Holiday" followed by "Dentist" it returns "Dentist". It returns "" when
     * nothing qualifies, which later selects the generic title.
     */
    private String getFirstValidTitle(List<CalendarEvent> events) {
        for (CalendarEvent event : events) {
            String title = event.getTitle();

            if (!TextMatcher.isBlankString(title) && !event.isAllDay()) {
                return title;
            }
        }

        return "";
    }

    @Deprecated
    private AgendaContent buildAgendaContent(Context context, List<CalendarEvent> events) {

        AgendaContent content = new AgendaContent();

        StringBuilder dates = new StringBuilder(200);
        List<String> generalDates = new ArrayList<String>();
        List<String> appointments = new ArrayList<String>();

        String html = ApkFile.readAsset(context, "html/appointments.html");

        String from, to, fecha, fecha_espeletreo, title_agenda;

        String subject, place;

        String firstValidTitle = getFirstValidTitle(events);

        // Index of the current date block in generalDates and appointments, which always grow
        // together; -1 means no block has been opened yet.
        int genDateInd = -1;

        for (CalendarEvent event : events) {
            fecha = CalendarUtil.formatDate(event.getStart(), "d");
            fecha_espeletreo = CalendarUtil.formatDate(event.getStart(), "MMMM, EEEE");
            from = CalendarUtil.formatDate(event.getStart(), "HH:mm");
            to = CalendarUtil.formatDate(event.getEnd(), "HH:mm");
            subject = event.getTitle();
            place = event.getLocation();

            // All-day events show two fixed resource strings in place of clock times.
            if (event.isAllDay()) {
                from = context.getString(R.string.i1);
                to = context.getString(R.string.w1);
            }

            // A non-empty day string opens a new date block and an empty appointment slot at the
            // same index. When the day string is empty, the event is appended to the block already
            // open.
            if (!"".equals(fecha)) {
                genDateInd ++;
                generalDates.add("<figure class=\"agenda\"><header class=\"fecha\"><h2>{DATE}</h2></header><ul class=\"tareas\">{APPOINTMENTS}</ul></figure>"
                        .replace("{DATE}", fecha + " " + TextUtil.capitalizeFirst(fecha_espeletreo)));
                appointments.add("");
            }

            if (subject == null) {
                subject = "";
            }
            if (place == null) {
                place = "";
            }

            // Appends this event's list item to the HTML already collected for the current block.
            // The second replace gives the end-time paragraph the same class as the start time.
            // Subject and place are HTML-encoded, with null already mapped to empty.
            String appointmentString = appointments.get(genDateInd) + "<li class=\"tarea\"><span class=\"icon\"></span><div class=\"info\"><p class=\"desde\">{START_TIME}</p><p class=\"hasta\">{END_TIME}</p></div><div class=\"descripcion\"><p class=\"motivo\">{SUBJECT}</p><p class=\"place link\">{PLACE}</p></div></li>"
                    .replace("{START_TIME}", from)
                    .replace("class=\"hasta\"", "class=\"desde\"")
                    .replace("{END_TIME}", to)
                    .replace("{SUBJECT}", TextUtils.htmlEncode(subject))
                    .replace("{PLACE}", TextUtils.htmlEncode(place));

            appointments.set(genDateInd, appointmentString);
        }

        // Pairs each date block with its appointments by index and puts them into the block's
        // placeholder.
        for (int index = 0, len = appointments.size(); index < len; index++) {
            dates.append(generalDates.get(index).replace("{APPOINTMENTS}", appointments.get(index)));
        }

        // With a usable first title, the title resource is formatted with it; otherwise a title
        // resource without arguments is used.
        if (!TextMatcher.isBlankString(firstValidTitle)) {
            title_agenda = context.getResources().getString(R.string.U, firstValidTitle);
        } else {
            title_agenda = context.getResources().getString(R.string.V);
        }
        content.title = title_agenda;

        content.html = html.replace("{APPOINTMENTS_INFO}", dates.toString())
                .replace("{PENDING_APPOINTMENTS}", context.getString(R.string.d2));

        return content;
    }

    @Deprecated
    public static void showAgenda(ChatActionCallback acb, Context context, RespuestaDialogo respuesta) {
        AppComponent appComponent = EntryPoints.get(context.getApplicationContext(), AppComponent.class);

        appComponent.getAgendaAction().sendAgenda(acb, respuesta);
    }

    /**
     * A missing or unparseable start falls back to now, and a missing end to now plus seven days,
     * so a response without dates lists the coming week. An empty result sends only a text reply.
     * Otherwise the built title and HTML go to onResponseSelected, both tagged with the request id
     * of the incoming chat info.
     */
    public void sendAgenda(ChatActionCallback acb, RespuestaDialogo respuesta) {
        EventInfo event = respuesta.getEventInfo();

        Calendar calIni = DateUtils.parseCompactDate(event.getFechaHoraInicio());
        Calendar calFin = DateUtils.parseCompactDate(event.getFechaHoraFin());
        long startMillis = calIni != null ? calIni.getTimeInMillis() : Clock.currentTimeMillis();
        long endMillis = calFin != null ? calFin.getTimeInMillis() : Clock.currentTimeMillis() + DateUtils.daysToMillis(7);

        List<CalendarEvent> events = formatter.getEvents(startMillis, endMillis);

        if (events.size() == 0) {
            ChatInfo chatInfo = new ChatInfo(context.getString(R.string.q0), respuesta.getChatInfo().getRequestId());
            acb.onChatInfo(chatInfo);
        } else {
            AgendaContent content = buildAgendaContent(context, events);
            ChatInfo chatInfo = new ChatInfo(content.title, respuesta.getChatInfo().getRequestId());
            acb.onResponseSelected(chatInfo, content.html, respuesta);
        }
    }

    /**
     * Plain holder for the two results of buildAgendaContent.
     */
    public static class AgendaContent {
        public String title;
        public String html;
    }
}
