/*
 * Represents a cycling competition classification as a notification, filled by a constructor from
 * a competition info bean, by setData from a notification key-value store, or by Jackson using the
 * JSON names fixed by the annotations. Its identity rests on the competition id: the hard-coded
 * feedback params join competition and stage ids with "|", and the data id is feedback plus
 * feedback params from the base class. The flow id is the competition id parsed as an int, or its
 * hash. The notification id hashes store fields together with the feedback, and equality compares
 * only the competition id.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.CompetitionInfoResponseBean;
import com.syrivel.db.base.BaseNotification;

import text.util.StringHelper;

import java.util.Objects;

import pa.sher.common.util.KeyValueStore;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CyclingClassification extends BaseNotification {

    public static final String TYPE_STAGE_CLASSIFICATION = "STAGE_CLASSIFICATION";
    public static final String TYPE_RACE_CLASSIFICATION = "RACE_CLASSIFICATION";
    public static final String TYPE_STAGE_END = "STAGE_END";
    public static final String REQUEST_LATI_PREF = "CYCLING_CLASSIFICATION_REQUEST_LATITUDE";
    public static final String REQUEST_LONG_PREF = "CYCLING_CLASSIFICATION_REQUEST_LONGITUDE";
    public static final String REQUEST_TIME_PREF = "CYCLING_CLASSIFICATION_REQUEST_TIME";

    public CyclingClassification() {
        super();
    }

    /**
     * Local identifier, excluded from JSON; the JSON "id" property maps to idCompeticion instead.
     */
    @JsonIgnore
    protected long id;

    @JsonProperty("type")
    private String type;

    @JsonProperty("nombreCompeticion")
    private String nombreCompeticion;

    @JsonProperty("subTitular")
    private String subTitular;

    @JsonProperty("iconUrl")
    private String iconUrl;

    @JsonProperty("titular")
    private String titular;

    @JsonProperty("distance")
    private String distance;

    @JsonProperty("id")
    private String idCompeticion;

    @JsonProperty("idEtapa")
    private String idEtapa;

    /**
     * Copies only competition fields; type, titular and subTitular stay null. idEtapa is set only
     * when the bean has a journey, so a journey-less bean leaves the stage id null.
     */
    public CyclingClassification(CompetitionInfoResponseBean model) {
        nombreCompeticion = model.getCompetitionName();
        iconUrl = model.getIconUrl();
        distance = model.getDistance();
        idCompeticion = model.getId();
        if (model.getJourney() != null) {
            idEtapa = model.getJourney().getId();
        }
    }

    @Override
    public String getDataId() {
        // Concatenation, so with feedback "BIKING_STAGE" and params "12|3" the data id would be
        // "BIKING_STAGE12|3".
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
        // With competition "12" and stage "3" the result is "12|3"; with a null or empty stage it
        // is just "12"; a null competition with stage "3" gives "|3".
        if (!TextUtils.isEmpty(idEtapa)) {
            return StringHelper.nullToEmpty(idCompeticion).concat("|").concat(idEtapa);
        }
        return StringHelper.nullToEmpty(idCompeticion);
    }

    @Override
    public String getInformationType() {
        return "CYCLING";
    }

    public String getDistance() {
        return distance;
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

    @Override
    public String[] getImageUrlsToPrefetch() {
        // Always a one-element array, even when the icon URL is null.
        return new String[]{getIconUrl()};
    }

    public String getNombreCompeticion() {
        return nombreCompeticion;
    }

    public String getSubTitular() {
        return subTitular;
    }

    public String getTitular() {
        return titular;
    }

    public String getType() {
        return type;
    }

    @Override
    protected int calculateNotificationFlowId(KeyValueStore keyValueStore) {
        try {
            // A numeric id such as "4021" gives flow id 4021 directly, matching what CyclingLive
            // computes for the same competition.
            return Integer.parseInt(idCompeticion);
        } catch (NumberFormatException e) {
            // Non-numeric or missing ids fall back to the hash of the id
            return StringHelper.nullToEmpty(idCompeticion).hashCode();
        }
    }

    @Override
    protected int calculateNotificationId(KeyValueStore keyValueStore) {
        // Missing store keys add empty strings, so a change in reception date, category, event or
        // feedback gives a different id for the same competition.
        return (keyValueStore.getFirstString("NOTIFICATION_RECEPTION_DATE", "")
                + keyValueStore.getFirstString("idCategoria", "")
                + keyValueStore.getFirstString("idEvento", "")
                + getFeedback() + getFeedbackParams()).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CyclingClassification)) {
            return false;
        }
        CyclingClassification cyclingClassification = (CyclingClassification) o;
        // Only the competition id counts, so two classifications for different stages of the same
        // competition are equal.
        return Objects.equals(idCompeticion, cyclingClassification.idCompeticion);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the base hash with the competition id hash; a null competition id gives 0.
        return getIdCompeticion() != null ? result * 31 + getIdCompeticion().hashCode() : 0;
    }

    @Override
    public void setData(KeyValueStore keyValueStore) {
        // Every field read here is overwritten, becoming null when its key is absent; type is left
        // untouched.
        iconUrl = keyValueStore.getFirstString("icon", null);
        setNombreCompeticion(keyValueStore.getFirstString("setNombreCompeticionEsp", null));
        setTitular(keyValueStore.getFirstString("titularEsp", null));
        setSubTitular(keyValueStore.getFirstString("subtitularEsp", null));
        distance = keyValueStore.getFirstString("currentKm", null);
        idCompeticion = keyValueStore.getFirstString("idCompeticion", null);
        idEtapa = keyValueStore.getFirstString("idStage", null);
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    @Override
    @Deprecated
    public void setImageUrls() {
        // Rebuilds the list from scratch, so it ends holding either nothing or just the icon URL.
        imageList.clear();
        if (!TextUtils.isEmpty(iconUrl)) {
            imageList.add(iconUrl);
        }
    }

    public void setNombreCompeticion(String nombreCompeticion) {
        this.nombreCompeticion = nombreCompeticion;
    }

    public void setSubTitular(String subTitular) {
        this.subTitular = subTitular;
    }

    public void setTitular(String titular) {
        this.titular = titular;
    }

    public void setType(String type) {
        this.type = type;
    }
}
