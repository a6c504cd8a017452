/*
 * Holds a sports schedule as a notification whose text and image links come from a URL-encoded
 * payload. setData overwrites all five string fields, and the rest of the class builds its results
 * from them or from inherited feedback values. The data id and primary id are both the feedback
 * joined with its params, and that id is also hashed into the notification id. The date weight is
 * fixed at Long.MAX_VALUE, so it gives no time-based order among schedules.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.db.base.BaseNotification;
import text.util.StringHelper;
import text.util.TextMatcher;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SportSchedule extends BaseNotification {

    /**
     * Constant name for the preference that keeps the schedule request time; this class does not
     * read it.
     */
    public static final String REQUEST_TIME_PREF = "SCHEDULE_REQUEST_TIME";

    @JsonIgnore
    protected long id;

    private String name;
    private String subtitle;
    private String iconUrl;
    private String footerUrl;
    private String urlFlags;

    @Override
    protected int calculateNotificationFlowId(KeyValueStore payload) {
        // Ignores the payload and reuses the unique id the base class returns.
        return getNotificationUniqueId();
    }

    @Override
    protected int calculateNotificationId(KeyValueStore payload) {
        // Hashes the payload's idCategoria and idEvento together with the inherited feedback and
        // its params, each null turned into an empty string first.
        String idf = StringHelper.nullToEmpty(payload.getString("idCategoria")).concat(StringHelper.nullToEmpty(payload.getString("idEvento")))
        .concat(StringHelper.nullToEmpty(this.getFeedback())).concat(StringHelper.nullToEmpty(this.getFeedbackParams()));
        return idf.hashCode();
    }

    @Override
    public String getDataId() {
        // Matches getPrimaryId, because getPrimaryId returns this value directly.
        return this.getFeedback().concat(this.getFeedbackParams());
    }

    @Override
    public long getDateWeigth() {
        return Long.MAX_VALUE;
    }

    @Override
    public String getHardCodedFeedback() {
        return "SPORT_SCHEDULE";
    }

    @Override
    public String getHardCodedFeedbackParams() {
        // The name comes from the payload's titularEsp, and a null name gives an empty string.
        return StringHelper.nullToEmpty(this.name);
    }

    @Override
    public String getInformationType() {
        return "PODIUM";
    }

    public String getFooterUrl() {
        return footerUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPrimaryId() {
        return this.getDataId();
    }

    @Override
    public String getSecondaryId() {
        return "";
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrlFlags() {
        return urlFlags;
    }

    @Override
    public void setData(KeyValueStore payload) {
        // Every field is overwritten on each call. A key missing from the payload replaces the
        // previous value with whatever urlDecode returns for it.
        this.iconUrl = TextUtil.urlDecode(payload.getString("icon"));
        this.footerUrl = TextUtil.urlDecode(payload.getString("footer"));
        this.urlFlags = TextUtil.urlDecode(payload.getString("urlFlags"));
        this.name = TextUtil.urlDecode(payload.getString("titularEsp"));
        this.subtitle = TextUtil.urlDecode(payload.getString("subtitularEsp"));
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setImageUrls() {
        // Clears the list first, so repeated calls never pile up entries. The result holds zero,
        // one or two URLs, with the icon before the footer, and blank ones are skipped.
        getImageUrls().clear();
        if (!TextMatcher.isBlankString(this.iconUrl)) {
            getImageUrls().add(this.iconUrl);
        }
        if (!TextMatcher.isBlankString(this.footerUrl)) {
            getImageUrls().add(this.footerUrl);
        }
    }
}
