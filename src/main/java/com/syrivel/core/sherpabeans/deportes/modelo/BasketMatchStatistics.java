/*
 * Serializable bag of team-level basketball match figures. Every value is a double with its own
 * getter and setter, and nothing is computed, cross-checked or validated. Made and attempted
 * counts, and totals next to their parts, are stored side by side without being reconciled. A
 * caller fills an instance through the setters and reads it back through the getters, so the
 * object is only as consistent as the values written into it.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.io.Serializable;

/**
 * Implements Serializable, so every field here is written by default Java serialization; all
 * fields are primitive doubles, so none can be null.
 */
public class BasketMatchStatistics implements Serializable {

    /**
     * Fixed version id that Java serialization checks when reading an instance back; changing it
     * makes streams written under the old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = -5383668616387923572L;
    /**
     * Every figure is a double that starts at 0.0, so fractional values can be stored even for
     * what are normally whole counts.
     */
    private double assists;
    private double biggestLead;
    private double blocks;
    private double blocksReceived;
    private double defenseRebounds;
    /**
     * Attempts and makes are separate fields, and no percentage is derived from them here; a
     * caller dividing fieldGoalsMade by fieldGoalsAttempts must handle 0.0 attempts, which gives
     * NaN or Infinity in double arithmetic.
     */
    private double fieldGoalsAttempts;
    private double fieldGoalsMade;
    /**
     * Free throws follow the same made/tried pairing as field goals and three-pointers, and are
     * not reconciled with totalPoints.
     */
    private double freeThrowsIn;
    private double freeThrowsTries;
    private double leadsTaken;
    private double offenseRebounds;
    private double personalFouls;
    private double pointsOffTurnovers;
    private double steals;
    private double teamFastbkPts;
    private double teamPtsinpt;
    private double teamRebounds;
    private double teamSecondChncpts;
    private double teamTurnovers;
    private double threePointsIn;
    private double threePointsTries;
    private double timesTied;
    /**
     * Stored independently; nothing recomputes it from made baskets, so it keeps whatever the last
     * setTotalPoints call wrote.
     */
    private double totalPoints;
    /**
     * Not derived from offenseRebounds plus defenseRebounds; the three rebound fields can
     * disagree.
     */
    private double totalRebounds;
    private double turnover;

    public double getAssists() {
        return this.assists;
    }

    public double getBiggestLead() {
        return this.biggestLead;
    }

    public double getBlocks() {
        return this.blocks;
    }

    public double getBlocksReceived() {
        return this.blocksReceived;
    }

    public double getDefenseRebounds() {
        return this.defenseRebounds;
    }

    public double getFieldGoalsAttempts() {
        return this.fieldGoalsAttempts;
    }

    public double getFieldGoalsMade() {
        return this.fieldGoalsMade;
    }

    public double getFreeThrowsIn() {
        return this.freeThrowsIn;
    }

    public double getFreeThrowsTries() {
        return this.freeThrowsTries;
    }

    public double getLeadsTaken() {
        return this.leadsTaken;
    }

    public double getOffenseRebounds() {
        return this.offenseRebounds;
    }

    public double getPersonalFouls() {
        return this.personalFouls;
    }

    public double getPointsOffTurnovers() {
        return this.pointsOffTurnovers;
    }

    public double getSteals() {
        return this.steals;
    }

    public double getTeamFastbkPts() {
        return this.teamFastbkPts;
    }

    public double getTeamPtsinpt() {
        return this.teamPtsinpt;
    }

    public double getTeamRebounds() {
        return this.teamRebounds;
    }

    public double getTeamSecondChncpts() {
        return this.teamSecondChncpts;
    }

    public double getTeamTurnovers() {
        return this.teamTurnovers;
    }

    public double getThreePointsIn() {
        return this.threePointsIn;
    }

    public double getThreePointsTries() {
        return this.threePointsTries;
    }

    public double getTimesTied() {
        return this.timesTied;
    }

    public double getTotalPoints() {
        return this.totalPoints;
    }

    public double getTotalRebounds() {
        return this.totalRebounds;
    }

    public double getTurnover() {
        return this.turnover;
    }

    /**
     * Each setter stores its argument unchanged, with no range check, so negative, NaN or infinite
     * values are kept as given.
     */
    public void setAssists(final double assists) {
        this.assists = assists;
    }

    public void setBiggestLead(final double biggestLead) {
        this.biggestLead = biggestLead;
    }

    public void setBlocks(final double blocks) {
        this.blocks = blocks;
    }

    public void setBlocksReceived(final double blocksReceived) {
        this.blocksReceived = blocksReceived;
    }

    public void setDefenseRebounds(final double defenseRebounds) {
        this.defenseRebounds = defenseRebounds;
    }

    public void setFieldGoalsAttempts(final double fieldGoalsAttempts) {
        this.fieldGoalsAttempts = fieldGoalsAttempts;
    }

    public void setFieldGoalsMade(final double fieldGoalsMade) {
        this.fieldGoalsMade = fieldGoalsMade;
    }

    public void setFreeThrowsIn(final double freeThrowsIn) {
        this.freeThrowsIn = freeThrowsIn;
    }

    public void setFreeThrowsTries(final double freeThrowsTries) {
        this.freeThrowsTries = freeThrowsTries;
    }

    public void setLeadsTaken(final double leadsTaken) {
        this.leadsTaken = leadsTaken;
    }

    public void setOffenseRebounds(final double offenseRebounds) {
        this.offenseRebounds = offenseRebounds;
    }

    public void setPersonalFouls(final double personalFouls) {
        this.personalFouls = personalFouls;
    }

    public void setPointsOffTurnovers(final double pointsOffTurnovers) {
        this.pointsOffTurnovers = pointsOffTurnovers;
    }

    public void setSteals(final double steals) {
        this.steals = steals;
    }

    public void setTeamFastbkPts(final double teamFastbkPts) {
        this.teamFastbkPts = teamFastbkPts;
    }

    public void setTeamPtsinpt(final double teamPtsinpt) {
        this.teamPtsinpt = teamPtsinpt;
    }

    public void setTeamRebounds(final double teamRebounds) {
        this.teamRebounds = teamRebounds;
    }

    public void setTeamSecondChncpts(final double teamSecondChncpts) {
        this.teamSecondChncpts = teamSecondChncpts;
    }

    public void setTeamTurnovers(final double teamTurnovers) {
        this.teamTurnovers = teamTurnovers;
    }

    public void setThreePointsIn(final double threePointsIn) {
        this.threePointsIn = threePointsIn;
    }

    public void setThreePointsTries(final double threePointsTries) {
        this.threePointsTries = threePointsTries;
    }

    public void setTimesTied(final double timesTied) {
        this.timesTied = timesTied;
    }

    public void setTotalPoints(final double totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setTotalRebounds(final double totalRebounds) {
        this.totalRebounds = totalRebounds;
    }

    public void setTurnover(final double turnover) {
        this.turnover = turnover;
    }

}
