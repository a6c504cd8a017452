/*
 * A FrameLayout whose measured width can be capped, either at a fixed pixel size or at a fraction
 * of the parent's measured width. onMeasure repeats FrameLayout's usual pass: it measures the
 * children, takes the widest and tallest with margins, then adds padding, minimum size and the
 * foreground's minimum size. It applies the cap only if the result is wider than the cap. When
 * more than one child uses MATCH_PARENT and this view is not exactly sized, those children are
 * measured again against the final size.
 */
package com.syrivel.asistentesherpa.iu.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.syrivel.asistentesherpa.R;

import java.util.ArrayList;

public class BoundedFrameLayout extends FrameLayout	{

    /**
     * Fixed width cap in pixels from bv_maxWidth; 0 means no fixed cap, and widthRatio is used
     * instead.
     */
    private final int maxWidth;
    private final float widthRatio;
    /**
     * Reused on every measure pass to hold the MATCH_PARENT children that need a second
     * measurement; it is cleared at the start of each pass.
     */
    private final ArrayList<View> matchedChildren = new ArrayList<View>(1);

    /**
     * Built from code, so both limits are 0 and onMeasure never caps the width.
     */
    public BoundedFrameLayout(Context context)	{
        super(context);
        maxWidth = 0;
        widthRatio = 0;
    }

    public BoundedFrameLayout(Context context, AttributeSet attrs)	{
        super(context, attrs);
        // Both attributes default to 0, which disables capping; the TypedArray is recycled once
        // the values are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoundedView);
        maxWidth = a.getDimensionPixelSize(R.styleable.BoundedView_bv_maxWidth, 0);
        widthRatio = a.getFloat(R.styleable.BoundedView_bv_widthRatio, 0);
        a.recycle();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int count = getChildCount();
        // Children sized MATCH_PARENT can only be given their final size after this view's size is
        // known, unless both incoming specs are EXACTLY.
        boolean measureMatchParent = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY ||
                MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;

        matchedChildren.clear();

        int maxHeight = 0;
        // This local maxWidth shadows the field: here it collects the content width, and the cap
        // is read later through this.maxWidth.
        int maxWidth = 0;
        int childState = 0;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (getMeasureAllChildren() || child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                final FrameLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth,
                        child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxHeight = Math.max(maxHeight,
                        child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                childState = combineMeasuredStates(childState, child.getMeasuredState());
                if (measureMatchParent && (lp.width == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT)) {
                    matchedChildren.add(child);
                }
            }
        }

        // Account for padding too
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();

        // Check against our minimum height and width
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        // Check against our foreground's minimum height and width
        final Drawable drawable = getForeground();
        if (drawable != null) {
            maxHeight = Math.max(maxHeight, drawable.getMinimumHeight());
            maxWidth = Math.max(maxWidth, drawable.getMinimumWidth());
        }

        // A fixed cap takes priority. Without one, the cap is the parent's current measured width
        // times the ratio: a parent reporting 1000 px with a ratio of 0.8 gives a cap of 800.
        int maxW = this.maxWidth;
        if (maxW == 0 && widthRatio > 0 && getParent() instanceof View) {
            maxW = (int) (((View) getParent()).getMeasuredWidth() * widthRatio);
        }
        int w = widthMeasureSpec;
        // The cap only narrows. With an 800 cap and 950 px of content, the width becomes 800 and
        // the spec becomes AT_MOST 800, so resolveSizeAndState settles on 800. With 600 px of
        // content, the original spec is left unchanged.
        if (maxW > 0 && maxW < maxWidth) {
            maxWidth = maxW;
            w = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }

        // The height state is shifted so that both dimensions' too-small flags fit in one combined
        // measured state.
        setMeasuredDimension(resolveSizeAndState(maxWidth, w, childState),
                resolveSizeAndState(maxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));

        // A single MATCH_PARENT child keeps its first-pass measurement; the second pass runs only
        // when at least two such children were collected.
        count = matchedChildren.size();
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                final View child = matchedChildren.get(i);

                final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int childWidthMeasureSpec;
                if (lp.width == LayoutParams.MATCH_PARENT) {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                            Math.max(0,
                                    getMeasuredWidth() - getPaddingLeft() - getPaddingRight() -
                                            lp.leftMargin - lp.rightMargin),
                            MeasureSpec.EXACTLY);
                } else {
                    // Non-MATCH_PARENT widths are measured against w, which is the capped AT_MOST
                    // spec whenever the cap was applied.
                    childWidthMeasureSpec = getChildMeasureSpec(w,
                            getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin,
                            lp.width);
                }

                int childHeightMeasureSpec;
                if (lp.height == LayoutParams.MATCH_PARENT)	{
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            Math.max(0,
                                    getMeasuredHeight() - getPaddingTop() - getPaddingBottom() -
                                            lp.topMargin -
                                            lp.bottomMargin),
                            MeasureSpec.EXACTLY);
                } else {
                    childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                            getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin,
                            lp.height);
                }

                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
    }
}
