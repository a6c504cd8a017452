/*
 * Empty holder for animation resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$anim {
    private R$anim() {
    }
}
