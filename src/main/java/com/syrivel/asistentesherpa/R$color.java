/*
 * Empty holder for color resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$color {
    private R$color() {
    }
}
