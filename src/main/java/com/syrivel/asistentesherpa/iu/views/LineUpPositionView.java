/*
 * Draws one lineup entry in a single row: an item bitmap scaled into a square at the left whose
 * side is the view height, a number over that square, and a label to its right on a translucent
 * grey rounded pill. initAttributes reads the colours, sizes, fonts, edit-mode defaults and bitmap
 * once. setText shortens the label, and updateLayout, also called from onSizeChanged, recomputes
 * every position. onDraw paints the pill and label first, then the bitmap, then the number, so the
 * number stays on top.
 */
package com.syrivel.asistentesherpa.iu.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.fonts.FontPaths;

import pa.sher.common.util.FontLoader;

public class LineUpPositionView extends View {

	/**
	 * Baseline origin of the label, set by updateLayout.
	 */
	private int textX;

	private int textY;

	/**
	 * Height of the sample text measured in initAttributes; used for the label's vertical
	 * placement and the pill size.
	 */
	private int textHeight;

	private String defaultText;

	private String defaultNumber;

	private String text;

	private String number;

	private Paint numberPaint;

	private Paint textPaint;

	private Rect textBounds;

	private Rect numberBounds;

	private Bitmap itemBackground;

	private int itemSize;

	private Paint backgroundPaint;

	private Rect backgroundSrc;

	private Rect backgroundDst;

	private RectF backgroundRect;

	private float padding;

	private float cornerRadius;

	/**
	 * Width of the sample text; setText trims labels until they are no wider.
	 */
	private int textMaxWidth;

	private int numberX;

	private int numberY;

	/**
	 * One dp in pixels, for example 2.0 on a density-2 screen.
	 */
	private float unitPx;

	public LineUpPositionView(final Context context) {
		super(context);

		initAttributes(context, null);
	}

