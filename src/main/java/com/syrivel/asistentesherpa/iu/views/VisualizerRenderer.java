package com.syrivel.asistentesherpa.iu.views;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws one frame of audio bytes in two passes. firstBuffer holds four floats per segment
 * between neighbouring bytes and is sized before each frame.
 */
public abstract class VisualizerRenderer {

    protected float[] firstBuffer;

    public void render(final Canvas canvas, final byte[] bytes, final Rect rect) {
        if (firstBuffer == null || firstBuffer.length < bytes.length * 4) {
            firstBuffer = new float[bytes.length * 4];
        }
        drawFirst(canvas, bytes, rect);
        drawSecond(canvas, bytes, rect);
    }

    public abstract void drawFirst(Canvas canvas, byte[] bytes, Rect rect);

    public abstract void drawSecond(Canvas canvas, byte[] bytes, Rect rect);
}
