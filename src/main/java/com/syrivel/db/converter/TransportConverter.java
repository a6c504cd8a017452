package com.syrivel.db.converter;

import com.syrivel.core.sherpabeans.geo.Transport;

/**
 * Type converter for the Transport enum.
 *
 * <p>Handles conversion between {@link Transport} enum and String
 * representations for entity persistence.
 */
public class TransportConverter {

    /**
     * Converts a String value to a {@link Transport} enum.
     *
     * @param value the string representation of the transport mode
     * @return the corresponding Transport enum, or null if input is null
     */
    public static Transport toTransport(String value) {
        // Transport.valueOf is case-sensitive: "WALK" parses, while "walk" throws
        // IllegalArgumentException. Only null input yields null.
        return value == null ? null : Transport.valueOf(value);
    }

    /**
     * Converts a {@link Transport} enum to its string representation.
     *
     * @param transport the Transport enum to convert
     * @return the string representation of the transport mode, or null if input is null
     */
    public static String transportToString(Transport transport) {
        // Writes name(), the exact inverse of toTransport. A renamed Transport constant would make
        // rows written earlier unreadable.
        return transport == null ? null : transport.name();
    }
}
