/*
 * Names a concrete ArrayList of Horoscope, so a JSON array can be deserialised into it without
 * passing generic type information.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.db.entity.Horoscope;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HoroscopeList extends ArrayList<Horoscope> {

	/**
	 * A fixed serial version keeps Java serialisation compatible across recompiles.
	 */
	private static final long serialVersionUID = -8086396130597375839L;

}
