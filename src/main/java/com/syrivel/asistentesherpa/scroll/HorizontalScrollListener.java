package com.syrivel.asistentesherpa.scroll;

import android.widget.HorizontalScrollView;

/**
 * Receives scroll position changes from a HorizontalScrollView, with both the new and the previous
 * origins.
 */
public interface HorizontalScrollListener {
    /**
     * Called when the scroll position of this view changes.
     *
     * @param scrollView  The widget whose scroll changed.
     *
     * @param l Current horizontal scroll origin.
     * @param t Current vertical scroll origin.
     * @param oldl Old horizontal scroll origin.
     * @param oldt Old vertical scroll origin.
     */
    void onScrollChanged(HorizontalScrollView scrollView, int l, int t, int oldl, int oldt);
}
