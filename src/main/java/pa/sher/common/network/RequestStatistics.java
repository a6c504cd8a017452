/*
 * Records timestamps from one request's lifecycle, filled in through the setters, and turns them
 * into a JSON string of stage durations. toJsonString keeps creation_time as an absolute value and
 * reports each later stage as the gap from the stamp before it. The setters are therefore expected
 * to receive times in the order creation, request, reception, process.
 */
package pa.sher.common.network;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RequestStatistics {
    private long creationTime;
    private String ref;
    private long requestTime;
    private long responceProcessTime;
    private String responseAction;
    private long responseReceptionTime;
    private String uuid;

    public long getCreationTime() {
        return creationTime;
    }

    public String getRef() {
        return ref;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public long getResponceProcessTime() {
        return responceProcessTime;
    }

    public String getResponseAction() {
        return responseAction;
    }

    public long getResponseReceptionTime() {
        return responseReceptionTime;
    }

    public String getUUID() {
        return uuid;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setResponceProcessTime(long responceProcessTime) {
        this.responceProcessTime = responceProcessTime;
    }

    public void setResponseAction(String responseAction) {
        this.responseAction = responseAction;
    }

    public void setResponseReceptionTime(long responseReceptionTime) {
        this.responseReceptionTime = responseReceptionTime;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject drops a key whose value is null, so an unset uuid, ref or
            // action is left out of the output rather than written as null.
            jsonObject.put("uuid", uuid);
            jsonObject.put("ref", ref);

            jsonObject.put("creation_time", creationTime);
            // Each duration subtracts the preceding stamp. With creation 1000, request 1200,
            // reception 1500 and process 1600, the JSON holds request_time 200,
            // response_reception_time 300 and response_process_time 100. A stamp that was never
            // set stays 0 and enters the subtraction as 0.
            jsonObject.put("request_time", requestTime - creationTime);
            jsonObject.put("response_reception_time", responseReceptionTime - requestTime);
            jsonObject.put("response_process_time", responceProcessTime - responseReceptionTime);

            jsonObject.put("response_action", responseAction);
        } catch (JSONException e) {
            Timber.e(e,"Exception dumping request information");
        }
        return jsonObject.toString();
    }

}
