/*
 * Mutable holder for a baseball player's batting and pitching figures: each setter overwrites one
 * field, each getter returns it, and two String getters render the averages through one shared
 * formatter. hasData reports whether a chosen subset of counters sums above zero, which lets
 * callers tell a filled instance from one left at its defaults. No field is checked, and no field
 * is derived from another.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import text.util.StringHelper;

/**
 * Estadísticas de jugador de béisbol
 *
 */
public class BaseballPlayerStadistics {

    /**
     * Every counter starts at 0 and stays 0 until its setter runs, and hasData relies on that
     * default to detect an instance that was never filled.
     */
    private int atBats;
    private int baseOnBalls;
    private int baseOnBallsPitcher;
    /**
     * Stored as given; nothing here computes it from hits and atBats, so it can disagree with
     * them.
     */
    private double battingAverage;
    private int battledIn;
    private int battledIn2Out;
    private double earnedRunAverage;
    private int earnedRuns;
    private int gidp;
    private int hits;
    private int hitsAllowed;
    private int homeRunsAllowed;
    /**
     * A double, unlike the other pitching figures, and the only fractional term that hasData adds
     * into its sum.
     */
    private double inningsPitched;
    private int leftOnBase;
    private int pitchLoss;
    private int pitchSave;
    private int pitchStart;
    private int pitchWon;
    private int pitch_Relief;
    private int rlsp;
    private int runs;
    private int runsAllowed;
    private int sf;
    private int strikeOuts;
    private int strikeOutsPitcher;
    private int tb;

    /**
     * Turns the double into text with String.valueOf, then passes that text to
     * StringHelper.trimLeading with '0' as the character; for example 0.275 first becomes "0.275".
     * String.valueOf switches to exponent notation for values below 0.001, so 0.0001 gives
     * "1.0E-4" before trimming.
     */
    private String getDoubleValueAsString(final double d) {
        return StringHelper.trimLeading(String.valueOf(d), '0');
    }

    public int getAtBats() {
        return this.atBats;
    }

    public int getBaseOnBalls() {
        return this.baseOnBalls;
    }

    public int getBaseOnBallsPitcher() {
        return this.baseOnBallsPitcher;
    }

    public double getBattingAverage() {
        return this.battingAverage;
    }

    /**
     * Formats the stored batting average through getDoubleValueAsString; the numeric getter above
     * still returns the raw double.
     */
    public String getBattingAverageString() {
        return getDoubleValueAsString(this.battingAverage);
    }

    public int getBattledIn() {
        return this.battledIn;
    }

    public int getBattledIn2Out() {
        return this.battledIn2Out;
    }

    public double getEarnedRunAverage() {
        return this.earnedRunAverage;
    }

    /**
     * Same formatting path as getBattingAverageString, applied to the earned run average.
     */
    public String getEarnedRunAverageString() {
        return getDoubleValueAsString(this.earnedRunAverage);
    }

    public int getEarnedRuns() {
        return this.earnedRuns;
    }

    public int getGidp() {
        return this.gidp;
    }

    public int getHits() {
        return this.hits;
    }

    public int getHitsAllowed() {
        return this.hitsAllowed;
    }

    public int getHomeRunsAllowed() {
        return this.homeRunsAllowed;
    }

    public double getInningsPitched() {
        return this.inningsPitched;
    }

    public int getLeftOnBase() {
        return this.leftOnBase;
    }

    public int getPitchLoss() {
        return this.pitchLoss;
    }

    public int getPitchSave() {
        return this.pitchSave;
    }

    public int getPitchStart() {
        return this.pitchStart;
    }

    public int getPitchWon() {
        return this.pitchWon;
    }

    public int getPitch_Relief() {
        return this.pitch_Relief;
    }

    public int getRlsp() {
        return this.rlsp;
    }

    public int getRuns() {
        return this.runs;
    }

    public int getRunsAllowed() {
        return this.runsAllowed;
    }

    public int getSf() {
        return this.sf;
    }

