/*
 * Groups a list of PartidoSherpa with a winner team id and can trim that list in place by date.
 * getRondaEliminatoria takes the round name from the first entry, so trimming can change which
 * name it reports.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import text.util.CollectionUtils;
import app.date.util.CalendarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Eliminatoria implements Serializable {

	private static final long serialVersionUID = 3403539169140589029L;
	private List<PartidoSherpa> partidos = new ArrayList<>(2);
	private int winnerTeamId;

	public List<PartidoSherpa> getPartidos() {
		return partidos;
	}

	public String getRondaEliminatoria() {
		if (!CollectionUtils.isEmpty(partidos)) {
			return partidos.get(0).getNombreRonda();
		}
		else {
			return "";
		}
	}

	public int getWinnerTeamId() {
		return winnerTeamId;
	}

	public void reduceToRange(final int days) {
		final List<PartidoSherpa> remove = new ArrayList<>();
		// The window runs from now minus days to now plus days, and dates exactly on a bound are
		// kept; with days 3, a match four days old is removed. A negative days puts fromDate after
		// toDate, so every match is removed.
		final Date fromDate = CalendarUtils.addDaysToDate(new java.util.Date(), -days);
		final Date toDate = CalendarUtils.addDaysToDate(new java.util.Date(), days);
		if (partidos != null) {
			for (final PartidoSherpa partido : partidos) {
				if (partido.getDateUTC().before(fromDate) || partido.getDateUTC().after(toDate)) {
					remove.add(partido);
				}
			}
			// Removal runs after the scan because removing during a for-each over an ArrayList
			// throws ConcurrentModificationException.
			for (final PartidoSherpa removable : remove) {
				partidos.remove(removable);
			}
		}
	}

	public void setPartidos(final List<PartidoSherpa> partidos) {
		this.partidos = partidos;
	}

	public void setWinnerTeamId(final int winnerTeamId) {
		this.winnerTeamId = winnerTeamId;
	}

	public void simplify() {
		if (partidos != null) {
			for (final PartidoSherpa partidoSherpa : partidos) {
				partidoSherpa.simplify();
			}
		}
	}
}
