/*
 * FrameLayout whose drawn content fades from fully transparent at the left edge to fully opaque at
 * the right. For a nonzero size, onSizeChanged builds an offscreen ARGB_8888 bitmap, a canvas on
 * it and a paint holding a horizontal gradient with DST_IN mode. draw renders the normal content
 * into that bitmap, masks it with the paint, then copies the result to the real canvas. When the
 * size is zero these objects are dropped and draw takes the plain path.
 */
package com.syrivel.asistentesherpa.iu.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GradientFrameLayout extends FrameLayout {
    private Bitmap buffer;

    private Canvas bufferCanvas;

    private Paint gradientPaint;

    public GradientFrameLayout(final Context context) {
        super(context);
        // Clears the will-not-draw flag so the parent calls this view's draw override instead of
        // only dispatching to the children.
        setWillNotDraw(false);
    }

    public GradientFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public GradientFrameLayout(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    public void draw(final Canvas canvas) {
        if (bufferCanvas != null) {
            // The buffer is wiped each frame because DST_IN only lowers alpha, so pixels left from
            // the previous frame would otherwise show through.
            bufferCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);

            super.draw(bufferCanvas);

            // DST_IN keeps each buffer pixel scaled by the gradient's alpha: 0 at x = 0, rising to
            // 255 at the right edge.
            bufferCanvas.drawRect(0, 0, buffer.getWidth(), buffer.getHeight(), gradientPaint);

            canvas.drawBitmap(buffer, 0, 0, null);
        }
        else {
            super.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw,
            final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w != 0 && h != 0) {
            // A new bitmap is allocated on every nonzero size change, matching the view's new
            // width and height.
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);

            gradientPaint = new Paint();
            final LinearGradient gradient = new LinearGradient(0, 0,
                    buffer.getWidth(), 0, 0x00000000, 0xff000000,
                    Shader.TileMode.CLAMP);

            gradientPaint.setShader(gradient);
            gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }
        else {
            bufferCanvas = null;
            buffer = null;
            gradientPaint = null;
        }
    }
}
