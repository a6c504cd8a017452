/*
 * Holds one row of a motorsport standings table for a driver. Int fields start at -1 and text
 * fields at "" until they are set. Equality and hashing use only the position, while the natural
 * ordering sorts by pointsTotal, which is parsed as a double in descending order.
 * getFormatedPoints turns the same text into a display string.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import text.util.NumberParser;

import java.text.DecimalFormat;

public class RankingMotor implements Comparable<RankingMotor> {

    private int possition;
    private String name;
    private String teamname;
    private int teamId;
    private String pointsTotal;
    private int wins;
    private int runnerup;
    private int third;
    private int podiums;
    private int dnf;
    private int racesWithPoints;

    private int driverNumber;

    private String cssClassPosicion;

    /**
     * The defaults leave pointsTotal as "", and Double.parseDouble("") throws
     * NumberFormatException, so every row must have numeric points before a list of rows is
     * sorted.
     */
    public RankingMotor() {
        this.possition = -1;
        this.name = "";
        this.teamname = "";
        this.teamId = -1;
        this.pointsTotal = "";
        this.wins = -1;
        this.runnerup = -1;
        this.third = -1;
        this.podiums = -1;
        this.dnf = -1;
        this.racesWithPoints = -1;

        this.driverNumber = -1;

        this.cssClassPosicion = "";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        RankingMotor other = (RankingMotor) obj;
        // Only the position decides equality, so two drivers at the same position are equal, and
        // so are all rows still at the default -1.
        if (possition != other.possition) {
            return false;
        }
        return true;
    }

    public String getCssClassPosicion() {
        return cssClassPosicion;
    }

    public int getDnf() {
        return dnf;
    }

    public int getDriverNumber() {
        return driverNumber;
    }

    public String getFormatedPoints() {
        String value = "";
        // Returns "" unless NumberParser.isDecimal accepts the text. Otherwise a default-locale
        // DecimalFormat keeps at most one fraction digit and drops trailing zeros, so "12.34"
        // gives "12.3" and "7.0" gives "7", and it groups thousands, so "1500" gives "1,500" in an
        // English locale.
        if (NumberParser.isDecimal(pointsTotal)) {
            DecimalFormat formatoDecimal = new DecimalFormat();
            formatoDecimal.setMaximumFractionDigits(1);
            value = formatoDecimal.format(Double.parseDouble(pointsTotal));
        }
        return value;
    }

    public String getName() {
        return name;
    }

    public int getPodiums() {
        return podiums;
    }

    public String getPointsTotal() {
        return pointsTotal;
    }

    public int getPossition() {
        return possition;
    }

    public int getRacesWithPoints() {
        return racesWithPoints;
    }

    public int getRunnerup() {
        return runnerup;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamname() {
        return teamname;
    }

    public int getThird() {
        return third;
    }

    public int getWins() {
        return wins;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 31 * 1 + possition, so position 3 hashes to 34; the result depends only on the field
        // that equals uses.
        result = prime * result + possition;
        return result;
    }

    public void setCssClassPosicion(String cssClassPosicion) {
        this.cssClassPosicion = cssClassPosicion;
    }

    public void setDnf(int dnf) {
        this.dnf = dnf;
    }

    public void setDriverNumber(int driverNumber) {
        this.driverNumber = driverNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPodiums(int podiums) {
        this.podiums = podiums;
    }

    public void setPointsTotal(String pointsTotal) {
        this.pointsTotal = pointsTotal;
    }

    public void setPossition(int possition) {
        this.possition = possition;
    }

    public void setRacesWithPoints(int racesWithPoints) {
        this.racesWithPoints = racesWithPoints;
    }

    public void setRunnerup(int runnerup) {
        this.runnerup = runnerup;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public void setThird(int third) {
        this.third = third;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    @Override
    public int compareTo(RankingMotor otra) {
        // The arguments are reversed to sort by descending points. With this at "30" and the other
        // at "25", Double.compare(25, 30) returns -1, so this row comes first. A null pointsTotal
        // on either side makes Double.parseDouble throw NullPointerException.
        return Double.compare(Double.parseDouble(otra.getPointsTotal()), Double.parseDouble(this.pointsTotal));
    }

}
