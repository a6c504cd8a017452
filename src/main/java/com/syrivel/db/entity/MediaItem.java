/*
 * Holds a named media entry: optional text, image bytes, a priority, a read flag and a date
 * weight, plus a storage id. setImage stores a clone of the array it receives, so later changes to
 * the caller's array do not reach the item. getImage, however, returns the stored array itself.
 * The name-only constructor sets just the name and leaves every other field at its default.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Manejo de items para la base datos de la clase Media.
 */
public class MediaItem {

    /**
     * Storage key; the Jackson annotation keeps it out of JSON.
     */
    @JsonIgnore
    protected long id;
    private long dateWeight;
    private String name;
    private String text = null;
    private byte[] image = null;
    private int priority = 0;
    private boolean read = false;

    public byte[] getImage() {
        return image;
    }

    public long getId() {
        return id;
    }

    public long getDateWeight() {
        return dateWeight;
    }

    public int getPriority() {
        return priority;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Cloning takes a snapshot of the bytes. Passing null clears the image.
     */
    public void setImage(byte[] image) {
        if (image != null) {
            this.image = image.clone();
        } else {
            this.image = null;
        }
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDateWeight(long dateWeight) {
        this.dateWeight = dateWeight;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MediaItem(String imageName) {
        setName(imageName);
    }

    public MediaItem() {
    }
}
