/*
 * Empty holder for raw resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$raw {
    private R$raw() {
    }
}
