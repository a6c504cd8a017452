/*
 * Collects the timestamps of one request and reports them as JSON. Creation time and the other
 * values come in through setters, and HttpRequest stamps the request and reception times around
 * its network call. toJson then turns the absolute times into per-stage durations.
 */
package com.syrivel.asistentesherpa.io.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.syrivel.asistentesherpa.log.SherpaLog;

public class RequestTiming {

    private String uuid;

    private String ref;

    private long creationTime;

    private long requestTime;

    private long responseReceptionTime;

    private long responseProcessTime;

    private String responseAction;

    public void setRef(final String ref) {
        this.ref = ref;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCreationTime(final long creationTime) {
        this.creationTime = creationTime;
    }

    public void setRequestTime(final long requestTime) {
        this.requestTime = requestTime;
    }

    public void setResponseReceptionTime(final long responseReceptionTime) {
        this.responseReceptionTime = responseReceptionTime;
    }

    public void setResponseProcessTime(final long responseProcessTime) {
        this.responseProcessTime = responseProcessTime;
    }

    public void setResponseAction(final String responseAction) {
        this.responseAction = responseAction;
    }

    /**
     * Only creation_time stays absolute; each other field is the gap from the previous stage, so
     * times 1000, 1200, 1500 and 1600 give 200, 300 and 100. An unset stage stays 0, which makes
     * its gap negative. A null uuid, ref or action is left out, because JSONObject.put with a null
     * value removes the key.
     */
    public String toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("uuid", uuid);

            json.put("ref", ref);

            json.put("creation_time", creationTime);
            json.put("request_time", requestTime - creationTime);
            json.put("response_reception_time", responseReceptionTime - requestTime);
            json.put("response_process_time", responseProcessTime - responseReceptionTime);
            json.put("response_action", responseAction);

        } catch (JSONException e) {
            SherpaLog.logError("Exception dumping request information", e);
        }

        return json.toString();
    }

}
