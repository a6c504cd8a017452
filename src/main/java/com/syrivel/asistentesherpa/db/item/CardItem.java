/*
 * ActiveAndroid model that records a card by a type string, a primary and a secondary id, and its
 * creation time, with all four columns indexed for lookups. The type field is a plain string: the
 * constants below name the values it is meant to take, but setType accepts any text. The stamp is
 * fixed when the object is constructed and has no setter.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

import java.util.Calendar;

public class CardItem extends Model {

    /**
     * Card type names for the type column; each constant's value equals its own name.
     */
    public static final String ROUTES = "ROUTES";
    public static final String TENNIS = "TENNIS";
    public static final String GOLF = "GOLF";
    public static final String CYCLING = "CYCLING";
    public static final String RESTAURANT = "RESTAURANT";
    public static final String MOVIE = "MOVIE";
    public static final String TV = "TV";
    public static final String TV_GRID = "TV_GRID";
    public static final String EPHEMERIS = "EPHEMERIS";
    public static final String STOCK = "STOCK";
    public static final String WEATHER = "WEATHER";
    public static final String NEWS = "NEWS";
    public static final String TOURIST = "TOURIST";
    public static final String CONCERT = "CONCERT";
    public static final String INFO_TTS = "INFO_TTS";
    public static final String INFO_VIDEOS = "INFO_VIDEOS";
    public static final String SPORT = "SPORT";
    public static final String SPORT_CHAMPIONSHIP_PAIRINGS = "SPORT_CHAMPIONSHIP_PAIRINGS";
    public static final String BIRTHDAY = "BIRTHDAY";
    public static final String MEDALS = "MEDALS";
    public static final String HOROSCOPE = "HOROSCOPE";
    public static final String JOKES = "JOKES";
    public static final String MOTOR = "MOTOR";
    public static final String SURVEY = "SURVEY";
    public static final String PODIUM = "PODIUM";
    public static final String SPORT_ROUND = "SPORT_ROUND";
    public static final String CALENDAR = "CALENDAR";
    public static final String WEBVIEW = "WEBVIEW";
    public static final String ALARM = "ALARM";


    @Column(index = true, name = "type")
    private String type;
    @Column(index = true, name = "secondaryId")
    private String secondaryId;
    @Column(index = true, name = "primaryId")
    private String primaryId;
    /**
     * Current time in milliseconds since the epoch, captured once when the instance is created.
     */
    @Column(index = true, name = "stamp")
    private final long stamp = Calendar.getInstance().getTimeInMillis();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }
}
