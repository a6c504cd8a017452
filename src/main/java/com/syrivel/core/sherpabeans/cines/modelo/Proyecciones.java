/*
 * A typed list of screenings, so Jackson can bind the "proyecciones" JSON array straight into this
 * type.
 */
package com.syrivel.core.sherpabeans.cines.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Proyecciones extends ArrayList<Proyeccion> {
	private static final long serialVersionUID = 2276231330448273069L;
	
}
