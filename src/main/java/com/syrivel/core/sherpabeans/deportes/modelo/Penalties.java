/*
 * Pairs two counters, lanzados and marcados, as a mutable bean; both start at 0, and the setters
 * accept any int.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

public class Penalties {
	
	private int lanzados;
	private int marcados;
	
	public int getLanzados() {
		return lanzados;
	}
	public int getMarcados() {
		return marcados;
	}
	public void setLanzados(int lanzados) {
		this.lanzados = lanzados;
	}
	public void setMarcados(int marcados) {
		this.marcados = marcados;
	}
	

}