    public int getStrikeOuts() {
        return this.strikeOuts;
    }

    public int getStrikeOutsPitcher() {
        return this.strikeOutsPitcher;
    }

    public int getTb() {
        return this.tb;
    }

    /**
     * Sums thirteen figures and tests the total against zero. The first six are added as ints;
     * adding inningsPitched then widens the rest of the sum to double. battingAverage,
     * earnedRunAverage, runs, gidp, sf, tb, rlsp, battledIn2Out and the four pitch counters are
     * left out, so an instance with only runs set to 3 returns false, while one with only
     * inningsPitched at 0.1 returns true. Negative inputs can cancel positive ones, because only
     * the total is tested.
     */
    public boolean hasData() {
        return ((this.atBats + this.hits + this.battledIn + this.baseOnBalls + this.strikeOuts + this.leftOnBase) + this.inningsPitched
                + this.hitsAllowed + this.runsAllowed + this.earnedRuns + this.baseOnBallsPitcher + this.strikeOutsPitcher + this.homeRunsAllowed) > 0;
    }

    public void setAtBats(final int atBats) {
        this.atBats = atBats;
    }

    public void setBaseOnBalls(final int baseOnBalls) {
        this.baseOnBalls = baseOnBalls;
    }

    public void setBaseOnBallsPitcher(final int baseOnBallsPitcher) {
        this.baseOnBallsPitcher = baseOnBallsPitcher;
    }

    public void setBattingAverage(final double battingAverage) {
        this.battingAverage = battingAverage;
    }

    public void setBattledIn(final int battledIn) {
        this.battledIn = battledIn;
    }

    /**
     * Only assigns the field; the blank line after it adds nothing.
     */
    public void setBattledIn2Out(final int battledIn2Out) {
        this.battledIn2Out = battledIn2Out;

    }

    public void setEarnedRunAverage(final double earnedRunAverage) {
        this.earnedRunAverage = earnedRunAverage;
    }

    public void setEarnedRuns(final int earnedRuns) {
        this.earnedRuns = earnedRuns;
    }

    public void setGidp(final int gidp) {
        this.gidp = gidp;
    }

    public void setHits(final int hits) {
        this.hits = hits;
    }

    public void setHitsAllowed(final int hitsAllowed) {
        this.hitsAllowed = hitsAllowed;
    }

    public void setHomeRunsAllowed(final int homeRunsAllowed) {
        this.homeRunsAllowed = homeRunsAllowed;
    }

    /**
     * Accepts any double, including fractional values such as 5.2, and hasData picks it up as soon
     * as it is positive.
     */
    public void setInningsPitched(final double inningsPitched) {
        this.inningsPitched = inningsPitched;
    }

    public void setLeftOnBase(final int leftOnBase) {
        this.leftOnBase = leftOnBase;
    }

    public void setPitchLoss(final int pitchLoss) {
        this.pitchLoss = pitchLoss;
    }

    public void setPitchSave(final int pitchSave) {
        this.pitchSave = pitchSave;
    }

    public void setPitchStart(final int pitchStart) {
        this.pitchStart = pitchStart;
    }

    public void setPitchWon(final int pitchWon) {
        this.pitchWon = pitchWon;
    }

    public void setPitch_Relief(final int pitch_Relief) {
        this.pitch_Relief = pitch_Relief;

    }

    public void setRlsp(final int rlsp) {
        this.rlsp = rlsp;
    }

    public void setRuns(final int runs) {
        this.runs = runs;
    }

    public void setRunsAllowed(final int runsAllowed) {
        this.runsAllowed = runsAllowed;
    }

    public void setSf(final int sf) {
        this.sf = sf;
    }

    public void setStrikeOuts(final int strikeOuts) {
        this.strikeOuts = strikeOuts;
    }

    public void setStrikeOutsPitcher(final int strikeOutsPitcher) {
        this.strikeOutsPitcher = strikeOutsPitcher;
    }

    public void setTb(final int tb) {
        this.tb = tb;
    }
}
