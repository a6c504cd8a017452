/*
 * Single-method action that callers invoke through fire().
 */
package com.syrivel.asistentesherpa.trigger;

public interface Trigger {
    void fire();
}
