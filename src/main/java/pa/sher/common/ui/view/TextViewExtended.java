/*
 * A text view that can take its typeface from a layout attribute and that passes clicks on to its
 * listener at most once per window. Only the constructors that receive attributes apply the font.
 */
package pa.sher.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import pa.sher.common.R;
import pa.sher.common.util.FontLoader;

@Deprecated
public class TextViewExtended extends AppCompatTextView {

    private View.OnClickListener clickListener;
    /**
     * Cleared when a click is passed on and set again by the delayed reenableClick; while it is
     * false, clicks are dropped.
     */
    private boolean clickEnabled = true;

    public TextViewExtended(Context context) {
        super(context);
    }

    private void reenableClick() {
        clickEnabled = true;
    }

    // Passes a click on and ignores further clicks for 750 ms.
    private void dispatchClick(View v) {
        if (clickEnabled && clickListener != null) {
            clickEnabled = false;
            clickListener.onClick(v);
            v.postDelayed(() -> reenableClick(), 750);
        }
    }

    private void setCustomFont(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewExtended);
        // A missing attribute reads as 0, and the typeface is changed only when FontLoader accepts
        // the index.
        int fontResource = a.getInteger(R.styleable.TextViewExtended_tve_font, 0);
        if (FontLoader.isValidIndex(fontResource)) {
            setTypeface(FontLoader.loadByIndex(getContext(), fontResource));
        }
        a.recycle();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
        // The listener is stored and a wrapper is registered, so every click goes through
        // dispatchClick. A null listener still installs the wrapper, which then drops each click.
        super.setOnClickListener((View v) -> dispatchClick(v));
    }

    public TextViewExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(attrs);
    }

    public TextViewExtended(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        setCustomFont(attrs);
    }
}
