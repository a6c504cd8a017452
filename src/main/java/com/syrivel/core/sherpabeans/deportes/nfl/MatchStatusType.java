/*
 * Lists the match states and converts them to and from JSON text; each constant's text equals its
 * own name.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import com.fasterxml.jackson.databind.util.StdConverter;

public enum MatchStatusType {
	Fixture("Fixture"), Playing("Playing"), Played("Played"), Cancelled("Cancelled"), Postponed("Postponed"),
	Suspended("Suspended");

	private String value;

	MatchStatusType(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return this.value;
	}

	public static final class ToTypeConverter extends StdConverter<String, MatchStatusType> {
		@Override
		public MatchStatusType convert(String value) {
			if (value != null)
				return MatchStatusType.valueOf(value);

			return null;
		}
	}

	public static final class ToStringConverter extends StdConverter<MatchStatusType, String> {
		@Override
		public String convert(MatchStatusType value) {
			if (value != null)
				return value.toString();

			return null;
		}
	}
}
