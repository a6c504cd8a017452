/*
 * Draws two horizontally scrolling sine-wave fills, moving in opposite directions, and can speed
 * up the scroll with audio levels from an android Visualizer. onSizeChanged rebuilds the wave
 * bitmaps on a background thread, and onDraw shifts their repeating shaders by the current
 * position. startAnimation runs a loop every 16 ms that derives position from the time since
 * startTime. Each captured waveform moves startTime back through computeLevel and advance, which
 * pushes the wave forward. startCapture and playback state changes start or stop the Visualizer
 * while holding lock.
 */
package pa.sher.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.audiofx.Visualizer;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.View;

import app.logging.ErrorLogger;

import pa.sher.common.R;
import pa.sher.common.onboarding.PermissionManager;
import pa.sher.common.util.Clock;

public class WaveImageView extends View {

    /**
     * The bounds start inverted, so the first sample becomes both the minimum and the maximum, and
     * computeLevel returns 0 until two different levels have been seen.
     */
    private float minLevel = 1;
    private float maxLevel = 0;
    private float levelRange = maxLevel - minLevel;

    boolean playing = false;

    private Matrix waveMatrix;
    private Matrix mirrorMatrix;
    private Bitmap waveBitmap;
    private Bitmap mirrorBitmap;
    private Paint wavePaint;
    private Paint mirrorPaint;
    private BitmapShader waveShader;
    private BitmapShader mirrorShader;
    /**
     * position runs from 0 to maxPosition * waveCount - 1; waveCount comes from the waveCount
     * attribute and defaults to 1.
     */
    private int maxPosition = 100;
    private int position = 75;
    private int waveCount = 1;

    private Visualizer visualizer;
    /**
     * Makes the Visualizer start and stop in startCapture and in the per-event threads of
     * handlePlaybackState run one at a time.
     */
    private Object lock = new Object();
    private int captureSession;
    private boolean capturing;

    private long startTime;
    private int bitmapWidth;

    public WaveImageView(Context context) {
        this(context, null, 0);
        initPaints();
    }

