/*
 * Groups the race data of one or more seasons under a championship id; the season list starts
 * empty and is shared with callers through its getter and setter.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.syrivel.core.sherpabeans.JsonBean;

import java.util.ArrayList;
import java.util.List;

public class SherpaMotorSeasonsRaceBasicData extends JsonBean {

    private int championship;

    private List<SherpaMotorSeasonRaceBasicData> season = new ArrayList<SherpaMotorSeasonRaceBasicData>();

    public SherpaMotorSeasonsRaceBasicData() {
    }

    public int getChampionship() {
        return championship;
    }

    public List<SherpaMotorSeasonRaceBasicData> getSeason() {
        return season;
    }

    public void setChampionship(final int championship) {
        this.championship = championship;
    }

    /**
     * A null argument is stored as is, so later getSeason calls return null.
     */
    public void setSeason(final List<SherpaMotorSeasonRaceBasicData> season) {
        this.season = season;
    }

}
