/*
 * Identifies a venue by its id and short name, both stored and returned unchanged. toString prints
 * both and shows an unset one as "null".
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

public class Venue extends NFLBaseBean{

	private static final long serialVersionUID = 1L;

	private String id;
	private String shortName;
	public String getId() {
		return id;
	}
	public String getShortName() {
		return shortName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	@Override
	public String toString() {
		return "Venue [id=" + id + ", shortName=" + shortName + "]";
	}
	
	
}
