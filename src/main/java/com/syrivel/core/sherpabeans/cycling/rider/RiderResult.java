package com.syrivel.core.sherpabeans.cycling.rider;

import com.syrivel.core.sherpabeans.JsonBean;
import com.syrivel.core.sherpabeans.deportes.highlights.HighlightSearchSeason;
import com.syrivel.core.sherpabeans.deportes.modelo.SportType;

import java.util.Date;

/**
 * 
 * @file RiderResult.java
 * 
 * @brief The Class RiderResult.
 * 
 */
public class RiderResult extends JsonBean implements HighlightSearchSeason<String> {

	/**
	 * 
	 * @fn getName
	 * 
	 *     Gets the name.
	 * 
	 * @return name: Name.
	 */
	public String getName() {
		throw null;
	}

	/**
	 * 
	 * @fn getId
	 * 
	 *     Gets the id.
	 * 
	 * @return id: Id.
	 */
	public String getId() {
		throw null;
	}

	/**
	 * 
	 * @fn getAlias
	 * 
	 *     Gets the alias.
	 * 
	 * @return alias: Alias
	 */
	public String getAlias() {
		throw null;
	}

	/**
	 * A rider result always belongs to cycling.
	 */
	@Override
	public SportType getSport() {
		return SportType.BIKING;
	}

	/**
	 * The end of the season is not known here.
	 */
	@Override
	public Date getEndDate() {
		return null;
	}

}
