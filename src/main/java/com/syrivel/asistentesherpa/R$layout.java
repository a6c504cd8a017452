/*
 * Empty holder for layout resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$layout {
    private R$layout() {
    }
}
