/*
 * Represents one TV-grid category as an ActiveAndroid row that owns a tree of channels, shows and
 * schedules. The constructor builds the whole tree in memory from a SherpaTvGridData bean.
 * fullSave then writes it top-down, and each level saves itself before it gives its children a
 * parent reference. Reading back goes the other way: getChannels and the matching getters one
 * level down query child rows by parent id and cache them. The schedule checks walk the tree and
 * stop at the first match.
 */
package com.syrivel.asistentesherpa.db.item;

import android.content.Context;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.epg.SherpaGenreChannelData;
import com.syrivel.core.sherpabeans.epg.SherpaGenreData;
import com.syrivel.core.sherpabeans.epg.SherpaTvGridData;
import text.util.CollectionUtils;
import com.syrivel.core.util.StringUtils;

import java.util.LinkedList;
import java.util.List;

import org.simpleframework.xml.Transient;

@Table(name = "TVGrid")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TVGrid extends SherpaVisible {

    public static final String REQUEST_LONG_PREF = "TVGRID_REQUEST_LONGITUDE";
    public static final String REQUEST_LATI_PREF = "TVGRID_REQUEST_LATITUDE";
    public static final String REQUEST_TIME_PREF = "TVGRID_REQUEST_TIME";

    /**
     * Source id of the grid type. getDataId returns it, and the constructor also copies it, as
     * text, into category.
     */
    @Column(name = "idType")
    private int idType;

    @Column(name = "category")
    private String category;

    @Column(name = "title")
    private String title;

    @Column(name = "categoryImageURL")
    private String categoryImageURL;

    @Column(name = "categoryColor")
    private String categoryColor;

    @Column(name = "countryCode")
    private String countryCode;

    /**
     * Not a table column. The constructor or setChannels fills it; otherwise the first getChannels
     * call loads it. Jackson reads it from the "channels" property.
     */
    @Transient
    @JsonProperty("channels")
    private List<TVGridChannel> channels;

    @Column(name = "genre")
    private String genre;

    public String getCategory() {
        return category;
    }

    public String getCategoryImageURL() {
        return categoryImageURL;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryImageURL(String categoryImageURL) {
        this.categoryImageURL = categoryImageURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGenre() {
        return genre;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCategoryColor() {
        return categoryColor;
    }

    /**
     * Saves this row first so it has an id, then points each channel at it and saves that
     * channel's subtree. Saving children first would leave them with no parent key. If channels
     * were never set, getChannels queries the existing children instead.
     */
    public void fullSave() {
        save();

        for (TVGridChannel tvGridChannel : getChannels()) {
            tvGridChannel.setParent(this);

            tvGridChannel.fullSave();
        }
    }

    /**
     * Cached after the first call, so later database changes are not seen until setChannels
     * replaces the list.
     */
    public List<TVGridChannel> getChannels() {
        if (channels == null) {
            channels = TVGridChannel.getAllByParent(this);
        }

        return channels;
    }

    /**
     * True as soon as any channel has a show with a schedule overlapping the window.
     * TVGridShowSchedule.isBetween decides the exact bounds.
     */
    public boolean hasSchedulesBetween(long from, long to) {
        for (TVGridChannel chan : getChannels()) {
            if (chan.hasSchedulesBetween(from, to)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any show in any channel ends after from, so a programme still airing at from counts.
     */
    public boolean hasSchedulesAfter(long from) {
        for (TVGridChannel chan : getChannels()) {
            if (chan.hasSchedulesAfter(from)) {
                return true;
            }
        }
        return false;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setChannels(LinkedList<TVGridChannel> channels) {
        this.channels = channels;
    }

    public TVGrid() {
    }

    public TVGrid(SherpaTvGridData tvgrid, String countryCode) {
        this.idType = tvgrid.getIdType();
        // category stores the type id as text, e.g. idType 7 gives "7", while the bean's category
        // name goes into title.
        this.category = String.valueOf(tvgrid.getIdType());
        this.title = tvgrid.getCategory();

        // Prefers the colored image URL and falls back to the plain one when it is null or empty.
        if (!StringUtils.isEmpty(tvgrid.getCategoryColorImageURL())) {
            this.categoryImageURL = tvgrid.getCategoryColorImageURL();
        } else {
            this.categoryImageURL = tvgrid.getCategoryImageURL();
        }

        // Uses a fixed color code when the bean gives none.
        if (!StringUtils.isEmpty(tvgrid.getCategoryColorCode())) {
            this.categoryColor = tvgrid.getCategoryColorCode();
        } else {
            this.categoryColor = "#32D394";
        }

        this.countryCode = countryCode;

        // Starts empty so getChannels never queries the database for a grid built here, even when
        // the bean has no genres.
        this.channels = new LinkedList<TVGridChannel>();

        setShareInfo(tvgrid.getShareInfo());

        // Reads only the first genre entry; its channels become this grid's channels and later
        // genres are ignored.
        if (!CollectionUtils.isEmpty(tvgrid.getGenresData())) {
            SherpaGenreData gen = tvgrid.getGenresData().get(0);
            this.genre = gen.getGenre();
            for (SherpaGenreChannelData genChan : gen.getChannelData()) {
                channels.add(new TVGridChannel(this, genChan));
            }
        }

    }

    @Override
    public String getDataId() {
        return Integer.toString(idType);
    }

    @Override
    public String compileShareTemplate(String shareTemplate, Context context) {
        // Rewrites the {{category}} placeholder to {{title}} before the superclass fills the
        // template, so that placeholder is handled as the title. The category field holds only the
        // numeric id.
        return super.compileShareTemplate(shareTemplate.replace("{{category}}", "{{title}}"), context);
    }

    @Override
    public String getDirectActionCategory() {
        return "0";
    }

    @Override
    public long getDateWeigth() {
        return Long.MAX_VALUE;
    }

    @Override
    public String getFeedback() {
        return "TV_GRID";
    }

    @Override
    public String getFeedbackParams() {
        // Joins country and category with a pipe, e.g. country "ES" and idType 3 give "ES|3". A
        // null country is appended as "null".
        StringBuilder fb = new StringBuilder();

        fb.append(countryCode).append("|");
        fb.append(this.category);

        return fb.toString();
    }

    public static List<TVGrid> getAll() {
        return new Select().from(TVGrid.class).execute();
    }

    /**
     * Deletes child tables first, from schedules up to grids, so at no step does a remaining row
     * refer to a deleted parent.
     */
    public static void deleteAll() {
        new Delete().from(TVGridShowSchedule.class).execute();
        new Delete().from(TVGridShow.class).execute();
        new Delete().from(TVGridChannel.class).execute();
        new Delete().from(TVGrid.class).execute();
    }
}
