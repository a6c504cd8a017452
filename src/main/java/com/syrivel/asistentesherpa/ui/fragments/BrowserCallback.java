/*
 * Callback contract through which browser events are reported: favorite toggles, back-mode
 * changes, page starts and history changes.
 */
package com.syrivel.asistentesherpa.ui.fragments;

import com.syrivel.asistentesherpa.util.VisibleItemListener;

public interface BrowserCallback {
    void onFavoriteToggled();

    void onBackModeChanged(boolean disableBack);

    void onPageStarted(VisibleItemListener item);

    void onHistoryChanged();
}
