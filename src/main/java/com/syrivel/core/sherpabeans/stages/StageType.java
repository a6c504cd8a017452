/*
 * Kinds of stage, from time trials to mountain-top finishes.
 */
package com.syrivel.core.sherpabeans.stages;

public enum StageType {

	TIME_TRIAL,
	TEAM_TIME_TRIAL,
	TIME_TRIAL_CLIMB,
	FLAT,
	MIXED,
	MOUNTAINS,
	MOUNTAIN_FINISH_UPHILL
}
