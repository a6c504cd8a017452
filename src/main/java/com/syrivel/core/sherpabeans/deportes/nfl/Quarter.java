/*
 * Holds one quarter's home and away figures; both are boxed Integers, so null means unset and
 * differs from an explicit 0.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

public class Quarter extends NFLBaseBean {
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
		return "Quarter [away=" + away + ", home=" + home + "]";
	}
}
