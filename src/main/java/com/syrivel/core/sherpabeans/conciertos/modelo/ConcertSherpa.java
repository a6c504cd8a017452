package com.syrivel.core.sherpabeans.conciertos.modelo;

/**
 * POJO con información de un concierto.
 */
public class ConcertSherpa extends ConcertBaseSherpa {

	/**
	 * Concrete subclass that adds no fields, so the abstract base can be instantiated and
	 * deserialized.
	 */
	public ConcertSherpa() {
		super();
	}

}
