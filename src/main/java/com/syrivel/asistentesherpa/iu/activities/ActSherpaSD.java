/*
 * Activity that shows a dialog text passed in its intent as a panel that slides in from above. If
 * allowed, it also reads that text aloud through the shared TtsPlayer, then slides the panel out
 * and finishes. Back, a touch, the end of speech, or a delay after a speech error all lead to the
 * single endActivity path. The isFinishActionRequested flag makes that closing sequence run once
 * per resume. Leaving the foreground finishes the activity at once, and onStop stops playback.
 */
package com.syrivel.asistentesherpa.iu.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.logging.AppLog;

import pa.sher.common.util.ContentUtils;
import pa.sher.common.util.TextUtil;
import pa.sher.sherpavoice.playback.PlaybackListener;
import pa.sher.sherpavoice.playback.TtsPlayer;
import pa.sher.sherpavoice.tts.AudioData;

public class ActSherpaSD extends Activity {
    /**
     * Milliseconds to wait after a speech error before closing.
     */
    private static final int TTS_TIMEOUT = 3000;
    private static final int DIALOG_TRANSLATION_DURATION = 200;
    /**
     * Vertical pixel offset the panel slides from when opening and to when closing.
     */
    private static final int DIALOG_TRANSLATION = -600;

    private TextView dialogTextView;
    private FrameLayout dialogView;

    /**
     * Set by the first endActivity call so later triggers do not start a second closing animation.
     */
    private boolean isFinishActionRequested = false;


    /**
     * Kept when the intent has no extras, as are allowSpeech and dialog.
     */
    private String lastTTSVersion = "2";
    private boolean allowSpeech = false;
    private String dialog = "";

    @Override
    public void onBackPressed() {
        endActivity();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sherpa_question_layout);
        super.onCreate(savedInstanceState);
        dialogView = findViewById(R.id.dialog_view);
        dialogTextView = findViewById(R.id.dialog_text_view);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishes as soon as the activity leaves the foreground, so returning to it never shows a
        // stale panel.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume so this showing can close once.
        isFinishActionRequested = false; // Habilita el cierre de la activity por primera vez
        // Hidden until the slide-in starts, so the panel does not appear at its resting place
        // first.
        dialogView.setVisibility(View.GONE);

        // Se obtienen los datos para la creación de la notificación
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // Only read when the intent has extras; otherwise the defaults above stay.
            lastTTSVersion = intent.getStringExtra("lastTTSVersion");
            allowSpeech = intent.getBooleanExtra("allowSpeech", false);
            dialog = intent.getStringExtra("dialog");
        }

        TextUtil.setFont(this, dialogTextView, "fonts/AvenirNextLTPro-Regular.otf");
        // The dialog text is parsed as HTML markup.
        dialogTextView.setText(Html.fromHtml(dialog));


        TranslateAnimation dialogAnimation = new TranslateAnimation(0, 0, DIALOG_TRANSLATION, 0);
        dialogAnimation.setDuration(DIALOG_TRANSLATION_DURATION);
        // The panel slides from -600 px to 0 over 200 ms, starting 200 ms after this call.
        dialogAnimation.setStartOffset(200);

        dialogAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Shown at animation start, which is after the 200 ms offset.
                dialogView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        dialogView.startAnimation(dialogAnimation);

        // Reads the rendered view text, so HTML tags are not spoken.
        String text = String.valueOf(dialogTextView.getText());


        // Without speech, only a touch or back closes the panel.
        if (ContentUtils.shouldPlayVoices(this, allowSpeech)) {
            TtsPlayer.getInstance(this).playText(text, AudioData.getSelected(this), new PlaybackListener() {
                @Override
                public void onPrepared(int sessionId, AudioData data) {
                }

                @Override
                public void onError() {
                    // On a speech error the panel stays up for 3000 ms and then closes.
                    endActivityWithTimeOut();

                }

                @Override
                public void onFinished() {
                    // Closes right after speech ends.
                    endActivity();
                }
            });
        }


    }

    private void endActivityWithTimeOut() {
        // Sleeps on a separate thread so the UI thread stays responsive during the delay.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(TTS_TIMEOUT);
                } catch (InterruptedException exception) {
                    // If interrupted, the error is logged and the activity still closes at once.
                    AppLog.errorWithThrowable("Error waiting to close activity ActSherpaSD.", exception);
                }
                endActivity();
            }
        }).start();
    }

    private void endActivity() {

        if (!isFinishActionRequested) {
            isFinishActionRequested = true;
            // Posted to the UI thread because the timeout thread also calls this method, and
            // animations must start on the UI thread.
            ActSherpaSD.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Se anima el cierre de la notificación y se cierra la activity una vez terminada la animación
                    TranslateAnimation dialogAnimation = new TranslateAnimation(0, 0, 0, DIALOG_TRANSLATION);
                    dialogAnimation.setDuration(DIALOG_TRANSLATION_DURATION);
                    // FillAfter keeps the panel at -600 px until it is hidden, so it does not snap
                    // back before finish.
                    dialogAnimation.setFillAfter(true);

                    dialogAnimation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            dialogView.setVisibility(View.GONE);
                            finish();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                    dialogView.startAnimation(dialogAnimation);
                }
            });
        }

    }

    @Override
    public void onStop() {
        // Stops any speech still playing so audio does not outlive the activity.
        TtsPlayer.getInstance(this).stop();
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
       // Any touch that reaches the activity closes it, and the event is always reported as
       // handled.
       endActivity();
        return true;
    }
}