    public WaveImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        readAttributes(context, attrs);
        initPaints();
    }

    public WaveImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    private MediaControllerCompat.Callback mediaControllerCompatCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(final PlaybackStateCompat state) {
            handlePlaybackState(state);
        }
    };

    private void startVisualizer(final int session) {
        try {
            if (visualizer != null) {
                // Keeps a running capture on the same session; for a different session the old
                // Visualizer is stopped first.
                if (session == captureSession) return;
                stopVisualizer();
            }
            visualizer = new Visualizer(session);
            captureSession = session;
            // Held disabled while the capture size and listener are set, since the capture size
            // can only be changed while the Visualizer is disabled.
            visualizer.setEnabled(false);
            Visualizer.OnDataCaptureListener listener = new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                    onWaveData(bytes);
                }
                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                }
            };
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            // Uses the fastest capture rate and requests only waveform data, so onFftDataCapture
            // receives nothing.
            visualizer.setDataCaptureListener(listener, Visualizer.getMaxCaptureRate(),
                    true, false);
            visualizer.setEnabled(true);
        } catch (RuntimeException error) {
            ErrorLogger.e(error, "Exception loading visualizer");
            // On failure the state is fully reset and capturing is cleared, so later playback
            // changes are ignored until startCapture runs again.
            if (visualizer != null) visualizer.release();
            visualizer = null;
            captureSession = -1;
            capturing = false;
        }
    }

    private void stopVisualizer() {
        if (visualizer == null) return;
        Visualizer v = visualizer;
        // The fields are cleared at once so a new Visualizer can start, while disabling and
        // releasing the old one happen on a separate thread.
        visualizer = null;
        captureSession = -1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(false);
                v.release();
            }
        }).start();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveImageView);
        waveCount = a.getInteger(R.styleable.WaveImageView_waveCount, 1);
        a.recycle();
    }

    // Level of the captured wave, scaled between the lowest and highest levels seen so far.
    private float computeLevel(byte[] buffer) {
        int val = 0;
        for (int i = 0; i < buffer.length - 1; i++)
            val += Math.abs(buffer[i]);

        // One minus the mean absolute sample over 128. For a 4-byte buffer whose first three bytes
        // are 64, the sum is 192, and the level is 1 - 192/512 = 0.625.
        float rawLevel = 1.0f - val / (buffer.length * 128.f);
        if (rawLevel < minLevel) {
            minLevel = rawLevel;
            levelRange = maxLevel - rawLevel;
        }
        if (rawLevel > maxLevel) {
            maxLevel = rawLevel;
            levelRange = rawLevel - minLevel;
        }
        // Normalises against the range seen so far: with min 0.2, max 0.6 and a level of 0.5, the
        // result is 0.3 / 0.4 = 0.75.
        return minLevel == maxLevel ? 0 : (rawLevel - minLevel) / levelRange;
    }

    private void buildWaveBitmaps() {

        new Thread(new Runnable() {

            @Override
            public void run() {
                // The curve swings a quarter of the height above and below a centre line at height
                // / 1.7 from the top.
                float waveAmplitude = getHeight() / 4.0f;
                float waveOffset = getHeight() / 1.7f;

                // Twice the view width, so the shader can be shifted by up to one bitmap width
                // while still covering the view.
                bitmapWidth = getWidth() * 2;

                final Bitmap oldWave = waveBitmap;
                waveBitmap = Bitmap.createBitmap(bitmapWidth,
                        getHeight(), Bitmap.Config.ARGB_4444);
                final Bitmap oldMirror = mirrorBitmap;
                mirrorBitmap = Bitmap.createBitmap(bitmapWidth,
                        getHeight(), Bitmap.Config.ARGB_4444);

                if (waveBitmap == null || mirrorBitmap == null) return;

                Canvas waveCanvas = new Canvas(waveBitmap);
                Canvas mirrorCanvas = new Canvas(mirrorBitmap);

                Paint p1 = new Paint();
                p1.setStrokeWidth(2);
                p1.setAntiAlias(true);
                p1.setColor(Color.parseColor("#147F7F7F"));
                Paint p2 = new Paint();
                p2.setStrokeWidth(2);
                p2.setAntiAlias(true);
                p2.setColor(Color.parseColor("#287F7F7F"));
                int endX = bitmapWidth + 1;
                int endY = getHeight() + 1;
                // Fits waveCount full periods across the bitmap. With a view 200 wide, bitmapWidth
                // is 400. For waveCount 1, x = 0 gives sin(π/2) = 1, so y1 = offset + amplitude,
                // and x = 200 gives -1, so y1 = offset - amplitude.
                double coefficient = (Math.PI * (waveCount * 2)) / (double) bitmapWidth;
                for (int x = 0; x < endX; x++) {
                    float y1 = (float) (waveOffset + (waveAmplitude * Math.sin((coefficient * x) + Math.PI / 2)));
                    float y2 = (float) (waveOffset - (waveAmplitude * Math.sin((coefficient * x) + Math.PI / 2)));
                    // Each vertical line fills from the curve to the bottom edge. The mirror uses
                    // the negated sine and a more opaque colour.
                    waveCanvas.drawLine(x, y1, x, endY, p1);
                    mirrorCanvas.drawLine(x, y2, x, endY, p2);
                }
                // REPEAT tiles the bitmap horizontally as it is translated; CLAMP stretches the
                // edge rows vertically.
                waveShader = new BitmapShader(waveBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
                wavePaint.setShader(waveShader);
                mirrorShader = new BitmapShader(mirrorBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
                mirrorPaint.setShader(mirrorShader);
                // The old bitmaps are recycled later on the UI thread through post, after the new
                // shaders have been set.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (oldWave != null) oldWave.recycle();
                        if (oldMirror != null) oldMirror.recycle();
                    }
                });
            }
        }).start();
    }

    private void initPaints() {
        waveMatrix = new Matrix();
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        mirrorMatrix = new Matrix();
        mirrorPaint = new Paint();
        mirrorPaint.setAntiAlias(true);
    }

    public void startAnimation() {
        playing = true;
        startTime = Clock.currentTimeMillis();
        post(new Runnable() {

            @Override
            public void run() {
                if (!playing) return;
                long posTime = Clock.currentTimeMillis() - startTime;
                // One position step every 40 ms. With maxPosition 100 and waveCount 1, the
                // position wraps every 4000 ms.
                posTime /= 40;
                position = (int)(posTime % (maxPosition * waveCount));
                invalidate();
                // Reschedules itself about every 16 ms until playing is false.
                postDelayed(this, 16);
            }
        });
    }

    public void onWaveData(byte[] buffer) {
        float level = computeLevel(buffer);
        advance(level);
    }

    public float getRelCurrentPos() {
        return position / (float)(maxPosition * waveCount);
    }

    public float getRelativeHeight() {
        float x = getRelCurrentPos();
        // A triangle that peaks at x = 0.75 and is zero at 0.25. Values below 0.25 are shifted up
        // by 1, so 0.1 becomes 1.1 and gives 1 - 0.35/0.5 = 0.3.
        if (x < 0.25) x += 1;
        return 1 - Math.abs(0.75f - x) / 0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until the background thread has built both shaders.
        if (mirrorShader == null || waveShader == null) return;
        // The wave shader moves right and the mirror moves left by the same amount. The mirror is
        // painted first, so the wave lies on top.
        float pos = getRelCurrentPos() * bitmapWidth;
        waveMatrix.setTranslate(pos, 0);
        waveShader.setLocalMatrix(waveMatrix);
        mirrorMatrix.setTranslate(-pos, 0);
        mirrorShader.setLocalMatrix(mirrorMatrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mirrorPaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), wavePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int wOld, int hOld) {
        super.onSizeChanged(w, h, wOld, hOld);
        buildWaveBitmaps();
    }

    public void advance(float delta) {
        // A level from 0 to 1 moves startTime back by up to 600 ms, which is 15 position steps; a
        // level of 0.5 gives 300 ms.
        startTime -= (long) (delta * 40 * 15);
    }

    public void handlePlaybackState(final PlaybackStateCompat state) {
        // Ignored unless startCapture found the microphone permission; each change is handled on a
        // new thread that holds lock.
        if (!capturing || state == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (visualizer != null && state.getState() == PlaybackStateCompat.STATE_STOPPED) {
                        stopVisualizer();
                    } else if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                        // The audio session id is read from the "AUDIO_SESSION" extra of the
                        // playback state.
                        int session = state.getExtras().getInt("AUDIO_SESSION");
                        startVisualizer(session);
                    }
                }
            }
        }).start();
    }

    public void startCapture(int audioSession) {
        // Without the microphone permission capturing stays false, so no Visualizer starts here or
        // from later playback changes.
        capturing = PermissionManager.getInstance().hasPermissions(getContext(),
                PermissionManager.Permission.MICROPHONE);
        if (capturing) {
            synchronized (lock) {
                startVisualizer(audioSession);
            }
        }
    }
}
