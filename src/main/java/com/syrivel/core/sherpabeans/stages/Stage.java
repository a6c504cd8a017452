/*
 * Describes a stage by title, date, type and location. Its fields have getters but no setters.
 */
package com.syrivel.core.sherpabeans.stages;

import java.util.Date;

public class Stage {

	private String title;	
	private Date date;
	private StageType stageType;
	private String location;

	public String getTitle() {
		return title;
	}
	
	public Date getDate() {
		return date;
	}
	
	public StageType getStageType() {
		return stageType;
	}
	
	public String getLocation() {
		return location;
	}
}
