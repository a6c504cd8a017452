/*
 * Orders standings rows by win share, highest first, where the share is ganados over ganados plus
 * perdidos and draws are left out.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.io.Serializable;
import java.util.Comparator;

public class ComparadorEquiposClasificacionPorcentaje implements Comparator<ClasificacionEquipo>, Serializable {
	private static final long serialVersionUID = -5659537620283263204L;

	@Override
	public int compare(final ClasificacionEquipo equipo1, final ClasificacionEquipo equipo2) {
		final double total2 = equipo2.getGanados();
		final double divisor2 = (equipo2.getGanados() + equipo2.getPerdidos());
		// A team with no wins or losses scores 0 instead of dividing by zero; 6 won and 2 lost
		// gives 0.75.
		final double porcentaje2 = divisor2 == 0 ? 0 : total2 / divisor2;
		final double total1 = equipo1.getGanados();
		final double divisor1 = (equipo1.getGanados() + equipo1.getPerdidos());
		final double porcentaje1 = divisor1 == 0 ? 0 : total1 / divisor1;
		return Double.compare(porcentaje2, porcentaje1);
	}
}
