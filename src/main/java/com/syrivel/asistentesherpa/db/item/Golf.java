package com.syrivel.asistentesherpa.db.item;

import android.content.Context;
import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import com.syrivel.asistentesherpa.log.SherpaLog;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.simpleframework.xml.Transient;

/**
 * Info about a golf competition.
 *
 */
@Table(name = "Golf")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Golf extends NotificationBean {
    /**
     * Name of the last request lati preference.
     */
    public static final String REQUEST_LATI_PREF = "GOLF_REQUEST_LATITUDE";
    /**
     * Name of the last request longi preference.
     */
    public static final String REQUEST_LONG_PREF = "GOLF_REQUEST_LONGITUDE";
    /**
     * Name of the last request time preference.
     */
    public static final String REQUEST_TIME_PREF = "GOLF_REQUEST_TIME";

    /**
     * The competition start status.
     */
    public static final String STATE_START = "start";
    /**
     * The competition finished status.
     */
    public static final String STATE_PLAYED = "played";
    /**
     * Not started status.
     */
    public static final String STATE_FUTURE = "fixture";

    /**
     * State of the score of a playing golfer.
     */
    public static final String STATE_PLAYING = "playing";
    /**
     * State that indicates a player has done a hole-in-one.
     */
    public static final String STATE_HOLE_IN_ONE = "hole_in_one";
    /**
     * State that indicates a player has won the competition.
     */
    public static final String STATE_WINNER = "winner";

    /**
     * Name of the championship.
     */
    @Column(name = "championship")
    private String championship;
    /**
     * Name of the championship tour.
     */
    @Column(name = "championshipTour")
    private String championshipTour;
    /**
     * Url of the championship image.
     */
    @Column(name = "champsionshipImage")
    private String champsionshipImage;
    /**
     * Url of the tour image.
     */
    @Column(name = "tourImage")
    private String tourImage;
    /**
     * Name of the competition round.
     */
    @Column(name = "round")
    private String round;
    /**
     * Title of the competition.
     */
    @Column(name = "title")
    private String title;
    /**
     * Status of the competition.
     */
    @Column(name = "status")
    private String status;
    /**
     * Information to show: date if not started or "finished" text if not.
     */
    @Column(name = "timeInfo")
    private String timeInfo;
    /**
     * Start time of the competition (in millis).
     */
    @Column(name = "startTime")
    private long startTime;

    /**
     * Competition's start time.
     */
    @Transient
    private Calendar start;

    /**
     * Information related to the TV programs.
     */
    @JsonProperty("canales")
    @Transient
    private List<GolfTV> tv;

    /**
     * Rows of the golfer classification.
     */
    @JsonProperty("classification")
    @Transient
    private List<GolfClassificationRow> classification;

    // These fields are not saved in DB

    /**
     * Number of the hole.
     */
    private String holeNum;
    /**
     * Text about the score of the player.
     */
    private String holeScoreText;
    /**
     * Score of the playing golfer.
     */
    private String score;
    /**
     * Color of the text score of playing golfer.
     */
    private String scoreColor;
    /**
     * Indicate if the golfer won the round.
     */
    private boolean winner;
    /**
     * Price endorsed to the player.
     */
    private String prize;

    /**
     * Returns all the saved events from DB.
     *
     * @return all the saved events from DB
     */
    public static List<Golf> getAll() {
        return new Select()
        .from(Golf.class)
        .execute();
    }

    /**
     * Returns 0, so every golf notification falls into the same flow.
     */
    @Override
    protected int calculateNotificationFlowId(final Bundle bundle) {
        // All golf notifications share the same flow
        return 0;
    }

    @Override
    protected int calculateNotificationId(final Bundle bundle) {
        // Round is included, so the same event in different rounds gets different notification
        // ids. Missing bundle keys count as "".
        return TextUtils2.nullToEmpty(bundle.getString("idCategoria"))
                .concat(TextUtils2.nullToEmpty(bundle.getString("idEvento")))
                .concat(TextUtils2.nullToEmpty(getFeedback()))
                .concat(getFeedbackParams())
                .concat(TextUtils2.nullToEmpty(getRound()))
                .hashCode();
    }

    @Override
    public void setData(final Bundle bundle) {
        championship = TextUtil.urlDecode(bundle.getString("championship"));
        championshipTour = TextUtil.urlDecode(bundle.getString("championshipTour"));
        round = TextUtil.urlDecode(bundle.getString("round"));
        title = TextUtil.urlDecode(bundle.getString("titularEsp"));
        champsionshipImage = TextUtil.urlDecode(bundle.getString("logo"));
        tourImage = TextUtil.urlDecode(bundle.getString("logoRound"));
        try {
            // A missing or non-numeric start time becomes 0. getStart then reports the epoch
            // instant instead of failing.
            startTime = Long.parseLong(TextUtil.urlDecode(bundle.getString("startTime")));
        } catch (final NumberFormatException e) {
            // Not important
            startTime = 0;
        }
        status = TextUtil.urlDecode(bundle.getString("status"));
        timeInfo = TextUtil.urlDecode(bundle.getString("timeInfo"));
        score = TextUtil.urlDecode(bundle.getString("score"));
        scoreColor = TextUtil.urlDecode(bundle.getString("scoreColor"));
        holeScoreText = TextUtil.urlDecode(bundle.getString("holeScoreText"));
        holeNum = TextUtil.urlDecode(bundle.getString("holeNum"));
        // Only the exact decoded text "true" sets the winner flag. Any other value, including a
        // missing one, gives false.
        winner = "true".equals(TextUtil.urlDecode(bundle.getString("winner")));
        prize = TextUtil.urlDecode(bundle.getString("prize"));

        final LenientObjectMapper om = new LenientObjectMapper();

        // The JSON is parsed only when the raw bundle value is non-empty. If parsing fails, the
        // previous tv list is left untouched.
        if (!StringUtils.isEmpty(bundle.getString("canales")))  {
            try {
                tv = om.readValue(TextUtil.urlDecode(bundle.getString("canales")),
                        om.getTypeFactory().constructCollectionType(List.class, GolfTV.class));
            } catch (final IOException e) {
                SherpaLog.logError("Exception parsing TV golf channels", e);
            }
        }

        // The classification is read from the "clasificacion" key. On a parse error the field
        // keeps its earlier value, which may be null, and that allows the fallback below.
        if (!StringUtils.isEmpty(bundle.getString("clasificacion")))  {
            try {
                classification = om.readValue(TextUtil.urlDecode(bundle.getString("clasificacion")),
                        om.getTypeFactory().constructCollectionType(List.class, GolfClassificationRow.class));
            } catch (final IOException e) {
                SherpaLog.logError("Exception parsing golf classification", e);
            }
        }

        // Without a classification, build a single row from the notified player
        if (classification == null) {
            // The fallback row is built only when a player name is present. Otherwise
            // classification stays null and is resolved later by getClassification.
            final String name = TextUtil.urlDecode(bundle.getString("playerName"));
            if (!StringUtils.isEmpty(name)) {
                classification = new ArrayList<GolfClassificationRow>();
                final GolfClassificationRow row = new GolfClassificationRow();
                row.setName(name);
                row.setPlayerImage(TextUtil.urlDecode(bundle.getString("image1")));
                row.setFlag(TextUtil.urlDecode(bundle.getString("flag1")));
                classification.add(row);
            }
        }
    }

    @Override
    public void setImageUrls() {
        // Empty or null URLs are skipped. The championship image is added before the tour image.
        if (!StringUtils.isEmpty(champsionshipImage)) {
            getImageUrls().add(champsionshipImage);
        }
        if (!StringUtils.isEmpty(tourImage)) {
            getImageUrls().add(tourImage);
        }
    }

    @Override
    public String getDataId() {
        // Golf has no data id. Callers receive null.
        return null;
    }

    @Override
    public long getDateWeigth() {
        return 0;
    }

    /**
     * Deletes all the saved events from DB.
     */
    public static void deleteAll() {
        // Child tables are cleared before the Golf table, so that no row is left pointing at a
        // deleted Golf.
        new Delete().from(GolfTV.class).execute();
        new Delete().from(GolfClassificationRow.class).execute();
        new Delete().from(Golf.class).execute();
    }

    // ----------------------- Properties ---------------------------

    /**
     * Return the competition status.
     *
     * @return the competition status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Return the competition's start time.
     *
     * @return the competition's start time
     */
    public Calendar getStart() {
        // Built once from startTime and cached. A later setStartTime does not change a Calendar
        // that was already built, unless setStart replaces it.
        if (start == null) {
            start = Calendar.getInstance();
            start.setTimeInMillis(startTime);
        }
        return start;
    }

    /**
     * Return the TV programs related to the competition.
     *
     * @return the TV programs related to the competition
     */
    public List<GolfTV> getTvPrograms() {
        // Golf that has been saved reads its TV rows through the "golf" column. An unsaved Golf
        // gets an empty list, and that list is cached.
        if (tv == null) {
            if (getId() != null) {
                tv = getMany(GolfTV.class, "golf");
            } else {
                tv = new ArrayList<GolfTV>();
            }
        }
        return tv;
    }

    /**
     * Return the competition round.
     *
     * @return the competition round
     */
    public String getRound() {
        return round;
    }

    /**
     * Return the competition's start time in millis.
     *
     * @return the competition's start time in millis
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Return the competition's tittle.
     *
     * @return the competition's tittle
     */
    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Return the championship's name.
     *
     * @return the championship's name
     */
    public String getChampionship() {
        return championship;
    }

    /**
     * Return the name of the championship's tour.
     *
     * @return the name of the championship's tour
     */
    public String getChampionshipTour() {
        return championshipTour;
    }

    /**
     * Return the url of the championship image.
     *
     * @return the url of the championship image
     */
    public String getChampsionshipImage() {
        return champsionshipImage;
    }

    /**
     * Return the classification of the players for this round.
     *
     * @return the classification of the players for this round
     */
    public List<GolfClassificationRow> getClassification() {
        // A saved Golf reads its rows through the "golf" column. An unsaved Golf gets an empty
        // list. Either result is cached, including a list from setData.
        if (classification == null) {
            if (getId() != null) {
                classification = getMany(GolfClassificationRow.class, "golf");
            } else {
                classification = new ArrayList<GolfClassificationRow>();
            }
        }
        return classification;
    }

    /**
     * Sets the championship's name.
     *
     * @param championship championship's name
     */
    public void setChampionship(final String championship) {
        this.championship = championship;
    }

    /**
     * Sets the championship's tour name.
     *
     * @param championshipTour championship's tour name
     */
    public void setChampionshipTour(final String championshipTour) {
        this.championshipTour = championshipTour;
    }

    /**
     * Sets the championship's image url.
     *
     * @param champsionshipImage championship's image url
     */
    public void setChampsionshipImage(final String champsionshipImage) {
        this.champsionshipImage = champsionshipImage;
    }

    /**
     * Sets the competition's round name.
     *
     * @param round competition's round name
     */
    public void setRound(final String round) {
        this.round = round;
    }

    /**
     * Sets the competition's start time in millis.
     *
     * @param startTime competition's start time in millis
     */
    public void setStartTime(final long startTime) {
        this.startTime = startTime;
    }

    /**
     * Sets the competition's start time.
     *
     * @param start the competition's start time
     */
    public void setStart(final Calendar start) {
        this.start = start;
    }

    /**
     * Sets the competition's status.
     *
     * @param status the competition's status
     */
    public void setStatus(final String status) {
        this.status = status;
    }

    /**
     * Sets the competition's title.
     *
     * @param title the competition's title
     */
    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Returns the description of the time information of the competition. It can be the competition
     * start date or a text with information about the competition status.
     *
     * @return the description of the time information of the competition
     */
    public String getTimeInfo() {
        return timeInfo;
    }

    /**
     * Sets the description of the time information of the competition. It can be the competition
     * start date or a text with information about the competition status.
     *
     * @param timeInfo the description of the time information of the competition
     */
    public void setTimeInfo(final String timeInfo) {
        this.timeInfo = timeInfo;
    }



    /**
     * Saves this object and all in its relationship (pseudo Cascade).
     */
    public void fullSave() {
        // The parent is saved first so that rows can reference its id.
        save();
        // Only lists held in memory are saved. Null lists leave the stored rows as they are.
        if (classification != null) {
            for (final GolfClassificationRow row : classification) {
                row.setGolf(this);
                row.save();
            }
        }
        if (tv != null) {
            for (final GolfTV row : tv) {
                row.setGolf(this);
                row.save();
            }
        }
    }

    /**
     * Return the url of the tour image.
     *
     * @return the url of the image
     */
    public String getTourImage() {
        return tourImage;
    }

    /**
     * Sets the url of the image of the competition tour.
     *
     * @param tourImage image url
     */
    public void setTourImage(final String tourImage) {
        this.tourImage = tourImage;
    }

    /**
     * Return a tex to show in the home card, depending on the Golf xtatus.
     * The text can be the start day and hour (if not finished), a finished text or a date.
     *
     * @param ctx context
     * @return text for the home cart
     */
    public String getDateText(final Context ctx) {
        String result = "";
        // getStart is never null, so in practice only a null context gives "".
        if (getStart() != null && ctx != null) {
            final Calendar date = getStart();
            final Calendar today = Calendar.getInstance();
            String timeString;
            // Status must match one of the STATE_ constants for any text. Any other status gives
            // "".
            switch (TextUtils2.nullToEmpty(getStatus())) {
            case STATE_START:
            case STATE_FUTURE:
                String dayString;
                // A start that is now or already past, or anything on the same calendar day, is
                // shown as today. Example: "TODAY, 18:30" in the hour format from resources.
                if (!date.after(today) || DateUtils.isSameDay(today, date)) {
                    dayString = ctx.getString(R.string.today_widget_date_today).toUpperCase(Locale.getDefault()).concat(", ");
                    final SimpleDateFormat format =
                            new SimpleDateFormat(ctx.getString(R.string.date_format_hour_short), Locale.getDefault());
                    timeString = format.format(date.getTime());
                } else {
                    // A later day is shown as the weekday name plus the day of the month, then the
                    // time. Example: "SATURDAY 14, 18:30".
                    dayString = new SimpleDateFormat("EEEE d", Locale.getDefault()).format(date.getTime()).toUpperCase()
                            .concat(", ");
                    final DateFormat dateFormat =
                            new SimpleDateFormat(ctx.getString(R.string.date_format_hour_short), Locale.getDefault());
                    timeString = dateFormat.format(date.getTime());
                }
                result = dayString.concat(timeString);
                break;
            case STATE_PLAYED:
                if (DateUtils.isSameDay(today, date)) {
                    result = ctx.getResources().getString(R.string.today_widget_sports_finished_today);
                } else {
                    // Moves the reference back one day to test for "yesterday". The today variable
                    // is not used again after this.
                    today.add(Calendar.DAY_OF_MONTH, -1);
                    if (DateUtils.isSameDay(today, date)) {
                        result = ctx.getResources().getString(R.string.today_widget_sports_finished_yesterday);
                    } else {
                        // Anything older than yesterday is shown using the day-month resource
                        // format.
                        result = new SimpleDateFormat(ctx.getString(R.string.date_format_day_month), Locale.getDefault())
                        .format(date.getTime());
                    }
                }
            // Played status reaches this case too and simply ends here, so the result set above is
            // kept.
            default:
                break;
            }
        }
        return result;
    }

    public String getHoleScoreText() {
        return holeScoreText;
    }

    public void setHoleScoreText(final String holeScoreText) {
        this.holeScoreText = holeScoreText;
    }

    public String getHoleNum() {
        return holeNum;
    }

    public void setHoleNum(final String holeNum) {
        this.holeNum = holeNum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(final String score) {
        this.score = score;
    }

    public String getScoreColor() {
        return scoreColor;
    }

    public void setScoreColor(final String scoreColor) {
        this.scoreColor = scoreColor;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setWinner(final boolean winner) {
        this.winner = winner;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(final String prize) {
        this.prize = prize;
    }
}
