package pa.sher.common.actions;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import pa.sher.common.network.RequestParams;
import timber.log.Timber;

/**
 * Collects the subject and place the user types in the appointment page and hands them to the
 * next request as its event info ({"asunto":..,"lugar":..}).
 */
public final class AppointmentAction {

    private static String subject = "";
    private static String place = "";

    /**
     * An empty value keeps the one given before, since the page reports one field per call.
     */
    public static synchronized void updateAppointment(final String newSubject, final String newPlace) {
        if (!TextUtils.isEmpty(newSubject)) {
            subject = newSubject;
        }
        if (!TextUtils.isEmpty(newPlace)) {
            place = newPlace;
        }
        try {
            final JSONObject eventInfo = new JSONObject();
            eventInfo.put("asunto", subject);
            eventInfo.put("lugar", place);
            RequestParams.setEventInfo(eventInfo.toString());
        } catch (final JSONException e) {
            Timber.e(e, "AppointmentAction.updateAppointment");
        }
    }

}
