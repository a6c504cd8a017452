package com.syrivel.core.sherpabeans.geo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.core.sherpabeans.maps.Point;
import com.syrivel.core.sherpabeans.recommender.RecommendableItem;

import text.util.TextMatcher;
import com.syrivel.core.util.language.Language;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Route between two points with display text and traffic data. The clone made by super.clone()
 * copies fields one by one, so the copy shares the same images list and coords list with the
 * original.
 */
public class CommonRoute extends RecommendableItem implements Cloneable {

    private List<Object> coords;
    /**
     * Starts as FLUID and is separate from the trafficStatus string and trafficStatusId. Setting
     * one never updates the others.
     */
    private TrafficStatus trafficStatusType = TrafficStatus.FLUID;
    /**
     * Final and never null. addImage and getUrlImages both work on this one list.
     */
    private final List<ExternalImage> images = new ArrayList<ExternalImage>();
    private boolean defaultName = false;
    private Point origin;
    private Point dest;
    private String destName;
    private String oriName;
    private String startHourData;
    private String startHourTitle;
    private String timeData;
    private String timeUnit;
    private String trafficStatus;
    private String trafficColour;
    private String placeAddress;
    private String placeCompleteAddress;
    private String editPlaceText;
    private String countryCode;
    private Transport transport;
    private boolean validTrafficData;
    private double length;
    private long startInstant;
    private String trafficStatusId;
    /**
     * Stays null after the no-argument constructor until setType is called. Only the full
     * constructor sets it to COMMON.
     */
    private Type type;

    public enum Type {

        COMMON,
        EVENT;
    }

    /**
     * Every field stays at its default here, and type stays null. The superclass gets no locale
     * from this constructor.
     */
    public CommonRoute() {
    }

