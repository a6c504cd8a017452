/*
 * Represents a live cycling stage as a notification, built from competition info plus a stage
 * bean, or refreshed from a notification store via setData. Feedback params always hold both ids
 * joined by "|", and the data id and notification id derive from feedback plus those params. The
 * flow id is the competition id parsed as an int or hashed, the same rule as
 * CyclingClassification. Equality needs base equality plus the same competition, stage, km and
 * status; names, icon and start time are ignored.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.match.status.MatchStatus;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.CompetitionInfoResponseBean;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.StageResponseBean;
import com.syrivel.db.base.BaseNotification;

import text.util.StringHelper;

import java.util.Calendar;

import pa.sher.common.util.KeyValueStore;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CyclingLive extends BaseNotification {

    public CyclingLive() {
        super();
    }

    /**
     * Local identifier, kept out of JSON.
     */
    @JsonIgnore
    protected long id;

    private String idCompeticion;

    private String nombreCompeticion;

    private String nombreEtapa;

    private String iconUrl;

    private MatchStatus status;

    private String idEtapa;

    private Calendar start;

    private String km;

    public static final String REQUEST_LATI_PREF = "CYCLING_LIVE_REQUEST_LATITUDE";
    public static final String REQUEST_LONG_PREF = "CYCLING_LIVE_REQUEST_LONGITUDE";
    public static final String REQUEST_TIME_PREF = "CYCLING_LIVE_REQUEST_TIME";

    public CyclingLive(CompetitionInfoResponseBean competitionInfo, StageResponseBean stage) {
        idCompeticion = competitionInfo.getId();
        nombreCompeticion = competitionInfo.getCompetitionName();
        nombreEtapa = stage.getName();
        iconUrl = competitionInfo.getIconUrl();
        status = stage.getStatus();
        idEtapa = stage.getId();
        // The Calendar starts at the current time in the default zone and is then moved to the
        // stage date.
        start = Calendar.getInstance();
        start.setTime(stage.getDate());
        km = stage.getCurrentKm();
    }

    @Override
    public String getDataId() {
        return getFeedback().concat(getFeedbackParams());
    }

    @Override
    public long getDateWeigth() {
        return Long.MAX_VALUE;
    }

    @Override
    public String getDirectActionCategory() {
        return "0";
    }

    @Override
    public String getHardCodedFeedback() {
        return "BIKING_STAGE";
    }

    @Override
    public String getHardCodedFeedbackParams() {
        // The separator is always present: "12" and "3" give "12|3", a null stage gives "12|", and
        // both null give "|".
        return StringHelper.nullToEmpty(idCompeticion).concat("|").concat(StringHelper.nullToEmpty(idEtapa));
    }

    @Override
    public String getInformationType() {
        return "CYCLING";
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getIdCompeticion() {
        return idCompeticion;
    }

    public String getIdEtapa() {
        return idEtapa;
    }

    public String getKm() {
        return km;
    }

    public String getNombreCompeticion() {
        return nombreCompeticion;
    }

    public String getNombreEtapa() {
        return nombreEtapa;
    }

    public Calendar getStart() {
        return start;
    }

    public MatchStatus getStatus() {
        return status;
    }

    @Override
    protected int calculateNotificationFlowId(KeyValueStore keyValueStore) {
        try {
            // A numeric id such as "4021" gives 4021; null or non-numeric ids take the fallback
            // below.
            return Integer.parseInt(idCompeticion);
        } catch (NumberFormatException e) {
            // Non-numeric or missing ids fall back to the hash of the id
            return StringHelper.nullToEmpty(idCompeticion).hashCode();
        }
    }

    @Override
    protected int calculateNotificationId(KeyValueStore keyValueStore) {
        // Absent store keys add empty strings; any change to the stored fields or feedback gives a
        // new id.
        return (keyValueStore.getFirstString("NOTIFICATION_RECEPTION_DATE", "")
                + keyValueStore.getFirstString("idCategoria", "")
                + keyValueStore.getFirstString("idEvento", "")
                + getFeedback() + getFeedbackParams()).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CyclingLive)) return false;
        // Base equality must hold before any field of this class is compared.
        if (!super.equals(o))
            return false;
        CyclingLive that = (CyclingLive) o;
        if (getIdCompeticion() != null ? !getIdCompeticion().equals(that.getIdCompeticion()) : that.getIdCompeticion() != null)
            return false;
        if (getIdEtapa() != null ? !getIdEtapa().equals(that.getIdEtapa()) : that.getIdEtapa() != null)
            return false;
        if (getKm() != null ? !getKm().equals(that.getKm()) : that.getKm() != null)
            return false;
        // Status is compared by reference with ==, so two null statuses count as equal.
        return getStatus() == that.getStatus();
    }

    @Override
    public int hashCode() {
        // Hashes the base value and the same four fields equals checks, keeping the two
        // consistent.
        int result = super.hashCode();
        result = 31 * result + (getIdCompeticion() != null ? getIdCompeticion().hashCode() : 0);
        result = 31 * result + (getIdEtapa() != null ? getIdEtapa().hashCode() : 0);
        result = 31 * result + (getKm() != null ? getKm().hashCode() : 0);
        result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
        return result;
    }

    @Override
    public void setData(KeyValueStore keyValueStore) {
        // Refreshes only display fields, each set to null when its key is absent; ids, status, km
        // and start stay as they were.
        iconUrl = keyValueStore.getFirstString("icon", null);
        nombreCompeticion = keyValueStore.getFirstString("nombreCompeticionEsp", null);
        nombreEtapa = keyValueStore.getFirstString("nombreEtapaEsp", null);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdCompeticion(String idCompeticion) {
        this.idCompeticion = idCompeticion;
    }

    public void setIdEtapa(String idEtapa) {
        this.idEtapa = idEtapa;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setNombreCompeticion(String nombreCompeticion) {
        this.nombreCompeticion = nombreCompeticion;
    }

    public void setNombreEtapa(String nombreEtapa) {
        this.nombreEtapa = nombreEtapa;
    }

    public void setStart(Calendar start) {
        this.start = start;
    }

    public void setStatus(MatchStatus status) {
        this.status = status;
    }

}
