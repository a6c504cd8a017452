/*
 * Exposes a name and a SherpaService value through getters only; nothing in the class sets either
 * field.
 */
package com.syrivel.core.sherpabeans.config;

public class ServiceInfo {
	/** Nombre del servicio. */
	@SuppressWarnings("unused")
	private String name;
	@SuppressWarnings("unused")
	private SherpaService service;

	public SherpaService getService() {
		return this.service;
	}

	public String getName() {
		return this.name;
	}

}
