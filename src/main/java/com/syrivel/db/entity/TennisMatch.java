/*
 * Tennis match notification that gives weather lookups its match date and feeds the notification
 * base class its ids. Data arrives either through fromBackend, which calls the base load and
 * copies a backend model, or through setData, which parses strings from a key-value store and
 * falls back to zero, false or null when a number does not parse. The flow id is the competition
 * id, so all updates with one competition id share a flow id. The notification id hashes the
 * scores. The date also drives getDateWeigth.
 */
package com.syrivel.db.entity;

import java.util.Calendar;

import org.simpleframework.xml.Transient;

import com.syrivel.db.base.BaseNotification;
import pa.sher.common.network.model.TennisMatchBackend;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.weather.WeatherInfo;

public class TennisMatch extends BaseNotification implements WeatherInfo {
    @Transient
    private String titular;

    protected long id;
    private int competitionId;
    private String championship;
    private String status;
    private String location;
    private String championshipLogo;
    private String round;

    private String partialScoreVisitor;
    private int scoreVisitor;

    private String partialScoreLocal;
    private int scoreLocal;

    private boolean hasPossession;
    private Calendar date;

    public TennisMatch() {
    }

    @Override
    protected int calculateNotificationFlowId(KeyValueStore data) {
        return this.competitionId;
    }

    @Override
    protected int calculateNotificationId(KeyValueStore data) {
        // Competition 42, local 3 and "6-4", visitor 1 and "4-6" hash "42|3|6-4|1|4-6", so a score
        // change on either side gives a new id.
        return (this.competitionId + "|" + scoreLocal + "|" + partialScoreLocal + "|" + scoreVisitor + "|" + partialScoreVisitor).hashCode();
    }

    @Override
    public Calendar getCalendar() {
        return getDate();
    }

    /**
     * Only the FIXTURE status selects 24-hour display; a null status gives false because the
     * literal is the receiver.
     */
    public boolean isUse24Hour() {
        return "FIXTURE".equals(getStatus());
    }

    public boolean isMatch() {
        return true;
    }

    public String getChampionship() {
        return championship;
    }

    @Override
    public String getDataId() {
        return Integer.toString(competitionId);
    }

    @Override
    public long getDateWeigth() {
        // A null date or one at epoch zero gets Long.MAX_VALUE; otherwise the weight is the match
        // time in milliseconds.
        return (date == null || date.getTimeInMillis() == 0)
                ? Long.MAX_VALUE
                : date.getTimeInMillis()
                ;
    }

    @Override
    public String getHardCodedFeedback() {
        return "TENNIS_MATCH";
    }

    @Override
    public String getHardCodedFeedbackParams() {
        // Same competition id string as getDataId.
        return Integer.toString(competitionId);
    }

    @Override
    public String getInformationType() {
        return "TENNIS";
    }

    public long getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getRound() {
        return round;
    }

    public String getStatus() {
        return status;
    }

    public String getTitular() {
        return titular;
    }

    public String getChampionshipLogo() {
        return championshipLogo;
    }

    public int getCompetitionId() {
        return competitionId;
    }

    public int getScoreLocal() {
        return scoreLocal;
    }

    public int getScoreVisitor() {
        return scoreVisitor;
    }

    public String getPartialScoreLocal() {
        return partialScoreLocal;
    }

    public String getPartialScoreVisitor() {
        return partialScoreVisitor;
    }

    public Calendar getDate() {
        return date;
    }

    public boolean hasStatus(String matchStatus) {

        // equals is called on the argument, so a null status field gives false, while the argument
        // itself must not be null.
        return matchStatus.equals(status);
    }

    public boolean hasPossession() {
        return hasPossession;
    }

    public void fromBackend(TennisMatchBackend other) {
        // Base state is loaded first, then the match fields. The date becomes a new Calendar even
        // when dateTime is 0, unlike setData, which sets no date for non-positive values.
        super.load(other);
        this.competitionId = other.competitionId;
        this.championship = other.competition;
        this.round = other.round;
        this.championshipLogo = other.competitionLogo;
        this.scoreLocal = other.scoreLocal;
        this.scoreVisitor = other.scoreVisitor;
        this.partialScoreLocal = other.partialScoreLocal;
        this.partialScoreVisitor = other.partialScoreVisitor;
        this.date = Calendar.getInstance();
        this.date.setTimeInMillis(other.dateTime);
        this.status = other.status;
        this.location = other.stadium;
    }

    @Override
    public void setData(KeyValueStore data) {

        // Fields are read with getString, not getFirstString. Each numeric field is parsed
        // separately, so one bad value resets only that field.
        this.status = data.getString("status");
        try {
            // A null or non-numeric idPartido makes parseInt throw NumberFormatException, which
            // leaves the competition id at 0.
            this.competitionId = Integer.parseInt(data.getString("idPartido"));
        } catch (NumberFormatException e) {
            this.competitionId = 0;
        }
        this.round = data.getString("round");

        this.championship = data.getString("championship");
        this.championshipLogo = data.getString("championshipImage");

        this.location = data.getString("stadium");
        this.titular = data.getString("titularEsp").toUpperCase();

        try {
            // For example, "5000" sets the date to five seconds past the epoch, "-1" keeps any
            // earlier date, and "abc" sets the date to null.
            long val = Long.parseLong(data.getString("dateTime"));
            if (val > 0) {
                this.date = Calendar.getInstance();
                this.date.setTimeInMillis(val);
            }
        } catch (NumberFormatException e) {
            this.date = null;
        }

        try {
            // Possession is true only for a positive possession1 value: "1" gives true, while "0",
            // "-2" or text give false.
            hasPossession = Integer.parseInt(data.getString("possession1")) > 0;
        } catch (NumberFormatException e) {
            hasPossession = false;
        }

        try {
            // Each score parses to 0 when absent or non-numeric, while the partial score strings
            // are stored as getString returns them.
            scoreLocal = Integer.parseInt(data.getString("scoreLocal"));
        } catch (NumberFormatException e) {
            scoreLocal = 0;
        }
        partialScoreLocal = data.getString("partialScoreLocal");

        try {
            scoreVisitor = Integer.parseInt(data.getString("scoreVisitor"));
        } catch (NumberFormatException e) {
            scoreVisitor = 0;
        }
        partialScoreVisitor = data.getString("partialScoreVisitor");

    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitular(String titular) {
        this.titular = titular;
    }

    public void setChampionship(String championship) {
        this.championship = championship;
    }

    public void setChampionshipLogo(String championshipLogo) {
        this.championshipLogo = championshipLogo;
    }

    public void setCompetitionId(int competitionId) {
        this.competitionId = competitionId;
    }

    public void setScoreLocal(int scoreLocal) {
        this.scoreLocal = scoreLocal;
    }

    public void setScoreVisitor(int scoreVisitor) {
        this.scoreVisitor = scoreVisitor;
    }

    public void setHasPossession(boolean hasPossession) {
        this.hasPossession = hasPossession;
    }

    public void setPartialScoreLocal(String partialScoreLocal) {
        this.partialScoreLocal = partialScoreLocal;
    }

    public void setPartialScoreVisitor(String partialScoreVisitor) {
        this.partialScoreVisitor = partialScoreVisitor;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }
}
