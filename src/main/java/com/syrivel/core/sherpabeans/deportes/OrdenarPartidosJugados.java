package com.syrivel.core.sherpabeans.deportes;

import com.syrivel.core.sherpabeans.deportes.modelo.PartidoSherpa;

import java.io.Serializable;
import java.util.Comparator;

public class OrdenarPartidosJugados implements Comparator<PartidoSherpa>, Serializable {

	private static final long serialVersionUID = 7932755753488759104L;

	@Override
	public int compare(PartidoSherpa p1, PartidoSherpa p2) {

		// A "fixture" match always sorts after a match that is not one. Anything else sorts by
		// date, newest first.
		boolean fixture1 = p1.getEstadoPartido().equalsIgnoreCase("fixture");
		boolean fixture2 = "fixture".equalsIgnoreCase(p2.getEstadoPartido());
		if (fixture1 != fixture2) {
			return fixture1 ? 1 : -1;
		} else {

			return p2.getDateUTC().compareTo(p1.getDateUTC());

		}
	}
}
