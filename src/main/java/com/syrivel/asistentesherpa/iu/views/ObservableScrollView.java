/*
 * ScrollView that forwards each scroll position change, with the new and old offsets, to an
 * optional ScrollListener after the base class has handled it.
 */
package com.syrivel.asistentesherpa.iu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.syrivel.asistentesherpa.scroll.ScrollListener;

public class ObservableScrollView extends ScrollView {

    private ScrollListener scrollViewListener = null;

    public ObservableScrollView(final Context context) {
        super(context);

    }

    public ObservableScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

    }

    public ObservableScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, or after setting null, scroll changes are not reported.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(final ScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
