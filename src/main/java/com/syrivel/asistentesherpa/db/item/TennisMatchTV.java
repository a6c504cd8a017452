/*
 * Stores one TV channel that broadcasts a tennis match, linked to its TennisMatch row. It is
 * filled either by Jackson from JSON or by copying the channel fields of a program object.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.io.model.objects.SherpaApkMatchTvProgram;

@Table(name = "TennisMatchTV")
public class TennisMatchTV extends Model {

    @Column(name = "match", onUpdate = Column.ForeignKeyAction.CASCADE, onDelete = Column.ForeignKeyAction.CASCADE)
    @JsonIgnore
    private TennisMatch match;

    @Column(name = "name")
    @JsonProperty("name")
    private String name;

    /**
     * Saved under the column name imageUrl but read from the JSON key "icon".
     */
    @Column(name = "imageUrl")
    @JsonProperty("icon")
    private String imageUrl;

    /**
     * ActiveAndroid and Jackson build instances through this no-argument constructor.
     */
    public TennisMatchTV() {
    }

    /**
     * Sets the match link at once, so the row can be saved without a later setMatch.
     * tennisMatchTvProgram must not be null.
     */
    public TennisMatchTV(TennisMatch match, SherpaApkMatchTvProgram tennisMatchTvProgram) {
        this.match = match;
        this.imageUrl = tennisMatchTvProgram.getImagenCanal();
        this.name = tennisMatchTvProgram.getCanal();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TennisMatch getMatch() {
        return match;
    }

    public void setMatch(TennisMatch match) {
        this.match = match;
    }
}
