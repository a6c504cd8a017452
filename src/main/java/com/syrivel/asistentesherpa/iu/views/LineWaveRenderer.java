/*
 * Draws a waveform capture as a polyline across the rect, each adjacent sample pair becoming one
 * segment of four floats in the inherited firstBuffer, painted first with the glow paint and then
 * with the line paint on top.
 */
package com.syrivel.asistentesherpa.iu.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class LineWaveRenderer extends VisualizerRenderer {

    private Paint linePaint;

    private Paint glowPaint;


    public LineWaveRenderer(final Paint linePaint, final Paint glowPaint) {
        this.linePaint = linePaint;
        this.glowPaint = glowPaint;
    }

    @Override
    public void drawFirst(final Canvas canvas, final byte[] bytes, final Rect rect) {
        for (int waveIndex = 0; waveIndex < bytes.length - 1; waveIndex++) {
            firstBuffer[waveIndex * 4] = rect.width() * waveIndex / (bytes.length - 1);
            // Adding 128 and casting back to byte flips the sign bit, so an unsigned sample of 128
            // lands at mid-height; the offset reaches about a third of the height either way.
            firstBuffer[waveIndex * 4 + 1] = (rect.height() / 2) +
                ((byte) (bytes[waveIndex] + 128)) *
                    (rect.height() / 3) / 128;
            firstBuffer[waveIndex * 4 + 2] = rect.width() * (waveIndex + 1) / (bytes.length - 1);
            firstBuffer[waveIndex * 4 + 3] = (rect.height() / 2) + ((byte) (bytes[waveIndex + 1] + 128)) * (rect.height() / 3) / 128;
        }
        canvas.drawLines(firstBuffer, glowPaint);
        canvas.drawLines(firstBuffer, linePaint);
    }

    @Override
    public void drawSecond(final Canvas canvas, final byte[] bytes, final Rect rect) {

    }
}
