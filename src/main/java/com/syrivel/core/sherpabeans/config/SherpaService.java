package com.syrivel.core.sherpabeans.config;

/**
 * Kinds of service a ServiceInfo can carry. The set of constants is fixed at compile time.
 */
public enum SherpaService {
	/** Métodos operativos no funcionales del frontal. */
	FRONTAL_ACTION,
	/** Métodos funcionales del frontal. */
	FRONTAL_REQUEST,
	/** Métodos canalizados hacia el Operation. */
	FRONTAL_OPERATION,
	/** Servicio el compartir. */
	SHARE,
	/** Bolsa. */
	CLOUD_STOCK,
	/** Deportes Motor. */
	CLOUD_SPORT,
	/** Gastronomía. */
	CLOUD_GASTRONOMY,
	/** Intereses */
	CLOUD_INTEREST,
	/** Predictivo. */
	PREDICTIVE;
}
