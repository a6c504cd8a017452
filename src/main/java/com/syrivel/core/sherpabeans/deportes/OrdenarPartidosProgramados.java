package com.syrivel.core.sherpabeans.deportes;

import com.syrivel.core.sherpabeans.deportes.modelo.PartidoSherpa;

import java.io.Serializable;
import java.util.Comparator;

public class OrdenarPartidosProgramados implements Comparator<PartidoSherpa>, Serializable {

	private static final long serialVersionUID = -6231278567042055558L;

	@Override
	public int compare(PartidoSherpa o1, PartidoSherpa o2) {

		// Matches with the same status sort by date, oldest first.
		if (o1.getEstadoPartido().equals(o2.getEstadoPartido())) {
			return o1.getDateUTC().compareTo(o2.getDateUTC());
		}

		// A played or postponed match goes after the other match if it is later. Every other
		// case sorts by date, then by status.
		if ((o1.getEstadoPartido().equalsIgnoreCase("played") || o1.getEstadoPartido().equalsIgnoreCase("postponed"))
				&& o1.getDateUTC().compareTo(o2.getDateUTC()) > 0) {
			return 1;
		}

		int porFecha = o1.getDateUTC().compareTo(o2.getDateUTC());
		return porFecha != 0 ? porFecha : o1.getEstadoPartido().compareTo(o2.getEstadoPartido());

	}

}
