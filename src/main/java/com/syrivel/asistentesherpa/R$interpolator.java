/*
 * Empty holder for interpolator resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$interpolator {
    private R$interpolator() {
    }
}
