/*
 * TV grid row linking a show title to a channel: the two-argument constructor takes the channel id
 * from the parent TVGridChannel and the title from the show, leaving the entry's own id at 0 until
 * setId. Both ids are hidden from JSON.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.core.sherpabeans.epg.SherpaTvShowBase;

public class TvGridEntry {
    @JsonIgnore
    protected long id;
    @JsonIgnore
    private Long channelId;
    private String title;

    public TvGridEntry() {
    }

    public long getId() {
        return id;
    }

    public Long getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TvGridEntry(TVGridChannel parent, SherpaTvShowBase show) {
        this.channelId = parent.getId();
        this.title = show.getTitle();
    }
}
