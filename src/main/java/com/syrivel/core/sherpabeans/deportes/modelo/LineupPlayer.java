package com.syrivel.core.sherpabeans.deportes.modelo;

public class LineupPlayer {
	private String dorsal;
	private String nombre;
	private String x;
	private String y;
	
	/**
	 * @return the dorsal
	 */
	public String getDorsal() {
		return dorsal;
	}
	/**
	 * @return the nombre
	 */
	public String getNombre() {
		return nombre;
	}
	/**
	 * @return the x
	 */
	public String getX() {
		return x;
	}
	/**
	 * @return the x
	 */
	public float getXFloat() {
		// A null or unparseable x gives 0. For example "1,5" gives 0 while "1.5" gives 1.5, so a
		// bad coordinate looks the same as a real 0.
		float numero;
		if (x == null) {
			numero = 0f;
		} else {
			try {
				numero = Float.parseFloat(x);
			} catch (NumberFormatException e) {
				numero = 0f;
			}
		}
		return numero;
	}
	/**
	 * @return the y
	 */
	public String getY() {
		return y;
	}
	
	/**
	 * @return the y
	 */
	public float getYFloat() {
		// Same rule as getXFloat: a null or unparseable y gives 0.
		float numero;
		if (y == null) {
			numero = 0f;
		} else {
			try {
				numero = Float.parseFloat(y);
			} catch (NumberFormatException e) {
				numero = 0f;
			}
		}
		return numero;
	}
	/**
	 * @param dorsal the dorsal to set
	 */
	public void setDorsal(String dorsal) {
		this.dorsal = dorsal;
	}
	/**
	 * @param nombre the nombre to set
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	/**
	 * @param x the x to set
	 */
	public void setX(String x) {
		this.x = x;
	}
	/**
	 * @param y the y to set
	 */
	public void setY(String y) {
		this.y = y;
	}
	
	
}
