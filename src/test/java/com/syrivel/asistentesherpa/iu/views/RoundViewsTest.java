/*
 * Renders the round dial and the round image view onto bitmaps in Robolectric's native graphics
 * mode and checks single pixels. draw measures a view at an exact size, lays it out at the origin
 * and paints it into an ARGB bitmap of the measured size. arcBottom uses draw to sample the dial's
 * lowest row at the centre. The dial tests set the progress colour before and after a first draw.
 * The image tests cover a colour drawable, a cleared image, a border ring and sizing under an
 * AT_MOST limit.
 */
package com.syrivel.asistentesherpa.iu.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The round dial of the spoken-news bubbles and the round image view, drawn on a bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundViewsTest {

    /**
     * JUnit builds a new test instance per method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The bitmap takes the measured size, so with the EXACTLY specs used here it is exactly
        // width by height.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A full dial of 200 px: the bottom of its progress arc, away from the thumb at the top. */
    private static int arcBottom(RoundDial dial) {
        // Pixel (100, 199) is the last row at the horizontal centre; both dial tests set progress
        // 100 before sampling it.
        return draw(dial, 200, 200).getPixel(100, 199);
    }

    @Test
    public void progressColourSetBeforeLayoutPaintsTheArc() {
        RoundDial dial = new RoundDial(activity);
        dial.setProgressColor(Color.BLUE);
        dial.setProgress(100);
        assertEquals(Color.BLUE, arcBottom(dial));
    }

    @Test
    public void progressColourSetAfterLayoutPaintsTheArc() {
        RoundDial dial = new RoundDial(activity);
        dial.setProgress(100);
        // This first draw lays the dial out before the colour changes, so the check shows a later
        // colour still reaches the next draw.
        arcBottom(dial);
        dial.setProgressColor(Color.BLUE);
        assertEquals(Color.BLUE, arcBottom(dial));
    }

    @Test
    public void colourDrawableIsDrawnInTheCircle() {
        RoundedImageView image = new RoundedImageView(activity);
        image.setImageDrawable(new ColorDrawable(Color.RED));
        // (50, 50) is the centre of a 100 px view, well inside the circle.
        assertEquals(Color.RED, draw(image, 100, 100).getPixel(50, 50));
    }

    @Test
    public void clearedImageIsNoLongerDrawn() {
        RoundedImageView image = new RoundedImageView(activity);
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        image.setImageBitmap(red);
        assertEquals(Color.RED, draw(image, 100, 100).getPixel(50, 50));
        // The bitmap starts transparent, so once the image is cleared the same centre pixel must
        // stay TRANSPARENT.
        image.setImageDrawable(null);
        assertEquals(Color.TRANSPARENT, draw(image, 100, 100).getPixel(50, 50));
    }

    @Test
    public void borderRingIsDrawnWithinAnExactSize() {
        RoundedImageView image = new RoundedImageView(activity);
        image.setBorderWidth(10);
        image.setImageDrawable(new ColorDrawable(Color.RED));
        Bitmap drawn = draw(image, 120, 120);
        assertEquals(120, drawn.getWidth());
        // centre (60, 61): the ring is 10 px wide, from radius 46 to 56
        assertEquals(Color.WHITE, drawn.getPixel(111, 61));
        // The centre lies inside the ring's inner radius of 46, so it shows the red drawable.
        assertEquals(Color.RED, drawn.getPixel(60, 61));
    }

    @Test
    public void wrappedImageTakesItsOwnSizeWithinTheLimit() {
        RoundedImageView image = new RoundedImageView(activity);
        image.setBorderWidth(10);
        image.setImageBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
        int atMost = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST);
        // Two passes show that measuring again after requestLayout gives the same 80 by 62 (60 +
        // 2×10 wide, 40 + 2×10 + 2 high), so the size does not grow per pass.
        for (int pass = 0; pass < 2; pass++) {
            image.requestLayout();
            image.measure(atMost, atMost);
            // the border goes on both sides; every height gets its 2 px
            assertEquals(80, image.getMeasuredWidth());
            assertEquals(62, image.getMeasuredHeight());
        }
        image.requestLayout();
        // A 50 px AT_MOST width caps the 80 px the image wants at 50.
        image.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST), atMost);
        assertEquals(50, image.getMeasuredWidth());
    }
}
