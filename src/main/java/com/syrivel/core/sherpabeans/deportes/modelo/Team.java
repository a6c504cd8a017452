package com.syrivel.core.sherpabeans.deportes.modelo;

/**
 * A team of a motorsport session; carried along, nothing reads its contents.
 */
public class Team {
}
