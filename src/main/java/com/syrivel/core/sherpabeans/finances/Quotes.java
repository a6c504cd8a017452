/*
 * Carries one quote's figures as text fields plus a quote time, and formats that time for the
 * language set through setIdioma. Every text field defaults to an empty string, so its getter
 * returns empty text rather than null until set; date and idioma stay null until set.
 * getFormatedDate is the only derived value, choosing a date-only, 12-hour or 24-hour layout.
 */
package com.syrivel.core.sherpabeans.finances;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.ContentItem;

import app.date.util.DateFormatter;
import app.date.util.TimeOfDayCheck;
import com.syrivel.core.util.language.Language;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Quotes extends ContentItem implements Serializable {

  /**
   * A fixed serial version keeps previously serialized instances readable as long as the field
   * layout stays compatible; change it only when that compatibility is meant to break.
   */
  private static final long serialVersionUID = 7918967542246167390L;
  private String valorBusqueda;
  private String averageDailyVolume;
  private String bid;
  private String change;
  private String changeInPercent;
  private String dailyHigh;
  private String dailyLow;
  private Calendar date;
  private String dividenShare;
  private String marketCapitalization;
  private String open;
  private String image;
  private String lastTradePrice;
  private String volume;
  private String name;
  private String symbol;
  private boolean currency;
  /**
   * Starts as an empty list; the getter returns this same list, not a copy, so callers' changes
   * show up here.
   */
  private List<Object> otrosPosibles;
  /**
   * Supplies the locale for getFormatedDate and must be set before that method runs whenever date
   * is non-null; it has no getter and is not initialized by the constructor.
   */
  private Language idioma;

  public Quotes() {
    super();
    this.valorBusqueda = "";
    this.name = "";
    this.symbol = "";
    this.currency = false;
    this.otrosPosibles = new ArrayList<>();
    this.averageDailyVolume = "";
    this.bid = "";
    this.change = "";
    this.changeInPercent = "";
    this.dailyHigh = "";
    this.dailyLow = "";
    this.marketCapitalization = "";
    this.open = "";
    this.lastTradePrice = "";
    this.dividenShare = "";
    this.volume = "";
    this.image = "";
  }

  public String getAverageDailyVolume() {
    return averageDailyVolume;
  }

  public String getBid() {
    return bid;
  }

  public String getChange() {
    return change;
  }

  public String getChangeInPercent() {
    return changeInPercent;
  }

  public String getDailyHigh() {
    return dailyHigh;
  }

  public String getDailyLow() {
    return dailyLow;
  }

  public Calendar getDate() {
    return date;
  }

  public String getDividenShare() {
    return dividenShare;
  }

  public String getFormatedDate() {
    // Stays empty when no date is set, so the result is never null.
    String formatedDay = "";
    if (date != null) {
      Locale locale = idioma.getLocale();
      // A date with no time of day gets the locale's short date style only; otherwise the weekday
      // name is followed by the time.
      if(!TimeOfDayCheck.hasTimeOfDay(date)) {
        formatedDay = DateFormatter.formatDateStyleUtc(date.getTime(), locale, DateFormat.SHORT);
      }else if(Language.findByLocaleCodes("en", "us").equals(idioma)) {
        formatedDay = DateFormatter.formatDatePatternUtc(date.getTime(), locale, "EEEE, hh:mm a");
      }else {
        formatedDay = DateFormatter.formatDatePatternUtc(date.getTime(), locale, "EEEE, HH:mm");
      }
    }
    return formatedDay;
  }

  public String getImage() {
    return image;
  }

  public String getLastTradePrice() {
    return lastTradePrice;
  }

  public String getMarketCapitalization() {
    return marketCapitalization;
  }

  public String getName() {
    return name;
  }

  public String getOpen() {
    return open;
  }

  public List<Object> getOtrosPosibles() {
    return otrosPosibles;
  }

  public String getSymbol() {
    return symbol;
  }

  public String getValorBusqueda() {
    return valorBusqueda;
  }

  public String getVolume() {
    return volume;
  }

  public boolean isCurrency() {
    return currency;
  }

  public void setAverageDailyVolume(final String averageDailyVolume) {
    this.averageDailyVolume = averageDailyVolume;
  }

  public void setBid(final String bid) {
    this.bid = bid;
  }

  public void setChange(final String change) {
    this.change = change;
  }

  public void setChangeInPercent(final String changeInPercent) {
    this.changeInPercent = changeInPercent;
  }

  public void setCurrency(final boolean currency) {
    this.currency = currency;
  }

  public void setDailyHigh(final String dailyHigh) {
    this.dailyHigh = dailyHigh;
  }

  public void setDailyLow(final String dailyLow) {
    this.dailyLow = dailyLow;
  }

  public void setDate(final Calendar date) {
    this.date = date;
  }

  public void setDividenShare(final String dividenShare) {
    this.dividenShare = dividenShare;
  }

  public void setIdioma(final Language idioma) {
    this.idioma = idioma;
  }

  public void setImage(final String image) {
    this.image = image;
  }

  public void setLastTradePrice(final String lastTradePrice) {
    this.lastTradePrice = lastTradePrice;
  }

  public void setMarketCapitalization(final String marketCapitalization) {
    this.marketCapitalization = marketCapitalization;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setOpen(final String open) {
    this.open = open;
  }

  public void setOtrosPosibles(final List<Object> otrosPosibles) {
    this.otrosPosibles = otrosPosibles;
  }

  public void setSymbol(final String symbol) {
    this.symbol = symbol;
  }

  public void setValorBusqueda(final String valorBusqueda) {
    this.valorBusqueda = valorBusqueda;
  }

  public void setVolume(final String volume) {
    this.volume = volume;
  }

}
