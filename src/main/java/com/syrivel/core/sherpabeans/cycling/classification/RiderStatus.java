/*
 * Four rider states in a race, each a bare constant.
 */
package com.syrivel.core.sherpabeans.cycling.classification;

public enum RiderStatus {
	
	ACTIVE,
	ABANDON,
	DISQUALIFIED,
	NOT_BEGAN
	
}
