package com.syrivel.core.sherpabeans.cycling.stage;

import java.util.Date;

/**
 * 
 * @file Stage.java
 * 
 * Represents a Stage.
 * 
 */
public class Stage {

	/**
	 * Gets the date.
	 * 
	 * @fn getDate()
	 * @return the date
	 */
	public Date getDate() {
		throw null;
	}

	/**
	 * Gets the title.
	 * 
	 * @fn getTitle()
	 * @return the title
	 */
	public String getTitle() {
		throw null;
	}

	/**
	 * Gets the description.
	 * 
	 * @fn getDescription()
	 * @return the description
	 */
	public String getDescription() {
		throw null;
	}

	/**
	 * Gets the stage type.
	 * @fn getStageType()
	 * @return the stage type
	 */
	public StageType getStageType(){
		throw null;
	}
}
