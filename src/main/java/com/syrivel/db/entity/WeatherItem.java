/*
 * Weather notification with current conditions, six hourly forecast slots (hourN with
 * forecastIconN) and up to six clothing image URLs. It is filled either by setData from a
 * notification key-value store, with every string url-decoded, or by the constructor from a
 * Weather model, which formats temperatures as text. The two paths fill partly different fields.
 * The flow id, notification id, data id and feedback params all derive from cityId, so cityId must
 * be set before any of them is read. getTemperature parses the text tempActual back into a double
 * for the Temperature interface.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.core.sherpabeans.metereologia.modelo.RecomendacionVestimenta;
import com.syrivel.core.sherpabeans.metereologia.modelo.TiempoActual;
import com.syrivel.core.sherpabeans.metereologia.modelo.Weather;
import com.syrivel.db.base.BaseNotification;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.weather.Temperature;
import text.util.NumberParser;
import text.util.StringHelper;
import text.util.TextMatcher;

import java.util.Locale;

/**
 * Item de tiempo.
 */
public class WeatherItem extends BaseNotification implements Temperature {


    /**
     * Storage key, kept out of JSON by the Jackson annotation.
     */
    @JsonIgnore
    protected long id;

    /**
     * Temperatures here are held as text. The Weather constructor writes them with three decimals
     * and a dot, for example "21.500".
     */
    private String city, cityId, tempActual, tempMax, tempMin, forecastTemp, hour, weatherIcon;
    private String temperatureUnit, info, text, hour1, hour2, hour3, hour4, hour5, hour6;
    private int sortIndex;
    /**
     * forecastIconN belongs to the same slot as hourN. It comes from the store key weatherIcoN or
     * from the Nth hourly entry of the Weather model.
     */
    private String forecastIcon1, forecastIcon2, forecastIcon3, forecastIcon4, forecastIcon5, forecastIcon6;

    public String getTempActual() {
        return tempActual;
    }

