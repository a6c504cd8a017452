/*
 * Adds to DatedItem an abstract count each subclass must supply.
 */
package com.syrivel.db.base;

public abstract class ItemWithCount extends DatedItem {
    public abstract int getCount();
}
