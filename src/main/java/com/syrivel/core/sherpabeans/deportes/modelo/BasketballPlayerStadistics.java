/*
 * Mutable per-player basketball statistics that can be filled field by field and accumulated
 * across entries with incrementValues. Several derived views are marked @JsonIgnore, so Jackson
 * leaves them out of output and only the stored counters are serialized: a formatted playing time,
 * two-point makes and tries backfilled from field-goal totals, and an all-zero test. Minutes and
 * seconds are summed separately and only normalised when getTime formats them, and the two-point
 * calculations fall back to subtracting three-pointers from field goals when the stored two-point
 * value is not positive.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Estadísticas de jugador de baloncesto
 *
 */
public class BasketballPlayerStadistics {

    /**
     * Every counter starts at 0, which allValuesUnset and the two-point fallbacks treat as meaning
     * not supplied.
     */
    private int appearances;
    private int assists;
    private int blocks;
    private int blocksReceived;
    private int defenseRebounds;
    private int fieldGoalsAttempts;

    private int fieldGoalsMade;
    private int freeThrowsIn;
    private int freeThrowsTries;
    private int minutes;
    private int offenseRebounds;
    private int personalFouls;
    private int personalFoulsReceived;
    /**
     * Signed, unlike the other counters; allValuesUnset tests it on its own rather than inside the
     * sum.
     */
    private int plusMinus;
    /**
     * Can exceed 59, because incrementValues adds seconds without carrying them into minutes;
     * getTime does the carry when formatting.
     */
    private int seconds;
    private int steals;
    private int threePointsIn;
    private int threePointsTries;
    private int totalPoints;
    private int totalRebounds;
    private int turnover;
    private int twoPointsIn;
    private int twoPointsTries;

    /**
     * Returns true only when the sum of twenty-two counters is 0 and plusMinus is 0. Because only
     * the sum is tested, the result means every counter is zero only while counters are
     * non-negative; assists 2 and steals -2 would still sum to 0.
     */
    @JsonIgnore
    public boolean allValuesUnset() {
        return (this.twoPointsIn + this.twoPointsTries + this.threePointsIn + this.threePointsTries + this.appearances + this.assists + this.blocks + this.blocksReceived
                + this.defenseRebounds + this.fieldGoalsAttempts + this.fieldGoalsMade + this.freeThrowsIn + this.freeThrowsTries
                + this.minutes + this.offenseRebounds + this.personalFouls + this.personalFoulsReceived + this.seconds + this.steals + this.totalPoints + this.totalRebounds
                + this.turnover) == 0 && this.plusMinus == 0;
    }

    public int getAppearances() {
        return this.appearances;
    }

    public int getAssists() {
        return this.assists;
    }

    public int getBlocks() {
        return this.blocks;
    }

    public int getBlocksReceived() {
        return this.blocksReceived;
    }

    public int getDefenseRebounds() {
        return this.defenseRebounds;
    }

    public int getFieldGoalsAttempts() {
        return this.fieldGoalsAttempts;
    }

    public int getFieldGoalsMade() {
        return this.fieldGoalsMade;
    }

    public int getFreeThrowsIn() {
        return this.freeThrowsIn;
    }

    public int getFreeThrowsTries() {
        return this.freeThrowsTries;
    }

    public int getMinutes() {
        return this.minutes;
    }

    public int getOffenseRebounds() {
        return this.offenseRebounds;
    }

    public int getPersonalFouls() {
        return this.personalFouls;
    }

    public int getPersonalFoulsReceived() {
        return this.personalFoulsReceived;
    }

    public int getPlusMinus() {
        return this.plusMinus;
    }

    public int getSeconds() {
        return this.seconds;
    }

    public int getSteals() {
        return this.steals;
    }

    public int getThreePointsIn() {
        return this.threePointsIn;
    }

    public int getThreePointsTries() {
        return this.threePointsTries;
    }

    /**
     * Carries whole minutes out of seconds before formatting: minutes 30 and seconds 135 give 30 +
     * 2 minutes and 135 % 60 = 15, so "32:15". %02d sets a minimum width, so 125 minutes prints as
     * "125:00".
     */
    @JsonIgnore
    public String getTime() {
        return String.format("%02d:%02d", this.minutes + (this.seconds / 60), this.seconds % 60);
    }

    public int getTotalPoints() {
        return this.totalPoints;
    }

    public int getTotalRebounds() {
        return this.totalRebounds;
    }

    public int getTurnover() {
        return this.turnover;
    }

    public int getTwoPointsIn() {
        return this.twoPointsIn;
    }

    /**
     * Uses the stored twoPointsIn when it is positive. Otherwise it derives the value as
     * fieldGoalsMade minus threePointsIn, clamped at 0: 9 made with 4 threes gives 5, while 3 made
     * with 4 threes gives 0 instead of -1.
     */
    @JsonIgnore
    public int getTwoPointsInCalc() {
        if (this.twoPointsIn > 0) {
            return this.twoPointsIn;
        } else {
            // Assumes fieldGoalsMade includes the threes, so removing them leaves the two-point
            // makes.
            final int r = this.fieldGoalsMade - this.threePointsIn;
            return r > 0 ? r : 0;
        }
    }

