/*
 * HorizontalScrollView that reports each scroll change to an optional HorizontalScrollListener. It
 * also hands every intercepted touch event to an optional OnTouchListener before the normal
 * interception runs. Content width and maximum scroll offset come from the first child's measured
 * width, so they are meaningful only after a measure pass.
 */
package com.syrivel.asistentesherpa.iu.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.syrivel.asistentesherpa.scroll.HorizontalScrollListener;

public class ObservableHorizontalScrollView extends HorizontalScrollView {

	private HorizontalScrollListener scrollViewListener = null;

	private OnTouchListener touchListener;

	public ObservableHorizontalScrollView(final Context context) {
		super(context);

	}

	public ObservableHorizontalScrollView(final Context context,
			final AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableHorizontalScrollView(final Context context,
			final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	public int getMaxScrollPos() {
		final View view = getChildAt(0);
		// The context must be an Activity and a child must exist. A 1500px child on a 1080px
		// display gives 420.
		return (view.getMeasuredWidth()-(((Activity) getContext()).getWindowManager()
				.getDefaultDisplay().getWidth()));
	}

	public int getContentWidth() {
		final View view = getChildAt(0);
		// The child's measured width, not the width of the visible area.
		return view.getMeasuredWidth();
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {

		if (touchListener != null) {
			// The listener's return value is ignored; whether the touch is intercepted is left to
			// the base class.
			touchListener.onTouch(this, ev);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(final int l, final int t, final int oldl,
			final int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// Runs after the base class has applied the scroll, passing the new and old offsets.
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	public void setOnIntercepTouchListener(final OnTouchListener l) {
		touchListener = l;
	}

	public void setScrollViewListener(final HorizontalScrollListener l) {
		scrollViewListener = l;
	}
}
