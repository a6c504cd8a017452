/*
 * Groups one contestant's line-up: its id and name, the Player array and a team-level Stat array.
 * Both array setters store copies, so element slots can't be changed from outside, though the
 * Player and Stat objects themselves stay shared.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import java.util.Arrays;

public class LineUp extends NFLBaseBean {
	private static final long serialVersionUID = 1L;
	private Player[] player;

    private String contestantName;

    private String contestantId;

    private Stat[] stat;

    public Player[] getPlayer ()
    {
        return player;
    }

    public String getContestantName ()
    {
        return contestantName;
    }

    public String getContestantId ()
    {
        return contestantId;
    }

    public Stat[] getStat ()
    {
        return stat;
    }

    public void setPlayer (Player[] player)
    {
        if (player != null) {
        	this.player = Arrays.copyOf(player, player.length);
        } else 
        	this.player = null;
    }

    public void setContestantName (String contestantName)
    {
        this.contestantName = contestantName;
    }

    public void setContestantId (String contestantId)
    {
        this.contestantId = contestantId;
    }

    /**
     * Same copy-or-null rule as setPlayer, so passing null clears the stats instead of failing.
     */
    public void setStat (Stat[] stat)
    {
    	if (stat != null)
    		this.stat = Arrays.copyOf(stat, stat.length);
    	else
    		this.stat = null;
    }

    /**
     * Prints both arrays through Arrays.toString, so a null array shows as "null" and each element
     * uses its own toString.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [player = "+Arrays.toString(player)+", contestantName = "+contestantName+", contestantId = "+contestantId+", stat = "+Arrays.toString(stat)+"]";
    }
}
