/*
 * Represents one TV grid category as a SherpaItem, usually built by the two-argument constructor
 * from a SherpaTvGridData item plus a country code. That constructor stores the numeric idType
 * both as idType and, as text, in category, while the item's category text becomes title. For
 * instances built that way, getDataId and getPrimaryId therefore both return the idType as a
 * string. Feedback params join countryCode and category with "|", and fixShareTemplate rewrites
 * the {{category}} placeholder to {{title}}, so templates that name the category end up
 * referencing the title field.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.epg.SherpaTvGridData;
import com.syrivel.db.base.SherpaItem;
import text.util.CollectionUtils;
import text.util.TextMatcher;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TVGrid extends SherpaItem {

    /**
     * Leaves every field at its Java default: idType 0 and all strings null.
     */
    public TVGrid() {
    }

    public static final String REQUEST_LATI_PREF = "TVGRID_REQUEST_LATITUDE";

    public static final String REQUEST_LONG_PREF = "TVGRID_REQUEST_LONGITUDE";

    public static final String REQUEST_TIME_PREF = "TVGRID_REQUEST_TIME";

    private int idType;

    private String category;

    private String title;

    private String categoryImageURL;

    private String categoryColor;

    private String countryCode;

    private String genre;

    /**
     * Database ID
     */
    @JsonIgnore
    protected long id;

    @Override
    public String fixShareTemplate(String template) {
        // String.replace swaps every occurrence, not just the first; a null template throws
        // NullPointerException.
        return template.replace("{{category}}", "{{title}}");
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryColor() {
        return categoryColor;
    }

    public String getCategoryImageURL() {
        return categoryImageURL;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String getDataId() {
        // Derived from idType, so an instance whose idType was never set reports "0".
        return Integer.toString(idType);
    }

    @Override
    public long getDateWeigth() {
        return Long.MAX_VALUE;
    }

    @Override
    public String getDirectActionCategory() {
        return "0";
    }

    public String getGenre() {
        return genre;
    }

    @Override
    public String getHardCodedFeedback() {
        return "TV_GRID";
    }

    @Override
    public String getHardCodedFeedbackParams() {
        // Plain concatenation: countryCode "ES" and category "7" give "ES|7", and a null field
        // appears as the text "null".
        return countryCode + "|" + category;
    }

    public long getId() {
        return id;
    }

    public int getIdType() {
        return idType;
    }

    @Override
    public String getInformationType() {
        return "TV_GRID";
    }

    @Override
    public String getPrimaryId() {
        // When the constructor built this instance, category holds the idType text, so this
        // matches getDataId.
        return getCategory();
    }

    @Override
    public String getSecondaryId() {
        return "";
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryColor(String categoryColor) {
        this.categoryColor = categoryColor;
    }

    public void setCategoryImageURL(String categoryImageURL) {
        this.categoryImageURL = categoryImageURL;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdType(int id) {
        this.idType = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TVGrid(SherpaTvGridData item, String countryCode) {
        this.idType = item.getIdType();
        this.category = String.valueOf(item.getIdType());
        this.title = item.getCategory();
        // Prefers the colored image URL and falls back to the plain one only when the colored URL
        // is blank.
        if (!TextMatcher.isBlankString(item.getCategoryColorImageURL())) {
            this.categoryImageURL = item.getCategoryColorImageURL();
        } else {
            this.categoryImageURL = item.getCategoryImageURL();
        }
        // Without a non-blank color code from the item, the category gets a fixed default color
        // string.
        if (!TextMatcher.isBlankString(item.getCategoryColorCode())) {
            this.categoryColor = item.getCategoryColorCode();
        } else {
            this.categoryColor = "#32D394";
        }
        this.countryCode = countryCode;
        this.setShareInfo(item.getShareInfo());
        // Only the first genre entry is kept; an empty list leaves genre null.
        if (!CollectionUtils.isEmpty(item.getGenresData())) {
            this.genre = item.getGenresData().get(0).getGenre();
        }
        this.setFeedback(item.getFeedback());
        this.setFeedbackParams(item.getFeedbackParams());
    }
}
