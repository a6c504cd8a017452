/*
 * Holds two unit labels, one for temperature and one for speed, read from an XML "units" element
 * by the Simple XML framework. The no-argument constructor leaves both fields null until the
 * parser or a setter fills them. The two-argument constructor sets both fields at once.
 */
package com.syrivel.asistentesherpa.io.model.entidades;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the parser skip children of "units" that have no matching field instead of
 * failing.
 */
@Root(name = "units", strict = false)
public class Units extends EntidadBaseXML {

	private static final long serialVersionUID = 1040104511807616542L;

	/**
	 * required = false means a missing "temp" (or "speed" below) element leaves the field null
	 * rather than raising an error.
	 */
	@Element(name = "temp", required = false)
	private String tempUnit;

	@Element(name = "speed", required = false)
	private String speedUnit;

	/**
	 * @return the speedUnit
	 * */
	public String getSpeedUnit() {
		return speedUnit;
	}

	/**
	 * @return the tempUnit
	 * */
	public String getTempUnit() {
		return tempUnit;
	}

	/**
	 * @param speedUnit
	 *            the speedUnit to set
	 * */
	public void setSpeedUnit(final String speedUnit) {
		this.speedUnit = speedUnit;
	}

	/**
	 * @param tempUnit
	 *            the tempUnit to set
	 * */
	public void setTempUnit(final String tempUnit) {
		this.tempUnit = tempUnit;
	}

	public Units(final String tempUnit, final String speedUnit) {
		super();
		this.tempUnit = tempUnit;
		this.speedUnit = speedUnit;
	}

	public Units() {
		super();
	}

}
