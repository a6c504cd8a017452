/*
 * Distinguishes the two match kinds and converts them to and from JSON text, which is identical to
 * the constant names.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import com.fasterxml.jackson.databind.util.StdConverter;

public enum MatchType {
	NFL("NFL"), NCAA("NCAA");

	private String value;

	MatchType(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return this.value;
	}

	public static final class ToTypeConverter extends StdConverter<String, MatchType> {
		@Override
		public MatchType convert(String value) {
			// Case-sensitive: "NCAA" maps to NCAA, while "ncaa" throws IllegalArgumentException;
			// null yields null.
			if (value != null)
				return MatchType.valueOf(value);

			return null;
		}
	}

	public static final class ToStringConverter extends StdConverter<MatchType, String> {
		@Override
		public String convert(MatchType value) {
			if (value != null)
				return value.toString();

			return null;
		}
	}
}
