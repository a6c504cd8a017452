/*
 * Maps the uvindex element's index attribute, kept as a string.
 */
package com.syrivel.asistentesherpa.io.model.entidades;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name ="uvindex", strict = false)
public class UVIndex extends EntidadBaseXML{
	private static final long serialVersionUID = -8867063426983144642L;

	/**
	 * Required by default, so a uvindex element without index makes the read fail.
	 */
	@Attribute
    private String index;

	public String getIndex() {
		return index;
	}
}
