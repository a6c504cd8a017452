/*
 * Maps one channel of a TV grid to a database row holding its name, its icon URL and a foreign key
 * to its grid, with cascade on delete and update. Its shows come either from the constructor,
 * which converts each show of the source bean, or from the database by this row's id. fullSave and
 * the schedule checks pass through this class down to the show level and stop at the first show
 * that matches.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.epg.SherpaGenreChannelData;
import com.syrivel.core.sherpabeans.epg.SherpaTvShowBase;
import text.util.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

@Table(name = "TVGridChannel")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TVGridChannel extends Model {
    @Column(name = "parent", onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    @JsonIgnore
    private TVGrid parent;

    @Column(name = "name")
    private String name;

    @Column(name = "image")
    private String image;

    /**
     * Not a column. Holds the in-memory shows until fullSave writes them, or the rows that
     * getShows loaded.
     */
    private List<TVGridShow> shows;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TVGrid getParent() {
        return parent;
    }

    public void setParent(TVGrid parent) {
        this.parent = parent;
    }

    /**
     * Loaded once by parent id and cached until setShows replaces the list.
     */
    public List<TVGridShow> getShows() {
        if (shows == null) {
            shows = TVGridShow.getAllByParent(this);
        }

        return shows;
    }

    public void setShows(LinkedList<TVGridShow> shows) {
        this.shows = shows;
    }

    /**
     * Same order as TVGrid.fullSave: save this row, then set each show's parent and save the show
     * with its schedules.
     */
    public void fullSave() {
        save();

        for (TVGridShow tvGridShow : getShows()) {
            tvGridShow.setParent(this);

            tvGridShow.fullSave();
        }
    }

    /**
     * Clears only this table. TVGrid.deleteAll also removes the show and schedule rows, in
     * child-first order.
     */
    public static void deleteAll() {
        new Delete().from(TVGridChannel.class).execute();
    }

    public boolean hasSchedulesBetween(long from, long to) {
        for (TVGridShow show : getShows()) {
            if (show.hasSchedulesBetween(from, to)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSchedulesAfter(long from) {
        for (TVGridShow show : getShows()) {
            if (show.hasSchedulesAfter(from)) {
                return true;
            }
        }
        return false;
    }

    public TVGridChannel() {
    }

    public TVGridChannel(TVGrid parent, SherpaGenreChannelData chan) {
        this.parent = parent;
        this.name = chan.getChannel().getName();
        this.image = chan.getChannel().getIconUrl();
        // Set even when the bean has no shows, so getShows returns this empty list rather than
        // querying.
        this.shows = new LinkedList<TVGridShow>();

        if (!CollectionUtils.isEmpty(chan.getShows())) {
            for (SherpaTvShowBase show : chan.getShows()) {
                shows.add(new TVGridShow(this, show));
            }
        }
    }

    /**
     * Matches on the parent column, which holds the grid's row id.
     */
    public static List<TVGridChannel> getAllByParent(TVGrid parent) {
        return new Select().from(TVGridChannel.class)
                .where("parent=?", parent.getId()).execute();
    }
}
