/*
 * Holds a cycling race or stage classification notification and its ranked rider rows, persisted
 * through ActiveAndroid as a parent table plus a CyclingClassificationRow table linked by the race
 * column. It can be built from a competition response bean, deserialized by Jackson, or filled
 * from a push Bundle by setData, which decodes URL-encoded extras and parses a JSON rows array.
 * Rows held in memory are only written by fullSave, which saves this record first so each row can
 * reference it; getRows lazily reads them back from the database sorted by position. Notification
 * and feedback ids are derived from the competition and stage ids.
 */
package com.syrivel.asistentesherpa.db.item;

import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.CompetitionInfoResponseBean;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.RunnerResponseBean;
import text.util.CollectionUtils;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simpleframework.xml.Transient;

@Table(name = "CyclingClassification")
@JsonIgnoreProperties(ignoreUnknown = true)
public class CyclingClassification extends NotificationBean {

    /**
     * Values meant for the type field.
     */
    public static final String TYPE_STAGE_CLASSIFICATION = "STAGE_CLASSIFICATION";
    public static final String TYPE_RACE_CLASSIFICATION = "RACE_CLASSIFICATION";
    public static final String TYPE_STAGE_END = "STAGE_END";

    @Column(name = "idCompeticion")
    @JsonProperty("id")
    private String idCompeticion;
    @Column(name = "idEtapa")
    @JsonProperty("idEtapa")
    private String idEtapa;
    @Column(name = "iconUrl")
    @JsonProperty("iconUrl")
    private String iconUrl;
    @Column(name = "distance")
    @JsonProperty("distance")
    private String distance;
    @Column(name = "type")
    @JsonProperty("type")
    private String type;
    @Column(name = "titular")
    @JsonProperty("titular")
    private String titular;
    @Column(name = "nombreCompeticion")
    @JsonProperty("nombreCompeticion")
    private String nombreCompeticion;
    @Column(name = "subTitular")
    @JsonProperty("subTitular")
    private String subTitular;
    /**
     * Not stored in this table; rows live in their own table and are filled by setData, by
     * Jackson, or lazily by getRows.
     */
    @JsonProperty("rows")
    @Transient
    private List<CyclingClassificationRow> rows;

    public static final String REQUEST_TIME_PREF = "CYCLING_CLASSIFICATION_REQUEST_TIME";
    public static final String REQUEST_LONG_PREF = "CYCLING_CLASSIFICATION_REQUEST_LONGITUDE";
    public static final String REQUEST_LATI_PREF = "CYCLING_CLASSIFICATION_REQUEST_LATITUDE";

    /**
     * Copies name, icon, distance and id from the response; idEtapa is set only when a journey is
     * present, otherwise it stays null and the feedback params fall back to the competition id
     * alone.
     */
    public CyclingClassification(CompetitionInfoResponseBean competitionInfoResponseBean) {
        nombreCompeticion = competitionInfoResponseBean.getCompetitionName();
        iconUrl = competitionInfoResponseBean.getIconUrl();
        this.distance = competitionInfoResponseBean.getDistance();
        idCompeticion = competitionInfoResponseBean.getId();
        if (competitionInfoResponseBean.getJourney() != null) {
            idEtapa = competitionInfoResponseBean.getJourney().getId();
        }
    }

