/*
 * Seven stage profiles, three of them time-trial kinds, returned by Stage.getStageType.
 */
package com.syrivel.core.sherpabeans.cycling.stage;

public enum StageType {
	TIME_TRIAL,
	TEAM_TIME_TRIAL,
	TIME_TRIAL_CLIMB,
	FLAT,
	MIXED,
	MOUNTAINS,
	MOUNTAIN_FINISH_UPHILL
}
