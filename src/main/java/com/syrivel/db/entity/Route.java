/*
 * Holds one route suggestion toward a destination (departure, duration, transport, traffic,
 * temperature, weather icon and a background image). It is filled by Jackson through the no-arg
 * constructor, by setData from a KeyValueStore, or by the CommonRoute constructor. The destination
 * text in location anchors identity: it is hashed for the flow id and returned as the hard-coded
 * feedback params. The notification id and getDataId instead build on the inherited getFeedback
 * and getFeedbackParams, and within this class only the CommonRoute constructor sets the values
 * behind them. The notification id also mixes in the current clock reading.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.geo.CommonRoute;
import com.syrivel.core.sherpabeans.geo.Transport;
import com.syrivel.db.base.BaseNotification;
import app.logging.ErrorLogger;
import text.util.StringHelper;
import pa.sher.common.util.Clock;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.KeyValueStore;

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Route extends BaseNotification {

    public static final String REQUEST_LATI_PREF = "ROUTE_REQUEST_LATITUDE";
    public static final String REQUEST_LONG_PREF = "ROUTE_REQUEST_LONGITUDE";
    public static final String REQUEST_TIME_PREF = "ROUTE_REQUEST_TIME";
    @JsonIgnore
    protected long id;
    private String location;
    private String departText;
    private String departTime;
    private String duration;
    private String durationUnit;
    private Transport transport;
    private String trafficStatus;
    private String trafficColor;
    private String city;
    private String defineLocation;
    private String temperature;
    private String weatherImageIcon;
    private String extra;
    private long startInstant;
    private String backgroundImage;
    private String backgroundImageCopyright;
    private boolean demo;

    /**
     * Needed because declaring the CommonRoute constructor removes Java's implicit one, and
     * Jackson and other callers create an empty Route through it.
     */
    public Route() {
    }

    @Override
    public long getDateWeigth() {
        // Returns the largest long rather than a time, so every route gets the same weight.
        return Long.MAX_VALUE;
    }

    @Override
    public String getDirectActionCategory() {
        return "0";
    }

    @Override
    public String getHardCodedFeedback() {
        return "ROUTE";
    }

    @Override
    public String getInformationType() {
        return "ROUTES";
    }

    @Override
    protected int calculateNotificationFlowId(KeyValueStore json) {
        // Throws NullPointerException when location is null, so setData or the CommonRoute
        // constructor must have set a non-null location first.
        return location.hashCode();
    }

    @Override
    protected int calculateNotificationId(KeyValueStore json) {
        // Concatenates idCategoria and idEvento from json, the feedback, its params and the
        // current time formatted by DateUtils.formatDateOnly, then hashes the result, with nulls
        // printed as null. Because the clock is read here, identical data can give different ids
        // when computed at different times.
        return (json.getFirstString("idCategoria") + json.getFirstString("idEvento") + getFeedback() + getFeedbackParams() + DateUtils.formatDateOnly(Clock.currentTimeMillis())).hashCode();
    }

    @Override
    public String getHardCodedFeedbackParams() {
        // Maps a null location to whatever StringHelper.nullToEmpty returns, so the pipe-free
        // params stay usable when no destination is set.
        return StringHelper.nullToEmpty(location);
    }

    @Override
    public String getDataId() {
        // String.concat throws NullPointerException if either getFeedback() or getFeedbackParams()
        // returns null; feedback "X" with params "Home" gives "XHome", with no separator.
        return getFeedback().concat(getFeedbackParams());
    }

    @Override
    public void setData(KeyValueStore content) {
        setLocation(content.getFirstString("destName"));
        setDepartText(content.getFirstString("startHourTitle"));
        setDepartTime(content.getFirstString("startHourData"));
        setDuration(content.getFirstString("timeData"));
        setDurationUnit(content.getFirstString("timeUnit"));
        // Transport.valueOf needs the exact enum constant name. An unknown name throws
        // IllegalArgumentException and a null one throws NullPointerException; both are caught and
        // logged, transport keeps its previous value, and the remaining fields still load.
        try {
            setTransport(Transport.valueOf(content.getFirstString("transport")));
        } catch (Exception e) {
            ErrorLogger.e(e, "Unrecognized transport");
        }
        setTrafficStatus(content.getFirstString("trafficStatus"));
        // The store key is spelled trafficColour while the field is trafficColor.
        setTrafficColor(content.getFirstString("trafficColour"));
        // placeAddress feeds city and editPlaceText feeds defineLocation, so the field names do
        // not match the keys.
        setCity(content.getFirstString("placeAddress"));
        setDefineLocation(content.getFirstString("editPlaceText"));
        setTemperature(content.getFirstString("temperature"));
        setWeatherImageIcon(content.getFirstString("weatherImageIcon"));
        setExtra(content.getFirstString("extra"));
        // The existing startInstant is passed to getLong as the fallback value.
        setStartInstant(content.getLong("startInstant", getStartInstant()));
        if (content.has("backgroundImage")) {
            setBackgroundImage(content.getFirstString("backgroundImage"));
            setBackgroundImageCopyright(content.getFirstString("backgroundImageCopyright"));
        }
    }

    public String getLocation() {
        return location;
    }

    @Override
    @Deprecated
    public void setImageUrls() {
        // Rebuilds imageList so that it is empty or holds the background image alone; null and ""
        // both count as empty.
        imageList.clear();
        if (!TextUtils.isEmpty(getBackgroundImage())) {
            imageList.add(getBackgroundImage());
        }
    }

    @Override
    public String[] getImageUrlsToPrefetch() {
        // Always exactly one element, backgroundImage as is, null included.
        return new String[]{backgroundImage};
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDepartText() {
        return departText;
    }

    public void setDepartText(String departText) {
        this.departText = departText;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public void setDurationUnit(String durationUnit) {
        this.durationUnit = durationUnit;
    }

    public Transport getTransport() {
        return transport;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    public String getTrafficStatus() {
        return trafficStatus;
    }

    public void setTrafficStatus(String trafficStatus) {
        this.trafficStatus = trafficStatus;
    }

    public String getTrafficColor() {
        return trafficColor;
    }

    public void setTrafficColor(String trafficColor) {
        this.trafficColor = trafficColor;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDefineLocation() {
        return defineLocation;
    }

    public void setDefineLocation(String defineLocation) {
        this.defineLocation = defineLocation;
    }

    public long getStartInstant() {
        return startInstant;
    }

    public void setStartInstant(long startInstant) {
        this.startInstant = startInstant;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeatherImageIcon() {
        return weatherImageIcon;
    }

    public void setWeatherImageIcon(String weatherImageIcon) {
        this.weatherImageIcon = weatherImageIcon;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBackgroundImageCopyright() {
        return backgroundImageCopyright;
    }

    public void setBackgroundImageCopyright(String backgroundImageCopyright) {
        this.backgroundImageCopyright = backgroundImageCopyright;
    }

    public boolean isDemo() {
        return demo;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }

    public Route(CommonRoute mergedRoute) {
        setLocation(mergedRoute.getDestName());
        setDepartText(mergedRoute.getStartHourTitle());
        setDepartTime(mergedRoute.getStartHourData());
        setDuration(mergedRoute.getTimeData());
        setDurationUnit(mergedRoute.getTimeUnit());
        setTransport(mergedRoute.getTransport());
        setTrafficStatus(mergedRoute.getTrafficStatus());
        setTrafficColor(mergedRoute.getTrafficColour());
        setCity(mergedRoute.getPlaceAddress());
        setDefineLocation(mergedRoute.getEditPlaceText());
        setStartInstant(mergedRoute.getStartInstant());
        setFeedback(mergedRoute.getFeedback());
        setFeedbackParams(mergedRoute.getFeedbackParams());
    }
}
