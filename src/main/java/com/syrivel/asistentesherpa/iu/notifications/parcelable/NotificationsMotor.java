/*
 * Race result model shared by NotificationsF1 and NotificationsMoto. The bundle constructor
 * decodes the race name and category, plus team, pilot, time and stops for the first three
 * positions, and parses race and event ids as integers. Only raceId and eventId carry @Column, and
 * the subclasses build their duplicate query and ids from them. The position texts are kept in
 * memory only.
 */
package com.syrivel.asistentesherpa.iu.notifications.parcelable;

import android.content.Context;
import android.os.Bundle;

import com.activeandroid.annotation.Column;
import pa.sher.common.util.TextUtil;

public abstract class NotificationsMotor extends NotificationsBean {

    /**
     * Bundle keys read by the constructor; every value except the two ids goes through
     * TextUtil.urlDecode.
     */
    protected static final String RACE_ID = "idSeason";

    protected static final String EVENT_ID = "idEvento";

    protected static final String RACE_NAME = "nombrePrueba";

    protected static final String POS1_TEAM = "pos1Equipo";
    protected static final String POS1_PILOT = "pos1Piloto";
    protected static final String POS1_TIME = "pos1Tiempo";
    protected static final String POS1_STOPS = "pos1Paradas";

    protected static final String POS2_TEAM = "pos2Equipo";
    protected static final String POS2_PILOT = "pos2Piloto";
    protected static final String POS2_TIME = "pos2Tiempo";
    protected static final String POS2_STOPS = "pos2Paradas";

    protected static final String POS3_TEAM = "pos3Equipo";
    protected static final String POS3_PILOT = "pos3Piloto";
    protected static final String POS3_TIME = "pos3Tiempo";
    protected static final String POS3_STOPS = "pos3Paradas";

    protected static final String CATEGORY = "category";

    /**
     * Persisted column read by the subclass exists() queries and id methods; the flow id of both
     * subclasses is this value.
     */
    @Column(name = "raceId")
    private int raceId;

    @Column(name = "eventId")
    private int eventId;

    private String pos1team;
    private String pos1pilot;
    private String pos1time;
    private String pos1stops;

    private String pos2team;
    private String pos2pilot;
    private String pos2time;
    private String pos2stops;

    private String pos3team;
    private String pos3pilot;
    private String pos3time;
    private String pos3stops;

    private String raceName;
    private String category;

    public NotificationsMotor() {
        super();
    }

    /**
     * The base constructor runs first, so header, title, share fields and stamp are set before any
     * race data.
     */
    public NotificationsMotor(Bundle data, Context context) {
        super(data, context);

        setRaceName(TextUtil.urlDecode(data.getString(RACE_NAME)));

        // Integer.valueOf throws NumberFormatException when the key is absent or not a whole
        // number, and the exception leaves the constructor, so no object is built. Unlike the text
        // fields, the id is parsed without URL decoding.
        setRaceId(Integer.valueOf(data.getString(RACE_ID)));

        // The event id follows the same parsing rule, so a value of "7" becomes 7 and feeds the
        // subclass unique id.
        setEventId(Integer.valueOf(data.getString(EVENT_ID)));

        // Positions 1 to 3 each get team, pilot, time and stops as decoded strings with no
        // parsing, so times and stop counts stay text.
        setPos1team(TextUtil.urlDecode(data.getString(POS1_TEAM)));
        setPos1pilot(TextUtil.urlDecode(data.getString(POS1_PILOT)));
        setPos1time(TextUtil.urlDecode(data.getString(POS1_TIME)));
        setPos1stops(TextUtil.urlDecode(data.getString(POS1_STOPS)));

        setPos2team(TextUtil.urlDecode(data.getString(POS2_TEAM)));
        setPos2pilot(TextUtil.urlDecode(data.getString(POS2_PILOT)));
        setPos2time(TextUtil.urlDecode(data.getString(POS2_TIME)));
        setPos2stops(TextUtil.urlDecode(data.getString(POS2_STOPS)));

        setPos3team(TextUtil.urlDecode(data.getString(POS3_TEAM)));
        setPos3pilot(TextUtil.urlDecode(data.getString(POS3_PILOT)));
        setPos3time(TextUtil.urlDecode(data.getString(POS3_TIME)));
        setPos3stops(TextUtil.urlDecode(data.getString(POS3_STOPS)));

        setCategory(TextUtil.urlDecode(data.getString(CATEGORY)));
    }

    /**
     * Stays 0, as eventId does, for models made by the no-argument constructor until set.
     */
    public int getRaceId() {
        return raceId;
    }

    public void setRaceId(int raceId) {
        this.raceId = raceId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getPos1team() {
        return pos1team;
    }

    public void setPos1team(String pos1team) {
        this.pos1team = pos1team;
    }

    public String getPos1pilot() {
        return pos1pilot;
    }

    public void setPos1pilot(String pos1pilot) {
        this.pos1pilot = pos1pilot;
    }

    public String getPos1time() {
        return pos1time;
    }

    public void setPos1time(String pos1time) {
        this.pos1time = pos1time;
    }

    public String getPos1stops() {
        return pos1stops;
    }

    public void setPos1stops(String pos1stops) {
        this.pos1stops = pos1stops;
    }

    public String getPos2team() {
        return pos2team;
    }

    public void setPos2team(String pos2team) {
        this.pos2team = pos2team;
    }

    public String getPos2pilot() {
        return pos2pilot;
    }

    public void setPos2pilot(String pos2pilot) {
        this.pos2pilot = pos2pilot;
    }

    public String getPos2time() {
        return pos2time;
    }

    public void setPos2time(String pos2time) {
        this.pos2time = pos2time;
    }

    public String getPos2stops() {
        return pos2stops;
    }

    public void setPos2stops(String pos2stops) {
        this.pos2stops = pos2stops;
    }

    public String getPos3team() {
        return pos3team;
    }

    public void setPos3team(String pos3team) {
        this.pos3team = pos3team;
    }

    public String getPos3pilot() {
        return pos3pilot;
    }

    public void setPos3pilot(String pos3pilot) {
        this.pos3pilot = pos3pilot;
    }

    public String getPos3time() {
        return pos3time;
    }

    public void setPos3time(String pos3time) {
        this.pos3time = pos3time;
    }

    public String getPos3stops() {
        return pos3stops;
    }

    public void setPos3stops(String pos3stops) {
        this.pos3stops = pos3stops;
    }

    public String getRaceName() {
        return raceName;
    }

    public void setRaceName(String raceName) {
        this.raceName = raceName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * NotificationsF1 and NotificationsMoto answer this by querying their own table for a row with
     * the same raceId and eventId.
     */
    public abstract boolean exists();
}
