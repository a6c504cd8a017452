/*
 * Holds two public string key constants, both set to null.
 */
package com.syrivel.asistentesherpa;

public final class SherpaConstants {
    public static final String PRIMARY_KEY = null;
    public static final String SECONDARY_KEY = null;
}
