/*
 * Stores one live cycling stage as a database row and as a notification bean. The row is built
 * from competition and stage response beans, or partly filled from a push bundle by setData. Its
 * main groups load lazily through the "race" foreign key and are sorted by position. fullSave
 * writes this row, then each group and its members. deleteAll clears members, then groups, then
 * races. Notification ids, feedback strings and equality are built from the competition id, stage
 * id and a few bundle fields.
 */
package com.syrivel.asistentesherpa.db.item;

import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import com.syrivel.asistentesherpa.log.SherpaLog;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.sherpabeans.match.status.MatchStatus;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.CompetitionInfoResponseBean;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.StageResponseBean;
import text.util.CollectionUtils;
import com.syrivel.core.util.TextUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simpleframework.xml.Transient;

/**
 * Data bean for live cycling. Contains general information about the race,
 * its stage, and the data of the main groups.
 *
 */
@Table(name = "CyclingLive")
@JsonIgnoreProperties(ignoreUnknown = true)
public class CyclingLive extends NotificationBean {

    /**
     * Preference names.
     */
    public static final String REQUEST_TIME_PREF = "CYCLING_LIVE_REQUEST_TIME";
    public static final String REQUEST_LATI_PREF = "CYCLING_LIVE_REQUEST_LATITUDE";
    public static final String REQUEST_LONG_PREF = "CYCLING_LIVE_REQUEST_LONGITUDE";

    /**
     * Id of the competition.
     */
    @Column(name ="idCompeticion")
    private String idCompeticion;
    /**
     * Name of the competition.
     */
    @Column(name ="nombreCompeticion")
    private String nombreCompeticion;
    /**
     * Name of the stage.
     */
    @Column(name ="nombreEtapa")
    private String nombreEtapa;
    /**
     * Icon to display.
     */
    @Column(name ="iconUrl")
    private String iconUrl;
    /**
     * Status of the stage.
     */
    @Column(name ="status")
    private MatchStatus status;
    /**
     * Id of the stage.
     */
    @Column(name ="idEtapa")
    private String idEtapa;
    /**
     * Start time of the stage.
     */
    @Column(name ="start")
    private Calendar start;
    /**
     * Kilometers done in the stage.
     */
    @Column(name ="km")
    private String km;

    /**
     * Main groups.
     */
    @Transient
    private List<CyclingLiveGroup> groups;

    /**
     * Default constructor.
     */
    public CyclingLive() {
    }

