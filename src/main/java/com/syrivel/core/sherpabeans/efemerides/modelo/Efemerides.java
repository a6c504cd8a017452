package com.syrivel.core.sherpabeans.efemerides.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * 
 * 
 * @file Efemerides.java
 * 
 *       Class Efemerides
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Efemerides {

	/**
	 * 
	 * @var efemerides
	 * 
	 *      List<Efemeride>
	 * 
	 */
	private List<Efemeride> efemerides = new ArrayList<>();

	/**
	 * 
	 * @var calendar
	 * 
	 *      Calendar
	 * 
	 */
	private Calendar cal;

	/**
	 * 
	 * @fn efemerides()
	 */
	public Efemerides() {
	}

	/**
	 * 
	 * @fn addEfemerides(Efemeride efem)
	 * 
	 * @param efem
	 *            the efemeride to add
	 * 
	 */
	public void addEfemerides(Efemeride efem) {
		// This appends to the same list that getEfemerides returns. It throws NullPointerException
		// if setEfemerides was given null.
		efemerides.add(efem);
	}

	/**
	 * 
	 * @fn getCal
	 * 
	 *     Gets the cal.
	 * 
	 * @return cal: Cal.
	 */
	public Calendar getCal() {
		return cal;
	}

	/**
	 * 
	 * @fn getEfemerides
	 * 
	 *     Gets the efemerides.
	 * 
	 * @return efemerides: Efemerides.
	 */
	public List<Efemeride> getEfemerides() {
		// This returns the live list, not a copy, so changes made by the caller affect this bean.
		return efemerides;
	}

	public void setCal(Calendar cal) {
		this.cal = cal;
	}

	public void setEfemerides(List<Efemeride> efemerides) {
		this.efemerides = efemerides;
	}

	/**
	 * The list initializer runs before this body, so this instance also starts with an empty,
	 * non-null list.
	 */
	public Efemerides(Calendar _cal) {
		cal = _cal;
	}

};