    public int getTwoPointsTries() {
        return this.twoPointsTries;
    }

    /**
     * Same fallback as getTwoPointsInCalc for attempts: a stored twoPointsTries of 0 with 20
     * field-goal attempts and 8 three-point tries gives 12, and a negative difference gives 0.
     */
    @JsonIgnore
    public int getTwoPointsTriesCalc() {
        if (this.twoPointsTries > 0) {
            return this.twoPointsTries;
        } else {
            final int r = this.fieldGoalsAttempts - this.threePointsTries;
            return r > 0 ? r : 0;
        }
    }

    /**
     * Adds every one of b's twenty-three stored counters into this instance, which makes the
     * method suitable for building season or team totals from several entries. b must not be null,
     * or the first getter call throws NullPointerException. Passing this instance itself doubles
     * every field, and int sums wrap on overflow as Java arithmetic does.
     */
    public void incrementValues(final BasketballPlayerStadistics b) {
        this.twoPointsIn += b.getTwoPointsIn();
        this.twoPointsTries += b.getTwoPointsTries();
        this.threePointsIn += b.getThreePointsIn();
        this.threePointsTries += b.getThreePointsTries();
        this.appearances += b.getAppearances();
        this.assists += b.getAssists();
        this.blocks += b.getBlocks();
        this.blocksReceived += b.getBlocksReceived();
        this.defenseRebounds += b.getDefenseRebounds();
        this.fieldGoalsAttempts += b.getFieldGoalsAttempts();
        this.fieldGoalsMade += b.getFieldGoalsMade();
        this.freeThrowsIn += b.getFreeThrowsIn();
        this.freeThrowsTries += b.getFreeThrowsTries();
        this.minutes += b.getMinutes();
        this.offenseRebounds += b.getOffenseRebounds();
        this.personalFouls += b.getPersonalFouls();
        this.personalFoulsReceived += b.getPersonalFoulsReceived();
        // plusMinus is summed like the other fields, so positive and negative entries offset each
        // other.
        this.plusMinus += b.getPlusMinus();
        // Seconds accumulate raw; 40 + 35 stores 75, which getTime later shows as one extra minute
        // and 15 seconds.
        this.seconds += b.getSeconds();
        this.steals += b.getSteals();
        this.totalPoints += b.getTotalPoints();
        this.totalRebounds += b.getTotalRebounds();
        this.turnover += b.getTurnover();
    }

    public void setAppearances(final int appearances) {
        this.appearances = appearances;
    }

    public void setAssists(final int assists) {
        this.assists = assists;
    }

    public void setBlocks(final int blocks) {
        this.blocks = blocks;
    }

    public void setBlocksReceived(final int blocksReceived) {
        this.blocksReceived = blocksReceived;
    }

    public void setDefenseRebounds(final int defenseRebounds) {
        this.defenseRebounds = defenseRebounds;
    }

    public void setFieldGoalsAttempts(final int fieldGoalsAttempts) {
        this.fieldGoalsAttempts = fieldGoalsAttempts;
    }

    public void setFieldGoalsMade(final int fieldGoalsMade) {
        this.fieldGoalsMade = fieldGoalsMade;
    }

    public void setFreeThrowsIn(final int freeThrowsIn) {
        this.freeThrowsIn = freeThrowsIn;
    }

    public void setFreeThrowsTries(final int freeThrowsTries) {
        this.freeThrowsTries = freeThrowsTries;
    }

    public void setMinutes(final int minutes) {
        this.minutes = minutes;
    }

    public void setOffenseRebounds(final int offenseRebounds) {
        this.offenseRebounds = offenseRebounds;
    }

    public void setPersonalFouls(final int personalFouls) {
        this.personalFouls = personalFouls;
    }

    public void setPersonalFoulsReceived(final int personalFoulsReceived) {
        this.personalFoulsReceived = personalFoulsReceived;
    }

    public void setPlusMinus(final int plusMinus) {
        this.plusMinus = plusMinus;
    }

    public void setSeconds(final int seconds) {
        this.seconds = seconds;
    }

    public void setSteals(final int steals) {
        this.steals = steals;
    }

    public void setThreePointsIn(final int threePointsIn) {
        this.threePointsIn = threePointsIn;
    }

    public void setThreePointsTries(final int threePointsTries) {
        this.threePointsTries = threePointsTries;
    }

    public void setTotalPoints(final int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setTotalRebounds(final int totalRebounds) {
        this.totalRebounds = totalRebounds;
    }

    public void setTurnover(final int turnover) {
        this.turnover = turnover;
    }

    public void setTwoPointsIn(final int twoPointsIn) {
        this.twoPointsIn = twoPointsIn;
    }

    public void setTwoPointsTries(final int twoPointsTries) {
        this.twoPointsTries = twoPointsTries;
    }
}
