/*
 * Holds one race entry of the F1 or MOTO_GP series with its podium, times and images. An instance
 * is filled in one of three ways: from JSON through Jackson, from a Bundle in setData, or from the
 * GrandPrix table through ActiveAndroid. setData fills the fields that the later hooks read: the
 * notification ids hash raceId, laps and the leading driver, getFeedback picks a key from category
 * and status, and setImageUrls gathers the image fields into the parent's list. equalsRace decides
 * whether two instances describe the same race state, while getDataId and getDateWeigth derive a
 * key and a sort weight from raceStart. Static helpers query or wipe the whole table.
 */
package com.syrivel.asistentesherpa.db.item;

import android.content.Context;
import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;

import java.util.Date;
import java.util.List;

/**
 * SherpaGrandPrix Bean class
 *
 */
@Table(name = "GrandPrix")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaGrandPrix extends NotificationBean {

    /**
     * Numeric category codes that getFeedback accepts alongside the names F1 and MOTO_GP. The
     * plain and _V2 codes of one series lead to the same feedback keys.
     */
    public static final String CATEGORY_NOTIFICATION_F1 = "7";
    public static final String CATEGORY_NOTIFICATION_F1_V2 = "28";
    public static final String CATEGORY_NOTIFICATION_MOTO_GP = "12";
    public static final String CATEGORY_NOTIFICATION_MOTO_GP_V2 = "29";

    /**
     * Category names that getFeedback matches case-insensitively. getByCategory upper-cases only
     * the stored column, so a caller must pass these in upper case to find rows.
     */
    public static final String CATEGORY_F1 = "F1";
    public static final String CATEGORY_MOTO_GP = "MOTO_GP";

    public static final String STATE_PLAYING = "PLAYING";
    public static final String STATE_END = "END";
    public static final String STATE_START = "START";
    public static final String STATE_HALF = "HALF";
    public static final String STATE_PLAYED = "PLAYED";
    public static final String STATE_SAFETY_CAR = "SAFETY_CAR";

    public static final String STATE_PRACTICE_RESULTS = "PRACTICE_RESULTS";
    public static final String STATE_STARTING_GRID = "STARTING_GRID";
    /**
     * The stored status text is FIXTURE, not FUTURE. getFeedback compares status against this
     * value case-insensitively.
     */
    public static final String STATE_FUTURE = "FIXTURE";
    public static final String STATE_IN_EVENT_RACE = "STATE_IN_EVENT_RACE";

    public static final String REQUEST_TIME_PREF = "MOTOR_REQUEST_TIME";

    /**
     * Holds either a series name or one of the numeric codes above. setData fills it from the
     * Bundle key idCategoria.
     */
    @Column(name = "category")
    private String category;

    /**
     * Compared null-safely in equalsRace. When numeric, it serves directly as the notification
     * flow id.
     */
    @Column(name = "raceId")
    @JsonProperty("idPartido")
    private String raceId;

    @Column(name = "practiceName")
    private String practiceName;

    @Column(name = "qualificationName")
    private String qualificationName;

    @Column(name = "raceName")
    private String raceName;

    @Column(name = "practiceDateString")
    private String practiceDateString;

    @Column(name = "qualificationDateString")
    private String qualificationDateString;

    @Column(name = "raceDateString")
    private String raceDateString;

    @Column(name = "practiceTime")
    private String practiceTime;

    @Column(name = "qualificationTime")
    private String qualificationTime;

    @Column(name = "raceTime")
    private String raceTime;

    @Column(name = "name")
    @JsonProperty("nombrePrueba")
    private String name;

    /**
     * JSON fills this from horaCarrera, whereas setData fills it from the Bundle key
     * practiceStart, or with the current time when that key is empty. equalsRace, getDataId and
     * getDateWeigth all read it.
     */
    @Column(name = "raceStart")
    @JsonProperty("horaCarrera")
    private Date raceStart;

    @Column(name = "raceEnd")
    private Date raceEnd;

    @Column(name = "qualificationStart")
    private Date qualificationStart;

    @Column(name = "qualificationEnd")
    private Date qualificationEnd;

    @Column(name = "practiceStart")
    private Date practiceStart;

    @Column(name = "practiceEnd")
    private Date practiceEnd;

    @Column(name = "practiceDate")
    private String practiceDate;

    @Column(name = "qualificationDate")
    private String qualificationDate;

    @Column(name = "raceDate")
    private String raceDate;


    /**
     * Read by getFeedback and equalsRace and folded into calculateNotificationId. setData does not
     * assign it, so an instance filled from a Bundle keeps whatever status it already had.
     */
    @Column(name = "status")
    private String status;

    /**
     * Driver names for positions one to four. equalsRace requires each of them to be null on both
     * sides or equal, and first also feeds calculateNotificationId.
     */
    @Column(name = "first")
    @JsonProperty("pos1Piloto")
    private String first;

    @Column(name = "second")
    @JsonProperty("pos2Piloto")
    private String second;

    @Column(name = "third")
    @JsonProperty("pos3Piloto")
    private String third;

    @Column(name = "fourth")
    @JsonProperty("pos4Piloto")
    private String fourth;

    @Column(name = "thirdTeam")
    @JsonProperty("pos3Equipo")
    private String thirdTeam;

    @Column(name = "secondTeam")
    @JsonProperty("pos2Equipo")
    private String secondTeam;

    @Column(name = "fourthTeam")
    @JsonProperty("pos4Equipo")
    private String fourthTeam;

    @Column(name = "firstTeam")
    @JsonProperty("pos1Equipo")
    private String firstTeam;

    @Column(name = "firstPitStops")
    @JsonProperty("pos1Paradas")
    private String firstPitStops;

    @Column(name = "secondPitStops")
    @JsonProperty("pos2Paradas")
    private String secondPitStops;

    @Column(name = "thirdPitStops")
    @JsonProperty("pos3Paradas")
    private String thirdPitStops;

    @Column(name = "fourthPitStops")
    @JsonProperty("pos4Paradas")
    private String fourthPitStops;

    @Column(name = "firstTime")
    @JsonProperty("pos1Tiempo")
    private String firstTime;

    /**
     * Joined into the notification id text, so a change in laps yields a different notification id
     * for the same race.
     */
    @Column(name = "laps")
    @JsonProperty("laps")
    private String laps;

    @Column(name = "secondTime")
    @JsonProperty("pos2Tiempo")
    private String secondTime;

    @Column(name = "thirdTime")
    @JsonProperty("pos3Tiempo")
    private String thirdTime;

    @Column(name = "fourthTime")
    @JsonProperty("pos4Tiempo")
    private String fourthTime;

    /**
     * JSON key titular, while setData reads the Bundle key titularEsp instead.
     */
    @Column(name = "titulo")
    @JsonProperty("titular")
    private String titulo;

    @JsonProperty("message")
    private String message;

    /**
     * None of these four is a table column. setData fills them from pos5Piloto, pos5Equipo, icon
     * and frame, and setImageUrls appends the last two after the podium images.
     */
    private String driver5;
    private String team5;
    private String iconUrl;
    private String frameUrl;

    /**
     * JSON uses the key firstImage, but setData reads the Bundle key pos1Image. The same split
     * applies to the other three image fields.
     */
    @Column(name = "firstImage")
    @JsonProperty("firstImage")
    private String firstImage;

    @Column(name = "secondImage")
    @JsonProperty("secondImage")
    private String secondImage;

    @Column(name = "thirdImage")
    @JsonProperty("thirdImage")
    private String thirdImage;

    @Column(name = "fourthImage")
    @JsonProperty("fourthImage")
    private String fourthImage;

    public String getRaceId() {
        return raceId;
    }

    public void setRaceId(String raceId) {
        this.raceId = raceId;
    }

    public SherpaGrandPrix() {
        super();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getRaceStart() {
        return raceStart;
    }

    public void setRaceStart(Date raceStart) {
        this.raceStart = raceStart;
    }

    public Date getRaceEnd() {
        return raceEnd;
    }

    public void setRaceEnd(Date raceEnd) {
        this.raceEnd = raceEnd;
    }

    public Date getQualificationStart() {
        return qualificationStart;
    }

    public void setQualificationStart(Date qualificationStart) {
        this.qualificationStart = qualificationStart;
    }

    public Date getQualificationEnd() {
        return qualificationEnd;
    }

    public void setQualificationEnd(Date qualificationEnd) { this.qualificationEnd = qualificationEnd; }

    public Date getPracticeStart() {
        return practiceStart;
    }

    public void setPracticeStart(Date practiceStart) { this.practiceStart = practiceStart; }

    public Date getPracticeEnd() {
        return practiceEnd;
    }

    public void setPracticeEnd(Date practiceEnd) { this.practiceEnd = practiceEnd; }

    public String getStatus() {
        return status;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }

    public String getPracticeDateString() {
        return practiceDateString;
    }

    public void setPracticeDateString(String practiceDateString) {
        this.practiceDateString = practiceDateString;
    }

    public String getQualificationDateString() {
        return qualificationDateString;
    }

    public void setQualificationDateString(String qualificationDateString) {
        this.qualificationDateString = qualificationDateString;
    }

    public String getRaceDateString() {
        return raceDateString;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setRaceDateString(String raceDateString) {
        this.raceDateString = raceDateString;
    }

    public String getFirstTeam() {
        return firstTeam;
    }

    public void setFirstTeam(String firstTeam) {
        this.firstTeam = firstTeam;
    }

    public String getSecondTeam() {
        return secondTeam;
    }

    public void setSecondTeam(String secondTeam) {
        this.secondTeam = secondTeam;
    }

    public String getThirdTeam() {
        return thirdTeam;
    }

    public void setThirdTeam(String thirdTeam) { this.thirdTeam = thirdTeam; }

    public String getPracticeName() {
        return practiceName;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    public String getQualificationName() {
        return qualificationName;
    }

    public void setQualificationName(String qualificationName) {
        this.qualificationName = qualificationName;
    }

    public String getRaceName() {
        return raceName;
    }

    public void setRaceName(String raceName) {
        this.raceName = raceName;
    }

    public String getPracticeDate() {
        return practiceDate;
    }

    public void setPracticeDate(String practiceDate) {
        this.practiceDate = practiceDate;
    }

    public String getQualificationDate() {
        return qualificationDate;
    }

    public void setQualificationDate(String qualificationDate) {
        this.qualificationDate = qualificationDate;
    }

    public String getRaceDate() {
        return raceDate;
    }

    public void setRaceDate(String raceDate) {
        this.raceDate = raceDate;
    }

    public String getPracticeTime() {
        return practiceTime;
    }

    public void setPracticeTime(String practiceTime) {
        this.practiceTime = practiceTime;
    }

    public String getQualificationTime() {
        return qualificationTime;
    }

    public void setQualificationTime(String qualificationTime) {
        this.qualificationTime = qualificationTime;
    }

    public String getRaceTime() {
        return raceTime;
    }

    public void setRaceTime(String raceTime) {
        this.raceTime = raceTime;
    }

    public String getFirstPitStops() {
        return firstPitStops;
    }

    public void setFirstPitStops(String firstPitStops) {
        this.firstPitStops = firstPitStops;
    }

    public String getSecondPitStops() {
        return secondPitStops;
    }

    public void setSecondPitStops(String secondPitStops) {
        this.secondPitStops = secondPitStops;
    }

    public String getThirdPitStops() {
        return thirdPitStops;
    }

    public void setThirdPitStops(String thirdPitStops) {
        this.thirdPitStops = thirdPitStops;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public String getLaps() {
        return laps;
    }

    public void setLaps(String laps) {
        this.laps = laps;
    }

    public String getSecondTime() {
        return secondTime;
    }

    public void setSecondTime(String secondTime) {
        this.secondTime = secondTime;
    }

    public String getThirdTime() {
        return thirdTime;
    }

    public void setThirdTime(String thirdTime) {
        this.thirdTime = thirdTime;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) { this.fourth = fourth; }

    public String getFourthImage() {
        return fourthImage;
    }

    public void setFourthImage(String fourthImage) {
        this.fourthImage = fourthImage;
    }

    public String getFourthPitStops() {
        return fourthPitStops;
    }

    public void setFourthPitStops(String fourthPitStops) {
        this.fourthPitStops = fourthPitStops;
    }

    public String getFourthTeam() {
        return fourthTeam;
    }

    public void setFourthTeam(String fourthTeam) {
        this.fourthTeam = fourthTeam;
    }

    public String getFourthTime() {
        return fourthTime;
    }

    public void setFourthTime(String fourthTime) {
        this.fourthTime = fourthTime;
    }

    public void setSecondImage(String secondImage) {
        this.secondImage = secondImage;
    }

    public static List<SherpaGrandPrix> getAll() {
        return new Select().from(SherpaGrandPrix.class).execute();
    }

    /**
     * Filters on UPPER(category) equal to the argument as given. Stored f1 or F1 both match the
     * argument F1, but the argument f1 matches nothing.
     */
    public static List<SherpaGrandPrix> getByCategory(String category) {
        return new Select().from(SherpaGrandPrix.class)
                .where("UPPER(category)=?", category)
                .execute();
    }

    /**
     * Removes every row of the GrandPrix table, not just one category.
     */
    public static void deleteAll() {
        new Delete().from(SherpaGrandPrix.class).execute();
    }

    /**
     * Compare two objects to see if they refer to the same race
     * @param o
     * @return boolean
     */
    public boolean equalsRace(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SherpaGrandPrix that = (SherpaGrandPrix) o;

        // Precondition: both raceStart values and this.status must be non-null, or this line
        // throws a NullPointerException. A different start instant or a different status means a
        // different race state.
        if (this.getRaceStart().getTime() != that.getRaceStart().getTime() || !this.status.equals(that.getStatus())) return false;

        // Null-mismatch pass: raceId and the four driver names must be null on both sides or set
        // on both. Category fails here only when this side has one and the other side does not.
        if (this.category != null && that.getCategory() == null ||
                this.raceId == null && that.getRaceId() != null ||
                this.raceId != null && !this.raceId.equals(that.getRaceId()) ||
                this.first != null && that.getFirst() == null ||
                this.first == null && that.getFirst() != null ||
                this.second != null && that.getSecond() == null ||
                this.second == null && that.getSecond() != null ||
                this.third != null && that.getThird() == null ||
                this.third == null && that.getThird() != null ||
                this.fourth != null && that.fourth == null ||
                this.fourth == null && that.fourth != null
                ) return false;

        // Value pass: every field set on both sides must be equal. Example: with the same start
        // and status, first A against A and second B against C returns false.
        if (this.category != null && that.getCategory() != null && !this.category.equals(that.getCategory()) ||
                this.first != null && that.getFirst() != null && !this.first.equals(that.getFirst()) ||
                this.second != null && that.getSecond() != null && !this.second.equals(that.getSecond()) ||
                this.third != null && that.getThird() != null && !this.third.equals(that.getThird()) ||
                this.fourth != null && that.fourth != null && !this.fourth.equals(that.fourth)
       ) return false;

        return true;
    }
    @Override
    public String getFeedback() {
        // Starts empty, so a category matching neither series returns an empty key.
        String feedback = "";

        // Category may hold the name or either numeric code, hence three tests per series. A null
        // status matches none of the equalsIgnoreCase tests and falls to the results key. Example:
        // category 28 with status FIXTURE yields HORARIOS_F1, and status PLAYING yields
        // RESULTADOS_F1.
        if (CATEGORY_F1.equalsIgnoreCase(category) || CATEGORY_NOTIFICATION_F1.equalsIgnoreCase(category) || CATEGORY_NOTIFICATION_F1_V2.equalsIgnoreCase(category)) {
            if (STATE_PRACTICE_RESULTS.equalsIgnoreCase(status)) {
                feedback = "ENTRENAMIENTOS_MOTOR";
            } else if (STATE_STARTING_GRID.equalsIgnoreCase(status)) {
                feedback = "HORARIOS_F1";
            } else if(STATE_FUTURE.equalsIgnoreCase(status)) {
                feedback = "HORARIOS_F1";
            }else {
                feedback = "RESULTADOS_F1";
            }
        } else if (CATEGORY_MOTO_GP.equalsIgnoreCase(category) || CATEGORY_NOTIFICATION_MOTO_GP.equalsIgnoreCase(category) || CATEGORY_NOTIFICATION_MOTO_GP_V2.equalsIgnoreCase(category)) {
            // Same shape as the F1 branch. Practice results map to ENTRENAMIENTOS_MOTOR in both
            // series; only the schedule and results keys differ.
            if (STATE_PRACTICE_RESULTS.equalsIgnoreCase(status)) {
                feedback = "ENTRENAMIENTOS_MOTOR";
            } else if (STATE_STARTING_GRID.equalsIgnoreCase(status)) {
                feedback = "HORARIOS_MOTOGP";
            } else if(STATE_FUTURE.equalsIgnoreCase(status)) {
                feedback = "HORARIOS_MOTOGP";
            } else{
                feedback = "RESULTADOS_MOTOGP";
            }
        }
        return feedback;
    }

    @Override
    public String getFeedbackParams() {
        String res = "";
        // With raceId 123 and name Monaco this gives 123|Monaco. A null name becomes the text
        // null, and an empty raceId gives an empty string.
        if(!StringUtils.isEmpty(raceId)){
            res = raceId+"|"+name;
        }
        return res;
    }

    @Override
    public String getDirectActionCategory() {
        return "0";
    }


    @Override
    public void setData(Bundle data) {
        // Each Bundle value passes through TextUtil.urlDecode before it is stored. The keys match
        // the JSON names except for the image, title and message keys.
        category = TextUtil.urlDecode(data.getString("idCategoria"));
        laps = TextUtil.urlDecode(data.getString("laps"));
        name = TextUtil.urlDecode(data.getString("nombrePrueba"));
        raceId = TextUtil.urlDecode(data.getString("idPartido"));

        first = TextUtil.urlDecode(data.getString("pos1Piloto"));
        firstTeam = TextUtil.urlDecode(data.getString("pos1Equipo"));
        firstTime = TextUtil.urlDecode(data.getString("pos1Tiempo"));
        firstPitStops = TextUtil.urlDecode(data.getString("pos1Paradas"));
        firstImage = TextUtil.urlDecode(data.getString("pos1Image"));

        second = TextUtil.urlDecode(data.getString("pos2Piloto"));
        secondTeam = TextUtil.urlDecode(data.getString("pos2Equipo"));
        secondTime = TextUtil.urlDecode(data.getString("pos2Tiempo"));
        secondPitStops = TextUtil.urlDecode(data.getString("pos2Paradas"));
        secondImage = TextUtil.urlDecode(data.getString("pos2Image"));

        third = TextUtil.urlDecode(data.getString("pos3Piloto"));
        thirdTeam = TextUtil.urlDecode(data.getString("pos3Equipo"));
        thirdTime = TextUtil.urlDecode(data.getString("pos3Tiempo"));
        thirdPitStops = TextUtil.urlDecode(data.getString("pos3Paradas"));
        thirdImage = TextUtil.urlDecode(data.getString("pos3Image"));

        fourth = TextUtil.urlDecode(data.getString("pos4Piloto"));
        fourthTeam = TextUtil.urlDecode(data.getString("pos4Equipo"));
        fourthTime = TextUtil.urlDecode(data.getString("pos4Tiempo"));
        fourthPitStops = TextUtil.urlDecode(data.getString("pos4Paradas"));
        fourthImage = TextUtil.urlDecode(data.getString("pos4Image"));

        driver5 = TextUtil.urlDecode(data.getString("pos5Piloto"));
        team5 = TextUtil.urlDecode(data.getString("pos5Equipo"));
        iconUrl = TextUtil.urlDecode(data.getString("icon"));
        frameUrl = TextUtil.urlDecode(data.getString("frame"));

        titulo = TextUtil.urlDecode(data.getString("titularEsp"));
        message = TextUtil.urlDecode(data.getString("messageEsp"));

        // The emptiness check runs on the raw value and the parse on the decoded one. The value
        // must be epoch milliseconds; non-numeric text makes Long.parseLong throw
        // NumberFormatException out of setData.
        if (!StringUtils.isEmpty(data.getString("practiceStart"))) {
            long millis = Long.parseLong(TextUtil.urlDecode(data.getString("practiceStart")));
            raceStart = new Date(millis);
        } else {
            // Without practiceStart the start defaults to the moment setData runs, and that
            // instant then drives getDataId and getDateWeigth.
            raceStart=new Date();
        }
    }

    @Override
    protected int calculateNotificationFlowId(Bundle data) {
        int id;

        // A numeric raceId such as 4521 becomes the id 4521. Text ids fall back to their hashCode,
        // and a null raceId makes parseInt throw, so the fallback hashes an empty string and gives
        // 0.
        try {
            id = Integer.parseInt(raceId);
        } catch (NumberFormatException e) {
            id = TextUtils2.nullToEmpty(this.raceId).hashCode();
        }

        return id;
    }

    @Override
    protected int calculateNotificationId(Bundle data) {
        // Mixes the Bundle keys idCategoria and idEvento with fields set earlier, so setData must
        // run first. Example: idCategoria 7, idEvento 9, raceId 4521, status END, laps 58 and
        // first A hash the text 794521END58A.
        return TextUtils2.nullToEmpty(data.getString("idCategoria"))
                .concat(TextUtils2.nullToEmpty(data.getString("idEvento")))
                .concat(TextUtils2.nullToEmpty(getRaceId()))
                .concat(TextUtils2.nullToEmpty(getStatus()))
                .concat(TextUtils2.nullToEmpty(getLaps()))
                .concat(TextUtils2.nullToEmpty(getFirst()))
                .hashCode();
    }

    public String getTitulo() {
        return titulo;
    }

    @Override
    public void setImageUrls() {
        // Clears first so repeated calls do not duplicate entries. It then appends non-empty URLs
        // in a fixed order: the four podium images, then icon, then frame.
        getImageUrls().clear();
        if (!StringUtils.isEmpty(firstImage)) {
            getImageUrls().add(firstImage);
        }
        if (!StringUtils.isEmpty(secondImage)) {
            getImageUrls().add(secondImage);
        }
        if (!StringUtils.isEmpty(thirdImage)) {
            getImageUrls().add(thirdImage);
        }
        if (!StringUtils.isEmpty(fourthImage)) {
            getImageUrls().add(fourthImage);
        }
        if (!StringUtils.isEmpty(iconUrl)) {
            getImageUrls().add(iconUrl);
        }
        if (!StringUtils.isEmpty(frameUrl)) {
            getImageUrls().add(frameUrl);
        }
    }

    public String getFirstImage() {
        return firstImage;
    }

    public String getSecondImage() {
        return secondImage;
    }

    public String getThirdImage() {
        return thirdImage;
    }

    @Override
    public String compileShareTemplate(String template, Context context) {
        // Rewrites the raceString placeholders to the raceName, raceDate and raceTime names,
        // including the section open and close tags for date and time. Only then does the base
        // class compile the template. raceStringName is rewritten only in its plain form.
        template = template.replace("{{raceStringName}}", "{{raceName}}")
                .replace("{{raceStringDate}}", "{{raceDate}}")
                .replace("{{raceStringTime}}", "{{raceTime}}")
                .replace("{{#raceStringDate}}", "{{#raceDate}}")
                .replace("{{#raceStringTime}}", "{{#raceTime}}")
                .replace("{{/raceStringDate}}", "{{/raceDate}}")
                .replace("{{/raceStringTime}}", "{{/raceTime}}");
        return super.compileShareTemplate(template, context);
    }

    public String getMessage() {
        return message;
    }

    public String getDriver5() {
        return driver5;
    }

    public String getTeam5() {
        return team5;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    @Override
    public String getDataId() {
        // Start millis followed by category: 1500000000000 and F1 give 1500000000000F1. A null
        // category appends the text null, and a null raceStart throws a NullPointerException.
        return String.valueOf(getRaceStart().getTime()).concat(String.valueOf(getCategory()));
    }

    @Override
    public long getDateWeigth() {
        // An entry without a start time gets the largest possible weight, Long.MAX_VALUE.
        return raceStart != null ? raceStart.getTime() : Long.MAX_VALUE;
    }
}
