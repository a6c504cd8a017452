/*
 * Turns a dialog answer into alarm operations on AlarmScheduler and calls ServiceHost.refresh
 * after each change. alarmTimes is the shared step that gathers the candidate times, so setting
 * and deleting act on the same parsed dates. Listing instead reads a time window and answers
 * through the callback with a rendered string.
 */
package pa.sher.common.actions;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import pa.sher.common.R;
import pa.sher.common.alarm.AlarmScheduler;
import pa.sher.common.data.ServiceHost;
import pa.sher.common.data.model.Timestamped;
import pa.sher.common.network.model.ChatInfo;
import pa.sher.common.network.model.EventInfo;
import pa.sher.common.network.model.PhoneInfo;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.ui.util.ChatActionCallback;
import pa.sher.common.util.Clock;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.TemplateRenderer;

/**
 * Sets, lists and deletes the alarms asked for by voice. The alarm times come from the answer's
 * event info (fechaHoraInicio, compact date) and, for several alarms, from the phone info's
 * destinatarioArray (one compact date each).
 */
public class SetAlarm {

    /**
     * This caps how many alarms getAlarms may return for one listing.
     */
    private static final int LIST_LIMIT = 10;

    private final Context context;
    private final AlarmScheduler alarms;
    private final ServiceHost host;
    private final TemplateRenderer renderer;

    public SetAlarm(Context context, AlarmScheduler alarms, ServiceHost host, TemplateRenderer renderer) {
        this.context = context;
        this.alarms = alarms;
        this.host = host;
        this.renderer = renderer;
    }

    /**
     * The event start comes first, then each destinatarioArray date in order. Dates that DateUtils
     * cannot parse (null result) are dropped rather than failing, and duplicates are kept. The
     * list is empty when neither source yields a date.
     */
    private static List<Calendar> alarmTimes(RespuestaDialogo dialog) {
        List<Calendar> times = new LinkedList<>();
        EventInfo eventInfo = dialog.getEventInfo();
        if (eventInfo != null) {
            Calendar start = DateUtils.parseCompactDate(eventInfo.getFechaHoraInicio());
            if (start != null) {
                times.add(start);
            }
        }
        PhoneInfo phoneInfo = dialog.getPhoneInfo();
        if (phoneInfo != null && phoneInfo.getDestinatarioArray() != null) {
            for (String date : phoneInfo.getDestinatarioArray()) {
                Calendar time = DateUtils.parseCompactDate(date);
                if (time != null) {
                    times.add(time);
                }
            }
        }
        return times;
    }

    /**
     * Times already past are skipped.
     */
    public void setAlarm(ChatActionCallback callback, RespuestaDialogo dialog) {
        List<Calendar> future = new LinkedList<>();
        for (Calendar time : alarmTimes(dialog)) {
            // The check is strictly later than now, so a time equal to the current millisecond is
            // dropped too. When every time is past, createAlarms still runs with an empty list.
            if (time.getTimeInMillis() > Clock.currentTimeMillis()) {
                future.add(time);
            }
        }
        alarms.createAlarms(future);
        host.refresh();
    }

    /**
     * Answers with the alarms from now to the answer's fechaHoraFin (or the next week), at most
     * ten.
     */
    public void listAlarms(ChatActionCallback callback, RespuestaDialogo dialog) {
        long from = Clock.currentTimeMillis();
        // The window defaults to seven days ahead, and a parseable fechaHoraFin replaces its end.
        long to = from + DateUtils.daysToMillis(7);
        EventInfo eventInfo = dialog.getEventInfo();
        if (eventInfo != null) {
            Calendar end = DateUtils.parseCompactDate(eventInfo.getFechaHoraFin());
            if (end != null) {
                to = end.getTimeInMillis();
            }
        }

        List<String> labels = new LinkedList<>();
        // The pattern comes from string resource v1 and is formatted in the device locale.
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.v1), Locale.getDefault());
        for (Timestamped alarm : alarms.getAlarms(from, to, LIST_LIMIT)) {
            labels.add(format.format(alarm.getTimestamp()));
        }

        // Labels A and B become "A, B" inside alarm_list, and no alarms gives alarm_list_empty.
        String text = labels.isEmpty()
                ? context.getString(R.string.alarm_list_empty)
                : context.getString(R.string.alarm_list, TextUtils.join(", ", labels));
        // The reply reuses the request id from the answer's chat info, so a null chat info throws
        // here.
        callback.onChatInfo(new ChatInfo(text, dialog.getChatInfo().getRequestId()));
    }

    /**
     * This cancels every scheduled alarm whatever its time.
     */
    public void deleteAllAlarms() {
        alarms.cancelAllAlarms();
        host.refresh();
    }

    public void deleteAlarm(ChatActionCallback callback, RespuestaDialogo dialog) {
        // Past times are passed on too, unlike in setAlarm, which filters them out.
        alarms.cancelAlarms(alarmTimes(dialog));
        host.refresh();
    }
}
