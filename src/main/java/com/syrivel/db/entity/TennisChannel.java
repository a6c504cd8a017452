/*
 * Tennis broadcast channel record with a storage id, an optional source id, and a display name and
 * logo. The two from methods copy name and logo from either an EPG match program or a backend
 * channel model, leaving id and sourceId to the setters.
 */
package com.syrivel.db.entity;

import com.syrivel.core.sherpabeans.epg.SherpaMatchTvProgram;

import pa.sher.common.network.model.TennisMatchChannelBackend;

public class TennisChannel {
    protected long id;
    private Long sourceId;
    private String name;
    private String logo;

    public long getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public String getName() {
        return name;
    }

    public void fromProgram(SherpaMatchTvProgram backend) {
        this.logo = backend.getImagenCanal();
        this.name = backend.getCanal();
    }

    /**
     * Copies the same two fields as fromProgram, read from public fields instead of getters.
     */
    public void fromBackend(TennisMatchChannelBackend backend) {
        this.logo = backend.icon;
        this.name = backend.name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
