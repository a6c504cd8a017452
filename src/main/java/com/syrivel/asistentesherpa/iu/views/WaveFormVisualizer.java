package com.syrivel.asistentesherpa.iu.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Permite visualizar una interpretación de una onda de sonido
 */
public class WaveFormVisualizer extends View {

    // Onda
    private Paint linePaint;
    private Paint accentPaint;

    // Renderizadores y pincel de desvanecido
    private Set<AudioRenderer> renderers;
    private Paint fadePaint;

    private byte[] waveform;
    private byte[] fft;
    private Rect bounds;

    Bitmap buffer;
    Canvas bufferCanvas;

    public WaveFormVisualizer(Context context) {
        this(context, null, 0);
    }

    public WaveFormVisualizer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveFormVisualizer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        bounds = new Rect();
        initPaints();
    }

    /**
     * Incializa los pinceles para dibujar
     */
    private void initPaints() {
        waveform = null;
        fft = null;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);

        accentPaint = new Paint();
        accentPaint.setColor(Color.argb(255, 76, 140, 201));
        accentPaint.setAntiAlias(true);
        accentPaint.setStyle(Paint.Style.STROKE);
        accentPaint.setStrokeWidth(6);

        fadePaint = new Paint();
        // Under MULTIPLY, white at alpha 100 scales the buffer by about 100/255, or 0.39, per
        // frame. Older strokes fade within a few frames.
        fadePaint.setColor(Color.argb(100, 255, 255, 255));
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        renderers = new HashSet<>();
        // A HashSet gives no drawing order among renderers; only one is added here.
        renderers.add(new WaveformRenderer(linePaint, accentPaint));
    }

    /**
     * Se encarga de realizar el dibujo de la onda sobre un buffer que se desvanece
     * en cada cuadro, usando los datos de @waveform y @fft.
     * @param canvas La interfaz sobre la cual se dibujará el componente.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(0,0, getWidth(), getHeight());
        // The buffer is sized from the canvas and created again when the canvas size changes.
        if (buffer == null || buffer.getWidth() != canvas.getWidth() || buffer.getHeight() != canvas.getHeight()) {
            buffer = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            bufferCanvas = null;
        }

        if (bufferCanvas == null) {
            bufferCanvas = new Canvas(buffer);
        }
        // The fade runs before new data is drawn, so the current frame stays at full strength.
        // With null data only the fade runs and the view fades out.
        bufferCanvas.drawPaint(fadePaint);

        if (waveform != null) {
            for (AudioRenderer renderer : renderers) {
                renderer.renderLines(bufferCanvas, waveform, bounds);
            }
        }

        if (fft != null) {
            for (AudioRenderer renderer : renderers) {
                renderer.renderPoints(bufferCanvas, fft, bounds);
            }
        }

        // The identity matrix draws the buffer unscaled at the origin.
        canvas.drawBitmap(buffer, new Matrix(), null);
    }

}
