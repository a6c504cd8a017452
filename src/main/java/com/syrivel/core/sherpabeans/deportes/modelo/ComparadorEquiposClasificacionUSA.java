/*
 * Orders standings rows by points alone, highest first, by comparing the second argument's points
 * with the first's.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.io.Serializable;
import java.util.Comparator;

public class ComparadorEquiposClasificacionUSA implements Comparator<ClasificacionEquipo>, Serializable {

	private static final long serialVersionUID = -4383948742081355046L;

	@Override
	public int compare(final ClasificacionEquipo equipo1, final ClasificacionEquipo equipo2) {
		return Double.compare(equipo2.getPuntos(), equipo1.getPuntos());
	}
}