	public LineUpPositionView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		initAttributes(context, attrs);
	}

	public LineUpPositionView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);

		initAttributes(context, attrs);
	}

	/**
	 * The two font attributes index into FontPaths.FONT_FILES, so an out-of-range value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void initAttributes(final Context context, final AttributeSet attrs) {
		final TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.LineUpPositionView);

		defaultText = a.getString(R.styleable.LineUpPositionView_lupv_defaultText);
		defaultNumber = a
				.getString(R.styleable.LineUpPositionView_lupv_defaultNumber);

		unitPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				getResources().getDisplayMetrics());

		padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
				getResources().getDisplayMetrics());

		backgroundSrc = new Rect();
		backgroundDst = new Rect();
		textBounds = new Rect();
		backgroundRect = new RectF();
		numberBounds = new Rect();

		numberPaint = new Paint();
		numberPaint.setColor(a.getColor(R.styleable.LineUpPositionView_lupv_numberColor, Color.WHITE));
		numberPaint.setTextSize(a.getDimension(R.styleable.LineUpPositionView_lupv_numberSize, 12.0f));
		numberPaint.setTypeface(FontLoader.loadByPath(context,
				FontPaths.FONT_FILES[a.getInteger(R.styleable.LineUpPositionView_lupv_numberFont,
						0)]));
		numberPaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setColor(a.getColor(R.styleable.LineUpPositionView_lupv_textColor, Color.WHITE));
		textPaint.setTextSize(a.getDimension(R.styleable.LineUpPositionView_lupv_textSize, 10.0f));
		textPaint.setAntiAlias(true);
		textPaint
				.setTypeface(FontLoader.loadByPath(
						context,
						FontPaths.FONT_FILES[a.getInteger(
								R.styleable.LineUpPositionView_lupv_textFont, 0)]));

		// The seven-character sample sets both the label height used for layout and the widest
		// label setText allows.
		textPaint.getTextBounds("Pmmmmmm", 0, 7, textBounds);
		textHeight = textBounds.height();
		textMaxWidth = textBounds.width();

		backgroundPaint = new Paint();
		// Dark grey at alpha 92 of 255, so the content behind the pill stays partly visible.
		backgroundPaint.setARGB(92, 54, 54, 54);

		backgroundDst = new Rect();
		backgroundSrc = new Rect();

		setItemBackground(a.getResourceId(R.styleable.LineUpPositionView_lupv_background, 0));

		a.recycle();
	}

	public String getText() {
		return text;
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		if (text != null) {
			canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius,
					backgroundPaint);
			canvas.drawText(text, textX, textY, textPaint);
		}

		if (itemBackground != null) {
			canvas.drawBitmap(itemBackground, backgroundSrc, backgroundDst,
					null);
		}

		if (number != null) {
			canvas.drawText(number, numberX, numberY, numberPaint);
		}
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw,
			final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// The item square's side is the view height.
		itemSize = h;

		updateLayout();
	}

	public void setItemBackground(final int resId) {
		itemBackground = BitmapFactory.decodeResource(getResources(), resId);

		// A null decode result leaves backgroundSrc unchanged, and onDraw then skips the bitmap.
		if (itemBackground != null) {
			backgroundSrc.left = 0;
			backgroundSrc.top = 0;
			backgroundSrc.right = itemBackground.getWidth();
			backgroundSrc.bottom = itemBackground.getHeight();
		}
	}

	/**
	 * Only stores the value; numberX and numberY are recomputed on the next setText or size
	 * change.
	 */
	public void setNumber(final String number) {
		this.number = number;
	}

	public void setText(final String text) {
		this.text = text;

		// The text must be non-null. A label longer than 9 characters is cut at the first space at
		// index 9 or later, so "Left back winger" becomes "Left back". A long label with no such
		// space is left for the width loop below.
		if (this.text.length() > 9) {
			final int spaceIdx = this.text.indexOf(" ", 9);
			if (spaceIdx != -1) {
				this.text = this.text.substring(0, spaceIdx);
			}
		}

		boolean truncated = false;
		// Drops one trailing character at a time until the measured width fits textMaxWidth.
		do {
			textPaint.getTextBounds(this.text, 0, this.text.length(), textBounds);
			if (textBounds.width() <= textMaxWidth) {
				break;
			}

			this.text = this.text.substring(0, this.text.length() - 1);
			truncated = true;
		} while (true);

		// If any character was dropped, the last remaining character is replaced by "..." to mark
		// the cut.
		if (truncated) {
			this.text = this.text.substring(0, this.text.length() - 1) + "...";
		}

		updateLayout();
	}

	private void updateLayout() {

		// In the layout editor, missing values fall back to the XML defaults so the preview shows
		// content.
		if (text == null && isInEditMode()) {
			text = defaultText;
		}

		if (number == null && isInEditMode()) {
			number = defaultNumber;
		}

		if (text != null) {
			textPaint.getTextBounds(text, 0, text.length(), textBounds);

			// Integer math. With itemSize 60, textHeight 10 and unitPx 2: textY = (5 + 60) / 2 +
			// 3 = 35 and textX = 62 + 4 = 66.
			textY = ((textHeight / 2 + itemSize) / 2) + 3;
			textX = (int) (itemSize + unitPx) + 4;

			textBounds.offset(textX, textY);

			// The pill reaches 2*padding left of the label, padding right of it, padding below the
			// baseline and textHeight+padding above it. With padding 8, textX 66, textY 35,
			// textHeight 10 and label width 50, it spans 50..124 by 17..43.
			backgroundRect.left = textX - 2 * padding;
			backgroundRect.right = textX + textBounds.width() + padding;
			backgroundRect.top = textY - textHeight - padding;
			backgroundRect.bottom = textY + padding;

			// Half the pill height, so both ends are fully round.
			cornerRadius = padding + textHeight / 2.0f;
		}

		if (number != null) {
			numberPaint.getTextBounds(number, 0, number.length(), numberBounds);

			// Centres the number in the square, shifted 2px left. With itemSize 60 and a number
			// 14px high: numberY = (60 + 7) / 2 + 3 = 36.
			numberX = (itemSize - numberBounds.width()) / 2 - 2;
			numberY = ((itemSize + numberBounds.height() / 2) / 2) + 3;

			numberBounds.offset(numberX, numberY);
		}

		// The bitmap is always scaled into the square from (0,0) to (itemSize,itemSize).
		backgroundDst.left = 0;
		backgroundDst.top = 0;
		backgroundDst.right = backgroundDst.bottom = itemSize;
	}
}
