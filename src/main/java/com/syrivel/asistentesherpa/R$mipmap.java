/*
 * Empty holder for mipmap resources; its private constructor blocks instantiation.
 */
package com.syrivel.asistentesherpa;

public final class R$mipmap {
    private R$mipmap() {
    }
}
