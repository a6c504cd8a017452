/*
 * Draws a bitmap through a circle that grows from a point 50 pixels in from the top-right corner
 * until it covers the bounds, or shrinks back after reverse(). Each draw() reads elapsed time
 * through getProgress() and posts run(), which invalidates and so draws the next frame. The loop
 * ends once progress leaves the 0 to 1 range.
 */
package com.syrivel.asistentesherpa.iu.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.syrivel.asistentesherpa.BitmapHolder;

public class CircularRevealDrawable extends Drawable implements Runnable {

    private Paint paint;

    private long startTime = 0;
    private long duration = 450;

    private float revealX = 0;
    private float revealY = 0;
    private long maxRadius = 0;

    private int frameDelay = 10;

    private boolean reversed = false;

    private Bitmap bitmap;

    public CircularRevealDrawable(Context context) {
        // The application object must implement BitmapHolder; its bitmap is taken here and then
        // cleared from the holder, so the holder no longer keeps it.
        this.bitmap = ((BitmapHolder)context.getApplicationContext()).getBitmap();
        ((BitmapHolder)context.getApplicationContext()).setBitmap(null);

        this.paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        scheduleSelf(this, SystemClock.uptimeMillis() + frameDelay);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        int width = bounds.width();
        int height = bounds.height();

        revealX = bounds.right - 50;
        revealY = 50;

        // The diagonal reaches every corner from the reveal point; for 1080 by 1920 bounds it is
        // about 2202.
        maxRadius = (long) Math.sqrt(width * width + height * height);
    }

    @Override
    public void draw(Canvas canvas) {
        // At 1 or more the whole rect is filled and no frame is posted; below 0, after a reverse
        // has run out, nothing is drawn and the loop stops.
        float progress = getProgress();
        if(progress >= 1) {
            canvas.drawRect(getBounds(), paint);
        } else if(progress >= 0){
            float currentRadius = progress * maxRadius;

            canvas.drawCircle(revealX, revealY, currentRadius, paint);
            scheduleSelf(this, SystemClock.uptimeMillis() + frameDelay);
        }
    }

    private float getProgress() {
        // The clock starts on the first draw, not at construction; with the 450 ms duration, 225
        // ms later progress is 0.5.
        if(startTime <= 0) {
            startTime = SystemClock.uptimeMillis();
        }

        float animationDelta = (SystemClock.uptimeMillis() - startTime);
        float animationProgress;
        if(reversed) {
            animationProgress = (duration - animationDelta) / duration;
        } else {
            animationProgress = animationDelta / duration;
        }

        return animationProgress;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void run() {
        invalidateSelf();
    }

    public void reverse() {
        // Backdating the start by one frame delay makes the first reversed frame about (450 - 10)
        // / 450, so the circle shrinks from nearly full.
        startTime = SystemClock.uptimeMillis() - frameDelay;
        reversed = true;
        scheduleSelf(this, SystemClock.uptimeMillis() + frameDelay);
    }

    public long getDuration() {
        return duration;
    }
}
