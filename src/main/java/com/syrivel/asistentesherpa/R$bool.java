/*
 * Empty holder for boolean resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$bool {
    private R$bool() {
    }
}
