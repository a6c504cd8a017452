/*
 * Serializable wrapper around one list of PartidoSherpa matches; the list starts null and is
 * stored and returned by reference.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.io.Serializable;
import java.util.List;

public class Playoff implements Serializable {

	private static final long serialVersionUID = 6530794391921097774L;

	private List<PartidoSherpa> partidos;

	public List<PartidoSherpa> getPartidos() {
		return partidos;
	}

	public void setPartidos(List<PartidoSherpa> partidos) {
		this.partidos = partidos;
	}
}
