/*
 * Golf (tournament) notification entity holding championship, round, score, hole and prize data.
 * It is filled either by Jackson from JSON, through the annotated fields, or from a push payload
 * through setData, which reads the NOTIFICATION_FIELD_* keys. Some properties use different names
 * in the two paths: JSON "title", "champsionshipImage" and "tourImage" correspond to payload keys
 * "titularEsp", "logo" and "logoRound". The flow id groups notifications by championship. The
 * notification id also mixes in category, event, feedback and round, so each round gets its own
 * id. The start Calendar is built lazily from startTime and cached.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.base.BaseNotification;

import java.util.Calendar;

import org.simpleframework.xml.Transient;

import text.util.StringHelper;
import pa.sher.common.util.KeyValueStore;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Golf extends BaseNotification {

    /**
     * Returned both as the hard-coded feedback and as the information type.
     */
    public static final String DEFAULT_FEEDBACK = "GOLF";

    /**
     * Payload keys read by setData, one per field.
     */
    public static final String NOTIFICATION_FIELD_CHAMPIONSHIP = "championship";
    public static final String NOTIFICATION_FIELD_CHAMPIONSHIP_TOUR = "championshipTour";
    public static final String NOTIFICATION_FIELD_ROUND = "round";
    public static final String NOTIFICATION_FIELD_TITULAR_ESP = "titularEsp";
    public static final String NOTIFICATION_FIELD_LOGO = "logo";
    public static final String NOTIFICATION_FIELD_LOGO_ROUND = "logoRound";
    public static final String NOTIFICATION_FIELD_START_TIME = "startTime";
    public static final String NOTIFICATION_FIELD_STATUS = "status";
    public static final String NOTIFICATION_FIELD_TIME_INFO = "timeInfo";
    public static final String NOTIFICATION_FIELD_SCORE = "score";
    public static final String NOTIFICATION_FIELD_SCORE_COLOR = "scoreColor";
    public static final String NOTIFICATION_FIELD_HOLE_SCORE_TEXT = "holeScoreText";
    public static final String NOTIFICATION_FIELD_HOLE_NUM = "holeNum";
    public static final String NOTIFICATION_FIELD_WINNER = "winner";
    public static final String NOTIFICATION_FIELD_PRIZE = "prize";

    /**
     * Status string constants exposed for callers; this class does not compare status against
     * them.
     */
    public static final String STATE_START = "start";
    public static final String STATE_PLAYED = "played";
    public static final String STATE_FUTURE = "fixture";
    public static final String STATE_WINNER = "winner";
    public static final String STATE_PLAYING = "playing";
    public static final String STATE_HOLE_IN_ONE = "hole_in_one";

    /**
     * Preference key names under the GOLF_ prefix, paired with the matching latitude and longitude
     * keys below.
     */
    public static final String REQUEST_TIME_PREF = "GOLF_REQUEST_TIME";
    public static final String REQUEST_LATI_PREF = "GOLF_REQUEST_LATITUDE";
    public static final String REQUEST_LONG_PREF = "GOLF_REQUEST_LONGITUDE";

    @JsonProperty("championship")
    private String championship;

    @JsonProperty("championshipTour")
    private String championshipTour;

    @JsonProperty("champsionshipImage")
    private String champsionshipImage;

    @JsonProperty("round")
    private String round;

    @JsonProperty("title")
    private String title;

    @JsonProperty("status")
    private String status;

    @JsonProperty("startTime")
    private long startTime;

    @JsonProperty("timeInfo")
    private String timeInfo;

    private String score;

    private String scoreColor;

    private String holeScoreText;

    private String holeNum;

    private boolean winner;

    private String prize;

    @JsonProperty("tourImage")
    private String tourImage;

    @Transient
    private Calendar start;

    @JsonIgnore
    protected long id;

    /**
     * Returns 0, whereas the movie, horoscope and home-demo entities return Long.MAX_VALUE.
     */
    @Override
    public long getDateWeigth() {
        return 0;
    }

    @Override
    public String getHardCodedFeedback() {
        return DEFAULT_FEEDBACK;
    }

    /**
     * The championship name, with null turned into an empty string by the same helper the flow id
     * uses.
     */
    @Override
    public String getHardCodedFeedbackParams() {
        return StringHelper.nullToEmpty(championship);
    }

    @Override
    public String getInformationType() {
        return DEFAULT_FEEDBACK;
    }

    /**
     * Golf has no data id; callers get null.
     */
    @Override
    public String getDataId() {
        return null;
    }

    @Override
    protected int calculateNotificationFlowId(final KeyValueStore data) {
        // A payload without "championship" leaves it null, which is hashed as an empty string.
        return StringHelper.nullToEmpty(championship).hashCode();
    }

    /**
     * Concatenates the five parts and hashes the result. Missing idCategoria and idEvento add
     * nothing because they default to "". A null round is appended as the text "null" by
     * StringBuilder. For example, category "3", event "77" and round "R1" hash "377" + feedback +
     * params + "R1".
     */
    @Override
    protected int calculateNotificationId(final KeyValueStore data) {
        StringBuilder sb = new StringBuilder();
        sb.append(data.getFirstString("idCategoria", ""));
        sb.append(data.getFirstString("idEvento", ""));
        sb.append(getFeedback());
        sb.append(getFeedbackParams());
        sb.append(getRound());
        return sb.toString().hashCode();
    }

    public String getChampionship() {
        return championship;
    }

    public String getChampionshipTour() {
        return championshipTour;
    }

    public String getChampsionshipImage() {
        return champsionshipImage;
    }

    public String getHoleNum() {
        return holeNum;
    }

    public String getHoleScoreText() {
        return holeScoreText;
    }

    public long getId() {
        return id;
    }

    /**
     * Always a two-element array, and either element may be null. Unlike setImageUrls, nothing is
     * filtered out here.
     */
    @Override
    public String[] getImageUrlsToPrefetch() {
        return new String[] { champsionshipImage, tourImage };
    }

    public String getPrize() {
        return prize;
    }

    public String getRound() {
        return round;
    }

    public String getScore() {
        return score;
    }

    public String getScoreColor() {
        return scoreColor;
    }

    /**
     * Built once, on the first call, from startTime in the default time zone, and then reused. A
     * later setStartTime does not change the returned Calendar unless setStart(null) clears the
     * cache first. A startTime of 0 gives the epoch instant.
     */
    public Calendar getStart() {

        if (start == null) {
            start = Calendar.getInstance();
            start.setTimeInMillis(startTime);
        }
        return start;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeInfo() {
        return timeInfo;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getTourImage() {
        return tourImage;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setChampionship(final String championship) {
        this.championship = championship;
    }

    public void setChampionshipTour(final String championshipTour) {
        this.championshipTour = championshipTour;
    }

    public void setChampsionshipImage(final String champsionshipImage) {
        this.champsionshipImage = champsionshipImage;
    }

    /**
     * Overwrites every payload-backed field. Absent keys become null, startTime becomes 0 and
     * winner becomes false, even if the fields were set earlier. The cached start is not reset
     * here.
     */
    @Override
    public void setData(final KeyValueStore data) {
        this.championship = data.getFirstString(NOTIFICATION_FIELD_CHAMPIONSHIP, null);
        this.championshipTour = data.getFirstString(NOTIFICATION_FIELD_CHAMPIONSHIP_TOUR, null);
        this.round = data.getFirstString(NOTIFICATION_FIELD_ROUND, null);
        this.title = data.getFirstString(NOTIFICATION_FIELD_TITULAR_ESP, null);
        this.champsionshipImage = data.getFirstString(NOTIFICATION_FIELD_LOGO, null);
        this.tourImage = data.getFirstString(NOTIFICATION_FIELD_LOGO_ROUND, null);
        // Read as a long, presumably epoch milliseconds given how getStart uses it.
        this.startTime = data.getLong(NOTIFICATION_FIELD_START_TIME, 0L);
        this.status = data.getFirstString(NOTIFICATION_FIELD_STATUS, null);
        this.timeInfo = data.getFirstString(NOTIFICATION_FIELD_TIME_INFO, null);
        this.score = data.getFirstString(NOTIFICATION_FIELD_SCORE, null);
        this.scoreColor = data.getFirstString(NOTIFICATION_FIELD_SCORE_COLOR, null);
        this.holeScoreText = data.getFirstString(NOTIFICATION_FIELD_HOLE_SCORE_TEXT, null);
        this.holeNum = data.getFirstString(NOTIFICATION_FIELD_HOLE_NUM, null);
        this.winner = data.getBoolean(NOTIFICATION_FIELD_WINNER, false);
        this.prize = data.getFirstString(NOTIFICATION_FIELD_PRIZE, null);
    }

    public void setHoleNum(final String holeNum) {
        this.holeNum = holeNum;
    }

    public void setHoleScoreText(final String holeScoreText) {
        this.holeScoreText = holeScoreText;
    }

    public void setId(final long id) {
        this.id = id;
    }

    /**
     * Rebuilds imageList from scratch and adds the championship logo, then the tour logo, skipping
     * either when it is null or empty.
     */
    @Override
    @Deprecated
    public void setImageUrls() {
        this.imageList.clear();
        if (!TextUtils.isEmpty(champsionshipImage)) {
            imageList.add(champsionshipImage);
        }
        if (!TextUtils.isEmpty(tourImage)) {
            imageList.add(tourImage);
        }
    }

    public void setPrize(final String prize) {
        this.prize = prize;
    }

    public void setRound(final String round) {
        this.round = round;
    }

    public void setScore(final String score) {
        this.score = score;
    }

    public void setScoreColor(final String scoreColor) {
        this.scoreColor = scoreColor;
    }

    public void setStart(final Calendar start) {
        this.start = start;
    }

    public void setStartTime(final long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setTimeInfo(final String timeInfo) {
        this.timeInfo = timeInfo;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setTourImage(final String tourImage) {
        this.tourImage = tourImage;
    }

    public void setWinner(final boolean winner) {
        this.winner = winner;
    }
}
