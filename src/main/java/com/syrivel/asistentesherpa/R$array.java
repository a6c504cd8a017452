/*
 * Empty holder for array resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$array {
    private R$array() {
    }
}
