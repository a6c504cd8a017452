/*
 * Selectable list entry exposed through the Task interface: isDone and setDone read and write the
 * selection flag. The constructor starts that flag unselected. The key field is a storage identity
 * kept out of JSON by @JsonIgnore, separate from the id reported through getId.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import pa.sher.common.data.model.Task;

public class ListItem implements Task {
    @JsonIgnore
    protected long key;
    private long id;
    private String name;
    private String description;
    private boolean selected;

    public ListItem(long id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
        // Set to false explicitly; the no-argument constructor also leaves it false, as the
        // boolean default.
        this.selected = false;
    }

    public ListItem() {
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public boolean isDone() {
        return selected;
    }

    @Override
    public void setDone(boolean done) {
        this.selected = done;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public long getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setKey(long key) {
        this.key = key;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
