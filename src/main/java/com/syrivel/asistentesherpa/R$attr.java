/*
 * Empty holder for attribute resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$attr {
    private R$attr() {
    }
}
