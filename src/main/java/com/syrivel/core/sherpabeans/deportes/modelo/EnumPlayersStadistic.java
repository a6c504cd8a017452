/*
 * Names per-player statistics, each with an order number. Baseball pitching (1 to 11) and batting
 * (12 to 18) share one range, while the basketball group restarts at 1, so order values repeat
 * across groups; PITCHING_WINS and POINTS both have 1.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

public enum EnumPlayersStadistic {
	//baseball batting players
	BATTING_AT_BATS(12),
	BATTING_RUNS(13),
	BATTING_HITS(14),
	BATTING_RUNS_BATTLED_IN(15),
	BATTING_LEFT_ON_BASE(16),

	//baseball pitching players
	PITCHING_WINS(1),
	PITCHING_LOSSES(2),
	PITCHING_INNINGS_PITCHER(3),
	PITCHING_HITS_ALLOWED(4),
	PITCHING_BASE_ON_BALLS(5),
	PITCHING_STRIKEOUTS(6),
	PITCHING_HOME_RUNS_ALLOWED(7),
	PITCHING_SAVES(8),
	PITCHING_EARNED_RUNS(9),
	PITCHING_APPEARANCES(10),
	BATTING_AVERAGE(17),
	PITCHING_ERA(11),
	BATTING_GAMES(18),

	//basket
	POINTS(1),
	ASSISTS(2),
	REBOUNDS(3),
	TURNOVERS(4),
	STEALS(5),
	BLOCKS(6),
	FOULS(7),
	BLOCKS_RECEIVED(8),
	DEFENSE_REBOUNDS(9),
	OFFENSE_REBOUNDS(10),
	FIELD_GOALS_SHOOTING(11),
	TWO_POINT_SHOOTING(12),
	THREE_POINT_SHOOTING(13),
	FREE_THROW_SHOOTING(14),
	MINUTES(15);

	private int order;

	private EnumPlayersStadistic(final int order) {
		this.order = order;
	}

	public int getOrder() {
		return order;
	}

	/**
	 * Enum constants are single shared instances, so this changes the order everywhere for the
	 * rest of the run.
	 */
	public void setOrder(final int order) {
		this.order = order;
	}
}
