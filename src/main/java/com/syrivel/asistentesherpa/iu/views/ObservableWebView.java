/*
 * A WebView that passes each change of its scroll offset to one optional listener, and can decline
 * touch events so that the container handles them instead; touches scroll the page until
 * setInterceptTouch(false) is called.
 */
package com.syrivel.asistentesherpa.iu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import pa.sher.common.onboarding2.WebOnboardingViewHolder;

public class ObservableWebView extends WebView {

	private OnScrollChangedListener scrollListener;

	private boolean interceptTouch = true;

	private WebOnboardingViewHolder viewHolder;

	public ObservableWebView(Context context) {
		super(context);
		
	}

	public ObservableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The listener sees the new and old offsets before the base class handles the change; with
		// no listener set, nothing is reported.
		if (scrollListener != null) {
			scrollListener.onScrolled(l, t, oldl, oldt);
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		scrollListener = listener;
	}

	/**
	 * While false, touches are left to the card that holds the page instead of scrolling it.
	 */
	public void setInterceptTouch(boolean interceptTouch) {
		this.interceptTouch = interceptTouch;
	}

	public void setViewHolder(WebOnboardingViewHolder viewHolder) {
		this.viewHolder = viewHolder;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When interception is off, the short-circuit skips super, so the page never sees the
		// touch and returning false leaves the event unconsumed for the parent.
		return interceptTouch && super.onTouchEvent(event);
	}

	/**
	 * l and t are the new horizontal and vertical scroll offsets, and oldl and oldt the previous
	 * ones.
	 */
	public interface OnScrollChangedListener {
		public void onScrolled(int l, int t, int oldl, int oldt);
	}
	

}
