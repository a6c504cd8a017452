/*
 * AutoCompleteTextView that shows suggestions at any text length, including empty text, and starts
 * filtering as soon as it gains focus. The back key, seen before the input method gets it, clears
 * focus and is consumed.
 */
package com.syrivel.asistentesherpa.iu.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;

public class InstantAutoComplete extends AutoCompleteTextView {
    public InstantAutoComplete(final Context context) {
        super(context);
    }

    public InstantAutoComplete(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public InstantAutoComplete(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean enoughToFilter() {
        // Returning true lets filtering run even with zero typed characters.
        return true;
    }

    @Override
    protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // Filtering runs only when an adapter has supplied a filter, and it uses the current
            // text.
            if (getFilter() != null) {
                performFiltering(getText(), 0);
            }
        }
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        // Both the down and the up event of the back key take this branch and are consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            clearFocus();
            return true;
        }
        else {
            return super.onKeyPreIme(keyCode, event);
        }

    }

}
