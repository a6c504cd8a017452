/*
 * Orders standings rows by group name alphabetically, then within one group by points, highest
 * first. Both group names must be non-null.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.io.Serializable;
import java.util.Comparator;

public class ComparadorEquiposClasificacionPorDivision implements Comparator<ClasificacionEquipo>, Serializable {
	private static final long serialVersionUID = -9008995542548774487L;

	@Override
	public int compare(final ClasificacionEquipo equipo1, final ClasificacionEquipo equipo2) {
		final String nombreGrupoClasificacion1 = equipo1.getNombreGrupo();
		final String nombreGrupoClasificacion2 = equipo2.getNombreGrupo();
		int retorno = nombreGrupoClasificacion1.compareTo(nombreGrupoClasificacion2);
		if (retorno == 0) {
			// The arguments are swapped so more points sort earlier: 30 against 25 gives a
			// negative result for equipo1.
			retorno = Double.compare(equipo2.getPuntos(), equipo1.getPuntos());
		}
		return retorno;
	}
}