    /**
     * Constructor with required data.
     *
     * @param competition race data
     * @param stage stage data
     */
    public CyclingLive(final CompetitionInfoResponseBean competition, final StageResponseBean stage) {
        // Id, name and icon come from the competition; stage name, status, id, start and km come
        // from the stage.
        this.idCompeticion = competition.getId();
        this.nombreCompeticion = competition.getCompetitionName();
        this.nombreEtapa = stage.getName();
        this.iconUrl = competition.getIconUrl();
        this.status = stage.getStatus();
        this.idEtapa = stage.getId();
        // Each object gets its own Calendar holding the stage date; Calendar.setTime throws on a
        // null date, so the stage must carry one.
        this.start = Calendar.getInstance();
        this.start.setTime(stage.getDate());
        this.km = stage.getCurrentKm();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(final String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIdEtapa() {
        return idEtapa;
    }

    public void setIdEtapa(final String idEtapa) {
        this.idEtapa = idEtapa;
    }

    public String getNombreCompeticion() {
        return nombreCompeticion;
    }

    public void setNombreCompeticion(final String nombreCompeticion) {
        this.nombreCompeticion = nombreCompeticion;
    }

    public String getNombreEtapa() {
        return nombreEtapa;
    }

    public void setNombreEtapa(final String nombreEtapa) {
        this.nombreEtapa = nombreEtapa;
    }

    public String getKm() {
        return km;
    }

    public void setKm(final String km) {
        this.km = km;
    }

    public Calendar getStart() {
        return start;
    }

    public void setStart(final Calendar start) {
        this.start = start;
    }

    public MatchStatus getStatus() {
        return status;
    }

    public void setStatus(final MatchStatus status) {
        this.status = status;
    }

    public List<CyclingLiveGroup> getGroups() {

        // The load runs once; after that the cached list is returned, even when empty. The list is
        // created before the database read, so a failed read still yields a non-null list, never
        // null.
        if (groups == null) {
            try {
                groups = new ArrayList<CyclingLiveGroup>(4);
                // getMany returns the CyclingLiveGroup rows whose "race" column points at this
                // row's id, so it finds nothing until this object has been saved.
                final List<CyclingLiveGroup> groupsFromDb = getMany(CyclingLiveGroup.class, "race");
                if (groupsFromDb != null) {
                    groups.addAll(groupsFromDb);
                }
                // Sort groups by order
                Collections.sort(groups, new Comparator<CyclingLiveGroup>() {

                    @Override
                    public int compare(final CyclingLiveGroup lhs, final CyclingLiveGroup rhs) {
                        // Sorts ascending by position, e.g. positions 2, 0, 1 come back in the
                        // order 0, 1, 2.
                        return Integer.valueOf(lhs.getPosition()).compareTo(Integer.valueOf(rhs.getPosition()));
                    }
                });
            } catch (final Exception e) {
                // Errors are only logged at debug level, and the caller gets whatever groups were
                // added before the failure.
                SherpaLog.debug("Exception loading live cycling groups", e);
            }
        }
        return groups;
    }

    @Override
    public void setData(final Bundle bundle) {
        // Only the icon and the two names come from the bundle; idCompeticion and idEtapa are left
        // as they were, so the flow id and feedback params depend on values set elsewhere.
        iconUrl = TextUtil.urlDecode(bundle.getString("icon"));
        nombreCompeticion = TextUtil.urlDecode(bundle.getString("nombreCompeticionEsp"));
        nombreEtapa = TextUtil.urlDecode(bundle.getString("nombreEtapaEsp"));

    }

    @Override
    protected int calculateNotificationFlowId(final Bundle bundle) {
        int result;
        try {
            // A numeric competition id is used as is, e.g. "123" gives flow 123. Any other id
            // falls back to its string hash, with null read as empty first.
            result = Integer.parseInt(idCompeticion);
        } catch (final NumberFormatException ex) {
            result = TextUtils2.nullToEmpty(idCompeticion).hashCode();
        }
        return result;
    }

    @Override
    protected int calculateNotificationId(final Bundle bundle) {
        // The id hashes, in order, the reception date, category, event, feedback and feedback
        // params. Each missing bundle value becomes an empty piece, so absent keys do not throw.
        final StringBuilder sb = new StringBuilder(
                TextUtils2.nullToEmpty(bundle.getString("NOTIFICATION_RECEPTION_DATE")));
        sb.append(TextUtils2.nullToEmpty(bundle.getString("idCategoria")));
        sb.append(TextUtils2.nullToEmpty(bundle.getString("idEvento")));

        sb.append(TextUtils2.nullToEmpty(getFeedback()));
        sb.append(TextUtils2.nullToEmpty(getFeedbackParams()));

        return sb.toString().hashCode();
    }

    public String getIdCompeticion() {
        return idCompeticion;
    }

    public void setIdCompeticion(final String idCompeticion) {
        this.idCompeticion = idCompeticion;
    }

    @Override
    public String getFeedback() {
        return "BIKING_STAGE";
    }

    @Override
    public String getFeedbackParams() {
        // Competition and stage ids are joined by a pipe, e.g. "12" and "3" give "12|3".
        return TextUtils2.nullToEmpty(idCompeticion).concat("|").concat(TextUtils2.nullToEmpty(idEtapa));
    }

    @Override
    public String getDirectActionCategory() {
        return "0";
    }

    @Override
    public String getDataId() {
        // With the ids above the data id is "BIKING_STAGE12|3", so two objects for the same stage
        // share it.
        return getFeedback().concat(getFeedbackParams());
    }

    @Override
    public long getDateWeigth() {
        // Returns the largest long, so this weight never depends on the stage start or status.
        return Long.MAX_VALUE;
    }

    /**
     * Returns all the saved events from DB.
     *
     * @return all the saved biking live objects
     */
    public static List<CyclingLive> getAll() {
        // Only the race rows are read; each object's groups load later on the first getGroups
        // call.
        return new Select()
                .from(CyclingLive.class)
                .execute();
    }

    /**
     * Deletes all the saved events from DB.
     */
    public static void deleteAll() {
        // Children are deleted before parents, members first and races last, so no member or group
        // row is left pointing at a deleted parent.
        new Delete().from(CyclingLiveGroupMember.class).execute();
        new Delete().from(CyclingLiveGroup.class).execute();
        new Delete().from(CyclingLive.class).execute();
    }

    /**
     * Saves this object and all in its relationship (pseudo Cascade).
     */
    public void fullSave() {
        // This row is saved first so it has an id for the groups' "race" column. Only the groups
        // field is used, not getGroups, so groups that were never set or loaded are not written.
        save();
        if (!CollectionUtils.isEmpty(groups)) {
            for (final CyclingLiveGroup group : groups) {
                // Each group is re-pointed at this object before saving, which also covers groups
                // built for another race object.
                group.setRace(this);
                group.fullSave();
            }
        }
    }

    @Override
    public boolean equals(final Object o) {

        boolean eq;
        if (this == o) {
            eq = true;
        } else if (!(o instanceof CyclingLive) || !super.equals(o)) {
            eq = false;
        } else {
            final CyclingLive cyclingLive = (CyclingLive) o;
            eq = getIdCompeticion() != null ? getIdCompeticion().equals(cyclingLive.getIdCompeticion())
                    : cyclingLive.getIdCompeticion() == null;
            eq = eq && (getIdEtapa() != null ? getIdEtapa().equals(cyclingLive.getIdEtapa()) : cyclingLive.getIdEtapa() == null);
            eq = eq && (getKm() != null ? getKm().equals(cyclingLive.getKm()) : cyclingLive.getKm() == null);
            // Status is compared with ==, not equals.
            eq = eq && getStatus() == cyclingLive.getStatus();
        }
        return eq;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, on top of the parent hash, so equal objects get
        // equal hash codes.
        int result = super.hashCode();
        result = 31 * result + (getIdCompeticion() != null ? getIdCompeticion().hashCode() : 0);
        result = 31 * result + (getIdEtapa() != null ? getIdEtapa().hashCode() : 0);
        result = 31 * result + (getKm() != null ? getKm().hashCode() : 0);
        result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
        return result;
    }
}
