/*
 * Draws the selected-tab indicator bar along the bottom of a horizontal row of tab views. The
 * caller reports the page and scroll offset through setScrollPosition, which stores them and
 * invalidates. onDraw then builds the bar from the child at that position, narrowed to 90% of its
 * text width when the child is a TextView. While the offset is above zero it slides the bar's
 * edges toward the next child.
 */
package pa.sher.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import pa.sher.common.R;

/**
 * A drawing object to manage the indicator that will be drawn under the
 * actual ViewPager Tab to show for the selected tab.
 */
public class SlidingTabStrip extends LinearLayout {

    /**
     * Bar thickness: 3dp turned into pixels with the display density.
     */
    private final float indicatorHeight;
    private final Paint backgroundPaint, indicatorPaint;
    private final int selectedColor;

    /**
     * Written only by setScrollPosition and read by onDraw; the offset runs from 0 toward 1
     * between child position and position + 1.
     */
    private int selectedPosition;
    private float positionOffset;

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips its own onDraw by default, so without this the bar would never be
        // drawn.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        selectedColor = ContextCompat.getColor(context, R.color.tab_selected);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.tab_strip_background));
        indicatorHeight = 3 * density;
        indicatorPaint = new Paint();
        indicatorPaint.setColor(selectedColor);
    }

    /**
     * Width of the painted bounds of the whole text, or -1 for a child that is not a TextView,
     * which makes the bar cover the full child width.
     */
    private int measureTextWidth(View tabView) {
        if(TextView.class.isInstance(tabView)) {
            Rect bounds = new Rect();
            TextView tabTextView = (TextView) tabView;
            Paint textPaint = tabTextView.getPaint();
            String text = tabTextView.getText().toString();
            textPaint.getTextBounds(text, 0, tabTextView.getText().length(), bounds);
            int textWidth = bounds.width();
            return textWidth;
        }else{
            return -1; // Not a text tab.
        }
    }

    public void setScrollPosition(int position, float positionOffset) {
        //update the variables and trigger a redraw
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        //cache the height value
        int height = getHeight();
        int cnt = getChildCount();
        if (cnt == 0) {
            return;
        }

        View selectedView = getChildAt(selectedPosition);
        if(selectedView == null){
            return; // No tab at the selected position.
        }
        int x0 = selectedView.getLeft();
        int x1 = selectedView.getRight();
        int textWidth = measureTextWidth(selectedView);
        // Example: a child 200px wide with text 100px gives padding 90, so each edge moves in
        // (200-90)/2 = 55 and the bar is 90px wide and centred.
        int padding = textWidth * 90/100; // indicator spans 90 percent of the text width
        if(-1 != textWidth){
            x0 += ((selectedView.getRight()-selectedView.getLeft())-padding)/2;
            x1 -= ((selectedView.getRight()-selectedView.getLeft())-padding)/2;
        }

        // If the user is scrolling we must interpolate between item i and i+1.
        if (positionOffset > 0f && selectedPosition < getChildCount() - 1) {
            View nextView = getChildAt(selectedPosition + 1);
            int nextTabTextWidth = measureTextWidth(nextView);
            int nextTabPadding = nextTabTextWidth * 90/100; // indicator spans 90 percent of the text width
            int x0_next = nextView.getLeft();
            int x1_next = nextView.getRight();
            if(-1 != nextTabTextWidth){
                x0_next += ((nextView.getRight()-nextView.getLeft())-nextTabPadding)/2;
                x1_next -= ((nextView.getRight()-nextView.getLeft())-nextTabPadding)/2;
            }

            final float FULL_OFFSET = 0.5f;
            // The move runs in two halves: up to an offset of 0.5 only the right edge travels to
            // the next tab, and after that the left edge follows. At 0.25 the right edge is
            // halfway there; at 0.75 the right edge is on the next tab and the left edge is
            // halfway.
            if(positionOffset >= FULL_OFFSET){
                x0 = (int)( (1f - ((positionOffset - FULL_OFFSET) / FULL_OFFSET) ) * x0 + ((positionOffset - FULL_OFFSET)/FULL_OFFSET) * x0_next );
            }
            if(positionOffset <= FULL_OFFSET){
                x1 = (int)( (1f - (positionOffset / FULL_OFFSET )) * x1 + (positionOffset / FULL_OFFSET) * x1_next );
            }else{ // Past half the offset the right edge is the next tab's.
                x1 = x1_next;
            }
        }

        // The corner radius is half the strip height, so the thin bar gets fully rounded ends on
        // API 21 and later and square ends before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(x0, height - indicatorHeight, x1, height, height / 2f, height / 2f, indicatorPaint);
        }else{
            canvas.drawRect(x0, height - indicatorHeight, x1, height, indicatorPaint);
        }
    }
}
