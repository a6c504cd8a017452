/*
 * Holds thirty per-team counters as plain doubles, and Equipo refers to an instance of it. Nothing
 * here computes, checks or links values: each setter overwrites one field and each getter returns
 * it, so totals and ratios are only as consistent as the caller makes them. equals and hashCode
 * are not overridden, so two instances with identical numbers are still unequal.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

public class Estadistica {

	/**
	 * Every field defaults to 0.0, so an unset statistic reads the same as a real zero. Negative,
	 * fractional and NaN values are stored as given.
	 */
	private double assists;

	/**
	 * Kept as two separate counts with no stored ratio. With batRispComp 3 and batRispAtt 10, a
	 * caller wanting 0.3 must divide itself, and a batRispAtt of 0.0 makes 0.0/0.0 yield NaN in
	 * double arithmetic.
	 */
	private double batRispAtt;
	private double batRispComp;
	private double batTeamLob;
	private double biggestLead;
	private double blocks;
	private double blocksReceived;
	private double defenseRebounds;
	private double errores;

	/**
	 * Made and attempts are stored apart; 8 made of 20 attempts stays as 8.0 and 20.0, and no
	 * percentage field exists.
	 */
	private double fieldGoalsAttempts;
	private double fieldGoalsMade;
	/**
	 * Same pattern as the field goal pair: freeThrowsIn and freeThrowsTries are independent, and
	 * nothing stops In from exceeding Tries.
	 */
	private double freeThrowsIn;
	private double freeThrowsTries;
	private double hits;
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
	/**
	 * threePointsIn and threePointsTries follow the same unlinked made-and-tried pattern.
	 */
	private double threePointsIn;
	private double threePointsTries;
	private double timesTied;
	/**
	 * Stored directly, not summed from teamFastbkPts, teamPtsinpt, teamSecondChncpts or
	 * pointsOffTurnovers.
	 */
	private double totalPoints;

	/**
	 * Not derived from the split rebounds: setting defenseRebounds 30 and offenseRebounds 10
	 * leaves this at 0.0 until setTotalRebounds is called.
	 */
	private double totalRebounds;
	/**
	 * Separate from teamTurnovers; setting one leaves the other unchanged.
	 */
	private double turnover;

	/**
	 * Getters return the stored value as is, with no rounding or unit change.
	 */
	public double getAssists() {
		return assists;
	}

	public double getBatRispAtt() {
		return batRispAtt;
	}

	public double getBatRispComp() {
		return batRispComp;
	}

	public double getBatTeamLob() {
		return batTeamLob;
	}

	public double getBiggestLead() {
		return biggestLead;
	}

	public double getBlocks() {
		return blocks;
	}

	public double getBlocksReceived() {
		return blocksReceived;
	}

	public double getDefenseRebounds() {
		return defenseRebounds;
	}

	public double getErrores() {
		return errores;
	}

	public double getFieldGoalsAttempts() {
		return fieldGoalsAttempts;
	}

	public double getFieldGoalsMade() {
		return fieldGoalsMade;
	}

	public double getFreeThrowsIn() {
		return freeThrowsIn;
	}

	public double getFreeThrowsTries() {
		return freeThrowsTries;
	}

	public double getHits() {
		return hits;
	}

	public double getLeadsTaken() {
		return leadsTaken;
	}

	public double getOffenseRebounds() {
		return offenseRebounds;
	}

	public double getPersonalFouls() {
		return personalFouls;
	}

	public double getPointsOffTurnovers() {
		return pointsOffTurnovers;
	}

	public double getSteals() {
		return steals;
	}

	public double getTeamFastbkPts() {
		return teamFastbkPts;
	}

	public double getTeamPtsinpt() {
		return teamPtsinpt;
	}

	public double getTeamRebounds() {
		return teamRebounds;
	}

	public double getTeamSecondChncpts() {
		return teamSecondChncpts;
	}

	public double getTeamTurnovers() {
		return teamTurnovers;
	}

	public double getThreePointsIn() {
		return threePointsIn;
	}

	public double getThreePointsTries() {
		return threePointsTries;
	}

	public double getTimesTied() {
		return timesTied;
	}

	public double getTotalPoints() {
		return totalPoints;
	}

	public double getTotalRebounds() {
		return totalRebounds;
	}

	public double getTurnover() {
		return turnover;
	}

	/**
	 * Setters perform no validation or accumulation, so a counter set twice keeps only the last
	 * value.
	 */
	public void setAssists(final double assists) {
		this.assists = assists;
	}

	public void setBatRispAtt(final double batRispAtt) {
		this.batRispAtt = batRispAtt;
	}

	public void setBatRispComp(final double batRispComp) {
		this.batRispComp = batRispComp;
	}

	public void setBatTeamLob(final double batTeamLob) {
		this.batTeamLob = batTeamLob;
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

	public void setErrores(final double errores) {
		this.errores = errores;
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

	public void setHits(final double hits) {
		this.hits = hits;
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
