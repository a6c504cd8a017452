package com.syrivel.core.sherpabeans.records;

/**
 * Bean generico que contiene:
 * <ul>
 * <li> id: Identificador unico del elemento</li>
 * <li> name: Nombre del elemento</li>
 * </ul>
 */
public class IdNameRecord {

	/**
	 * Has no setters, so the values are filled in through reflection or stay at 0 and null.
	 */
	private int id;
	private String name;
	
	/**
	 * @return int
	 */
	public int getId() {
		return id;
	}
	
	/**
	 * @return String
	 */
	public String getName() {
		return name;
	}
}
