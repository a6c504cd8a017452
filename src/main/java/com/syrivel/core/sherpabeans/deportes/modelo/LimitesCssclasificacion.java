package com.syrivel.core.sherpabeans.deportes.modelo;

/**
 * Each limit starts at -1 and keeps that value until a setter is called, so -1 marks a limit that
 * was never set.
 */
public class LimitesCssclasificacion {

	private int limiteSubida = -1;
	private int limitePromocion = -1;
	private int limiteDescenso = -1;

	/**
	 * @return the limiteDescenso
	 */
	public int getLimiteDescenso() {
		return limiteDescenso;
	}

	/**
	 * @return the limitePromocion
	 */
	public int getLimitePromocion() {
		return limitePromocion;
	}

	/**
	 * @return the limiteSubida
	 */
	public int getLimiteSubida() {
		return limiteSubida;
	}

	/**
	 * @param limiteDescenso the limiteDescenso to set
	 */
	public void setLimiteDescenso(int limiteDescenso) {
		this.limiteDescenso = limiteDescenso;
	}

	/**
	 * @param limitePromocion the limitePromocion to set
	 */
	public void setLimitePromocion(int limitePromocion) {
		this.limitePromocion = limitePromocion;
	}

	/**
	 * @param limiteSubida the limiteSubida to set
	 */
	public void setLimiteSubida(int limiteSubida) {
		this.limiteSubida = limiteSubida;
	}

}
