/*
 * Empty holder for string resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$string {
    private R$string() {
    }
}
