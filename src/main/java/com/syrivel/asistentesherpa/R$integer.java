/*
 * Empty holder for integer resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$integer {
    private R$integer() {
    }
}