    public CyclingClassification() {
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CyclingClassificationRow> getRows() {
        // Loads only once: the list is assigned before the query, so if the query or sort throws,
        // the empty or partly filled list stays cached and later calls do not retry.
        if (rows == null) {
            try {
                rows = new ArrayList<>(4);
                // Selects CyclingClassificationRow records whose race column points at this
                // record's id.
                List<CyclingClassificationRow> rowsFromDb = getMany(CyclingClassificationRow.class, "race");
                if (rowsFromDb != null) {
                    rows.addAll(rowsFromDb);
                }
                // Ascending by position; for example positions 3, 1, 2 come back as 1, 2, 3.
                Collections.sort(rows, new Comparator<CyclingClassificationRow>() {
                    @Override
                    public int compare(CyclingClassificationRow lhs, CyclingClassificationRow rhs) {
                        return Integer.valueOf(lhs.getPosition()).compareTo(rhs.getPosition());
                    }
                });
            } catch (Exception e) {
                SherpaLog.debug("Exception loading cycling classification rows", e);
            }
        }
        return rows;
    }

    /**
     * Setea un CyclingClassification desde un bundle
     */
    @Override
    public void setData(Bundle data) {
        // Each extra is passed through urlDecode before it is stored, so the stored values are the
        // decoded text.
        this.iconUrl = TextUtil.urlDecode(data.getString("icon"));
        this.setNombreCompeticion(TextUtil.urlDecode(data.getString("setNombreCompeticionEsp")));
        this.setTitular(TextUtil.urlDecode(data.getString("titularEsp")));
        this.setSubTitular(TextUtil.urlDecode(data.getString("subtitularEsp")));

        this.distance = TextUtil.urlDecode(data.getString("currentKm"));
        this.idCompeticion = TextUtil.urlDecode(data.getString("idCompeticion"));
        this.idEtapa = TextUtil.urlDecode(data.getString("idStage"));

        // rows is a URL-encoded JSON array of RunnerResponseBean; when it is missing, empty or
        // fails to parse, rows is left as it was. The new rows have no race set until fullSave.
        if (data.containsKey("rows")) {
            try {
                LenientObjectMapper mapper = new LenientObjectMapper();
                ArrayList<RunnerResponseBean> resultRows =
                        mapper.readValue(TextUtil.urlDecode(data.getString("rows")),
                                mapper.getTypeFactory().constructCollectionType(List.class, RunnerResponseBean.class));
                if (!CollectionUtils.isEmpty(resultRows)) {
                    this.rows = new ArrayList<>();
                    for (RunnerResponseBean resultRow : resultRows) {
                        CyclingClassificationRow row = new CyclingClassificationRow(resultRow);
                        rows.add(row);
                    }
                }
            } catch (IOException e) {
                SherpaLog.logError("Error getting notification data", e);
            }
        }
    }

    @Override
    protected int calculateNotificationFlowId(Bundle data) {
        int flowId;
        try {
            // A numeric competition id is used directly, e.g. "1520" gives 1520; anything else,
            // including null (parseInt throws NumberFormatException for it), falls back to the
            // string's hash, with null treated as empty.
            flowId = Integer.parseInt(idCompeticion);
        } catch (NumberFormatException e) {
            flowId = TextUtils2.nullToEmpty(idCompeticion).hashCode();
        }
        return flowId;
    }

    @Override
    protected int calculateNotificationId(Bundle data) {
        // Concatenates reception date, category, event, feedback and feedback params, each null
        // read as empty, and hashes the result, so a delivery with the same values yields the same
        // id.
        return TextUtils2.nullToEmpty(data.getString("NOTIFICATION_RECEPTION_DATE"))
                .concat(TextUtils2.nullToEmpty(data.getString("idCategoria")))
                .concat(TextUtils2.nullToEmpty(data.getString("idEvento")))
                .concat(TextUtils2.nullToEmpty(getFeedback()))
                .concat(TextUtils2.nullToEmpty(getFeedbackParams()))
                .hashCode();
    }

    public String getIdCompeticion() {
        return idCompeticion;
    }

    public void setIdCompeticion(String idCompeticion) {
        this.idCompeticion = idCompeticion;
    }

    public String getIdEtapa() {
        return idEtapa;
    }

    public void setIdEtapa(String idEtapa) {
        this.idEtapa = idEtapa;
    }

    public String getTitular() {
        return titular;
    }

    public void setTitular(String titular) {
        this.titular = titular;
    }

    public String getNombreCompeticion() {
        return nombreCompeticion;
    }

    public void setNombreCompeticion(String nombreCompeticion) {
        this.nombreCompeticion = nombreCompeticion;
    }

    public String getSubTitular() {
        return subTitular;
    }

    public void setSubTitular(String subTitular) {
        this.subTitular = subTitular;
    }

    @Override
    public void setImageUrls() {
        // Rebuilds the list from scratch: icon first, then each row's shield in position order;
        // getRows may query the database here.
        getImageUrls().clear();
        if (!StringUtils.isEmpty(iconUrl)) {
            getImageUrls().add(iconUrl);
        }
        if (!CollectionUtils.isEmpty(getRows())) {
            for (CyclingClassificationRow row : getRows()) {
                if (!StringUtils.isEmpty(row.getShield())) {
                    getImageUrls().add(row.getShield());
                }
            }
        }
    }

    @Override
    public String getFeedback() {
        return "BIKING_STAGE";
    }

    @Override
    public String getFeedbackParams() {
        // With idCompeticion "12" and idEtapa "3" this gives "12|3"; with no stage it is just
        // "12".
        return !StringUtils.isEmpty(idEtapa) ?
                TextUtils2.nullToEmpty(idCompeticion).concat("|").concat(idEtapa)
                : TextUtils2.nullToEmpty(idCompeticion);
    }

    @Override
    public String getDirectActionCategory() {
        return "0";
    }

    @Override
    public String getDataId() {
        // For the example above the data id is "BIKING_STAGE12|3".
        return getFeedback().concat(getFeedbackParams());
    }

    @Override
    public long getDateWeigth() {
        return Long.MAX_VALUE;
    }

    public static List<CyclingClassification> getAll() {
        return new Select().from(CyclingClassification.class).execute();
    }

    public static void deleteAll() {
        // Clears both tables, the child rows before the races.
        new Delete().from(CyclingClassificationRow.class).execute();
        new Delete().from(CyclingClassification.class).execute();
    }

    public void fullSave() {
        // The record is saved first so it has an id for each row's race foreign key; rows are then
        // pointed at this instance and saved. Only the in-memory field is used, so rows never
        // loaded or set are not written.
        save();
        if (!CollectionUtils.isEmpty(rows)) {
            for (CyclingClassificationRow row : rows) {
                row.setRace(this);
                row.save();
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CyclingClassification)) return false;
        // Requires the superclass to consider the two equal, then compares competition id and
        // rows; calling getRows here can trigger a database load on either side.
        if (!super.equals(o)) return false;

        CyclingClassification that = (CyclingClassification) o;

        if (getIdCompeticion() != null ? !getIdCompeticion().equals(that.getIdCompeticion()) : that.getIdCompeticion() != null)
            return false;
        return !(getRows() != null ? !getRows().equals(that.getRows()) : that.getRows() != null);

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike.
        int result = super.hashCode();
        result = 31 * result + (getIdCompeticion() != null ? getIdCompeticion().hashCode() : 0);
        result = 31 * result + (getRows() != null ? getRows().hashCode() : 0);
        return result;
    }
}
