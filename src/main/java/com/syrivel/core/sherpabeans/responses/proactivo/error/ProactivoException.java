package com.syrivel.core.sherpabeans.responses.proactivo.error;

/**
 * Excepción para encapsular un error de Proactivo.
 */
public class ProactivoException extends Exception {


	/**
	 * A fixed value keeps the serialized form stable across rebuilds.
	 */
	private static final long serialVersionUID = -7100074159243543422L;

	
}
