/*
 * Carries a match status string and two integer results, A and B, as a mutable bean; the status
 * starts as an empty string and both results start at 0.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

public class PartidoClasificacionEliminatoria {

	private	String estadoPartido="";
	private int resultA;
	private int resultB;
	
	public String getEstadoPartido() {
		return estadoPartido;
	}
	public int getResultA() {
		return resultA;
	}
	public int getResultB() {
		return resultB;
	}
	public void setEstadoPartido(String estadoPartido) {
		this.estadoPartido = estadoPartido;
	}
	public void setResultA(int resultA) {
		this.resultA = resultA;
	}
	public void setResultB(int resultB) {
		this.resultB = resultB;
	}
	
}
