/*
 * Concrete entry type that adds no members to BaseEntryItem.
 */
package com.syrivel.core.sherpabeans.entries;

public class EntryItem extends BaseEntryItem {

}
