/*
 * RelativeLayout whose width can be capped through the bounded_maxWidth attribute; a missing or
 * zero value leaves measuring unchanged.
 */
package com.syrivel.asistentesherpa.iu.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.syrivel.asistentesherpa.R;

public class BoundedRelativeLayout extends RelativeLayout {
    private final int maxWidth;

    public BoundedRelativeLayout(final Context context) {
        super(context);
        maxWidth = 0;
    }

    public BoundedRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoundedLayout);
        maxWidth = a.getDimensionPixelSize(R.styleable.BoundedLayout_bounded_maxWidth, 0);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
        final int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The cap applies only when it is positive and below the offered size. EXACTLY 800 with
        // maxWidth 500 becomes EXACTLY 500, with the mode carried over.
        if (maxWidth > 0 && maxWidth < specWidth) {
            final int specMode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, specMode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
