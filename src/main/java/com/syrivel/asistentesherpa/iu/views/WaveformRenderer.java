package com.syrivel.asistentesherpa.iu.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Renders a byte array as a waveform,
 * as a visualizer does.
 */
public class WaveformRenderer extends AudioRenderer {

    private Paint backPaint, frontPaint;

    /**
     * Constructor
     * @param backPaint Paint used to draw the "back" shadow of the waveform
     * @param frontPaint Paint used to draw the "front" color of the waveform
     */
    public WaveformRenderer(Paint backPaint, Paint frontPaint) {
        this.backPaint = backPaint;
        this.frontPaint = frontPaint;
    }

    @Override
    public void drawLines(Canvas canvas, byte[] data, Rect rect) {
        for (int i = 0; i < data.length -1 ; i++) {
            // Each segment joins sample i to sample i+1, so n samples give n-1 segments. With 0 or
            // 1 samples the loop never runs and nothing is divided by zero.
            lineBuffer[i * 4] = rect.width() * i / (data.length - 1);
            // Adding 128 and casting back to byte flips the sign bit. The height is 300, so the
            // centre is 150 and the scale is 100. A sample of 0 becomes -128, giving y = 150 - 100
            // = 50.
            lineBuffer[i * 4 + 1] = rect.height()/2 +
                    ((byte)(data[i] + 128)) * (rect.height() / 3) / 128;
            lineBuffer[i * 4 + 2] = rect.width() * (i+1) / (data.length - 1);
            lineBuffer[i * 4 + 3] = rect.height()/2 +
                    ((byte)(data[i+1] + 128)) * (rect.height() / 3) / 128;
        }
        // Draw front first, then back as shadow
        canvas.drawLines(lineBuffer, frontPaint);
        canvas.drawLines(lineBuffer, backPaint);
    }

    @Override
    public void drawPoints(Canvas canvas, byte[] bytes, Rect rect) {
    }
}
