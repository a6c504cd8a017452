/*
 * Represents one TV programme as a notification. setData fills it from a key-value payload,
 * URL-decoding the text fields and deriving display times and a low-resolution flag, and
 * setImageUrls then collects the show and channel images. It carries up to three broadcast slots,
 * each with Long start and end values plus preformatted strings, but setData fills only slot 1, so
 * slots 2 and 3 come from their setters. Two shows are equal when title and channel match, with
 * nulls handled field by field, and notification ids come from showId, parsed as an integer when
 * possible.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.db.base.BaseNotification;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;
import text.util.StringHelper;
import text.util.TextMatcher;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TVShow extends BaseNotification {

    /**
     * Multiplier applied to the title hash before the channel hash is added.
     */
    private static final int HASHING_SEED = 31;

    public static final String REQUEST_LATI_PREF = "TVSHOW_REQUEST_LATITUDE";

    public static final String REQUEST_LONG_PREF = "TVSHOW_REQUEST_LONGITUDE";

    public static final String REQUEST_TIME_PREF = "TVSHOW_REQUEST_TIME";

    private String showId;

    private String countryCode;

    private String title;

    private String category;

    private String channel;

    /**
     * Start of slot 1; setData always sets it, and getDateWeigth returns it when present.
     */
    private Long from1;

    private Long to1;

    private String from1Fmt;

    private String to1Fmt;

    private Long from2;

    private Long to2;

    private String from2Fmt;

    private String to2Fmt;

    private Long from3;

    private Long to3;

    private String from3Fmt;

    private String to3Fmt;

    private String details;

    private String details2;

    private String details3;

    private String imageUrl;

    private String categoryImageUrl;

    private String channelImageURL;

    /**
     * setData sets this either from an explicit flag or by comparing the image height to a minimum
     * size.
     */
    private boolean lowResImage;

    /**
     * Whole-number vote; setData truncates fractional values and leaves 0 when the payload gives
     * none.
     */
    private int voteAverage = 0;

    /**
     * Database ID
     */
    @JsonIgnore
    private long id;


    /**
     * Null-aware match on title and channel: a null field on this show matches only a null field
     * on the other. For example, title "News" with a null channel equals another "News" with a
     * null channel, but not one whose channel is set.
     */
    private boolean equalsShow(TVShow tvShow) {
        if (title != null && channel != null) {
            return title.equals(tvShow.getTitle()) && channel.equals(tvShow.getChannel());
        } else if (title != null) {
            return tvShow.getChannel() == null && title.equals(tvShow.getTitle());
        } else if (channel != null) {
            return tvShow.getTitle() == null && channel.equals(tvShow.getChannel());
        } else {
            return tvShow.getTitle() == null && tvShow.getChannel() == null;
        }

    }

    @Override
    protected int calculateNotificationFlowId(KeyValueStore data) {
        // The flow id reuses getNotificationUniqueId and ignores the payload.
        return getNotificationUniqueId();
    }

    @Override
    protected int calculateNotificationId(KeyValueStore data) {
        // Numeric ids map to themselves, so showId "1234" gives 1234; anything Integer.parseInt
        // rejects, including null, overflowing values or "ab12", falls back to the string hash
        // after nullToEmpty.
        try {
            return Integer.parseInt(showId);
        } catch (NumberFormatException e) {
            return StringHelper.nullToEmpty(showId).hashCode();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // showId is not compared, so two entries with the same title and channel but different ids
        // are equal; the cast cannot fail after the getClass check.
        if (!equalsShow((TVShow) o)) return false;
        return true;
    }

    @Override
    public String fixShareTemplate(String template) {
        // Maps the generic {{fromFmt}} and {{toFmt}} placeholders onto slot 1, the only slot
        // setData fills; every occurrence is replaced.
        return template.replace("{{fromFmt}}", "{{from1Fmt}}").replace("{{toFmt}}", "{{to1Fmt}}");
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryImageUrl() {
        return categoryImageUrl;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelImageURL() {
        return channelImageURL;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String getDataId() {
        return showId;
    }

    @Override
    public long getDateWeigth() {
        // Uses the slot-1 start as the weight when it is known; a show without from1 gets
        // Long.MAX_VALUE, the same value TVGrid and Survey always report.
        return from1 != null ? from1 : Long.MAX_VALUE;
    }

    @Override
    public String getDirectActionCategory() {
        return "0";
    }

    public String getDetails() {
        return details;
    }

    public String getDetails2() {
        return details2;
    }

    public String getDetails3() {
        return details3;
    }

    public Long getFrom1() {
        return from1;
    }

    public String getFrom1Fmt() {
        return from1Fmt;
    }

    public String getFrom2Fmt() {
        return from2Fmt;
    }

    public String getFrom3Fmt() {
        return from3Fmt;
    }

    @Override
    public String getHardCodedFeedback() {
        return "GET_PROGRAMA_TV";
    }

    @Override
    public String getHardCodedFeedbackParams() {
        // Joins four fields with "|"; a null field becomes the text "null", giving for example
        // "ES|News|null|Sport".
        return countryCode + "|" + title + "|" + channel + "|" + category;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getInformationType() {
        return "TV";
    }

    @Override
    public String getPrimaryId() {
        return getShowId();
    }

    @Override
    public String getSecondaryId() {
        return "";
    }

    public String getShowId() {
        return showId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public Long getTo1() {
        return to1;
    }

    public String getTo1Fmt() {
        return to1Fmt;
    }

    public String getTo2Fmt() {
        return to2Fmt;
    }

    public String getTo3Fmt() {
        return to3Fmt;
    }

    public Long getFrom2() {
        return from2;
    }

    public Long getTo2() {
        return to2;
    }

    public Long getFrom3() {
        return from3;
    }

    public Long getTo3() {
        return to3;
    }

    public int getVoteAverage() {
        return voteAverage;
    }

    public boolean hasLowResImage() {
        return lowResImage;
    }

    /**
     * For title "A" and a null channel the result is 31 * "A".hashCode(), which keeps shows that
     * equalsShow treats as equal on the same hash.
     */
    @Override
    public int hashCode() {
        // Title and channel, the fields equals compares.
        return HASHING_SEED * (title != null ? title.hashCode() : 0) + (channel != null ? channel.hashCode() : 0);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        this.categoryImageUrl = categoryImageUrl;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelImageURL(String channelImageURL) {
        this.channelImageURL = channelImageURL;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Order matters here because the time fallbacks read from1 and to1 back after setting them.
     * from1 and to1 are mandatory: Long.valueOf throws NumberFormatException when either value is
     * not a whole number.
     */
    @Override
    public void setData(KeyValueStore data) {
        setShowId(TextUtil.urlDecode(data.getString("id")));
        setCountryCode(TextUtil.urlDecode(data.getString("countryCode")));
        setTitle(TextUtil.urlDecode(data.getString("title")));
        setCategory(TextUtil.urlDecode(data.getString("category")));
        setChannel(TextUtil.urlDecode(data.getString("channel")));
        setFrom1(Long.valueOf(data.getString("from1")));
        setTo1(Long.valueOf(data.getString("to1")));
        // Prefers the payload's preformatted start under the key "fromFmt1"; otherwise it formats
        // from1 with the "HH:mm" pattern, which is why from1 must already be set.
        if (!TextMatcher.isBlankString(data.getString("fromFmt1"))) {
            setFrom1Fmt(TextUtil.urlDecode(data.getString("fromFmt1")));
        } else {
            setFrom1Fmt(DateUtils.formatDate("HH:mm", getFrom1()));
        }
        // Same fallback for the end time, formatted from to1.
        if (!TextMatcher.isBlankString(data.getString("toFmt1"))) {
            setTo1Fmt(TextUtil.urlDecode(data.getString("toFmt1")));
        } else {
            setTo1Fmt(DateUtils.formatDate("HH:mm", getTo1()));
        }
        // The payload's description becomes details; details2 and details3 are not touched here.
        setDetails(TextUtil.urlDecode(data.getString("description")));
        setImageUrl(TextUtil.urlDecode(data.getString("imageURL")));

        setCategoryImageUrl(TextUtil.urlDecode(data.getString("categoryImageURL")));
        setChannelImageURL(TextUtil.urlDecode(data.getString("channelImageURL")));

        // An explicit lowResImage value wins and counts as true only for "true" in any letter
        // case. Without it, the flag is imageHeight below minImageSize: a height of 300 with a
        // minimum of 480 gives true, while both absent gives 0 < 0, which is false.
        if (!TextMatcher.isBlankString(data.getString("lowResImage"))) {
            setLowResImage("true".equalsIgnoreCase(TextUtil.urlDecode(data.getString("lowResImage"))));
        } else {
            // A present but non-numeric imageHeight makes Integer.parseInt throw
            // NumberFormatException.
            int imageHeight = !TextMatcher.isBlankString(data.getString("imageHeight")) ? Integer.parseInt(data.getString("imageHeight")) : 0;
            int minSize = data.getInt("minImageSize", 0);
            setLowResImage(imageHeight < minSize);
        }
        // The cast truncates toward zero, so "7.8" becomes 7; a missing vote leaves the previous
        // value, which is 0 on a fresh show.
        if (!TextMatcher.isBlankString(data.getString("voteAverage"))) {
            setVoteAverage((int) (Double.parseDouble(data.getString("voteAverage"))));
        }
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDetails2(String details2) {
        this.details2 = details2;
    }

    public void setDetails3(String details3) {
        this.details3 = details3;
    }

    public void setFrom1(Long from) {
        this.from1 = from;
    }

    public void setFrom1Fmt(String from1Fmt) {
        this.from1Fmt = from1Fmt;
    }

    public void setFrom2Fmt(String from2Fmt) {
        this.from2Fmt = from2Fmt;
    }

    public void setFrom2(Long from2) {
        this.from2 = from2;
    }

    public void setTo2(Long to2) {
        this.to2 = to2;
    }

    public void setFrom3(Long from3) {
        this.from3 = from3;
    }

    public void setTo3(Long to3) {
        this.to3 = to3;
    }


    public void setFrom3Fmt(String from3Fmt) {
        this.from3Fmt = from3Fmt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void setImageUrls() {
        // Clearing first keeps repeated calls from stacking duplicates; the show image, if not
        // blank, goes before the channel image.
        getImageUrls().clear();
        if (!TextMatcher.isBlankString(getImageUrl())) {
            getImageUrls().add(getImageUrl());
        }
        if (!TextMatcher.isBlankString(getChannelImageURL())) {
            getImageUrls().add(getChannelImageURL());
        }
    }

    public void setLowResImage(boolean lowResImage) {
        this.lowResImage = lowResImage;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo1(Long to) {
        this.to1 = to;
    }

    public void setTo1Fmt(String to1Fmt) {
        this.to1Fmt = to1Fmt;
    }

    public void setTo2Fmt(String to2Fmt) {
        this.to2Fmt = to2Fmt;
    }

    public void setTo3Fmt(String to3Fmt) {
        this.to3Fmt = to3Fmt;
    }

    public void setVoteAverage(int voteAverage) {
        this.voteAverage = voteAverage;
    }

}
