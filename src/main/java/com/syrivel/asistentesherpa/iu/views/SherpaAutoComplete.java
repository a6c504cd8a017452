/*
 * An EditText that passes its text to an optional Filter after every edit and whenever it gains
 * focus, and that can animate a separately supplied dropdown view open. The filter and dropdown
 * view are set from outside: with no filter nothing is filtered, while expandDropDown() needs the
 * dropdown view set and attached to a parent first. Back is taken before the IME so the field can
 * drop focus.
 */
package com.syrivel.asistentesherpa.iu.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FrameLayout;

public class SherpaAutoComplete extends EditText {

    private Filter autocompleteFilter;
    private View dropDownView;

    public SherpaAutoComplete(final Context context) {

        this(context, null);
    }

    public SherpaAutoComplete(final Context context, final AttributeSet attrs) {
        // Defaulting to the platform editTextStyle keeps the normal EditText look when the view is
        // built from XML without a style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SherpaAutoComplete(final Context context, final AttributeSet attrs,
                              final int defStyle) {
        super(context, attrs, defStyle);

        addTextChangedListener(new TextWatcher() {
            public void onTextChanged(final CharSequence s, final int start,
                                      final int before, final int count) {

            }

            public void beforeTextChanged(final CharSequence s, final int start,
                                          final int count, final int after) {
            }

            public void afterTextChanged(final Editable s) {
                // Filtering reads the whole current text, not the edited range, so each edit
                // refilters from scratch.
                SherpaAutoComplete
                    .this
                    .filterText(SherpaAutoComplete.this.getText(), 0);
            }
        });
    }

    public View getTextDropDownView() {
        return dropDownView;
    }

    public void setTextDropDownView(final View dropDownView) {
        this.dropDownView = dropDownView;
    }

    @Override
    protected void onFocusChanged(final boolean focused, final int direction,
                                  final Rect previouslyFocusedRect) {

        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Only gaining focus refilters, so the filter results match the text each time the user
        // returns to the field; losing focus does nothing here.
        if (focused) {
            if (getFilter() != null) {
                filterText(getText(), 0);
            }
        }
    }

    private Filter getFilter() {
        return autocompleteFilter;
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        boolean consumed = false;
        // Back before the IME only clears focus and is consumed. Every other key is left to the
        // IME and then to normal key dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            clearFocus();
            consumed = true;
        } else {
            consumed = super.onKeyPreIme(keyCode, event);
        }
        return consumed;
    }

    /**
     * keyCode is not read; the call does nothing until setAutocompleteFilter() supplies a filter.
     */
    private void filterText(final CharSequence text, final int keyCode) {
        if (autocompleteFilter != null) {
            autocompleteFilter.filter(text);
        }
    }

    public void setAutocompleteFilter(final Filter autocompleteFilter) {
        this.autocompleteFilter = autocompleteFilter;
    }

    public void expandDropDown() {
        dropDownView.setVisibility(View.VISIBLE);
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {

                // Measuring each frame at the parent's exact width with unbounded height yields
                // the view's natural height, even while its layout height is being held smaller by
                // the animation.
                dropDownView.measure(
                    View.MeasureSpec.makeMeasureSpec(((View) dropDownView.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                final int height = dropDownView.getMeasuredHeight();

                final float heightFactor = (Float) valueAnimator.getAnimatedValue();
                // Height grows linearly with the animated fraction; with a natural height of 300
                // px, the frame at 0.5 sets 150.
                dropDownView.getLayoutParams().height = (int) (heightFactor * height);
                dropDownView.requestLayout();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(final Animator animator) {
                // Starting from zero height keeps the full view from showing before the first
                // update arrives.
                dropDownView.getLayoutParams().height = 0;
                dropDownView.invalidate();
            }

            @Override
            public void onAnimationRepeat(final Animator animator) {

            }

            @Override
            public void onAnimationEnd(final Animator animator) {
                // Returning to WRAP_CONTENT at the end lets the view resize to later content
                // instead of staying at the last animated pixel height.
                dropDownView.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
                dropDownView.invalidate();
            }

            @Override
            public void onAnimationCancel(final Animator animator) {

            }
        });
        animator.setDuration(200);
        animator.start();
    }
}
