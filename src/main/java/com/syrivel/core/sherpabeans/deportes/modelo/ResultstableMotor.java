/*
 * Standings table for motorsport: a type string plus a list of RankingMotor rows, with rankin null
 * until it is set. Sorting that list uses RankingMotor's points-descending order.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.util.List;

public class ResultstableMotor {
    private String type;
    private List<RankingMotor> rankin;

    public ResultstableMotor() {
        this.type = "";
        this.rankin = null;
    }

    public List<RankingMotor> getRankin() {
        return rankin;
    }

    public String getType() {
        return type;
    }

    public void setRankin(List<RankingMotor> rankin) {
        this.rankin = rankin;
    }

    public void setType(String type) {
        this.type = type;
    }
}
