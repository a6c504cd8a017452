/*
 * Carries one participant's result in a session: finishing and grid positions, laps, pit stops,
 * fastest lap, a retirement or disqualification marker with its reason, and the race time held
 * both as separate hour, minute, second and millisecond fields and as text. No member computes one
 * field from another; each value is set and read as given. Equality and hashing use only the grid
 * position.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

public class SessionResultPerson {

	private String cssClassPosicion;

	private String dnfDnq;

	private String fastestLap;

	private int gridPosition;

	private int horas;

	private int laps;

	private int milisegundos;

	private int minutos;

	private String motivoDnfDnq;

	private int numPitstops;

	private int posicion;

	private String possitionText;

	private int segundos;

	private String timeText;

	/**
	 * Only the CSS class starts as an empty string; the other String fields start null and the
	 * ints start at 0.
	 */
	public SessionResultPerson() {
		super();
		cssClassPosicion = "";
	}

	/**
	 * Two results are equal when their grid positions match, whatever their other fields hold;
	 * because the classes are compared exactly, an instance of a subclass is never equal to an
	 * instance of this class.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SessionResultPerson sessionResultPerson=(SessionResultPerson)obj;
		return this.gridPosition == sessionResultPerson.gridPosition;
	}

	public String getCssClassPosicion() {
		return cssClassPosicion;
	}

	public String getDnfDnq() {
		return dnfDnq;
	}

	public String getFastestLap() {
		return fastestLap;
	}

	public int getGridPosition() {
		return this.gridPosition;
	}

	public int getHoras() {
		return horas;
	}

	public int getLaps() {
		return laps;
	}

	public int getMilisegundos() {
		return milisegundos;
	}

	public int getMinutos() {
		return minutos;
	}

	public String getMotivoDnfDnq() {
		return motivoDnfDnq;
	}

	public int getNumPitstops() {
		return numPitstops;
	}

	public int getPosicion() {
		return posicion;
	}

	public String getPossitionText() {
		return possitionText;
	}

	public int getSegundos() {
		return segundos;
	}

	public String getTimeText() {
		return timeText;
	}

	/**
	 * Hashes the grid position alone, matching equals: grid position 5 gives 31 * 1 + 5 = 36, so
	 * results sharing a grid position collide and collapse to one entry in a hash set.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + gridPosition;
		return result;
	}

	public void setCssClassPosicion(final String cssClassPosicion) {
		this.cssClassPosicion = cssClassPosicion;
	}

	public void setDnfDnq(final String dnfDnq) {
		this.dnfDnq = dnfDnq;
	}

	public void setFastestLap(final String fastestLap) {
		this.fastestLap = fastestLap;
	}

	public void setGridPosition(final int gridPosition) {
		this.gridPosition = gridPosition;
	}

	public void setHoras(final int horas) {
		this.horas = horas;
	}

	public void setLaps(final int laps) {
		this.laps = laps;
	}

	public void setMilisegundos(final int milisegundos) {
		this.milisegundos = milisegundos;
	}

	public void setMinutos(final int minutos) {
		this.minutos = minutos;
	}

	public void setMotivoDnfDnq(final String motivoDnfDnq) {
		this.motivoDnfDnq = motivoDnfDnq;
	}

	public void setNumPitstops(final int numPitstops) {
		this.numPitstops = numPitstops;
	}

	public void setPosicion(final int posicion) {
		this.posicion = posicion;
	}

	public void setPossitionText(final String possitionText) {
		this.possitionText = possitionText;
	}

	public void setSegundos(final int segundos) {
		this.segundos = segundos;
	}

	public void setTimeText(final String timeText) {
		this.timeText = timeText;
	}

}
