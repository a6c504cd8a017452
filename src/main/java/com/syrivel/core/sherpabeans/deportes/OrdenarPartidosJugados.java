package com.syrivel.core.sherpabeans.deportes;

import com.syrivel.core.sherpabeans.deportes.modelo.PartidoSherpa;

import java.io.Serializable;
import java.util.Comparator;

public class OrdenarPartidosJugados implements Comparator<PartidoSherpa>, Serializable {

	private static final long serialVersionUID = 7932755753488759104L;

	@Override
	public int compare(PartidoSherpa p1, PartidoSherpa p2) {

		// A left-hand "fixture" match always sorts after the other match. Anything else sorts by
		// date, newest first.
		if (p1.getEstadoPartido().equalsIgnoreCase("fixture")) {
			return 1;
		} else {

			return p2.getDateUTC().compareTo(p1.getDateUTC());

		}
	}
}
