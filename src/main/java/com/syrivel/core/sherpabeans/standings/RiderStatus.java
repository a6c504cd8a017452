/*
 * Rider states, used as the status of each Standing.
 */
package com.syrivel.core.sherpabeans.standings;

public enum RiderStatus {

	ACTIVE,
	ABANDON,
	DISQUALIFIED,
	NOT_BEGAN,
}
