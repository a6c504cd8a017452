/*
 * Lists the kinds of person and maps them to and from JSON text, whose form is lowercase and may
 * contain a space.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import com.fasterxml.jackson.databind.util.StdConverter;

public enum PersonType {
	PLAYER("player"), COACH("coach"), STAFF("staff"), ASSISTANT_COACH("assistant coach");

	private String value;

	PersonType(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return this.value;
	}

	public static final class ToTypeConverter extends StdConverter<String, PersonType> {
		@Override
		public PersonType convert(String value) {
			if (value != null) {
				// Accept the serialized form ("player", "assistant coach") as well as the constant name
				for (PersonType type : PersonType.values())
					if (type.value.equalsIgnoreCase(value))
						return type;
				// Reached only when no display text matched, e.g. "ASSISTANT_COACH", where the
				// underscore differs from the space in "assistant coach"; unknown text throws
				// IllegalArgumentException here.
				return PersonType.valueOf(value);
			}

			return null;
		}
	}

	public static final class ToStringConverter extends StdConverter<PersonType, String> {
		@Override
		public String convert(PersonType value) {
			if (value != null)
				return value.toString();

			return null;
		}
	}
}
