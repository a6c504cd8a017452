package com.syrivel.db.converter;

import com.syrivel.core.sherpabeans.match.status.MatchStatus;

/**
 * Converter class for persisting enums to the database.
 */
public class SherpaBeanEnumConverter {

    /**
     * Converts the given value to its corresponding MatchStatus enum.
     *
     * @param value the string value to convert
     * @return the corresponding MatchStatus enum or null if the input is null
     */
    public static MatchStatus toMatchStatus(String value) {
        // MatchStatus.valueOf is case-sensitive and throws IllegalArgumentException for a string
        // that is not a constant name. Only null maps to null.
        return value == null ? null : MatchStatus.valueOf(value);
    }

    /**
     * Converts the given MatchStatus enum to its string representation.
     *
     * @param status the MatchStatus enum to convert
     * @return the string representation of the status or null if the input is null
     */
    public static String matchStatusToString(MatchStatus status) {
        // Writes name(), the exact inverse of toMatchStatus. Renaming a MatchStatus constant
        // therefore breaks rows that are already stored.
        return status == null ? null : status.name();
    }
}
