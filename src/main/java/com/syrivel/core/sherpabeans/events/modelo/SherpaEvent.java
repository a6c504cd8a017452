/*
 * Holds one event as a recommendable item, filled through its setters; the Jackson annotation
 * makes deserialization skip unknown JSON properties instead of failing. Two events count as the
 * same when their names match after accent removal and case folding and they start on the same
 * calendar day. hashCode is built from those same two pieces, so such duplicates collapse in
 * hash-based collections. getIdentifier joins provider and event id into the key the parent type
 * asks for, and hasPossition relies on the venue's coordinates.
 */
package com.syrivel.core.sherpabeans.events.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.recommender.RecommendableItem;

import text.util.StringHelper;
import app.date.util.CalendarUtils;
import app.date.util.DateFormatter;
import com.syrivel.core.util.language.Language;

import java.text.DateFormat;
import java.util.Calendar;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaEvent extends RecommendableItem {

  private int capacity;
  private String name;
  private String description;
  private SherpaEventCategory category;
  private SherpaEventCategory subCategory;
  private String status;
  private String format;
  private String age;
  private SherpaEventVenue venue;
  private SherpaEventOrganizer organizer;
  private String header;
  private String headerV2;
  private String logo;
  private String url;
  private String eventId;
  private int providerId;
  private boolean onLine;
  private Calendar startLocalTime;
  private Calendar endLocalTime;
  private boolean highlight;
  private String currency;
  private Double minPrice;
  private Double maxPrice;
  private String price;
  private String countryCode;

  /**
   * Preformatted display text stored as given; nothing in this class derives it from
   * startLocalTime, so it can disagree with the start time if one changes without the other.
   */
  private String dateString;

  private String dateStringShort;

  private String dayShort;

  /**
   * Seeds eventId and providerId so getIdentifier works on a fresh object, giving "0-";
   * countryCode and price start empty rather than null, while every other reference field starts
   * null.
   */
  public SherpaEvent() {
    super();
    this.countryCode = "";
    this.eventId = "";
    this.providerId = 0;
    this.onLine = false;
    this.price = "";
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Requires the exact same class rather than instanceof, so a subclass instance never equals a
    // plain SherpaEvent.
    if (getClass() != obj.getClass()) {
      return false;
    }
    SherpaEvent other = (SherpaEvent) obj;
    // Names compare after stripping accents and ignoring case, so "Jazz Night" and "JAZZ NIGHT"
    // match; a null name matches only another null name.
    if (name == null) {
      if (other.name != null) {
        return false;
      }
    } else if (!StringHelper.removeAccents(other.name)
        .equalsIgnoreCase(StringHelper.removeAccents(name))) {
      return false;
    }
    // Only the calendar day is compared, not the time, which is why hashCode uses getDayOfYear
    // rather than the full timestamp.
    if (startLocalTime == null) {
      if (other.startLocalTime != null) {
        return false;
      }
    } else if (!CalendarUtils.isSameDay(startLocalTime, other.startLocalTime)) {
      return false;
    }
    return true;
  }

  public String getAge() {
    return age;
  }

  public int getCapacity() {
    return capacity;
  }

  public SherpaEventCategory getCategory() {
    return category;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getCurrency() {
    return currency;
  }

  public String getDateString() {
    return dateString;
  }

  public String getDateStringShort() {
    return dateStringShort;
  }

  /** Year followed by the zero-padded day of year, e.g. 2020045. */
  public int getDayOfYear() {
    // A missing start time maps to 0, which hashCode also relies on; otherwise day 365 of 2021
    // becomes "2021" + "365" = 2021365, so values grow with the date and two times on the same day
    // give the same number.
    if (startLocalTime == null) {
      return 0;
    } else {
      return Integer.parseInt(startLocalTime.get(Calendar.YEAR) + String.format("%03d",
          startLocalTime.get(Calendar.DAY_OF_YEAR)));
    }
  }

  public String getDayShort() {
    return dayShort;
  }

  public String getDescription() {
    return description;
  }

  public Calendar getEndLocalTime() {
    return endLocalTime;
  }

  public String getEventId() {
    return eventId;
  }

  public String getFormat() {
    return format;
  }

  public String getHeader() {
    return header;
  }

  public String getHeaderV2() {
    return headerV2;
  }

  @Override
  public String getIdentifier() {
    // Provider 7 with event id "abc" yields "7-abc"; concat needs a non-null eventId, which the
    // constructor's default covers until setEventId is called.
    return String.valueOf(providerId).concat("-").concat(eventId);
  }

  public String getLogo() {
    return logo;
  }

  public Double getMaxPrice() {
    return maxPrice;
  }

  public Double getMinPrice() {
    return minPrice;
  }

  public String getName() {
    return name;
  }

  public SherpaEventOrganizer getOrganizer() {
    return organizer;
  }

  public String getPrice() {
    return price;
  }

  public int getProviderId() {
    return providerId;
  }

  public Calendar getStartLocalTime() {

    return startLocalTime;
  }

  public String getStatus() {
    return status;
  }

  public SherpaEventCategory getSubCategory() {
    return subCategory;
  }

  public String getUrl() {
    return url;
  }

  public SherpaEventVenue getVenue() {
    return venue;
  }

  /**
   * Both coordinates must be non-zero, so a venue with either coordinate exactly 0 is treated as
   * having no position.
   */
  public boolean hasPossition() {
    return venue != null && venue.getLatitude() != 0 && venue.getLongitude() != 0;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Accents are removed before the case-folded hash, the same preparation equals applies, so
    // names that equals treats as equal hash alike; the day-of-year part mirrors the same-day
    // check.
    result = prime * result + (name == null ? 0 : caseFoldedHash(StringHelper.removeAccents(name)));
    result = prime * result + getDayOfYear();
    return result;
  }

  private static int caseFoldedHash(String text) {
    int hash = 0;
    for (int codePoint : text.codePoints().toArray()) {
      // Upper-casing then lower-casing each code point folds case in both directions, so
      // characters that differ only in case contribute the same value.
      hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(codePoint));
    }
    return hash;
  }

  public boolean isHighlight() {
    return highlight;
  }

  public boolean isOnLine() {
    return onLine;
  }

  public void setAge(final String age) {
    this.age = age;
  }

  public void setCapacity(final int capacity) {
    this.capacity = capacity;
  }

  public void setCategory(final SherpaEventCategory category) {
    this.category = category;
  }

  public void setCountryCode(final String countryCode) {
    this.countryCode = countryCode;
  }

  public void setCurrency(final String currency) {
    this.currency = currency;
  }

  public void setDateString(final String dateString) {
    this.dateString = dateString;
  }

  public void setDateStringShort(final String dateStringShort) {
    this.dateStringShort = dateStringShort;
  }

  public void setDayShort(final String dayShort) {
    this.dayShort = dayShort;
  }

  public void setDescription(final String description) {
    this.description = description;
  }

  public void setEndLocalTime(final Calendar endLocalTime) {
    this.endLocalTime = endLocalTime;
  }

  public void setEventId(final String eventId) {
    this.eventId = eventId;
  }

  public void setFormat(final String format) {
    this.format = format;
  }

  public void setHeader(final String header) {
    this.header = header;
  }

  public void setHeaderV2(final String headerV2) {
    this.headerV2 = headerV2;
  }

  public void setHighlight(final boolean highlight) {
    this.highlight = highlight;
  }

  public void setLogo(final String logo) {
    this.logo = logo;
  }

  public void setMaxPrice(final Double maxPrice) {
    this.maxPrice = maxPrice;
  }

  public void setMinPrice(final Double minPrice) {
    this.minPrice = minPrice;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setOnLine(final boolean onLine) {
    this.onLine = onLine;
  }

  public void setOrganizer(final SherpaEventOrganizer organizer) {
    this.organizer = organizer;
  }

  public void setPrice(final String price) {
    this.price = price;
  }

  public void setProviderId(final int providerId) {
    this.providerId = providerId;
  }

  public void setStartLocalTime(final Calendar startLocalTime) {

    this.startLocalTime = startLocalTime;
  }

  public void setStatus(final String status) {
    this.status = status;
  }

  public void setSubCategory(final SherpaEventCategory subCategory) {
    this.subCategory = subCategory;
  }

  public void setUrl(final String url) {
    this.url = url;
  }

  public void setVenue(final SherpaEventVenue venue) {
    this.venue = venue;
  }

  @Override
  public String toString() {
    // The start time is always rendered in the long date style of the Spanish locale looked up
    // here, whatever the event's country code.
    return "SherpaEvent [name=" + name + ", startLocalTime="
        + DateFormatter.formatCalendarWithStyle(startLocalTime,
            Language.findByLocaleCodes("es", "es").getLocale(), DateFormat.LONG)
        + "]";
  }

}
