/*
 * Describes a point of interest read from JSON and feeds it into the notification handling of its
 * base type; Jackson maps the renamed keys and drops unknown keys and the two image keys. Identity
 * rests on the point id alone: equals, hashCode, the data id and the primary id all use it, and it
 * also seeds both notification ids. setData fills a subset of fields from a key-value store, and
 * setImageUrls rebuilds the base image list from the two image URLs.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.base.BaseNotification;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

import java.util.Calendar;

@JsonIgnoreProperties(ignoreUnknown = true, value = {
    "image", "categoryImage"
})
public class TouristPoint extends BaseNotification {

    // Keys under which a request's latitude, longitude and time are stored; nothing in this class
    // reads them.
    public static final String REQUEST_LATI_PREF = "INTEREST_POINT_REQUEST_LATITUDE";
    public static final String REQUEST_LONG_PREF = "INTEREST_POINT_REQUEST_LONGITUDE";
    public static final String REQUEST_TIME_PREF = "INTEREST_POINT_REQUEST_TIME";
    // Multiplier for hashCode; with one field hashed it only scales a starting value of 0.
    private static final int HASHING_SEED = 31;

    @JsonProperty("address")
    private String address;

    @JsonProperty("categoryImageURL")
    private String categoryImageURL;

    @JsonProperty("closingTime")
    private Calendar closingTime;

    @JsonProperty("distance")
    private String distance;

    // Local database id, kept out of JSON; the JSON key "id" maps to pointId instead.
    @JsonIgnore
    private long id;

    @JsonProperty("imageUrl")
    private String imageURL;

    // Has no JsonProperty annotation, so Jackson maps it by its property name; it leads the
    // feedback params string.
    private String languageCode;

    @JsonProperty("lat")
    private String latitude;

    @JsonProperty("lon")
    private String longitude;

    @JsonProperty("mobileURL")
    private String mobileURL;

    @JsonProperty("name")
    private String name;

    @JsonProperty("openingTime")
    private Calendar openingTime;

    @JsonProperty("id")
    private String pointId;

    @JsonProperty("price")
    private String price;

    @JsonProperty("sherpaCategory")
    private String sherpaCategory;

    @JsonProperty("type")
    private String type;

    @JsonProperty("url")
    private String url;

    public TouristPoint() { }

    // Null-aware comparison: a null id equals only another null id.
    private boolean equalId(TouristPoint point) {
        if (getPointId() != null) {
            return getPointId().equals(point.getPointId());
        } else {
            return point.getPointId() == null;
        }
    }

    @Override
    public int calculateNotificationFlowId(KeyValueStore prefs) {
        // A numeric id is used as is, e.g. "42" gives 42. Anything else falls back to the hash of
        // the id with null read as empty; a null id makes parseInt throw, so it ends up as 0.
        int pid = 0;
        try {
            pid = Integer.parseInt(pointId);
        } catch (NumberFormatException ex) {
            pid = com.syrivel.core.util.TextUtils2.nullToEmpty(pointId).hashCode();
        }
        return pid;
    }

    @Override
    public int calculateNotificationId(KeyValueStore prefs) {
        // A null pointId is treated as empty. The same
        // point seen with another NOTIFICATION_RECEPTION_DATE value yields a different id.
        String hashIt = com.syrivel.core.util.TextUtils2.nullToEmpty(prefs.getString("NOTIFICATION_RECEPTION_DATE")).concat(com.syrivel.core.util.TextUtils2.nullToEmpty(pointId));
        // Example: a reception date "D" and point id "42" hash the string "D42"; a null date is
        // read as empty, which leaves just "42".
        return hashIt.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Requires the exact same class, so a subclass instance never equals a TouristPoint, then
        // compares point ids only; name, place and times are ignored.
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!equalId((TouristPoint) o)) {
            return false;
        }

        return true;
    }

    public String getAddress() {
        return address;
    }

    public String getCategoryImageURL() {
        return categoryImageURL;
    }

    public Calendar getClosingTime() {
        return closingTime;
    }

    @Override
    public String getDataId() {
        return pointId;
    }

    public String getDistance() {
        return distance;
    }

    @Override
    public long getDateWeigth() {
        // Fixed at the largest long, so every tourist point carries the same weight whatever its
        // fields hold.
        return Long.MAX_VALUE;
    }

    @Override
    public String getDirectActionCategory() {
        return "0";
    }

    @Override
    public String getHardCodedFeedback() {
        return "SER_WIKILOCATION";
    }

    @Override
    public String getHardCodedFeedbackParams() {
        // Returns empty when either pointId or name fails the StringUtils.isEmpty check. Otherwise the fields
        // are joined with "·" and spaces in the name become underscores, e.g. "en", "42", "Old
        // Town" gives "en·42·Old_Town".
        if (com.syrivel.core.util.StringUtils.isEmpty(pointId) || com.syrivel.core.util.StringUtils.isEmpty(name)) {
            return "";
        } else {
            // String concatenation writes a null languageCode as "null".
            return languageCode + "·" + pointId + "·" + name.replace(" ", "_");
        }
    }

    public long getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getLanguageCode() {
        return languageCode;
    }
 
    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobileURL() {
        return mobileURL;
    }

    public String getName() {
        return name;
    }

    public Calendar getOpeningTime() {
        return openingTime;
    }

    public String getPointId() {
        return pointId;
    }
    public String getPrice() {
        return price;
    }

    @Override
    public String getPrimaryId() {
        return getPointId();
    }

    @Override
    public String getSecondaryId() {
        return "";
    }

    public String getSherpaCategory() {
        return sherpaCategory;
    }

    @Override
    public String getInformationType() {
        return "TOURIST";
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Reduces to the point id's hash, or 0 for null, which matches equals because that also
        // looks at the id alone.
        result = HASHING_SEED * result + (getPointId() != null ? getPointId().hashCode() : 0);
        return result;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategoryImageURL(String categoryImageURL) {
        this.categoryImageURL = categoryImageURL;
    }

    public void setClosingTime(Calendar closingTime) {
        this.closingTime = closingTime;
    }

    @Override
    public void setData(KeyValueStore data) {

        // Only the id, name, address, the two image URLs and the share info are filled, each
        // through TextUtil.urlDecode. All other fields keep their current values.
        setPointId(TextUtil.urlDecode(data.getString("id")));
        setName(TextUtil.urlDecode(data.getString("name")));
        setAddress(TextUtil.urlDecode(data.getString("address")));
        setImageURL(TextUtil.urlDecode(data.getString("imageUrl")));
        setCategoryImageURL(TextUtil.urlDecode(data.getString("categoryImageURL")));
        setShareInfo(TextUtil.urlDecode(data.getString("shareInfo")));
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    @Override
    public void setImageUrls() {
        // Clears first so that repeated calls do not pile up entries. The main image goes before
        // the category image and empty ones are skipped, so a point with only a category URL ends
        // with a one-entry list.
        getImageUrls().clear();
        if (!com.syrivel.core.util.StringUtils.isEmpty(getImageURL())) {
            getImageUrls().add(getImageURL());
        }
        if (!com.syrivel.core.util.StringUtils.isEmpty(getCategoryImageURL())) {
            getImageUrls().add(getCategoryImageURL());
        }
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobileURL(String mobileURL) {
        this.mobileURL = mobileURL;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpeningTime(Calendar openingTime) {
        this.openingTime = openingTime;
    }

    public void setPointId(String id) {
        this.pointId = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSherpaCategory(String sherpaCategory) {
        this.sherpaCategory = sherpaCategory;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