    public void addImage(ExternalImage image) {
        this.images.add(image);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public List<Object> getCoords() {
        return coords;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Obtiene el destination
     *
     * @return el destination
     */
    public Point getDest() {
        return dest;
    }

    /**
     * Obtiene el name del destination
     *
     * @return el name del destination
     */
    public String getDestName() {
        return destName;

    }

    public String getEditPlaceText() {
        return editPlaceText;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getIdentifier() {
        // The identifier is whatever getFeedbackParams() returns, so routes with equal feedback
        // params share an identifier.
        return this.getFeedbackParams();
    }

    public double getLength() {
        return length;
    }

    public String getOriName() {
        return oriName;
    }

    /**
     * Obtiene el origin
     *
     * @return el origin
     */
    public Point getOrigin() {
        return origin;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public String getPlaceCompleteAddress() {
        return placeCompleteAddress;
    }

    /**
     * There is no setter for this field, so it can only be filled through the full constructor.
     */
    public String getStartHourData() {
        return startHourData;
    }

    public String getStartHourTitle() {
        return startHourTitle;
    }

    public long getStartInstant() {
        return startInstant;
    }

    /**
     * name completo del día de la semana que corresponde al {@link #startInstant}
     *
     * @return el día de la semana, o una cadena vacía si no hay {@link #startInstant}
     */
    public String getTextoDia() {
        // An instant of zero or less counts as unset and gives "", so the 1970 epoch is never
        // shown as a day.
        if (getStartInstant() > 0) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(getStartInstant());
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
            // The day uses the default time zone and the locale from getIdiomaSherpa(); with an
            // English locale this gives, e.g., "Monday".
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE", this.getIdiomaSherpa().getLocale());
            String weekString = sdf.format(startCalendar.getTime());

            return weekString;
        } else {
            return "";
        }
    }

    public String getTimeData() {
        return timeData;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public String getTrafficColour() {
        return trafficColour;
    }

    public String getTrafficStatus() {
        return trafficStatus;
    }

    public String getTrafficStatusId() {
        return trafficStatusId;
    }

    /**
     * Obtiene el Status del trafico
     *
     * @return el Status del trafico
     */
    public TrafficStatus getTrafficStatusType() {
        return trafficStatusType;
    }

    public Transport getTransport() {
        return transport;
    }

    public Type getType() {
        return type;
    }

    /**
     * Returns the live list, so changes made by a caller change this route.
     */
    public List<ExternalImage> getUrlImages() {
        return this.images;
    }

    public boolean isDefaultName() {
        return defaultName;
    }

    /**
     * Indica si los datos del tráfico son correctos
     *
     * @return true si son correctos, false en caso contrario
     */
    public boolean isValidTrafficData() {
        return validTrafficData;
    }

    /**
     * Indica si hay que escribir el Address completo o el destName
     *
     * @return true si hay que escribir el Address completo o false el destName
     */
    @JsonIgnore
    public boolean isWriteFullAddress() {
        // Kept out of JSON by @JsonIgnore. A blank destName gives true. Otherwise it is true only
        // if destName equals placeAddress ignoring case, e.g. "Home" and "home". A null
        // placeAddress gives false.
        boolean stringVacio = TextMatcher.isBlankString(this.getDestName());
        return !stringVacio ? this.getDestName().equalsIgnoreCase(this.getPlaceAddress()) : stringVacio;
    }

    public void setCoords(List<Object> coords) {
        this.coords = coords;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDefaultName(boolean defaultName) {
        this.defaultName = defaultName;
    }

    /**
     * Asigna un nuevo destination
     *
     * @param dest nuevo destination
     */
    public void setDest(Point dest) {
        this.dest = dest;
    }

    /**
     * Asigna un nuevo name de destino
     *
     * @param destName del destino
     */
    public void setDestName(String destName) {
        this.destName = destName;
    }

    public void setEditPlaceText(String editPlaceText) {
        this.editPlaceText = editPlaceText;
    }

    /**
     * Asigna la longitud
     *
     * @param length la longitud a asignar
     */
    public void setLength(double length) {
        this.length = length;
    }

    public void setOriName(String oriName) {
        this.oriName = oriName;
    }

    /**
     * Asigna un nuevo origin
     *
     * @param origin el origin por el que se cambiará
     */
    public void setOrigin(Point origin) {
        this.origin = origin;
    }

    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    public void setPlaceCompleteAddress(String placeCompleteAddress) {
        this.placeCompleteAddress = placeCompleteAddress;
    }

    public void setStartHourTitle(String startHourTitle) {
        this.startHourTitle = startHourTitle;
    }

    public void setStartInstant(long startInstant) {
        this.startInstant = startInstant;
    }

    public void setTimeData(String timeData) {
        this.timeData = timeData;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    public void setTrafficColour(String trafficColour) {
        this.trafficColour = trafficColour;
    }

    public void setTrafficStatus(String trafficStatus) {
        this.trafficStatus = trafficStatus;
    }

    public void setTrafficStatusId(String trafficStatusId) {
        this.trafficStatusId = trafficStatusId;
    }

    /**
     * Asigna un nuevo Status de tráfico
     *
     * @param trafficStatus el nuevo Status
     */
    public void setTrafficStatusType(TrafficStatus trafficStatus) {
        this.trafficStatusType = trafficStatus;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Establece si los datos del tráfico son correctos
     *
     * @param value true si son correctos, false en caso contrario
     */
    public void setValidTrafficData(boolean value) {
        this.validTrafficData = value;
    }

    /**
     * Forces type to COMMON. It leaves coords, placeCompleteAddress, defaultName and
     * trafficStatusType at their defaults and the images list empty.
     */
    public CommonRoute(Point origin, Point dest, String destName, String oriName, String startHourData, String startHourTitle, String timeData, String timeUnit, String trafficStatus, String trafficColour, String placeAddress, String editPlaceText, String countryCode, Transport transport, boolean validTrafficData, double length, long startInstant, String trafficStatusId, Language locale) {
        super(locale);
        this.origin = origin;
        this.dest = dest;
        this.destName = destName;
        this.oriName = oriName;
        this.startHourData = startHourData;
        this.startHourTitle = startHourTitle;
        this.timeData = timeData;
        this.timeUnit = timeUnit;
        this.trafficStatus = trafficStatus;
        this.trafficColour = trafficColour;
        this.placeAddress = placeAddress;
        this.editPlaceText = editPlaceText;
        this.countryCode = countryCode;
        this.transport = transport;
        this.validTrafficData = validTrafficData;
        this.length = length;
        this.startInstant = startInstant;
        this.trafficStatusId = trafficStatusId;
        this.type=Type.COMMON;
    }

}
