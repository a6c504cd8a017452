/*
 * Draws several lineup entries placed at relative positions across the view. Each entry keeps x
 * and y as fractions that onDraw multiplies by the size stored in onSizeChanged to get a pixel
 * centre. Around each centre it draws a translucent rounded pill holding the label below a 20dp
 * square, the optional item bitmap in that square, and the number on top. addEntry shortens labels
 * before storing them. Entries accumulate until clearEntries, and neither method requests a
 * redraw.
 */
package com.syrivel.asistentesherpa.iu.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

public class LineUpView extends View {
	/**
	 * x and y are scaled by the view width and height in onDraw, so (0.5, 0.5) is the centre.
	 */
	private class Entry {
		public float x;

		public float y;

		public String number;

		public String label;
	}

	private List<Entry> entries = new LinkedList<>();

	private Bitmap itemBackground;

	private int numberColor;

	private int itemWidth;

	private int itemHeight;

	private int padding;

	private int textSize;

	private Paint numberPaint;

	private Paint textPaint;

	private Paint backgroundPaint;

	private int halfItemWidth;

	private int halfItemHeight;

	private Rect textBounds;

	private RectF backgroundRect;

	private Rect numberBounds;

	private int textHeight;

	private int viewWidth;

	private int viewHeight;

	private Rect bitmapSrc;

	private int textWidth;

	public LineUpView(final Context context) {
		super(context);

		init();
	}

	public LineUpView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public LineUpView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	public void addEntry(final float x, final float y, String label,
			final String number) {

		// The label must be non-null. A label longer than 9 characters is cut at the first space
		// at index 9 or later, then trimmed below to fit textWidth.
		if (label.length() > 9) {
			final int spaceIdx = label.indexOf(" ", 9);
			if (spaceIdx != -1) {
				label = label.substring(0, spaceIdx);
			}
		}

		boolean truncated = false;
		// Each pass drops the last character and measures again until the label is no wider than
		// the sample text.
		do {
			textPaint.getTextBounds(label, 0, label.length(), textBounds);
			if (textBounds.width() <= textWidth) {
				break;
			}

			label = label.substring(0, label.length() - 1);
			truncated = true;
		} while (true);

		// Replaces the last surviving character with "..." when anything was cut.
		if (truncated) {
			label = label.substring(0, label.length() - 1) + "...";
		}

		final Entry entry = new Entry();

		entry.x = x;
		entry.y = y;
		entry.label = label;
		entry.number = number;

		entries.add(entry);
	}

	public void clearEntries() {
		entries.clear();
	}

	public int getNumberColor() {
		return numberColor;
	}

	private void init() {
		// The item square is 20dp by 20dp, padding is 5dp and the text size is 10sp, each
		// truncated to whole pixels.
		itemWidth = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20,
				getResources().getDisplayMetrics()));

		itemHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20,
				getResources().getDisplayMetrics());

		padding = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5,
				getResources().getDisplayMetrics()));

		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				10, getResources().getDisplayMetrics());

		numberColor = 0xffffffff;

		halfItemWidth = itemWidth / 2;
		halfItemHeight = itemHeight / 2;

		textBounds = new Rect();
		backgroundRect = new RectF();
		numberBounds = new Rect();
		bitmapSrc = null;

		numberPaint = new Paint();
		numberPaint.setColor(numberColor);
		numberPaint.setAntiAlias(true);
		numberPaint.setTextSize(textSize);

		textPaint = new Paint();
		textPaint.setARGB(0xff, 0xff, 0xff, 0xff);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);

		// The sample string's height becomes textHeight for placement, and its width becomes the
		// label width limit.
		textPaint.getTextBounds("Pmmmmmm", 0, 7, textBounds);
		textHeight = textBounds.height();
		textWidth = textBounds.width();

		backgroundPaint = new Paint();
		backgroundPaint.setARGB(92, 54, 54, 54);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		if (entries == null || entries.isEmpty()) {
			return;
		}

		for (final Entry entry : entries) {
			// With x 0.25, y 0.5 and a 400x300 view, the centre is (100,150). With a 40px item
			// square, bitmapDst is (80,130)-(120,170).
			final int centerX = (int) (entry.x * viewWidth);
			final int centerY = (int) (entry.y * viewHeight);

			final Rect bitmapDst = new Rect(centerX - halfItemWidth, centerY
					- halfItemHeight, centerX + halfItemWidth, centerY
					+ halfItemHeight);

			// The number must be non-null. It is centred on the item, shifted 2px left and 2px up.
			numberPaint.getTextBounds(entry.number, 0, entry.number.length(),
					numberBounds);

			final int numberX = centerX - (numberBounds.width() / 2) - 2;
			final int numberY = centerY + numberBounds.height() / 2 - 2;

			textPaint.getTextBounds(entry.label, 0, entry.label.length(),
					textBounds);

			final int textX = centerX - (textBounds.width() / 2);
			// The label baseline sits textHeight+1 below the item square's bottom edge.
			final int textY = centerY + halfItemHeight + textHeight + 1;

			final int backgroundRadius = padding + textBounds.height() / 2;

			// The pill runs from padding+1 above the square's bottom edge to textHeight+padding+1
			// below it. With centreY 150, halfItemHeight 20, padding 10 and textHeight 14, it
			// covers 159..195.
			backgroundRect.left = textX - padding - 1;
			backgroundRect.right = textX + textBounds.width() + padding + 1;
			backgroundRect.top = centerY + halfItemHeight - padding - 1;
			backgroundRect.bottom = centerY + halfItemHeight + padding
					+ textHeight + 1;

			// Drawing order puts the bitmap over the top strip of the pill and the number over the
			// bitmap.
			canvas.drawRoundRect(backgroundRect, backgroundRadius,
					backgroundRadius, backgroundPaint);

			canvas.drawText(entry.label, textX, textY, textPaint);

			if (itemBackground != null) {
				canvas.drawBitmap(itemBackground, bitmapSrc, bitmapDst, null);
			}

			canvas.drawText(entry.number, numberX, numberY, numberPaint);
		}

	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw,
			final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Until the first size change both values are 0, so every entry's centre is (0,0).
		viewWidth = w;
		viewHeight = h;
	}

	public void setItemBackground(final int resId) {
		// resId must decode to a bitmap, since the next statement reads its size.
		itemBackground = BitmapFactory.decodeResource(getResources(), resId);

		bitmapSrc = new Rect(0, 0, itemBackground.getWidth(), itemBackground
				.getHeight());
	}

	public void setNumberColor(final int color) {
		// Updates the paint as well, so the next draw uses the new colour.
		numberColor = color;
		numberPaint.setColor(color);
	}
}
