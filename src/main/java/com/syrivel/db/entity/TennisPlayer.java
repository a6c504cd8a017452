/*
 * Tennis player record holding a storage id, an optional linked id, a display name, flag and photo
 * URLs, and an active flag. fromBackend copies only the name, flag URL and photo URL from the
 * backend player model, so id, linkedId and active have to be set through the setters.
 */
package com.syrivel.db.entity;

import pa.sher.common.network.model.TennisMatchPlayerBackend;

public class TennisPlayer {
    protected long id;
    private Long linkedId;
    private String name;
    private String flagUrl;
    private String photoUrl;
    private boolean active;

    public long getId() {
        return id;
    }

    public Long getLinkedId() {
        return linkedId;
    }

    public String getName() {
        return name;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean isActive() {
        return active;
    }

    public void fromBackend(TennisMatchPlayerBackend obj) {
        this.name = obj.name;
        // The backend field nationalityFlagUrl maps to flagUrl here.
        this.flagUrl = obj.nationalityFlagUrl;
        this.photoUrl = obj.photoUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLinkedId(Long linkedId) {
        this.linkedId = linkedId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
