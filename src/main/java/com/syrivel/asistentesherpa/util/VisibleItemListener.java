package com.syrivel.asistentesherpa.util;

/**
 * An item shown in the browser that a BrowserCallback is told about when its page starts.
 */
public interface VisibleItemListener {
}
