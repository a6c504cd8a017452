package pa.sher.common.analytics;

import timber.log.Timber;
import com.syrivel.core.util.json.LenientObjectMapper;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.syrivel.core.sherpabeans.responses.proactivo.Respuesta;
import com.syrivel.core.sherpabeans.responses.proactivo.RespuestaKO;
import com.syrivel.core.sherpabeans.tracker.TrackedEvent;
import com.syrivel.core.util.error.ExcepcionGeneral;

import text.util.TextMatcher;
import pa.sher.common.config.TaskDao;
import pa.sher.common.data.model.Task;
import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.network.ControladorComunicaciones;
import pa.sher.common.util.Clock;
import pa.sher.common.util.SharedPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//Responsable de enviar info-logs/logs y el listado de eventos
public class InfoLogSender {

    private TaskDao logStorage;

    public InfoLogSender(TaskDao logStorage) {
        this.logStorage = logStorage;
    }

    /**
     * Records whose description TextMatcher.isBlankString accepts are skipped. So are records that fail to parse, which are
     * also logged, and null results. The returned list can be shorter than the input.
     */
    private List<TrackedEvent> parseEvents(List<Task> events, LenientObjectMapper mapper) {
        List<TrackedEvent> parsedEvents = new ArrayList<>();
        for (Task task : events) {
            if (!TextMatcher.isBlankString(task.getDescription())) {
                try {
                    TrackedEvent trackedEvent = mapper.readValue(task.getDescription(), TrackedEvent.class);
                    if (trackedEvent != null) {
                        parsedEvents.add(trackedEvent);
                    }
                } catch (IOException e) {
                    Timber.e(e, "Error parsing infoLog event.");
                }
            }
        }
        return parsedEvents;
    }

    // Sends the pending records stored under "table" as a JSON array under "tag2"
    private void sendPendingLogs(ControladorComunicaciones mControladorComunicaciones, SharedPrefs preferences, String table, String method, String tag, String tag2) throws SherpaCommunicationException, JSONException, LoginRequiredException, ExcepcionGeneral {
        // Done records are skipped, and malformed ones are logged and passed to insert. All
        // remaining records go out in one request. Afterwards the records older than the
        // highest-id sent record are deleted, and that record is marked done and deleted.
        List<Task> dev_records = logStorage.findByKey(table);
        if (dev_records.isEmpty()) {
            return; //no pending info logs
        }
        Task lastProcessedRecord = null;
        JSONObject jsonSimLog = new JSONObject();
        jsonSimLog.put("token", preferences.getToken());
        JSONArray jsonSimInfoList = new JSONArray();
        for (Task record : dev_records) {
            if (record.isDone()) {
                continue;
            }
            try {
                JSONObject dev_recordJson = new JSONObject(record.getDescription());
                jsonSimInfoList.put(dev_recordJson);
                // Picks the highest id whatever the list order. For ids 5, 3 and 8, record 8 is
                // kept.
                if (lastProcessedRecord != null && lastProcessedRecord.getId() >= record.getId()) {
                    continue; //keep the record with the highest id
                }
                lastProcessedRecord = record;
            } catch (JSONException e) {
                Timber.e(e, "InfoLogSenderJob:sendLogs - Error getting json data");
                logStorage.insert(record);
            }
        }

        // Every record was done or malformed, so no request is made.
        if (jsonSimInfoList.length() == 0) {
            return; //no pending info logs ready to send
        }

        jsonSimLog.put(tag2, jsonSimInfoList);
        String simLogResponse = mControladorComunicaciones.sendLogs(method, tag, jsonSimLog.toString());
        // A null response counts as not sent, and storage is left unchanged.
        if (simLogResponse != null && lastProcessedRecord != null) {
            logStorage.deleteOlderRecords(lastProcessedRecord.getId(), table);
            lastProcessedRecord.setDone(true);
            logStorage.delete(lastProcessedRecord);
        }
    }


    /**
     * Sends all parseable "app_tracer" events as one JSON array. When the reply carries an error
     * code other than "2200", deleteOlderRecords is called with the current time.
     */
    public void sendTrackerEvents(ControladorComunicaciones controladorComunicaciones) {
        List<Task> dev_records = logStorage.findByKey("app_tracer");
        LenientObjectMapper mapper = new LenientObjectMapper();
        List<TrackedEvent> parsedEvents = parseEvents(dev_records, mapper);

        if (parsedEvents.isEmpty()) {
            return; //no pending events ready to send
        }

        try {
            String response = controladorComunicaciones.sendLogs("track_events", "events", mapper.writeValueAsString(parsedEvents));

            if (response == null) {
                return;
            }

            Respuesta respuesta = mapper.readValue(response, RespuestaKO.class);
            if (respuesta != null && respuesta.getError() != null && !"2200".equals(respuesta.getError().getCodigo())) {
                logStorage.deleteOlderRecords(Clock.currentTimeMillis(), "app_tracer");
            }

        } catch (SherpaCommunicationException | JsonProcessingException | LoginRequiredException | ExcepcionGeneral e) {
            Timber.e(e, "Error parsing infoLog event.");
        }
    }


    /**
     * Each call starts its own thread, so the caller never blocks on the network.
     */
    public void sendTrackerEventsAsync(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ControladorComunicaciones mControladorComunicaciones = new ControladorComunicaciones(context);
                sendTrackerEvents(mControladorComunicaciones);
            }
        }).start();
    }

    /**
     * Runs on the calling thread in a fixed order: device, SIM, request, then tracker events. Each
     * step has its own try, so one failure does not stop the later steps; each failure is
     * logged.
     */
    public void sendAllPendingLogs(Context context) {
        ControladorComunicaciones mControladorComunicaciones = new ControladorComunicaciones(context);
        SharedPrefs preferences = new SharedPrefs(context);

        try {
            // Arguments are: stored key, method, tag, and the field name for the JSON array.
            sendPendingLogs(mControladorComunicaciones, preferences, "device_info", "device_log", "device_log_json", "device_info");
        } catch (Exception e) {
            Timber.e(e, "Error sending device ingfo logs.");
        }

        try {
            sendPendingLogs(mControladorComunicaciones, preferences, "sim_info", "sim_log", "sim_log_json", "sim_info");
        } catch (Exception e) {
            Timber.e(e, "Error sending sim info logs.");
        }

        try {
            sendPendingLogs(mControladorComunicaciones, preferences, "request_info", "request_log", "request_log_json", "request_info");
        } catch (Exception e) {
            Timber.e(e, "Error sending request info logs.");
        }

        try {
            sendTrackerEvents(mControladorComunicaciones);
        } catch (Exception e) {
            Timber.e(e, "Error sending tracker events.");
        }
    }
}
