/*
 * Empty holder for XML resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$xml {
    private R$xml() {
    }
}
