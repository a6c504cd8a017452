/*
 * Supplies an item count to widget code through a single method.
 */
package com.syrivel.asistentesherpa.widget;

public interface CountProvider {
    int getCount();
}
