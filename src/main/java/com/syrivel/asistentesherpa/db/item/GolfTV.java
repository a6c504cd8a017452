package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Persisted TV channel for a Golf competition; JSON key "icon" maps to imageUrl.
 */
@Table(name = "GolfTV")
@JsonIgnoreProperties(ignoreUnknown = true)
public class GolfTV extends Model {

    /**
     * Kept out of JSON; deleting or rekeying the competition cascades to this row.
     */
    @Column(name = "golf", onUpdate = Column.ForeignKeyAction.CASCADE, onDelete = Column.ForeignKeyAction.CASCADE)
    @JsonIgnore
    private Golf golf;

    @Column(name = "name")
    @JsonProperty("name")
    private String name;

    @Column(name = "imageUrl")
    @JsonProperty("icon")
    private String imageUrl;

    public GolfTV() {
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setGolf(Golf golf) {
        this.golf = golf;
    }
}
