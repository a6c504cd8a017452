/*
 * Empty holder for font resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$font {
    private R$font() {
    }
}
