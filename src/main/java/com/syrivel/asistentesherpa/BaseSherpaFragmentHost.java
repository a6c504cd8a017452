package com.syrivel.asistentesherpa;

/**
 * Abstract type combining four interfaces, and it declares no members.
 */
public abstract class BaseSherpaFragmentHost
        implements
        f.b.b.b.b,
        f.b.b.c.d.a.a_2,
        f.b.b.c.d.b.d_2,
        f.b.c.a {
}
