/*
 * Lists player positions with their display text and converts between that text and the constants
 * for JSON.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import com.fasterxml.jackson.databind.util.StdConverter;

public enum PlayerPositionType {
	QUARTER_BACK("Quarter Back"), DEFENSIVE_TACKLE("Defensive Tackle"), SAFETY("Safety"), LINEBACKER("Linebacker"),
	PLACEKICKER("Placekicker"), WIDE_RECEIVER("Wide Receiver"), PUNTER("Punter"), TIGHT_END("Tight End"),
	RUNNING_BACK("Running Back"), OFFENSIVE_LINEMEN("Offensive Linemen"), CORNERBACK("Cornerback"),
	DEFENSIVE_END("Defensive End"), GUARD("Guard"), NOSE_TACKLE("Nose Tackle");

	private String value;

	PlayerPositionType(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return this.value;
	}

	public static final class ToTypeConverter extends StdConverter<String, PlayerPositionType> {
		@Override
		public PlayerPositionType convert(String value) {
			// Matches only the display text, ignoring case: "wide receiver" gives WIDE_RECEIVER,
			// but the constant name "WIDE_RECEIVER" finds nothing because of the underscore.
			if (value != null)
				for (PlayerPositionType position : PlayerPositionType.values())
					if (position.value.equalsIgnoreCase(value))
						return position;

			// Null input and any unmatched text both end here, yielding null without an exception.
			return null;
		}
	}

	public static final class ToStringConverter extends StdConverter<PlayerPositionType, String> {
		@Override
		public String convert(PlayerPositionType value) {
			if (value != null)
				return value.toString();

			return null;
		}
	}
}
