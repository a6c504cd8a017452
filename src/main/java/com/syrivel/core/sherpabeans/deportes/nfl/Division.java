/*
 * Holds a division's id, title, the conference it belongs to as a plain string, and its Ranking
 * entries; setRanking takes a copy of the incoming array rather than keeping it.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import java.util.Arrays;

public class Division extends NFLBaseBean {
	private static final long serialVersionUID = 1L;
	private String id;

    private Ranking[] ranking;

    private String title;

    private String conference;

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

    public String getConference ()
    {
        return conference;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    /**
     * Copies the array so later slot changes by the caller don't reach this bean, though the
     * Ranking objects inside are still shared; null clears the field.
     */
    public void setRanking (Ranking[] ranking)
    {
    	if (ranking != null)
    		this.ranking = Arrays.copyOf(ranking, ranking.length);
    	else 
    		this.ranking = null;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    public void setConference (String conference)
    {
        this.conference = conference;
    }

    @Override
    public String toString()
    {
        return "Division [id="+id+", title="+title+", conference="+conference+", ranking="+Arrays.toString(ranking)+"]";
    }
    
    
}
