package com.syrivel.core.sherpabeans.entries;

/**
 * Base of the entry items; it carries nothing of its own.
 */
public class BaseEntryItem {

}