    public void setTempActual(String tempActual) {
        this.tempActual = tempActual;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /**
     * Filled only by setData, from "idEvento"; the Weather constructor does not set it.
     */
    private int eventId;

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getForecastIcon1() {
        return forecastIcon1;
    }

    public void setForecastIcon1(String forecastIcon1) {
        this.forecastIcon1 = forecastIcon1;
    }

    public String getForecastIcon2() {
        return forecastIcon2;
    }

    public void setForecastIcon2(String forecastIcon2) {
        this.forecastIcon2 = forecastIcon2;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getForecastIcon3() {
        return forecastIcon3;
    }

    public void setForecastIcon3(String forecastIcon3) {
        this.forecastIcon3 = forecastIcon3;
    }

    public String getHour1() {
        return hour1;
    }

    public void setHour1(String hour1) {
        this.hour1 = hour1;
    }

    public String getForecastIcon4() {
        return forecastIcon4;
    }

    public void setForecastIcon4(String forecastIcon4) {
        this.forecastIcon4 = forecastIcon4;
    }

    public String getHour2() {
        return hour2;
    }

    public void setHour2(String hour2) {
        this.hour2 = hour2;
    }

    public String getForecastIcon5() {
        return forecastIcon5;
    }

    public void setForecastIcon5(String forecastIcon5) {
        this.forecastIcon5 = forecastIcon5;
    }

    public String getHour3() {
        return hour3;
    }

    public void setHour3(String hour3) {
        this.hour3 = hour3;
    }

    public String getForecastIcon6() {
        return forecastIcon6;
    }

    public void setForecastIcon6(String forecastIcon6) {
        this.forecastIcon6 = forecastIcon6;
    }

    public String getHour4() {
        return hour4;
    }

    public void setHour4(String hour4) {
        this.hour4 = hour4;
    }

    /**
     * These double fields are separate from the text tempMax and tempMin. setData fills the
     * doubles, and the constructor fills the text fields.
     */
    public void setMaxTemp(double maxTemp) {
        this.maxTemp = maxTemp;
    }

    public String getHour5() {
        return hour5;
    }

    public void setHour5(String hour5) {
        this.hour5 = hour5;
    }

    public void setMinTemp(double minTemp) {
        this.minTemp = minTemp;
    }

    public String getHour6() {
        return hour6;
    }

    public void setHour6(String hour6) {
        this.hour6 = hour6;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public void setPrioritizeClothes(boolean prioritizeClothes) {
        this.prioritizeClothes = prioritizeClothes;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setForecastTemp(String forecastTemp) {
        this.forecastTemp = forecastTemp;
    }

    public void setTempMax(String tempMax) {
        this.tempMax = tempMax;
    }

    public void setTempMin(String tempMin) {
        this.tempMin = tempMin;
    }

    public double getMaxTemp() {
        return maxTemp;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getMinTemp() {
        return minTemp;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public String getCity() {
        return city;
    }

    public void setUvIndex(String uvIndex) {
        this.uvIndex = uvIndex;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public void setWeatherRecommendText(String weatherRecommendText) {
        this.weatherRecommendText = weatherRecommendText;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getForecastTemp() {
        return forecastTemp;
    }

    public String getTempMax() {
        return tempMax;
    }

    public String getTempMin() {
        return tempMin;
    }

    public String getTemperatureUnit() {
        return temperatureUnit;
    }

    public String getUvIndex() {
        return uvIndex;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getWeatherRecommendText() {
        return weatherRecommendText;
    }

    public String getRecommendText() {
        return recommendText;
    }

    public void setRecommendText(String recommendText) {
        this.recommendText = recommendText;
    }

    public boolean isPrioritizeClothes() {
        return prioritizeClothes;
    }

    /**
     * Ignores the store and reads the cityId field. A numeric id such as "28079" gives 28079
     * directly.
     */
    @Override
    protected int calculateNotificationFlowId(
            KeyValueStore keyValueStore) {
        try {
            return Integer.parseInt(cityId);
        } catch (NumberFormatException ex) {
            // Non-numeric ids fall back to their string hash. A null id also lands here, because
            // parseInt rejects null with a NumberFormatException.
            return StringHelper.nullToEmpty(cityId).hashCode();
        }
    }

    @Override
    protected int calculateNotificationId(KeyValueStore keyValueStore) {
        // Joins reception date, category, event and this item's cityId in that order, then hashes
        // the result. Missing keys and a null cityId count as empty text.
        return StringHelper.nullToEmpty(keyValueStore.getString("NOTIFICATION_RECEPTION_DATE"))
                .concat(StringHelper.nullToEmpty(keyValueStore.getString("idCategoria")))
                .concat(StringHelper.nullToEmpty(keyValueStore.getString("idEvento")))
                .concat(StringHelper.nullToEmpty(getCityId())).hashCode();
    }


    @Override
    public long getDateWeigth() {
        // The same constant, the largest long, for every weather item.
        return Long.MAX_VALUE;
    }

    @Override
    public String fixShareTemplate(String s) {
        // Rewrites template placeholder names into the names this item exposes. For example,
        // "{{actual.ciudad}} {{actual.hora}}" becomes "{{place}} {{hour}}". Each replacement is
        // literal and runs left to right.
        return s.replace("{{actual.ciudad}}", "{{place}}").replace("{{actual.unidadTemperatura}}",
                "{{unit}}").replace("{{actual.informacionTexto}}",
                "{{text}}").replace("{{actual.hora}}",
                "{{hour}}").replace("{{actual.tempMaxima}}",
                "{{tempMax}}").replace("{{actual.tempMinima}}",
                "{{tempMin}}").replace("{{recomendacionVestimenta.weatherText}}",
                "{{recommendText}}").replace("{{recomendacionVestimenta.info}}",
                "{{weather}}").replace("{{recomendacionVestimenta.weatherRecommendationText}}",
                "{{weatherRecommendText}}");
    }

    protected void applyRecommendation(RecomendacionVestimenta recommendation) {
        // Slots 0 to 5 of the recommendation fill clothesUrl1 to clothesUrl6 in order.
        clothesUrl1 = recommendation.getUrlVestimenta(0);
        clothesUrl2 = recommendation.getUrlVestimenta(1);
        clothesUrl3 = recommendation.getUrlVestimenta(2);
        clothesUrl4 = recommendation.getUrlVestimenta(3);
        clothesUrl5 = recommendation.getUrlVestimenta(4);
        clothesUrl6 = recommendation.getUrlVestimenta(5);
        // These fields overwrite any values set earlier, including info.
        weatherText = recommendation.getTextoTiempo();
        info = recommendation.getInfo();
        weatherRecommendText = recommendation.getTextoTiempoRecomendacion();
        backgroundUrl = recommendation.getUrlFondo();
    }

    @Override
    public String getDataId() {
        // City and hour joined by '$', for example "28079$14:00". A blank hour becomes "00:00",
        // and a null cityId appears as "null".
        if (!TextMatcher.isBlankString(getHour())) {
            return String.valueOf(getCityId()) + '$' + getHour();
        } else {
            return String.valueOf(getCityId()) + '$' + "00:00";
        }

    }

    @Override public String getDirectActionCategory() {
        // The fixed category "10", sent as text.
        return String.valueOf(10);
    }

    @Override
    public String getHardCodedFeedback() {
        return "FORECAST";
    }

    @Override public String getHardCodedFeedbackParams() {
        // %3a is the URL encoding of ':', so the result reads "cityId:<id>" once decoded.
        return "cityId%3a" + cityId;
    }

    @Override
    public String getInformationType() {
        return "WEATHER";
    }

    @Override
    public String getPrimaryId() {
        // The primary id equals the data id, so two items for the same city and hour share it.
        return getDataId();
    }

    @Override
    public String getSecondaryId() {
        // "1" when the first clothing URL is blank, "0" when it has one.
        return TextMatcher.isBlankString(getClothesUrl1()) ? "1" : "0";
    }

    /**
     * maxTemp and minTemp are filled by setData from the store's typed getters.
     */
    private double maxTemp;
    private double minTemp;
    private String uvIndex;
    /**
     * Set by the constructor from the current conditions' image.
     */
    private String image;

    private String extraUrl;

    private String weatherRecommendText;
    private String weatherText;
    private String recommendText;
    private String backgroundUrl;
    private String clothesUrl1;
    private String clothesUrl2;
    private String clothesUrl3;
    private String clothesUrl4;
    private String clothesUrl5;
    private String clothesUrl6;
    /**
     * Set only when a clothing recommendation is present; otherwise it stays false.
     */
    private boolean prioritizeClothes;
    private String imageUrl;
    /**
     * Read from the store key "alarm_ico_id".
     */
    private int alarmIconId;

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setAlarmIconId(int alarmIconId) {
        this.alarmIconId = alarmIconId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setClothesUrl1(String clothesUrl1) {
        this.clothesUrl1 = clothesUrl1;
    }

    public void setClothesUrl2(String clothesUrl2) {
        this.clothesUrl2 = clothesUrl2;
    }

    public void setClothesUrl3(String clothesUrl3) {
        this.clothesUrl3 = clothesUrl3;
    }

    public void setClothesUrl4(String clothesUrl4) {
        this.clothesUrl4 = clothesUrl4;
    }

    public void setClothesUrl5(String clothesUrl5) {
        this.clothesUrl5 = clothesUrl5;
    }

    public void setClothesUrl6(String clothesUrl6) {
        this.clothesUrl6 = clothesUrl6;
    }

    @Override
    public double getTemperature() {
        try {
            // Works on the constructor's output because that uses Locale.US: "21.500" parses to
            // 21.5.
            return Double.parseDouble(tempActual);
        } catch (NumberFormatException | NullPointerException ex) {
            // A null or non-numeric tempActual yields NaN instead of an exception.
            return Double.NaN;
        }
    }

    public String getImage() {
        return image;
    }

    public int getAlarmIconId() {
        return alarmIconId;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Every string is read through TextUtil.urlDecode. The numeric fields come from the store's own
     * typed getters.
     */
    @Override
    public void setData(KeyValueStore keyValueStore) {
        setEventId(NumberParser.parseInteger(
                TextUtil.urlDecode(keyValueStore.getString("idEvento"))));
        // cityId feeds every identity method, so it must be set here before any of them is used.
        setCityId(TextUtil.urlDecode(keyValueStore.getString("idCiudad")));
        setCity(TextUtil.urlDecode(keyValueStore.getString("ciudad")));
        setUvIndex(TextUtil.urlDecode(keyValueStore.getString("uva")));
        setHour(TextUtil.urlDecode(keyValueStore.getString("hora")));
        setTemperatureUnit(TextUtil.urlDecode(keyValueStore.getString("unidadTemperatura")));
        setTempActual(TextUtil.urlDecode(keyValueStore.getString("tempActual")));
        setText(TextUtil.urlDecode(keyValueStore.getString("informacionTexto")));
        setWeatherIcon(TextUtil.urlDecode(keyValueStore.getString("weatherIcon")));
        setHour1(TextUtil.urlDecode(keyValueStore.getString("hora1")));
        setForecastIcon1(TextUtil.urlDecode(keyValueStore.getString("weatherIco1")));
        setHour2(TextUtil.urlDecode(keyValueStore.getString("hora2")));
        setForecastIcon2(TextUtil.urlDecode(keyValueStore.getString("weatherIco2")));
        setHour3(TextUtil.urlDecode(keyValueStore.getString("hora3")));
        setForecastIcon3(TextUtil.urlDecode(keyValueStore.getString("weatherIco3")));
        setHour4(TextUtil.urlDecode(keyValueStore.getString("hora4")));
        setForecastIcon4(TextUtil.urlDecode(keyValueStore.getString("weatherIco4")));
        setHour5(TextUtil.urlDecode(keyValueStore.getString("hora5")));
        setForecastIcon5(TextUtil.urlDecode(keyValueStore.getString("weatherIco5")));
        setHour6(TextUtil.urlDecode(keyValueStore.getString("hora6")));
        setForecastIcon6(TextUtil.urlDecode(keyValueStore.getString("weatherIco6")));
        setInfo(TextUtil.urlDecode(keyValueStore.getString("info")));
        setWeatherRecommendText(TextUtil.urlDecode(keyValueStore.getString("weatherRecommendationText")));
        setWeatherText(TextUtil.urlDecode(keyValueStore.getString("weatherText")));
        setClothesUrl1(TextUtil.urlDecode(keyValueStore.getString("clothesUrl1")));
        setClothesUrl2(TextUtil.urlDecode(keyValueStore.getString("clothesUrl2")));
        setClothesUrl3(TextUtil.urlDecode(keyValueStore.getString("clothesUrl3")));
        setClothesUrl4(TextUtil.urlDecode(keyValueStore.getString("clothesUrl4")));
        setClothesUrl5(TextUtil.urlDecode(keyValueStore.getString("clothesUrl5")));
        setClothesUrl6(TextUtil.urlDecode(keyValueStore.getString("clothesUrl6")));
        // Numeric values use the store's typed getters and skip url-decoding.
        setMaxTemp(keyValueStore.getDouble("maxTemp"));
        setMinTemp(keyValueStore.getDouble("minTemp"));
        setAlarmIconId(keyValueStore.getInt("alarm_ico_id"));
        // A non-blank forecastText replaces the info set above. This check must stay after
        // setInfo, or the override would be lost.
        if (!TextMatcher.isBlankString(keyValueStore.getString("forecastText"))) {
            setInfo(TextUtil.urlDecode(keyValueStore.getString("forecastText")));
        }

    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void setImageUrls() {
        // Clearing first keeps repeated calls from adding the same URLs twice.
        getImageUrls().clear();
        // Only non-blank URLs are added, in slot order, so later slots shift forward. If URL 2 is
        // blank, URL 3 ends up at index 1.
        if (!TextMatcher.isBlankString(getClothesUrl1())) {
            getImageUrls().add(getClothesUrl1());
        }
        if (!TextMatcher.isBlankString(getClothesUrl2())) {
            getImageUrls().add(getClothesUrl2());
        }
        if (!TextMatcher.isBlankString(getClothesUrl3())) {
            getImageUrls().add(getClothesUrl3());
        }
        if (!TextMatcher.isBlankString(getClothesUrl4())) {
            getImageUrls().add(getClothesUrl4());
        }
        if (!TextMatcher.isBlankString(getClothesUrl5())) {
            getImageUrls().add(getClothesUrl5());
        }
        if (!TextMatcher.isBlankString(getClothesUrl6())) {
            getImageUrls().add(getClothesUrl6());
        }
    }

    public String getClothesUrl1() {
        return clothesUrl1;
    }

    public String getClothesUrl2() {
        return clothesUrl2;
    }

    public String getClothesUrl3() {
        return clothesUrl3;
    }

    public String getClothesUrl4() {
        return clothesUrl4;
    }

    public String getClothesUrl5() {
        return clothesUrl5;
    }

    public String getClothesUrl6() {
        return clothesUrl6;
    }

    /**
     * Counts the same non-blank URLs that setImageUrls adds, so after that call it equals the
     * list's size.
     */
    public int getClothesUrlCount() {
        int clothesCount = 0;
        if (!TextMatcher.isBlankString(clothesUrl1)) {
            clothesCount++;
        }
        if (!TextMatcher.isBlankString(clothesUrl2)) {
            clothesCount++;
        }
        if (!TextMatcher.isBlankString(clothesUrl3)) {
            clothesCount++;
        }
        if (!TextMatcher.isBlankString(clothesUrl4)) {
            clothesCount++;
        }
        if (!TextMatcher.isBlankString(clothesUrl5)) {
            clothesCount++;
        }
        if (!TextMatcher.isBlankString(clothesUrl6)) {
            clothesCount++;
        }
        return clothesCount;
    }

    public void setWeatherIcon(String weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public WeatherItem() {
    }

    /**
     * Requires an hourly list with at least six entries, because it reads index 0 to index 5.
     */
    public WeatherItem(Weather weather) {
        TiempoActual actual = weather.getActual();
        setCity(actual.getCiudad());
        String tempUnit = actual.getUnidadTemperatura();
        double temp = actual.getTempActual();
        // Locale.US forces a dot decimal separator, so getTemperature can parse the value back.
        setTempActual(String.format(Locale.US, "%.3f", temp));
        setTemperatureUnit(tempUnit);
        setWeatherIcon(String.valueOf(actual.getWeatherIco()));
        setHour(actual.getHora());
        setCityId(actual.getIdCiudad());
        setText(actual.getInformacionTexto());
        setTempMax(String.format(Locale.US, "%.3f", actual.getTempMaxima()));
        setTempMin(String.format(Locale.US, "%.3f", actual.getTempMinima()));
        // The forecast temperature comes from the first hourly entry, the same slot as hour1.
        setForecastTemp(String.format(Locale.US, "%.3f", weather.getPorHoras().get(0).getTemperatura()));
        // Hourly entries 0 to 5 map to hour1 to hour6 and forecastIcon1 to forecastIcon6.
        setHour1(weather.getPorHoras().get(0).getHora());
        setHour2(weather.getPorHoras().get(1).getHora());
        setHour3(weather.getPorHoras().get(2).getHora());
        setHour4(weather.getPorHoras().get(3).getHora());
        setHour5(weather.getPorHoras().get(4).getHora());
        setHour6(weather.getPorHoras().get(5).getHora());
        setForecastIcon1(String.valueOf(weather.getPorHoras().get(0).getWeatherIco()));
        setForecastIcon2(String.valueOf(weather.getPorHoras().get(1).getWeatherIco()));
        setForecastIcon3(String.valueOf(weather.getPorHoras().get(2).getWeatherIco()));
        setForecastIcon4(String.valueOf(weather.getPorHoras().get(3).getWeatherIco()));
        setForecastIcon5(String.valueOf(weather.getPorHoras().get(4).getWeatherIco()));
        setForecastIcon6(String.valueOf(weather.getPorHoras().get(5).getWeatherIco()));
        setImage(actual.getImage());
        setShareInfo(weather.getShareInfo());
        setFeedback(weather.getFeedback());
        setFeedbackParams(weather.getFeedbackParams());
        // Without a recommendation, the clothing URLs, weather texts and info stay null, and
        // prioritizeClothes stays false.
        if (weather.getRecomendacionVestimenta() != null) {
            applyRecommendation(weather.getRecomendacionVestimenta());
            setPrioritizeClothes(weather.isPrioritizeClothes());
        }

    }
}
