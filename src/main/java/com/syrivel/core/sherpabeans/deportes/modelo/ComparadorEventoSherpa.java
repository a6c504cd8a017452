/*
 * Orders match events with the latest first. Null events go last, and an event coded FIN goes
 * after the other one. The rest are ordered by minute plus extra minute, then by update time.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.io.Serializable;
import java.util.Comparator;

public class ComparadorEventoSherpa implements Comparator<EventoSherpa>, Serializable {
	private static final long serialVersionUID = -5710937096983382118L;

	/**
	 * Ordenaremos por su minuto y su timestamp
	 */
	@Override
	public int compare(final EventoSherpa evento1, final EventoSherpa evento2) {
		if ((evento1 == null) && (evento2 == null)) {
			return 0;
		}
		if (evento1 == null) {
			return 1;
		}
		if (evento2 == null) {
			return -1;
		}
		// FIN is checked before equality and minutes, so it wins over any minute value.
		if (evento1.getCodigo().equals("FIN")) { // final de partido
			return 1;
		}
		if (evento2.getCodigo().equals("FIN")) { // final de partido
			return -1;
		}
		if (evento1.equals(evento2)) {
			return 0;
		}
		int resultado;
		// Extra time adds to the base minute, so 45+2, which counts as 47, sorts before 46.
		final int minuto1 = evento1.getMinuto() + evento1.getMinutoExtra();
		final int minuto2 = evento2.getMinuto() + evento2.getMinutoExtra();
		if (minuto2 < minuto1) {
			resultado = -1;
		}
		else if (minuto2 == minuto1) {
			resultado = 0;
		}
		else {
			resultado = 1;
		}
		// Si el minuto es el mismo, compararemos por su timestamp
		if (resultado == 0) {
			// Within one minute, an event without ultimaActualizacion sorts after one that has it.
			// When both have it, the later timestamp comes first.
			if (evento1.getUltimaActualizacion() == null && evento2.getUltimaActualizacion() != null) {
				resultado = 1;
			}
			if (evento1.getUltimaActualizacion() != null && evento2.getUltimaActualizacion() == null) {
				resultado = -1;
			}
			if (evento1.getUltimaActualizacion() != null && evento2.getUltimaActualizacion() != null) {
				resultado = 0;
				if (evento2.getUltimaActualizacion().getTimeInMillis() < evento1.getUltimaActualizacion().getTimeInMillis()) {
					resultado = -1;
				}
				else if (evento2.getUltimaActualizacion().getTimeInMillis() == evento1.getUltimaActualizacion().getTimeInMillis()) {
					resultado = 0;
				}
				else {
					resultado = 1;
				}
			}
		}
		return resultado;
	}
}
