package com.syrivel.core.sherpabeans.deportes.modelo;

/**
 * An injury of a person ("injuries"); carried along, nothing reads its contents.
 */
public class Injury {
}
