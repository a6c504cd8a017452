package com.syrivel.asistentesherpa.iu.views;

import com.syrivel.asistentesherpa.callback.number.IntCallback;

/**
 * State of a selection row: the title, the text shown when nothing is selected, the tags shown
 * for each option with their aliases, the selected index and the callback told of a new choice.
 */
public class ListItemState {

    private String title;
    private String text;
    private String[] tags;
    private String[] aliases;
    private int index = -1;
    private IntCallback source;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String[] getAliases() {
        return aliases;
    }

    public void setAliases(String[] aliases) {
        this.aliases = aliases;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public IntCallback getSource() {
        return source;
    }

    public void setSource(IntCallback source) {
        this.source = source;
    }
}
