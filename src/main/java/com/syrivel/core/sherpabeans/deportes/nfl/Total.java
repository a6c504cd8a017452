/*
 * Holds a game's total points for the away and home sides as Integer values, which are null until
 * set. Nothing checks their range or compares them with any quarter scores.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

public class Total extends NFLBaseBean{

	private static final long serialVersionUID = 1L;

	
	private Integer away;
	private Integer home;
	
	public Integer getAway() {
		return away;
	}
	public Integer getHome() {
		return home;
	}
	public void setAway(Integer away) {
		this.away = away;
	}
	public void setHome(Integer home) {
		this.home = home;
	}
	@Override
	public String toString() {
		return "Total [away=" + away + ", home=" + home + "]";
	}
	
	
	
}
