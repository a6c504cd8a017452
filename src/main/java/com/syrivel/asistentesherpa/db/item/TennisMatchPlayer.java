/*
 * Stores one tennis match player as an ActiveAndroid row tied to its TennisMatch, with Jackson
 * filling the name and image URLs from JSON.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

@Table(name = "TennisMatchPlayer")
public class TennisMatchPlayer extends Model {

    /**
     * Jackson skips this link, so a parsed player has no match until setMatch is called, and that
     * must happen before save for the row to point at its match. The cascade rules update or
     * delete this row along with its match row.
     */
    @Column(name = "match", onUpdate = Column.ForeignKeyAction.CASCADE, onDelete = Column.ForeignKeyAction.CASCADE)
    @JsonIgnore
    private TennisMatch match;

    @Column(name = "name")
    @JsonProperty("name")
    private String name;

    @Column(name = "photoUrl")
    @JsonProperty("photoUrl")
    private String photoUrl;

    @Column(name = "nationalityFlagUrl")
    @JsonProperty("nationalityFlagUrl")
    private String nationalityFlagUrl;

    /**
     * Has no JSON annotation, unlike the display fields above, but is still saved as a column.
     */
    @Column(name = "local")
    private boolean local;

    public TennisMatch getMatch() {
        return match;
    }

    public void setMatch(TennisMatch match) {
        this.match = match;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNationalityFlagUrl() {
        return nationalityFlagUrl;
    }

    public void setNationalityFlagUrl(String nationalityFlagUrl) {
        this.nationalityFlagUrl = nationalityFlagUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
