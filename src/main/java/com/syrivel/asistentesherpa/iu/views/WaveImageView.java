/*
 * Animates an image of a sound wave in step with text-to-speech playback. linkPlayer() polls the
 * player until it plays, then startVisualizer() attaches an Android Visualizer to the player's
 * audio session. Each waveform capture goes through updateFrame(), which turns the 0 to 1 loudness
 * from computeLevel() into one of twenty drawable frames. The minimum and maximum levels persist
 * across captures and are not reset when a new player is linked.
 */
package com.syrivel.asistentesherpa.iu.views;

import android.content.Context;
import android.media.audiofx.Visualizer;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syrivel.asistentesherpa.R;
import pa.sher.sherpavoice.playback.TtsPlayer;
import pa.sher.sherpavoice.tts.AudioData;

public class WaveImageView extends ImageView {

    private Visualizer visualizer;

    private TtsPlayer linkedPlayer;

    /**
     * minLevel holds the lowest level seen and maxLevel the highest. They start inverted at 1 and
     * 0, so the first sample resets both.
     */
    private float minLevel = 1;
    private float maxLevel = 0;
    private float levelRange = maxLevel - minLevel;

    /**
     * Frames run from index 0 to 19, and updateFrame() scales the level by 19 to pick one.
     */
    private int waveFrames[] = {
        R.drawable.soundwave_0,
        R.drawable.soundwave_1,
        R.drawable.soundwave_2,
        R.drawable.soundwave_3,
        R.drawable.soundwave_4,
        R.drawable.soundwave_5,
        R.drawable.soundwave_6,
        R.drawable.soundwave_7,
        R.drawable.soundwave_8,
        R.drawable.soundwave_9,
        R.drawable.soundwave_10,
        R.drawable.soundwave_11,
        R.drawable.soundwave_12,
        R.drawable.soundwave_13,
        R.drawable.soundwave_14,
        R.drawable.soundwave_15,
        R.drawable.soundwave_16,
        R.drawable.soundwave_17,
        R.drawable.soundwave_18,
        R.drawable.soundwave_19,
    };

    public WaveImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs);
    }

    public WaveImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveImageView(final Context context) {
        this(context, null, 0);
    }

    public void linkPlayer(final TtsPlayer player) {
        if (player != null) {
            // The handler is bound to the calling thread's looper, so polling and
            // startVisualizer() run on that thread; it retries every 200 ms, with no limit, until
            // the player reports that it is playing.
            final Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (player.isPlaying()) {
                        startVisualizer(player);
                    } else {
                        mHandler.postDelayed(this, 200);
                    }
                }
            }, 200);
        } else {
            throw new NullPointerException("Cannot link to null MediaPlayer");
        }
    }

    private void startVisualizer(final TtsPlayer player) {
        // Any earlier Visualizer is released before a new one is built for the current session.
        if (visualizer != null) {
            visualizer.release();
        }
        visualizer = new Visualizer(player.getAudioSessionId());
        // Disable Visualizer reference to allow enable it again
        visualizer.setEnabled(false);
        // Use the largest supported capture size
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        // Create the Visualizer OnDataCaptureListener
        final Visualizer.OnDataCaptureListener captureListener = new Visualizer.OnDataCaptureListener() {

            @Override
            public void onWaveFormDataCapture(final Visualizer visualizer, final byte[] bytes,
                                              final int samplingRate) {
                updateFrame(bytes);
            }

            @Override
            public void onFftDataCapture(final Visualizer visualizer, final byte[] bytes,
                                         final int samplingRate) {
            }
        };
        // Stop capturing once playback finishes or fails
        if (player != linkedPlayer) {
        // The listener is added once per distinct player, so relinking the same player adds no
        // duplicate; it reads the visualizer field, so it disables whichever Visualizer is
        // current.
        linkedPlayer = player;
        player
            .addListener(new pa.sher.sherpavoice.playback.PlaybackListener() {
                @Override
                public void onPrepared(final int utteranceId, final AudioData ttsType) {
                    // DO nothing
                }

                @Override
                public void onError() {
                    visualizer.setEnabled(false);
                }

                @Override
                public void onFinished() {
                    visualizer.setEnabled(false);
                }
            });
        }
        // Waveform capture is on and FFT capture off, at the highest rate the platform allows.
        visualizer
            .setDataCaptureListener(
                captureListener,
                Visualizer.getMaxCaptureRate(),
                true,
                false);

        //Start Visualizer
        visualizer.setEnabled(true);
    }


    public void updateFrame(final byte[] bytes) {
        // Truncating the scaled level picks the frame: 0.5 gives 9.5 and so frame 9, and only a
        // level of exactly 1 reaches frame 19.
        final int bitmapPosition = (int) (computeLevel(bytes) * (waveFrames.length - 1));

        setImageResource(waveFrames[bitmapPosition]);
        invalidate();
    }

    private float computeLevel(final byte[] bytes) {
        int sumValues = 0;
        for (int index = 0; index < bytes.length - 1; index++) {
            sumValues += Math.abs(bytes[index]);
        }
        // All-zero bytes give a level of 1, and bytes of -128 give about 0, since their absolute
        // sum nearly equals 128 times the length.
        float level = 1 - (float) sumValues / (128.0f * (float) bytes.length);
        if (level < minLevel) {
            minLevel = level;
            levelRange = maxLevel - minLevel;
        }
        if (level > maxLevel) {
            maxLevel = level;
            levelRange = maxLevel - minLevel;
        }
        // The first capture makes the minimum and maximum equal and so returns 0; afterwards, with
        // a minimum of 0.2 and a maximum of 0.6, a level of 0.4 maps to 0.5.
        if (minLevel == maxLevel) {
            level = 0;
        } else {
            level = (level - minLevel) / levelRange;
        }
        return level;
    }
}
