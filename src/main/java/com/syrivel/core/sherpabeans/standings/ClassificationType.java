/*
 * Names the classification kinds, such as mountain, points and teams.
 */
package com.syrivel.core.sherpabeans.standings;

public enum ClassificationType {
	SINGLE,
	MOUNTAIN,
	POINTS,
	TEAMS,
	YOUNGS,
	DROPOUTS,
	COMBINED,
}
