package com.syrivel.asistentesherpa;

/**
 * Abstract type joining three interfaces, and it declares no members.
 */
public abstract class BaseSherpaHelper
        implements
        f.b.b.b.e_2,
        f.b.b.c.c.c_2.b,
        f.b.c.a {
}
