package com.syrivel.asistentesherpa.iu.views;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Abstract class used to render an array of byte data
 * into a Canvas as lines or points.
 */
public abstract class AudioRenderer {
    // Buffer used to draw lines
    protected float[] lineBuffer;
    // Buffer used to draw points
    protected float[] pointBuffer;

    /**
     * Four floats per sample (x0, y0, x1, y1). The buffer is reused across frames and only grows,
     * so it may be longer than the data and hold values from earlier frames.
     */
    public final void renderLines(Canvas canvas, byte[] data, Rect rect) {
        // Initialize buffer if needed
        if (lineBuffer == null || lineBuffer.length < 4 * data.length) {
            lineBuffer = new float[4 * data.length];
        }
        drawLines(canvas, data, rect);
    }

    /**
     * Same sizing rule as lineBuffer: it grows to four floats per sample and never shrinks.
     */
    public final void renderPoints(Canvas canvas, byte[] data, Rect rect) {
        // Initialize buffer if needed
        if (pointBuffer == null || pointBuffer.length < 4* data.length) {
            pointBuffer = new float[4 * data.length];
        }
        drawPoints(canvas, data, rect);
    }

    /**
     * Draw lines
     */
    public abstract void drawLines(Canvas canvas, byte[] data, Rect rect);

    /**
     * Draw points
     */
    public abstract void drawPoints(Canvas canvas, byte[] data, Rect rect);
}
