/*
 * Empty holder for dimension resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$dimen {
    private R$dimen() {
    }
}
