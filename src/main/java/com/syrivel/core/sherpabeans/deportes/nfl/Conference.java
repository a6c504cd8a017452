/*
 * Holds a conference's id, title and its array of Ranking entries, filled and read through plain
 * accessors; toString prints the ranking array element by element via Arrays.toString.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import java.util.Arrays;

public class Conference  extends NFLBaseBean {
	private static final long serialVersionUID = 1L;
	private String id;

    private Ranking[] ranking;

    private String title;

    public String getId ()
    {
        return id;
    }

    public Ranking[] getRanking ()
    {
        return ranking;
    }

    public String getTitle ()
    {
        return title;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    /**
     * Keeps the passed array itself, so the caller and this bean share the same slots; null is
     * stored as null.
     */
    public void setRanking (Ranking[] ranking)
    {
        this.ranking = ranking;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    @Override
    public String toString()
    {
        return "Conference [id="+id+", title="+title+", ranking="+Arrays.toString(ranking)+"]";
    }
}
