/*
 * Empty holder for id resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$id {
    private R$id() {
    }
}
