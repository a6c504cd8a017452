/*
 * Empty holder for style resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$style {
    private R$style() {
    }
}
