package com.syrivel.core.sherpabeans.deportes.modelo;

/**
 * A person of the match statistics ("personas"); carried along, nothing reads its contents.
 */
public class Persona {
}
