/*
 * Empty holder for drawable resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$drawable {
    private R$drawable() {
    }
}
