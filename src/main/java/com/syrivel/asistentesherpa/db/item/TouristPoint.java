/*
 * Holds a tourist point of interest that is parsed from JSON, saved in its own table and also
 * shown as a notification. Jackson ignores unknown keys and the "image" and "categoryImage" keys.
 * As a notification bean it is filled from a Bundle and gives its image list, notification ids and
 * feedback strings. Equality and hashing depend only on pointId, so two copies of the same point
 * with different details count as equal in sets and maps.
 */
package com.syrivel.asistentesherpa.db.item;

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

@Table(name = "TouristPoint")
@JsonIgnoreProperties(ignoreUnknown = true, value = {"image", "categoryImage"})
public class TouristPoint extends NotificationBean {

    // Preference key names for the latest request's latitude, longitude and time; nothing in this
    // class reads them.
    public static final String REQUEST_LATI_PREF = "INTEREST_POINT_REQUEST_LATITUDE";
    public static final String REQUEST_LONG_PREF = "INTEREST_POINT_REQUEST_LONGITUDE";
    public static final String REQUEST_TIME_PREF = "INTEREST_POINT_REQUEST_TIME";
    // Multiplier used by hashCode.
    private static final int HASHING_SEED = 31;

    @Column(name = "latitude")
    @JsonProperty("lat")
    private String latitude;
    @Column(name = "longitude")
    @JsonProperty("lon")
    private String longitude;
    @Column(name = "type")
    @JsonProperty("type")
    private String type;
    @Column(name = "name")
    @JsonProperty("name")
    private String name;
    // Has no JSON annotation; it becomes the first part of the getFeedbackParams string.
    @Column(name = "languageCode")
    private String languageCode;
    @Column(name = "url")
    @JsonProperty("url")
    private String url;
    @Column(name = "distance")
    @JsonProperty("distance")
    private String distance;
    @Column(name = "mobileURL")
    @JsonProperty("mobileURL")
    private String mobileURL;
    @Column(name = "imageUrl")
    @JsonProperty("imageUrl")
    private String imageURL;
    @Column(name = "idPoint")
    @JsonProperty("id")
    private String pointId;
    @Column(name = "address")
    @JsonProperty("address")
    private String address;
    @Column(name = "categoryImageURL")
    @JsonProperty("categoryImageURL")
    private String categoryImageURL;
    @Column(name = "price")
    @JsonProperty("price")
    private String price;
    @Column(name = "openingTime")
    @JsonProperty("openingTime")
    private Date openingTime;
    @Column(name = "closingTime")
    @JsonProperty("closingTime")
    private Date closingTime;
    @Column(name = "sherpaCategory")
    @JsonProperty("sherpaCategory")
    private String sherpaCategory;

    // Two points are equal when they are the same class and equalId matches; name, location and
    // all other fields are ignored.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        return equalId((TouristPoint) obj);
    }

    @SuppressWarnings("RedundantIfStatement")
    private boolean equalId(TouristPoint tp) {
        // Null-safe compare: two null ids count as equal, and a null id never equals a non-null
        // one.
        if (getPointId() != null ? !getPointId().equals(tp.getPointId()) : tp.getPointId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starting from 0, the result is 31 * 0 + h, so it is just the pointId hash (0 for a null
        // id). This keeps it consistent with equals.
        int result = 0;
        result = HASHING_SEED * result + (getPointId() != null ? getPointId().hashCode() : 0);
        return result;
    }

    public TouristPoint() {
        super();
    }

    // Loads every stored point, with no filter or order.
    public static List<TouristPoint> getAll() {
        return new Select().from(TouristPoint.class).execute();
    }

    public static void deleteAll() {
        new Delete().from(TouristPoint.class).execute();
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getMobileURL() {
        return mobileURL;
    }

    public void setMobileURL(String mobileURL) {
        this.mobileURL = mobileURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCategoryImageURL() {
        return categoryImageURL;
    }

    public void setCategoryImageURL(String categoryImageURL) {
        this.categoryImageURL = categoryImageURL;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    // Sets only the id, name, address, the two image URLs and the share info, each URL-decoded
    // from the notification bundle. Location, prices and times stay as they were.
    @Override
    public void setData(Bundle bundle) {
        this.setPointId(TextUtil.urlDecode(bundle.getString("id")));
        this.setName(TextUtil.urlDecode(bundle.getString("name")));
        this.setAddress(TextUtil.urlDecode(bundle.getString("address")));
        this.setImageURL(TextUtil.urlDecode(bundle.getString("imageUrl")));
        this.setCategoryImageURL(TextUtil.urlDecode(bundle.getString("categoryImageURL")));
        this.setShareInfo(TextUtil.urlDecode(bundle.getString("shareInfo")));
    }

    @Override
    public void setImageUrls() {

        // Rebuilds the list from scratch so repeated calls don't add duplicates. The main image
        // comes first and the category image second, and empty values are skipped. With both set
        // the list is [imageURL, categoryImageURL].
        this.getImageUrls().clear();

        if (!StringUtils.isEmpty(this.getImageURL())) {
            this.getImageUrls().add(this.getImageURL());
        }

        if (!StringUtils.isEmpty(this.getCategoryImageURL())) {
            this.getImageUrls().add(this.getCategoryImageURL());
        }
    }

    @Override
    public int calculateNotificationId(Bundle bundle) {
        // A null date or id is treated as "", so the same point received on two dates gets two
        // ids. Example: date "" and id "42" hash the string "42".
        return TextUtils2.nullToEmpty(bundle.getString("NOTIFICATION_RECEPTION_DATE")).concat(TextUtils2.nullToEmpty(this.pointId)).hashCode();
    }

    @Override
    public int calculateNotificationFlowId(Bundle bundle) {
        try {
            // A numeric id is used as is, so "1234" gives 1234.
            return Integer.parseInt(this.pointId);
        } catch (NumberFormatException e) {
            // Integer.parseInt throws NumberFormatException on null as well as on non-digits. A
            // null id therefore hashes "" and gives 0.
            return TextUtils2.nullToEmpty(pointId).hashCode();
        }
    }

    @Override
    public String getFeedback() {
        return "SER_WIKILOCATION";
    }

    @Override
    public String getFeedbackParams() {
        String feedBackParams;
        // Returns "" unless both the id and the name are non-empty.
        if (!StringUtils.isEmpty(this.pointId) && !StringUtils.isEmpty(this.name)) {
            // Joins the parts with the middle-dot character U+00B7 and turns spaces in the name
            // into underscores. Example: "es", "7" and "Plaza Mayor" give "es·7·Plaza_Mayor".
            feedBackParams = this.languageCode
                    + "\u00b7" + this.pointId
                    + "\u00b7" + this.name.replace(" ", "_");
        } else {
            feedBackParams = "";
        }

        return feedBackParams;
    }

    @Override
    public String getDirectActionCategory() {
        return "0";
    }

    @Override
    public String getDataId() {
        return pointId;
    }

    @Override
    public long getDateWeigth() {
        // Gives the largest long for every point, whatever its data.
        return Long.MAX_VALUE;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Date getOpeningTime() {
        return openingTime;
    }

    public void setOpeningTime(Date openingTime) {
        this.openingTime = openingTime;
    }

    public Date getClosingTime() {
        return closingTime;
    }

    public void setClosingTime(Date closingTime) {
        this.closingTime = closingTime;
    }

    public String getSherpaCategory() {
        return sherpaCategory;
    }

    public void setSherpaCategory(String sherpaCategory) {
        this.sherpaCategory = sherpaCategory;
    }
}
