/*
 * Plain data holder for one channel row of a TV grid: its display name and icon URL, plus a row id
 * and a parent grid id that Jackson leaves out of JSON in both directions.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.core.sherpabeans.epg.SherpaGenreChannelData;

/**
 * A channel row of a TV grid. parent holds the Id of its grid.
 */
public class TVGridChannel {
    /**
     * Excluded from JSON, so a deserialized channel keeps id 0 until setId is called.
     */
    @JsonIgnore
    protected long id;

    @JsonIgnore
    private long parent;

    private String name;

    private String image;

    public TVGridChannel() {
    }

    /**
     * The grid's id is copied once, so a later change to the grid's id does not reach this
     * channel, and a null grid throws.
     */
    public TVGridChannel(TVGrid parent, SherpaGenreChannelData channel) {
        this.parent = parent.getId();
        this.name = channel.getChannel().getName();
        this.image = channel.getChannel().getIconUrl();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParent() {
        return parent;
    }

    public void setParent(long parent) {
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
