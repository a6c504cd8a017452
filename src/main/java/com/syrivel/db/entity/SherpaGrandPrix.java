/*
 * Carries the data of one motor race notification for the F1 or MotoGP categories listed below,
 * and supplies the notification base class with the values its hooks ask for. An object is filled
 * either by Jackson from JSON, using the keys in the JsonProperty annotations, or by setData from
 * a KeyValueStore whose string values are URL-decoded one by one. The overridden hooks then derive
 * everything from that shared state: a flow id from raceId, a notification id hashed from store
 * keys plus race fields, primary and data ids from raceStart and category, and a feedback key
 * chosen from category and status. On an object built from a store, setData has to run before
 * getDataId, because until then raceStart is null and that method dereferences it.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.base.BaseNotification;
import pa.sher.common.util.Clock;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;
import text.util.StringHelper;

import java.util.Calendar;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaGrandPrix extends BaseNotification {
    /**
     * Category codes matched case-insensitively against category by getHardCodedFeedback; each
     * sport is recognised under three codes, its name form and two numeric forms.
     */
    public static final String CATEGORY_F1 = "F1";
    public static final String CATEGORY_MOTO_GP = "MOTO_GP";
    public static final String CATEGORY_NOTIFICATION_F1 = "7";
    public static final String CATEGORY_NOTIFICATION_F1_V2 = "28";
    public static final String CATEGORY_NOTIFICATION_MOTO_GP = "12";
    public static final String CATEGORY_NOTIFICATION_MOTO_GP_V2 = "29";
    public static final String REQUEST_TIME_PREF = "MOTOR_REQUEST_TIME";
    /**
     * Status values compared case-insensitively with status; getHardCodedFeedback checks
     * PRACTICE_RESULTS, STARTING_GRID and FIXTURE.
     */
    public static final String STATE_END = "END";
    public static final String STATE_FUTURE = "FIXTURE";
    public static final String STATE_HALF = "HALF";
    public static final String STATE_IN_EVENT_RACE = "STATE_IN_EVENT_RACE";
    public static final String STATE_PLAYED = "PLAYED";
    public static final String STATE_PLAYING = "PLAYING";
    public static final String STATE_PRACTICE_RESULTS = "PRACTICE_RESULTS";
    public static final String STATE_SAFETY_CAR = "SAFETY_CAR";
    public static final String STATE_START = "START";
    public static final String STATE_STARTING_GRID = "STARTING_GRID";
    /**
     * Category and status carry no JsonProperty; setData fills category from the idCategoria key,
     * while in this class status is assigned only by setStatus.
     */
    private String category;
    private String driver5;
    /**
     * Top four finishers, each with driver, team, time, pit stops and image; in JSON the image
     * keys are firstImage to fourthImage, while setData reads pos1Image to pos4Image.
     */
    @JsonProperty("pos1Piloto")
    private String first;
    @JsonProperty("firstImage")
    private String firstImage;
    @JsonProperty("pos1Paradas")
    private String firstPitStops;
    @JsonProperty("pos1Equipo")
    private String firstTeam;
    @JsonProperty("pos1Tiempo")
    private String firstTime;
    @JsonProperty("pos4Piloto")
    private String fourth;
    @JsonProperty("fourthImage")
    private String fourthImage;
    @JsonProperty("pos4Paradas")
    private String fourthPitStops;
    @JsonProperty("pos4Equipo")
    private String fourthTeam;
    @JsonProperty("pos4Tiempo")
    private String fourthTime;
    private String frameUrl;
    private String iconUrl;
    /**
     * Kept out of JSON; set only through setId.
     */
    @JsonIgnore
    private long id;
    @JsonProperty("laps")
    private String laps;
    @JsonProperty("message")
    private String message;
    @JsonProperty("nombrePrueba")
    private String name;
    /**
     * Practice and qualification details, along with the race's date text, time text, name and end
     * below, are assigned only through their setters; setData does not touch them.
     */
    private String practiceDate;
    private String practiceDateString;
    private Calendar practiceEnd;
    private String practiceName;
    private Calendar practiceStart;
    private String practiceTime;
    private String qualificationDate;
    private String qualificationDateString;
    private Calendar qualificationEnd;
    private String qualificationName;
    private Calendar qualificationStart;
    private String qualificationTime;
    private String raceDate;
    private String raceDateString;
    private Calendar raceEnd;
    @JsonProperty("idPartido")
    private String raceId;
    private String raceName;
    /**
     * Race start time, read from the JSON key horaCarrera or set by setData; getDataId,
     * getPrimaryId, getDateWeigth and equalsRace all depend on it.
     */
    @JsonProperty("horaCarrera")
    private Calendar raceStart;
    private String raceTime;
    @JsonProperty("pos2Piloto")
    private String second;
    @JsonProperty("secondImage")
    private String secondImage;
    @JsonProperty("pos2Paradas")
    private String secondPitStops;
    @JsonProperty("pos2Equipo")
    private String secondTeam;
    @JsonProperty("pos2Tiempo")
    private String secondTime;
    private String status;
    private String team5;
    @JsonProperty("pos3Piloto")
    private String third;
    @JsonProperty("thirdImage")
    private String thirdImage;
    @JsonProperty("pos3Paradas")
    private String thirdPitStops;
    @JsonProperty("pos3Equipo")
    private String thirdTeam;
    @JsonProperty("pos3Tiempo")
    private String thirdTime;
    @JsonProperty("titular")
    private String titulo;

    /**
     * Returns raceId as an int when it parses, so raceId "1024" gives 1024. Any raceId that
     * Integer.parseInt rejects, including null, which it also reports as NumberFormatException,
     * falls to the catch branch and is hashed instead, so the result is stable for a given raceId
     * but can coincide for different strings.
     */
    @Override
    protected int calculateNotificationFlowId(KeyValueStore keyValueStore) {
        try {
            return Integer.parseInt(this.raceId);
        }
        catch (NumberFormatException e) {
            // Non-numeric race ids fall back to their hash
            return StringHelper.nullToEmpty(this.raceId).hashCode();
        }
    }

    /**
     * Builds one string from the store's idCategoria and idEvento values followed by raceId,
     * status, laps and the leader's name, each passed through nullToEmpty, and returns its
     * hashCode. A change in any of these six pieces, for example laps going from "10" to "11" or a
     * new leader, gives a different id, while changes to teams, times or images keep the same id.
     * The keyValueStore must not be null, because getString is called on it directly.
     */
    @Override
    protected int calculateNotificationId(KeyValueStore keyValueStore) {
        return StringHelper.nullToEmpty(keyValueStore.getString("idCategoria")).concat(StringHelper.nullToEmpty(keyValueStore.getString("idEvento"))).concat(StringHelper.nullToEmpty(this.getRaceId())).concat(StringHelper.nullToEmpty(this.getStatus())).concat(StringHelper.nullToEmpty(this.getLaps())).concat(StringHelper.nullToEmpty(this.getFirst())).hashCode();
    }

    /**
     * Race-level equality kept apart from equals: true for the same instance, false for null or
     * any other runtime class, subclasses included, because getClass is compared. Otherwise
     * raceStart, status, category, raceId and the first four drivers must all match under
     * Objects.equals, which treats two nulls as equal; teams, times, pit stops, laps and images
     * are not compared, so two objects differing only in lap times count as equal here.
     */
    public boolean equalsRace(Object other) {
        boolean result = true;
        if (this == other) {
            return true;
        }
        if (other != null && this.getClass() == other.getClass()) {
            if (!Objects.equals(this.getRaceStart(), ((SherpaGrandPrix)other).getRaceStart()) || !Objects.equals(this.status, ((SherpaGrandPrix)other).status) || !Objects.equals(this.category, ((SherpaGrandPrix)other).category) || !Objects.equals(this.raceId, ((SherpaGrandPrix)other).raceId) || !Objects.equals(this.first, ((SherpaGrandPrix)other).first) || !Objects.equals(this.second, ((SherpaGrandPrix)other).second) || !Objects.equals(this.third, ((SherpaGrandPrix)other).third) || !Objects.equals(this.fourth, ((SherpaGrandPrix)other).fourth)) {
                result = false;
            }
            return result;
        }
        return false;
    }

    /**
     * Rewrites share-template placeholders of the form raceStringX to raceX, covering the plain
     * tags and the # and / section tags for date and time, so
     * "{{#raceStringDate}}x{{/raceStringDate}}" becomes "{{#raceDate}}x{{/raceDate}}". The name
     * tag is rewritten only in its plain form, and a null template throws NullPointerException.
     */
    @Override
    public String fixShareTemplate(String template) {
        return template.replace("{{raceStringName}}", "{{raceName}}").replace("{{raceStringDate}}", "{{raceDate}}").replace("{{raceStringTime}}", "{{raceTime}}").replace("{{#raceStringDate}}", "{{#raceDate}}").replace("{{#raceStringTime}}", "{{#raceTime}}").replace("{{/raceStringDate}}", "{{/raceDate}}").replace("{{/raceStringTime}}", "{{/raceTime}}");
    }

    public String getCategory() {
        return this.category;
    }

    /**
     * Joins the Date.toString text of raceStart with category. Unlike getPrimaryId it has no null
     * checks: a null raceStart throws NullPointerException on getTime, and a null category throws
     * it from String.concat.
     */
    @Override
    public String getDataId() {
        return String.valueOf(this.getRaceStart().getTime()).concat(this.getCategory());
    }

    /**
     * The weight is the race start in epoch milliseconds; with no start it returns Long.MAX_VALUE,
     * so an undated entry weighs more than any dated one.
     */
    @Override
    public long getDateWeigth() {
        Calendar calendar = this.raceStart;
        if (calendar != null) {
            return calendar.getTimeInMillis();
        }
        return Long.MAX_VALUE;
    }

    @Override
    public String getDirectActionCategory() {
        // Returns the same constant for every race, whatever the category or status.
        return "0";
    }

    public String getDriver5() {
        return this.driver5;
    }

    public String getFirst() {
        return this.first;
    }

    public String getFirstImage() {
        return this.firstImage;
    }

    public String getFirstPitStops() {
        return this.firstPitStops;
    }

    public String getFirstTeam() {
        return this.firstTeam;
    }

    public String getFirstTime() {
        return this.firstTime;
    }

    public String getFourth() {
        return this.fourth;
    }

    public String getFourthImage() {
        return this.fourthImage;
    }

    public String getFourthPitStops() {
        return this.fourthPitStops;
    }

    public String getFourthTeam() {
        return this.fourthTeam;
    }

    public String getFourthTime() {
        return this.fourthTime;
    }

    public String getFrameUrl() {
        return this.frameUrl;
    }

    /**
     * Picks a feedback key from category and status, both compared ignoring case. F1, 7 and 28
     * select the F1 branch, MOTO_GP, 12 and 29 the MotoGP branch, and any other category, null
     * included, gives the empty string. Within a branch PRACTICE_RESULTS maps to the shared
     * ENTRENAMIENTOS_MOTOR key, STARTING_GRID and FIXTURE to HORARIOS_F1 or HORARIOS_MOTOGP, and
     * every other status, null included, to the branch's RESULTADOS key; for example category "28"
     * with status "fixture" returns HORARIOS_F1.
     */
    @Override
    public String getHardCodedFeedback() {
        if (!CATEGORY_F1.equalsIgnoreCase(this.category) && !CATEGORY_NOTIFICATION_F1.equalsIgnoreCase(this.category) && !CATEGORY_NOTIFICATION_F1_V2.equalsIgnoreCase(this.category)) {
            if (CATEGORY_MOTO_GP.equalsIgnoreCase(this.category) || CATEGORY_NOTIFICATION_MOTO_GP.equalsIgnoreCase(this.category) || CATEGORY_NOTIFICATION_MOTO_GP_V2.equalsIgnoreCase(this.category)) {
                if (STATE_PRACTICE_RESULTS.equalsIgnoreCase(this.status)) return "ENTRENAMIENTOS_MOTOR";
                if (STATE_STARTING_GRID.equalsIgnoreCase(this.status)) return "HORARIOS_MOTOGP";
                if (STATE_FUTURE.equalsIgnoreCase(this.status)) return "HORARIOS_MOTOGP";
                return "RESULTADOS_MOTOGP";
            }
            return "";
        }
        if (STATE_PRACTICE_RESULTS.equalsIgnoreCase(this.status)) return "ENTRENAMIENTOS_MOTOR";
        if (STATE_STARTING_GRID.equalsIgnoreCase(this.status)) return "HORARIOS_F1";
        if (STATE_FUTURE.equalsIgnoreCase(this.status)) return "HORARIOS_F1";
        return "RESULTADOS_F1";
    }

    @Override
    public String getHardCodedFeedbackParams() {
        // Returns raceId and name joined by a pipe, or the empty string when raceId is null or
        // empty. The name is not checked, so raceId "42" with a null name gives "42|null" through
        // string concatenation.
        if (!TextUtils.isEmpty(this.raceId)) {
            return this.raceId + "|" + this.name;
        }
        return "";
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    @Override
    public String getInformationType() {
        return "SPORT";
    }

    public long getId() {
        return this.id;
    }

    @Override
    public String[] getImageUrlsToPrefetch() {
        // Lists the four finisher images, the icon and the frame in six fixed slots; unlike
        // setImageUrls it keeps null and empty entries.
        return new String[]{this.firstImage, this.secondImage, this.thirdImage, this.fourthImage, this.iconUrl, this.frameUrl};
    }

    public String getLaps() {
        return this.laps;
    }

    public String getMessage() {
        return this.message;
    }

    public String getName() {
        return this.name;
    }

    public String getPracticeDate() {
        return this.practiceDate;
    }

    public String getPracticeDateString() {
        return this.practiceDateString;
    }

    public Calendar getPracticeEnd() {
        return this.practiceEnd;
    }

    public String getPracticeName() {
        return this.practiceName;
    }

    public Calendar getPracticeStart() {
        return this.practiceStart;
    }

    public String getPracticeTime() {
        return this.practiceTime;
    }

    /**
     * Null-tolerant form of the data id: it starts from the Date text of raceStart, or from
     * nothing when raceStart is null, then appends category when present. A null raceStart with
     * category "F1" gives "F1", both null give the empty string, and with both set the result
     * equals getDataId.
     */
    @Override
    public String getPrimaryId() {
        String startText = "";
        if (this.getRaceStart() != null) {
            startText = (new StringBuilder()).append("").append(this.getRaceStart().getTime()).toString();
        }
        String primaryId = startText;
        if (this.getCategory() != null) {
            primaryId = (new StringBuilder()).append(startText).append(this.getCategory()).toString();
        }
        return primaryId;
    }

    public String getQualificationDate() {
        return this.qualificationDate;
    }

    public String getQualificationDateString() {
        return this.qualificationDateString;
    }

    public Calendar getQualificationEnd() {
        return this.qualificationEnd;
    }

    public String getQualificationName() {
        return this.qualificationName;
    }

    public Calendar getQualificationStart() {
        return this.qualificationStart;
    }

    public String getQualificationTime() {
        return this.qualificationTime;
    }

    public String getRaceDate() {
        return this.raceDate;
    }

    public String getRaceDateString() {
        return this.raceDateString;
    }

    public Calendar getRaceEnd() {
        return this.raceEnd;
    }

    public String getRaceId() {
        return this.raceId;
    }

    public String getRaceName() {
        return this.raceName;
    }

    public Calendar getRaceStart() {
        return this.raceStart;
    }

    public String getRaceTime() {
        return this.raceTime;
    }

    public String getSecond() {
        return this.second;
    }

    public String getSecondImage() {
        return this.secondImage;
    }

    public String getSecondPitStops() {
        return this.secondPitStops;
    }

    public String getSecondTeam() {
        return this.secondTeam;
    }

    public String getSecondTime() {
        return this.secondTime;
    }

    /**
     * The secondary id is the status alone, so the same race at a new status differs here while
     * its primary id, built only from raceStart and category, stays the same.
     */
    @Override
    public String getSecondaryId() {
        return this.getStatus();
    }

    public String getStatus() {
        return this.status;
    }

    public String getTeam5() {
        return this.team5;
    }

    public String getThird() {
        return this.third;
    }

    public String getThirdImage() {
        return this.thirdImage;
    }

    public String getThirdPitStops() {
        return this.thirdPitStops;
    }

    public String getThirdTeam() {
        return this.thirdTeam;
    }

    public String getThirdTime() {
        return this.thirdTime;
    }

    public String getTitulo() {
        return this.titulo;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Fills the object from the store, URL-decoding each string value. Most keys match the JSON
     * names, but the images come from pos1Image to pos4Image, the title from titularEsp and the
     * message from messageEsp. Status and the practice, qualification and race date, time, name
     * and end fields are not assigned here and keep whatever values they already had.
     */
    @Override
    public void setData(KeyValueStore keyValueStore) {
        this.category = TextUtil.urlDecode(keyValueStore.getString("idCategoria"));
        this.laps = TextUtil.urlDecode(keyValueStore.getString("laps"));
        this.name = TextUtil.urlDecode(keyValueStore.getString("nombrePrueba"));
        this.raceId = TextUtil.urlDecode(keyValueStore.getString("idPartido"));
        this.first = TextUtil.urlDecode(keyValueStore.getString("pos1Piloto"));
        this.firstTeam = TextUtil.urlDecode(keyValueStore.getString("pos1Equipo"));
        this.firstTime = TextUtil.urlDecode(keyValueStore.getString("pos1Tiempo"));
        this.firstPitStops = TextUtil.urlDecode(keyValueStore.getString("pos1Paradas"));
        this.firstImage = TextUtil.urlDecode(keyValueStore.getString("pos1Image"));
        this.second = TextUtil.urlDecode(keyValueStore.getString("pos2Piloto"));
        this.secondTeam = TextUtil.urlDecode(keyValueStore.getString("pos2Equipo"));
        this.secondTime = TextUtil.urlDecode(keyValueStore.getString("pos2Tiempo"));
        this.secondPitStops = TextUtil.urlDecode(keyValueStore.getString("pos2Paradas"));
        this.secondImage = TextUtil.urlDecode(keyValueStore.getString("pos2Image"));
        this.third = TextUtil.urlDecode(keyValueStore.getString("pos3Piloto"));
        this.thirdTeam = TextUtil.urlDecode(keyValueStore.getString("pos3Equipo"));
        this.thirdTime = TextUtil.urlDecode(keyValueStore.getString("pos3Tiempo"));
        this.thirdPitStops = TextUtil.urlDecode(keyValueStore.getString("pos3Paradas"));
        this.thirdImage = TextUtil.urlDecode(keyValueStore.getString("pos3Image"));
        this.fourth = TextUtil.urlDecode(keyValueStore.getString("pos4Piloto"));
        this.fourthTeam = TextUtil.urlDecode(keyValueStore.getString("pos4Equipo"));
        this.fourthTime = TextUtil.urlDecode(keyValueStore.getString("pos4Tiempo"));
        this.fourthPitStops = TextUtil.urlDecode(keyValueStore.getString("pos4Paradas"));
        this.fourthImage = TextUtil.urlDecode(keyValueStore.getString("pos4Image"));
        this.driver5 = TextUtil.urlDecode(keyValueStore.getString("pos5Piloto"));
        this.team5 = TextUtil.urlDecode(keyValueStore.getString("pos5Equipo"));
        this.iconUrl = TextUtil.urlDecode(keyValueStore.getString("icon"));
        this.frameUrl = TextUtil.urlDecode(keyValueStore.getString("frame"));
        this.titulo = TextUtil.urlDecode(keyValueStore.getString("titularEsp"));
        this.message = TextUtil.urlDecode(keyValueStore.getString("messageEsp"));
        // raceStart is always replaced with a new Calendar, so an earlier instance is never
        // reused. It takes the store's practiceStart milliseconds when that value is above zero,
        // and the current time from Clock for the default 0 or any value not above zero.
        this.raceStart = Calendar.getInstance();
        long startMillis = keyValueStore.getLong("practiceStart", 0L);
        if (startMillis > 0L) {
            this.raceStart.setTimeInMillis(startMillis);
            return;
        }
        this.raceStart.setTimeInMillis(Clock.currentTimeMillis());
    }

    public void setDriver5(String driver5) {
        this.driver5 = driver5;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    public void setFirstPitStops(String firstPitStops) {
        this.firstPitStops = firstPitStops;
    }

    public void setFirstTeam(String firstTeam) {
        this.firstTeam = firstTeam;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public void setFourthImage(String fourthImage) {
        this.fourthImage = fourthImage;
    }

    public void setFourthPitStops(String fourthPitStops) {
        this.fourthPitStops = fourthPitStops;
    }

    public void setFourthTeam(String fourthTeam) {
        this.fourthTeam = fourthTeam;
    }

    public void setFourthTime(String fourthTime) {
        this.fourthTime = fourthTime;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    @Deprecated
    public void setImageUrls() {
        // Rebuilds the inherited imageList in the same order as getImageUrlsToPrefetch. Clearing
        // it first means repeated calls do not stack duplicates, and each URL that
        // TextUtils.isEmpty reports as null or empty is skipped, so with no images set the list
        // ends up empty.
        this.imageList.clear();
        if (!TextUtils.isEmpty(this.firstImage)) {
            this.imageList.add(this.firstImage);
        }
        if (!TextUtils.isEmpty(this.secondImage)) {
            this.imageList.add(this.secondImage);
        }
        if (!TextUtils.isEmpty(this.thirdImage)) {
            this.imageList.add(this.thirdImage);
        }
        if (!TextUtils.isEmpty(this.fourthImage)) {
            this.imageList.add(this.fourthImage);
        }
        if (!TextUtils.isEmpty(this.iconUrl)) {
            this.imageList.add(this.iconUrl);
        }
        if (!TextUtils.isEmpty(this.frameUrl)) {
            this.imageList.add(this.frameUrl);
        }
    }

    public void setLaps(String laps) {
        this.laps = laps;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPracticeDate(String practiceDate) {
        this.practiceDate = practiceDate;
    }

    public void setPracticeDateString(String practiceDateString) {
        this.practiceDateString = practiceDateString;
    }

    public void setPracticeEnd(Calendar practiceEnd) {
        this.practiceEnd = practiceEnd;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    public void setPracticeStart(Calendar practiceStart) {
        this.practiceStart = practiceStart;
    }

    public void setPracticeTime(String practiceTime) {
        this.practiceTime = practiceTime;
    }

    public void setQualificationDate(String qualificationDate) {
        this.qualificationDate = qualificationDate;
    }

    public void setQualificationDateString(String qualificationDateString) {
        this.qualificationDateString = qualificationDateString;
    }

    public void setQualificationEnd(Calendar qualificationEnd) {
        this.qualificationEnd = qualificationEnd;
    }

    public void setQualificationName(String qualificationName) {
        this.qualificationName = qualificationName;
    }

    public void setQualificationStart(Calendar qualificationStart) {
        this.qualificationStart = qualificationStart;
    }

    public void setQualificationTime(String qualificationTime) {
        this.qualificationTime = qualificationTime;
    }

    public void setRaceDate(String raceDate) {
        this.raceDate = raceDate;
    }

    public void setRaceDateString(String raceDateString) {
        this.raceDateString = raceDateString;
    }

    public void setRaceEnd(Calendar raceEnd) {
        this.raceEnd = raceEnd;
    }

    public void setRaceId(String raceId) {
        this.raceId = raceId;
    }

    public void setRaceName(String raceName) {
        this.raceName = raceName;
    }

    public void setRaceStart(Calendar raceStart) {
        this.raceStart = raceStart;
    }

    public void setRaceTime(String raceTime) {
        this.raceTime = raceTime;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setSecondImage(String secondImage) {
        this.secondImage = secondImage;
    }

    public void setSecondPitStops(String secondPitStops) {
        this.secondPitStops = secondPitStops;
    }

    public void setSecondTeam(String secondTeam) {
        this.secondTeam = secondTeam;
    }

    public void setSecondTime(String secondTime) {
        this.secondTime = secondTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeam5(String team5) {
        this.team5 = team5;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setThirdImage(String thirdImage) {
        this.thirdImage = thirdImage;
    }

    public void setThirdPitStops(String thirdPitStops) {
        this.thirdPitStops = thirdPitStops;
    }

    public void setThirdTeam(String thirdTeam) {
        this.thirdTeam = thirdTeam;
    }

    public void setThirdTime(String thirdTime) {
        this.thirdTime = thirdTime;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
}
