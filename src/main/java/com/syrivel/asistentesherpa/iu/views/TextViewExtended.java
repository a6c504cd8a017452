/*
 * A TextView that sets its typeface from the tve_font attribute, looking the index up in
 * FontPaths.FONT_FILES and handing that font to TextUtil.setFont. Each constructor that receives
 * attributes applies the font after the superclass constructor has read its own attributes.
 */
package com.syrivel.asistentesherpa.iu.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import pa.sher.common.util.TextUtil;
import com.syrivel.asistentesherpa.util.fonts.FontPaths;

@SuppressWarnings("UnusedDeclaration")
public class TextViewExtended extends TextView {
    public TextViewExtended(final Context context) {
        // Instances built in code get no attributes, so no custom font is applied.
        super(context);
    }

    public TextViewExtended(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public TextViewExtended(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context, attrs);
    }

    /**
     * The four-argument TextView constructor exists only from Lollipop on, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextViewExtended(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(final Context context, final AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewExtended);
        // The font id is read from tve_font and defaults to 0. An id outside
        // FontPaths.FONT_FILES leaves the default typeface in place.
        final int fontId = typedArray.getInteger(R.styleable.TextViewExtended_tve_font, 0);
        if (fontId >= 0 && fontId < FontPaths.FONT_FILES.length)
            pa.sher.common.util.TextUtil
                .setFont(
                    context,
                    this,
                    FontPaths.FONT_FILES[fontId]);
        // Recycling returns the TypedArray to the pool; it is not read after this.
        typedArray.recycle();
    }
}
