/*
 * Runs a voice-chat screen as a fragment. It greets the user, drives a speech recognizer and shows
 * each recognized phrase as a user bubble in a RecyclerView. The phrase goes to a new
 * ChatWebController, which requests the answer. Answers come back through the ChatViewCallbacks
 * object built in init: it removes the loading row, speaks the reply through TtsPlayer, adds a
 * text bubble and, for HTML answers, a web card that can be expanded over the list. The items list
 * is shared by the adapter and every step that adds or removes rows. Listening, hotword detection,
 * TTS and music volume are switched together in startListening and stopListening.
 */
package com.syrivel.asistentesherpa.iu.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.bus.StartListeningEvent;
import com.syrivel.asistentesherpa.components.AppComponents;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.iu.onboarding.OnboardingDialogAdapter;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Record;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import text.util.CollectionUtils;
import text.util.TextMatcher;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import pa.sher.common.actions.ActionFactory;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.model.DialogResponseHolder;
import pa.sher.common.data.model.ScreenType;
import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.events.Section;
import pa.sher.common.media.MusicPlayerClient;
import pa.sher.common.network.RequestParams;
import pa.sher.common.network.RequestStatistics;
import pa.sher.common.network.model.ChatInfo;
import pa.sher.common.network.model.OnboardingDialogItem;
import pa.sher.common.network.model.PlayMusicData;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.network.model.SpeechBehaviour;
import pa.sher.common.share.ShareDialog2;
import pa.sher.common.share.ShareType;
import pa.sher.common.speech.SpeechRecognitionListener;
import pa.sher.common.speech.SpeechRecognitionService;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.ui.util.ChatViewCallbacks;
import pa.sher.common.ui.util.ClickThrottle;
import pa.sher.common.ui.util.NoOpChatViewCallbacks;
import pa.sher.common.ui.util.ChatWebController;
import pa.sher.common.ui.util.SpeedyLinearLayoutManager;
import pa.sher.common.ui.util.ViewAnimations;
import pa.sher.common.ui.view.TutorialVoice;
import pa.sher.common.ui.view.WaveImageView;
import pa.sher.common.util.ApkFile;
import pa.sher.common.util.Clock;
import pa.sher.common.util.ContentUtils;
import pa.sher.common.util.DebugLog;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.NetworkUtils;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.ToastUtils;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.animation.RotateAnimations;
import pa.sher.common.animation.ViewFades;
import pa.sher.common.dialog.OnboardingAdapter;
import pa.sher.common.dialog.OnboardingItemAnimator;
import pa.sher.common.fragments.BaseFragment;
import pa.sher.common.onboarding2.OnboardingViewHolder;
import pa.sher.common.onboarding2.WebOnboardingViewHolder;
import pa.sher.sherpavoice.api.VoiceRecognizer;
import pa.sher.sherpavoice.playback.PlaybackListener;
import pa.sher.sherpavoice.playback.TtsPlayer;
import pa.sher.sherpavoice.service.HotwordServiceBase;
import pa.sher.sherpavoice.tts.AudioData;
import pa.sher.sherpavoice.tts.TtsEngine;

/**
 * The host must call setListener before answers arrive. The startLoadingConversation, isReady,
 * showFullScreenPicture, conversationLoaded, sendEvent and loadPreviousPage callbacks use listener
 * without a null check; only close and hasPermissions check it.
 */
public class SpeechRecognizerDialog extends BaseFragment {

    private static final int MIN_TIME_TO_PLAY_RANDOM_AUDIO = 300000;
    /**
     * Used in milliseconds by hideLoading as the minimum time the loading row stays on screen, and
     * also handed to the item animator.
     */
    private static final int NEXT_STEP_DELAY = 1500;

    /**
     * processBestMatch replaces the recognizer's "serpa" and "Serpa" with this word.
     */
    private static final String SHERPA = "Sherpa";
    private ViewSwitcher micViewSwitcher;
    private RecyclerView mMessageList;
    /**
     * Non-null exactly while a loading row is in items; isLoading tests this, and only one loading
     * row exists at a time.
     */
    private OnboardingDialogItem loadingItem;
    /**
     * The user bubble that partial results keep rewriting. Setting it back to null makes the next
     * phrase open a new row instead of overwriting the old one.
     */
    private OnboardingDialogItem recognizedItem;
    /**
     * Controller of the latest query, or of the expanded card. Share, contact results and picture
     * data are forwarded to it.
     */
    private ChatWebController currentResponseViewController;
    private OnboardingAdapter messageListAdapter;
    /**
     * Backing list of the adapter. Every add or remove here is followed by the matching notifyItem
     * call with the same position.
     */
    private List<OnboardingDialogItem> items = new LinkedList<>();
    private SpeedyLinearLayoutManager speedyLinearLayoutManager;
    private View share;
    private View shareImage;
    private Dialog shareDialog;
    private View rlHeader;
    private View buttonsContainer;
    /**
     * Built by init and passed to every ChatWebController created in sendSpeechTextToConversation;
     * it also receives bus events in onMessageEvent.
     */
    private ChatViewCallbacks responseViewControllerListener;
    @SuppressWarnings("FieldCanBeLocal")
    private View rootView;
    @SuppressWarnings("FieldCanBeLocal")
    private ImageView mClose;
    @SuppressWarnings("FieldCanBeLocal")
    private View messageListContainer;

    /**
     * Directory relative to the expansion storage path; a subdirectory named after the lowercase
     * country code is tried first.
     */
    private static final String NO_CONNECTION_AUDIO_PATH = "audios/no_connection";


    /**
     * Greeting clip directory, looked up the same way as the no-connection audio: country
     * subdirectory first, then this base directory.
     */
    private static final String AUDIO_PATH = "audios/asr";
    /**
     * Music volume levels: full after listening or speaking, 0.2 while the microphone is open, and
     * 0.1 while a reply is spoken over music with SPEECH_WHILE_PLAYING.
     */
    private static final float FULL_VOLUME = 1.0f;
    private static final float LISTENING_VOLUME = 0.2f;
    private static final float SPEAKING_VOLUME = 0.1f;

    private Listener listener;
    /**
     * Set in onResume and cleared in onPause; startListening does nothing unless it is true.
     */
    private boolean resumed;
    private SpeechRecognitionService asrService;
    private AsrListener asrListener;

    private FrameLayout mBackground;
    private TutorialVoice mTutorialVoice;

    private ImageView imgMicWhite;
    private ImageView imgMicBlue;
    /**
     * Counts automatic restarts after a spoken error. showErrorDialog only speaks an error while
     * this is 0, so one retry is made and a second error just stops listening. onResume and
     * processBestMatch reset it to 0.
     */
    private int restarted = 0;
    /**
     * Token in greeting strings that voiceFinishedAnimation replaces with the stored user name.
     */
    public static final String PLACEHOLDER_USERNAME = "%%USERNAME%%";
    /**
     * Guards processBestMatch so a phrase is sent once per listening session, even if the timeout
     * in onRmsChanged and onResult both fire. startListening clears it.
     */
    private boolean resultSent = false;
    /**
     * Decides in the NO_MATCH case whether the user said something (error shown) or nothing
     * (silent retry).
     */
    private boolean speechStarted = false;
    private boolean errorFound = false;
    private MediaPlayer mediaPlayer;
    private WaveImageView mWaveImageView;
    /**
     * Incremented by the recognizer for each new request. A reply's TTS is only played when its
     * request id equals this value, so audio for an older request stays silent.
     */
    private long currentRequestID = 0;
    /**
     * Static, so it survives new instances of the fragment and getRandomAudio can avoid picking
     * the same index twice in a row.
     */
    private static int lastPlayedPos;
    private int messageListDefaultPaddingBot;
    private int messageListDefaultPaddingTop;
    /**
     * Upper bound in pixels for the web card height animation, read from the chat_view_height
     * dimension in onCreateView.
     */
    private int maxHeight = 0;
    private MusicPlayerClient playerConnector;
    /**
     * Drops rapid repeated card taps in onCardClicked.
     */
    private ClickThrottle debouncer = new ClickThrottle();
    private View imgHome;
    private View rlBack;
    /**
     * Non-null while a web card is expanded. While set, startListening refuses to start, setVolume
     * leaves heights alone, and back or close act on the card instead of the screen.
     */
    private WebOnboardingViewHolder onboardingWebViewHolder;
    private View micContainer;
    /**
     * Fades the background in over 150 ms. When online it picks a greeting clip name; offline it
     * passes null so a random greeting text is used. Both paths show the greeting and then start
     * listening. The voice ring spins 360 degrees every 15000 ms without end.
     */
    private void animateStart() {
        // fade in decorations
        mBackground.setVisibility(View.VISIBLE);
        mBackground.setAlpha(0f);
        ObjectAnimator fadeInBackground = ObjectAnimator.ofFloat(mBackground, "alpha",
                mBackground.getAlpha(), 1f);
        fadeInBackground.setDuration(150);
        fadeInBackground.start();

        if (NetworkUtils.isOnline(getActivity())) {
            playRandomAudio();
        } else {
            voiceFinishAndStartListening(null);
        }
        RotateAnimations.spinGroup(360, 15000, ObjectAnimator.INFINITE, new View[] {mTutorialVoice});
    }

    /**
     * Removes the loading row at once and runs the callback 300 ms after the removal has been
     * notified.
     */
    private void hideLoadingAndPost(final Runnable callback) {
        hideLoadingNow();
        mMessageList.postDelayed(callback, 300);
    }

    /**
     * Only acts while a card with a controller is expanded. It pops the card's page history all
     * the way back, then collapses the card.
     */
    private void backToHome() {
        if (onboardingWebViewHolder != null &&
                onboardingWebViewHolder.getItem() != null && onboardingWebViewHolder.getItem().getResponseViewController() != null) {
            while (onboardingWebViewHolder.getItem().getResponseViewController().handleBackPressed()) ;
            collapseWebView();
        }
    }

    /**
     * Callers check that onboardingWebViewHolder is non-null first. Clearing it re-enables
     * listening and height changes. The buttons bar is visible during its fade and left INVISIBLE
     * when the fade ends.
     */
    private void collapseWebView() {
        onboardingWebViewHolder.collapse();
        onboardingWebViewHolder = null;

        ViewFades.fadeOutWithListener(getActivity(), 0, 500, buttonsContainer, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                buttonsContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                buttonsContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
                // ignore
            }
        });
    }

    /**
     * Disables the button for 750 ms to ignore double taps, then logs the click and plays the
     * press effect before calling close. The button is hidden only when no card is open, because
     * close then cancels the whole screen; with a card open close only steps the card back.
     */
    private void onCloseMicClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 750);
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_CLOSE_MICRO, null, null, null, 0, null);
        PressEffect.press(view, new AnimationCallback() {
            @Override
            public void onAnimationStart() {
                // nothing
            }

            @Override
            public void onAnimationEnd() {
                if (onboardingWebViewHolder == null) {
                    view.setVisibility(View.GONE);
                }
                close();
            }
        });
    }

    /**
     * Passes true so performBack logs the bottom-bar back event.
     */
    private void onBackButtonClick(View view) {
        performBack(true);
    }

    /**
     * Returns the first file in the localized directory, for example "audios/no_connection/es"
     * when the default locale's country is ES. It falls back to the base directory, and returns
     * null when neither lists any file; File.list gives null for a missing directory.
     */
    private File getNoConnectionAudio() {
        final String storagePath = ApkFile.getStoragePath(getActivity());
        // audios may be localized
        String subdir = NO_CONNECTION_AUDIO_PATH + "/" + Locale.getDefault().getCountry().toLowerCase();
        String[] files = new File(storagePath, subdir).list();

        if (files == null || files.length <= 0) {
            subdir = NO_CONNECTION_AUDIO_PATH;
            files = new File(storagePath, NO_CONNECTION_AUDIO_PATH).list();
        }

        if (files != null && files.length > 0) {
            final String path = subdir + "/" + files[0];
            return new File(storagePath, path);
        }
        return null;
    }

    /**
     * Number of off-screen item views the RecyclerView keeps before recycling them.
     */
    public static final int ITEM_VIEW_CACHE_SIZE = 150;

    /**
     * Same localized lookup as the no-connection audio, but only .wav files count. It returns null
     * when none are found. The chosen file is recorded in lastPlayedPos.
     */
    private File getRandomAudio() {
        final String storagePath = ApkFile.getStoragePath(getActivity());
        String path;
        // audios may be localized
        String subdir = AUDIO_PATH + "/" + Locale.getDefault().getCountry().toLowerCase();
        String[] files = new File(storagePath, subdir).list((dir, name) -> name.endsWith(".wav"));

        if (files == null || files.length <= 0) {
            subdir = AUDIO_PATH;
            files = new File(storagePath, AUDIO_PATH).list((dir, name) -> name.endsWith(".wav"));
        }

        if (files != null && files.length > 0) {
            // Math.random is in [0,1), so with 4 files this yields 0 to 3.
            int randomPos = (int) (Math.random() * (double) files.length);

            // try to get a different one
            while (files.length > 1 && randomPos == lastPlayedPos) {
                randomPos = (int) (Math.random() * (double) files.length);
            }

            lastPlayedPos = randomPos;
            path = subdir + "/" + files[lastPlayedPos];

            return new File(storagePath, path);
        }
        return null;
    }

    /**
     * Returns "" when the fragment is detached instead of calling getResources; the concatenation
     * turns the CharSequence into a plain String.
     */
    private String getTextFromResourcesSafe(int resId) {
        if (getContext() != null && isAdded()) {
            return "" + getResources().getText(resId);
        }
        return "";
    }

    /**
     * Keeps the loading row up for at least NEXT_STEP_DELAY. If loading started at t=1000 and this
     * runs at t=1600, the elapsed time is 600 and the wait is 900 ms; the row is then removed and
     * the callback runs 300 ms later. With 2000 ms already elapsed, delta is -500, so the wait is
     * 0. With no loading row, the callback is only posted.
     */
    private void hideLoading(final Runnable callback) {
        if (isLoading()) {
            final long minTimeToShowLoading = Clock.currentTimeMillis() - showLoadingTime;
            long delta = NEXT_STEP_DELAY - minTimeToShowLoading;

            mMessageList.postDelayed(() -> hideLoadingAndPost(callback), delta <= 0 ? 0 : delta);
        } else {
            mMessageList.post(callback);
        }
    }

    /**
     * Set by each showLoading call, even when the row was already shown; hideLoading measures from
     * it.
     */
    private long showLoadingTime;

    /**
     * The index is read before removal so the adapter is told which position disappeared.
     */
    private void hideLoadingNow() {
        if (isLoading()) {
            final int idx = items.indexOf(loadingItem);
            items.remove(loadingItem);
            loadingItem = null;
            messageListAdapter.notifyItemRemoved(idx);
        }
    }

    /**
     * Needs currentResponseViewController to be non-null. The share button sits in
     * buttonsContainer, which is faded in when a card expands and its controller becomes current.
     * The current page's view, content, HTML and last HTML feed the dialog.
     */
    private void onShareClick(final View view) {

        ShareDialog2 shareDialog = ShareDialog2.create(getActivity());
        shareDialog.setAnchorView(rootView);
        shareDialog.setBackgroundView(currentResponseViewController.getCurrentView());
        shareDialog.setContent(currentResponseViewController.getContent());
        shareDialog.setShareType(ShareType.WEB);
        shareDialog.setSource(String.valueOf(Section.CHAT.ordinal()));
        shareDialog.setHtmlContent(currentResponseViewController.getCurrentHtml());
        shareDialog.setLinkUrl(currentResponseViewController.getLastHtml());
        shareDialog.show(getActivity());
    }

    private boolean isLoading() {
        return loadingItem != null;
    }


    /**
     * Logs the bottom-bar back event, returns an expanded card to its first page and collapses it,
     * then always re-enables list scrolling.
     */
    private void onHomeClick(final View view) {
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.BARRA_INFERIOR_BACK, null, null, null, 0, null);
        backToHome();
        speedyLinearLayoutManager.setScrollEnabled(true);
    }

    /**
     * Acts after the press animation ends. An idle recognizer is started. A listening one is
     * stopped, and the partial text already shown in recognizedItem, if any, is sent as the final
     * phrase first.
     */
    private void onMicClick(@SuppressWarnings("UnusedParameters") View v) {
        PressEffect.scaleAnimate(micViewSwitcher, 1, 0.75f, 1, 0.75f, new AnimationCallback() {
            @Override
            public void onAnimationStart() {
                // nothing
            }

            @Override
            public void onAnimationEnd() {
                if (!asrService.isListening()) {
                    startListening();
                } else {
                    if (recognizedItem != null) {
                        processBestMatch(recognizedItem.getMessage(), false);
                    }
                    stopListening();
                }
            }
        }, null);
    }

    /**
     * Stores the start of each listening session under LAST_LISTENING_TIME.
     */
    private void markListeningTimestamp() {
        UserPreferences userPreferences = new UserPreferences(getActivity());
        userPreferences.setLongPreference("LAST_LISTENING_TIME", Clock.currentTimeMillis());
    }

    /**
     * Returns a fragment with no arguments; the context parameter is not used.
     */
    public static SpeechRecognizerDialog newInstance(Context ctx) {
        return new SpeechRecognizerDialog();
    }


    private void showLoadingLater() {
        showLoading();
    }

    /**
     * Plays the file through the shared TtsPlayer and points the wave view at its audio session.
     * It returns false without playing anything when the file is null.
     */
    private boolean playAudioFromExpansion(File audioFile, PlaybackListener playbackListener) {
        if (audioFile != null) {

            TtsPlayer player = TtsPlayer.getInstance(getActivity());
            player.playUri(TtsPlayer.PlaySource.UNKNOWN, Uri.fromFile(audioFile), playbackListener);
            mWaveImageView.startCapture(player.getAudioSessionId());

            return true;
        } else {
            return false;
        }
    }

    /**
     * Only runs while attached. The clip itself is not played here: its file name, or null when
     * none exists, selects the greeting string in voiceFinishedAnimation.
     */
    private void playRandomAudio() {
        if (getActivity() != null && isAdded()) {
            UserPreferences userPreferences = new UserPreferences(getActivity());
            userPreferences.getLongValue("LAST_LISTENING_TIME", 0L);
            Clock.currentTimeMillis();

            String audioName = null;
            File file = getRandomAudio();

            if (file != null) {
                audioName = file.getName();
            }

            voiceFinishAndStartListening(audioName);
        }
    }

    /**
     * Builds the adapter over items, sets the view cache, the layout manager and the item
     * animator, and records the default paddings. It runs in onCreateView before init and
     * animateStart, since the greeting notifies this adapter and card clicks use
     * speedyLinearLayoutManager.
     */
    private void prepareMessageList() {
        messageListAdapter = new OnboardingDialogAdapter(getActivity(), items, new OnboardingViewHolder.ItemActionListener() {
            // Answer options in rows are never selectable on this screen.
            @Override
            public boolean canSelectOption(OnboardingDialogItem item, SurveyAnswer2 answer) {
                return false;
            }

            // Toggles a web card. Expanding it freezes scrolling and makes the card's controller
            // current. Collapsing it returns the card to its first page.
            @Override
            public boolean onCardClicked(final WebOnboardingViewHolder item) {
                // A tap inside the throttle window returns false, so it is not treated as handled.
                if (!debouncer.allow()) {
                    return false;
                }
                // A holder without an item counts as handled, with nothing done.
                if (item == null || item.getItem() == null) {
                    return true;
                }

                if (!item.isExpanded()) {
                    onboardingWebViewHolder = item;
                    speedyLinearLayoutManager.setScrollEnabled(false);
                    currentResponseViewController = item.getItem().getResponseViewController();
                    item.expand(messageListContainer);


                    // Recognition is stopped, and startListening also refuses to start while this
                    // card stays expanded.
                    stopListening();

                    // Logs a card click for the CHAT section with the card's adapter position.
                    Tracker2.getInstance().registerNewEvent(
                            AnalyticsEvent.CLICK_TARJETA,
                            String.valueOf(Section.CHAT.ordinal()),
                            null, null, item.getAdapterPosition(), null);
                    ViewFades.fadeInGroupAlt(getActivity(), 0, 250, new View[] {buttonsContainer});

                } else {

                    // backToHome already collapses the card and clears the holder; clearing it
                    // again is harmless.
                    backToHome();
                    onboardingWebViewHolder = null;

                    speedyLinearLayoutManager.setScrollEnabled(true);
                    ViewFades.fadeOutGroup(getActivity(), 0, 250, new View[] {buttonsContainer});
                }

                return true;
            }
        }, false, currentResponseViewController);

        messageListAdapter.setHasStableIds(true);
        mMessageList.setItemViewCacheSize(ITEM_VIEW_CACHE_SIZE);

        // For WEB rows, returns the view the adapter cached for that position when it carries the
        // tag_view_cache_item tag, so the already-built card view is handed back. Returning null
        // lets the RecyclerView create or recycle a view as usual, which also happens once the
        // activity is finishing.
        mMessageList.setViewCacheExtension(new RecyclerView.ViewCacheExtension() {
            @Override
            public View getViewForPositionAndType(RecyclerView.Recycler recycler, int position, int type) {
                if(SpeechRecognizerDialog.this.getActivity() != null && !SpeechRecognizerDialog.this.getActivity().isFinishing()) {
                    if (type == ScreenType.WEB.ordinal()) {

                        View view = messageListAdapter.getViewCache().get(position);
                        if (view != null && view.getTag() != null && view.getTag().equals(SpeechRecognizerDialog.this.getString(R.string.tag_view_cache_item))) {
                            return view;
                        }
                    }
                }
                return null;
            }
        });

        mMessageList.setAdapter(messageListAdapter);
        speedyLinearLayoutManager = new SpeedyLinearLayoutManager(getActivity(), RecyclerView.VERTICAL,
                1, false);
        speedyLinearLayoutManager.setSnapPreference(1);

        mMessageList.setLayoutManager(speedyLinearLayoutManager);
        mMessageList.setItemAnimator(new OnboardingItemAnimator(getActivity(), NEXT_STEP_DELAY));

        mMessageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Padding values read once, after the list is set up.
        messageListDefaultPaddingTop = mMessageList.getPaddingTop();
        messageListDefaultPaddingBot = mMessageList.getPaddingBottom();
    }

    /**
     * Bridges recognizer events to the screen. partialText and partialTime act as a silence
     * timeout: a partial result that has not changed for 2000 ms is sent as if it were final.
     */
    class AsrListener implements SpeechRecognitionListener {
        private String partialText;
        private boolean autoSend = false;
        private long partialTime = 0;

        public AsrListener() {
            this.autoSend = false;
        }

        /**
         * Restarts hotword detection first, then handles each code. CLIENT and RECOGNIZER_BUSY
         * retry silently. NO_MATCH retries silently unless speech had started. NO_ASR_AVAILABLE
         * shows a toast and closes. Other listed codes go to showErrorDialog, which speaks the
         * message and retries once. Unknown codes are ignored.
         */
        @Override
        public void onError(SpeechRecognitionService.SpeechRecognitionError code) {
            startHotword();
            switch (code) {
                case AUDIO:
                    showErrorDialog(getTextFromResourcesSafe(R.string.audio));
                    break;
                case SERVER:
                    showErrorDialog(getTextFromResourcesSafe(R.string.network));
                    break;
                case CLIENT:
                    startListening();
                    break;
                case SPEECH_TIMEOUT:
                    showErrorDialog(getTextFromResourcesSafe(R.string.asr_match));
                    break;
                case NETWORK:
                    showErrorDialog(getTextFromResourcesSafe(R.string.network));
                    break;
                case NETWORK_TIMEOUT:
                    showErrorDialog(getTextFromResourcesSafe(R.string.server_unreachable));
                    break;
                case NO_MATCH:
                    if (speechStarted && isAdded()) {

                        showErrorDialog(getTextFromResourcesSafe(R.string.asr_match));
                    } else {
                        startListening();
                    }
                    break;

                case RECOGNIZER_BUSY:
                    startListening();
                    break;

                case INSUFFICIENT_PERMISSIONS:
                    showErrorDialog(getTextFromResourcesSafe(R.string.insufficient_permissions));
                    break;
                case NO_ASR_AVAILABLE:
                    ToastUtils.showToast(getContext(), R.string.no_connection, Toast.LENGTH_SHORT);
                    close();
                    break;
                default:
                    break;
            }
        }


        /**
         * Marks that the user spoke, so a later NO_MATCH shows an error instead of a silent retry.
         */
        @Override
        public void onSpeechStart() {
            speechStarted = true;
            errorFound = false;
        }

        /**
         * Maps the level onto the voice meter: -2 dB gives 0, 4.5 dB gives 0.5 and 11 dB gives
         * 1.0. RMS updates keep arriving while the mic is open, so this also checks the 2000 ms
         * silence timeout; resultSent keeps the phrase from being sent more than once. Errors are
         * logged, not thrown.
         */
        @Override
        public void onRmsChanged(float rmsdB) {
            try {
                mTutorialVoice.setProgress((rmsdB + 2.0f) / 13.0f);

                if (partialText != null && partialTime != 0
                        && System.currentTimeMillis() - partialTime >= 2000) {
                    processBestMatch(partialText, autoSend);
                }
            } catch (Exception | OutOfMemoryError err) {
                FileLogger.logErrorWithException("SpeechRecognizerDialog:onRmsChanged", err);
            }
        }

        /**
         * Hotword detection is restarted before the final text is sent.
         */
        @Override
        public void onResult(String bestMatch) {
            startHotword();
            processBestMatch(bestMatch, autoSend);
        }

        /**
         * Rewrites the user bubble and restarts the 2000 ms timeout.
         */
        @Override
        public void onPartialResult(String partialText) {
            this.partialText = partialText;
            this.partialTime = System.currentTimeMillis();
            setRecognizedText(this.partialText);
        }

        public void setAutoSend(boolean autoSend) {
            this.autoSend = autoSend;
        }

        /**
         * A zero partialTime turns the timeout off until the next partial result arrives.
         */
        public void resetPartialTime() {
            this.partialTime = 0;
        }

        /**
         * Each new recognizer request gets a higher id, which makes TTS for older replies skip
         * playback.
         */
        @Override
        public void onNewRequest() {
            currentRequestID++;
        }
    }

    /**
     * Synchronized and guarded by resultSent, so the silence timeout, a final result and a mic tap
     * cannot send the same phrase twice. "hola serpa" becomes "hola Sherpa". The bubble is
     * detached so the next phrase gets a new row, and restarted is reset so the next error is
     * spoken again.
     */
    private synchronized void processBestMatch(String bestMatch, boolean shouldAutoSend) {
        if(resultSent) {
            return;
        }

        restarted = 0;
        resultSent = true;
        bestMatch = bestMatch.replaceAll("serpa", SHERPA).replaceAll("Serpa", SHERPA);
        setRecognizedText(bestMatch);
        recognizedItem = null;
        sendSpeechTextToConversation(bestMatch, true, false, true, shouldAutoSend);
        stopListening();
    }

    /**
     * Shows the greeting before listening starts.
     */
    private void finishVoiceAndListen(String audioName) {
        voiceFinishedAnimation(audioName);
        startListening();
    }

    /**
     * Called after a spoken error finishes. Incrementing restarted means a further error stops
     * listening instead of looping.
     */
    private void restartListening() {
        restarted++;
        errorFound = false;
        recognizedItem = null;
        startListening();
    }

    /**
     * The empty check avoids scrolling to position -1.
     */
    private void scrollToNextItem() {
        if (items.size() == 0) {
            return;
        }
        mMessageList.smoothScrollToPosition(items.size() - 1);
    }


    /**
     * Bus events are received only between attach and detach; onDetach unregisters.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    /**
     * Marks the event handled even though startListening may do nothing, for example when paused,
     * with a card open or while already listening.
     */
    @Subscribe
    public void onMessageEvent(final StartListeningEvent startEvent) {
        startEvent.setHandled(true);
        startListening();
    }

    /**
     * Draws a user bubble or an answer posted on the bus. An answer with a negative request id
     * receives currentRequestID, so its TTS passes the id check in presentResponse. Events are
     * dropped until init has built the callbacks.
     */
    @Subscribe
    public void onMessageEvent(final DialogResponseHolder bubbleEvent) {
        if (responseViewControllerListener != null) {
            switch (bubbleEvent.getAction()) {
                case DRAW_USER_BUBBLE:
                    responseViewControllerListener.startLoadingConversation(bubbleEvent.getMessage());
                    break;
                case DRAW_SHERPA_BUBBLE:
                    if(bubbleEvent.getResponse().getChatInfo().getRequestId() < 0){
                        bubbleEvent.getResponse().getChatInfo().setRequestId(currentRequestID);
                    }
                    responseViewControllerListener
                            .openConversation(bubbleEvent.getResponse().getChatInfo(),
                                    currentResponseViewController,
                                    bubbleEvent.getResponse());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gets the music client and the recognition service from the Hilt entry point and installs a
     * fresh AsrListener. startListening uses both, so this must run before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerConnector = dagger.hilt.EntryPoints.get(getContext().getApplicationContext(), AppComponents.class).getMusicPlayerClient();
        asrService = dagger.hilt.EntryPoints.get(getContext().getApplicationContext(), AppComponents.class).getSpeechRecognitionService();
        asrService.setListener(asrListener = new AsrListener());
    }

    /**
     * Detaches the listener so the shared service stops calling into this fragment.
     */
    @Override
    public void onDestroy() {
        asrService.setListener(null);
        super.onDestroy();
    }


    /**
     * Binds the views and wires the clicks. prepareMessageList then init must run before
     * animateStart, because the greeting it posts writes to the adapter and the first answers go
     * through the callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_speech, container, false);

        mTutorialVoice = rootView.findViewById(R.id.tutorialvoice);
        mWaveImageView = rootView.findViewById(R.id.waveView);
        mWaveImageView.startAnimation();

        mBackground = rootView.findViewById(R.id.background);

        mClose = rootView.findViewById(R.id.close);
        mClose.setVisibility(View.VISIBLE);
        mClose.setOnClickListener((v) -> {
            onCloseMicClick(v);
        });

        buttonsContainer = rootView.findViewById(R.id.buttons);


        rlBack = rootView.findViewById(R.id.iv_webview_back);
        share = rootView.findViewById(R.id.share_image_touch);
        imgHome = rootView.findViewById(R.id.iv_home);
        shareImage = rootView.findViewById(R.id.share_image);

        rlBack.setOnClickListener((v) -> {
            onBackButtonClick(v);
        });
        share.setOnClickListener((v) -> {
            onShareClick(v);
        });
        imgHome.setOnClickListener(v -> {
            onHomeClick(v);
        });
        micViewSwitcher = rootView.findViewById(R.id.pdmicroswitcher);
        mMessageList = rootView.findViewById(R.id.dialog_asr_fragment);
        DebugLog.logMessage("RecyclerView created on SpeechRecognizerDialog: " + mMessageList.toString());
        messageListContainer = rootView.findViewById(R.id.text_list_container);
        imgMicWhite = rootView.findViewById(R.id.imgmic_white);
        imgMicBlue = rootView.findViewById(R.id.imgmic);
        micContainer = rootView.findViewById(R.id.mic_container);
        rlHeader = rootView.findViewById(R.id.rlHeader);

        RequestParams.setRef("");
        prepareMessageList();
        maxHeight = ((int) getResources().getDimension(R.dimen.chat_view_height));
        init(getActivity());

        micViewSwitcher.setOnClickListener((v) -> {
                    onMicClick(v);
                }
        );
        animateStart();
        return rootView;
    }

    /**
     * Allows startListening again and resets the error retry count.
     */
    @Override
    public void onResume() {
        super.onResume();
        restarted = 0;
        this.resumed = true;
    }

    /**
     * Closes the microphone whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
        stopListening();
    }

    /**
     * Handles only the first error in a row (restarted 0). It adds the message as a bubble, speaks
     * it, hooks the wave view 250 ms after the player is prepared, and restarts listening when
     * speech ends. If TTS fails, nothing restarts. Once restarted is 1, an error only stops
     * listening.
     */
    private void showErrorDialog(CharSequence serverErrorText) {

        stopListening();
        if (restarted < 1) {
            errorFound = true;
            speechStarted = false;
            OnboardingDialogItem item = new OnboardingDialogItem();
            item.setType(ScreenType.MESSAGE);
            item.setMessage(serverErrorText.toString());
            items.add(item);
            mMessageList.getAdapter().notifyItemInserted(items.size() - 1);
            // Detached so a later partial result opens a new user row instead of rewriting the one
            // above the error.
            recognizedItem = null;
            scrollToNextItem();

            if (getActivity() != null) {
                TtsPlayer player = TtsPlayer.getInstance(getActivity());
                player.playText(serverErrorText.toString(), AudioData.getSelected(getActivity()), new PlaybackListener() {
                    @Override
                    public void onPrepared(int audioSessionId, AudioData audioData) {
                        mWaveImageView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mWaveImageView.startCapture(player.getAudioSessionId());
                            }
                        }, 250);
                    }

                    @Override
                    public void onError() {
                        // ignore
                    }

                    @Override
                    public void onFinished() {
                        restartListening();
                    }
                });
            }
        } else {
            stopListening();
        }
    }

    /**
     * Implemented by the host. onCanceled is called by close when no card is open; the other
     * methods receive calls forwarded from the chat callbacks.
     */
    public interface Listener {
        void onCanceled();

        void loadPreviousPage();

        void conversationLoaded();

        void readResponseSpeechSentences();

        void startLoadingConversation(String query);

        void showFullScreenPicture(String url);

        void startLoadingConversation();

        void sendEvent(String event, String params, String category, int notificationId);

        void validResponse(RespuestaDialogo idialogo, ChatWebController currentResponseController);

        Fragment getCurrentFragment();

    }


    /**
     * Creates the user row on the first partial result, then rewrites its URL-decoded text. The
     * change is notified at the last position, which is this row as long as nothing was appended
     * after it.
     */
    private synchronized void setRecognizedText(String bestMatch) {
        if (recognizedItem == null) {
            recognizedItem = new OnboardingDialogItem();
            recognizedItem.setType(ScreenType.USER);
            items.add(recognizedItem);

            scrollToNextItem();
            messageListAdapter.notifyItemInserted(items.size() - 1);
        }

        recognizedItem.setMessage(TextUtil.urlDecode(bestMatch));
        messageListAdapter.notifyItemChanged(items.size() - 1);
    }


    /**
     * Adds the hard-coded connection-lost row, closes the microphone and adds the loading row 850
     * ms later; the request is still sent by the caller.
     */
    private void showConnectionLost() {

        final OnboardingDialogItem connectionLostItem = OnboardingDialogItem.getHardCodedItem(getActivity(), ScreenType.CONNECTION_LOST);
        items.add(connectionLostItem);

        mMessageList.getAdapter().notifyItemInserted(items.size() - 1);
        scrollToNextItem();

        stopListening();

        mMessageList.postDelayed(this::showLoadingLater, 850);
    }

    /**
     * The timestamp is refreshed on every call, but a second loading row is never added. The jump
     * to the end is immediate, not smooth.
     */
    private void showLoading() {
        showLoadingTime = Clock.currentTimeMillis();


        if (!isLoading()) {
            loadingItem = new OnboardingDialogItem();
            loadingItem.setType(ScreenType.LOADING);
            items.add(loadingItem);

            mMessageList.getAdapter().notifyItemInserted(items.size() - 1);
            mMessageList.scrollToPosition(items.size() - 1);
        }
    }

    /**
     * Restarts the hotword service only when HOTWORD_ENABLE is set; the preference defaults to
     * false. stopListening, onError and onResult all call it.
     */
    private void startHotword() {
        if (getActivity() == null) {
            return;
        }

        UserPreferences userPreferences = new UserPreferences(getActivity());
        boolean hotwordEnable = userPreferences.getBooleanValue("HOTWORD_ENABLE", false);
        if (hotwordEnable) {
            HotwordServiceBase.start(VoiceRecognizer.Mode.HOTWORD);
        }
    }

    /**
     * Listening started by hand or by events; partial text is not auto-sent.
     */
    private void startListening() {
        startListening(false);
    }

    /**
     * Starts only when attached, resumed, with no card expanded and the recognizer idle; otherwise
     * the call is silently ignored. Before starting, it removes the loading row, stops hotword and
     * TTS, and clears resultSent. The white mic is shown while listening and the blue one while
     * idle; the getNextView checks make each switch happen only once. Music drops to 0.2.
     */
    private void startListening(boolean autoSend) {
        timber.log.Timber.i("GVM ===> startListening(" + autoSend + ")");
        timber.log.Timber.i("GVM ===> startListening recognitionListener " + asrListener);
        timber.log.Timber.i("GVM ===> startListening recognizer " + asrService);
        try {
            if (getActivity() != null && this.resumed &&
                    (onboardingWebViewHolder == null ||
                            (onboardingWebViewHolder != null && !onboardingWebViewHolder.isExpanded()))
                    && !asrService.isListening()) {

                hideLoadingNow();
                stopAudioActivity();
                markListeningTimestamp();
                asrListener.setAutoSend(autoSend);
                asrListener.resetPartialTime();
                resultSent = false;
                asrService.startRecognition();
                if (imgMicWhite.equals(micViewSwitcher.getNextView())) {
                    micViewSwitcher.showNext();
                }
                playerConnector.setVolume(LISTENING_VOLUME);
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithException("Error starting voice recognition intent.", ex);
            // Only a SecurityException also shows and speaks an error; every failure ends with
            // stopListening.
            if (ex instanceof SecurityException) {
                showErrorDialog(getTextFromResourcesSafe(2131689491));
            }
            stopListening();
        }
    }

    /**
     * Stops the hotword service and pauses TTS before the recognizer opens the microphone.
     */
    private void stopAudioActivity() {
        HotwordServiceBase.stop();
        FragmentActivity activity = getActivity();
        if (activity != null && isAdded()) {
            TtsPlayer.getInstance(activity).pause();
        }
    }

    /**
     * Builds the callbacks given to each ChatWebController and keeps ctx for TTS. addWebItem calls
     * this again, so controllers created later receive a new callbacks object; earlier controllers
     * keep the old one.
     */
    public void init(Context ctx) {
        responseViewControllerListener = new NoOpChatViewCallbacks() {
            @Override
            public long getCurrentRequestId() {
                return currentRequestID;
            }

            @Override
            public void stopPlayback() {
                ViewAnimations.hideKeyboard(getActivity());
            }

            @Override
            public boolean onTouchEvent(final View view, final MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onPrepared() {
            }

            @Override
            public void onResume() {
                startListening();
            }

            @Override
            public boolean canSend() {
                return SpeechRecognizerDialog.this.getActivity() == null ||
                        SpeechRecognizerDialog.this.getActivity().isFinishing();
            }

            @Override
            public boolean isVisible() {
                return getActivity() != null && SpeechRecognizerDialog.this.isAdded();
            }

            // Capitalizes the first letter ("what time" becomes "What time"); an empty bubble
            // would make substring throw. The row is added on the caller's thread, and the adapter
            // is notified on the UI thread.
            @Override
            public void startLoadingConversation(String bubble) {
                if (mMessageList != null) {
                    final OnboardingDialogItem userItem = new OnboardingDialogItem();
                    userItem.setType(ScreenType.USER);
                    userItem.setMessage(bubble.substring(0, 1).toUpperCase() +
                            bubble.substring(1));
                    items.add(userItem);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                messageListAdapter.notifyItemInserted(items.size() - 1);
                                scrollToNextItem();
                                listener.startLoadingConversation();
                            }
                        });
                    }
                }
            }

            // Decides how the reply's speech meets the music. DEFAULT stops the music.
            // NOT_SPEECH_WHILE_PLAYING with music on skips speech and the text bubble, finishing
            // the answer at once. SPEECH_WHILE_PLAYING lowers the music to 0.1. The reply text is
            // then spoken if allowed, added as a bubble, and handed to onDialogAnswer. A null
            // dialog counts as DEFAULT.
            private void presentResponse(

                    final RespuestaDialogo dialog,
                    final ChatWebController responseViewController,
                    final ChatInfo chatInfo,
                    final Runnable callback,
                    final Context ctx,
                    final boolean forceShow) {

                SpeechBehaviour speechBehaviour = SpeechBehaviour.DEFAULT;
                if (dialog != null) {
                    speechBehaviour = dialog.getSpeechBehaviour();
                }

                switch (speechBehaviour) {
                    case DEFAULT:
                        // stop previous song if it's still playing
                        playerConnector.stopPlayback();
                        break;

                    case NOT_SPEECH_WHILE_PLAYING:
                        if (playerConnector.isPlaying()) {
                            onDialogAnswer(responseViewController, dialog, chatInfo.isShowHtml());
                            if (callback != null) {
                                callback.run();
                            }
                            return;
                        }
                        break;

                    case SPEECH_WHILE_PLAYING:
                        playerConnector.setVolume(SPEAKING_VOLUME);
                        break;

                    default:
                        break;
                }

                // The TTS text wins when present; with it blank and a bubble text of "Hola",
                // "Hola" is spoken.
                String textToSpeak = TextMatcher.isBlankString(chatInfo.getTtsText()) ? chatInfo.getBubbleText() : chatInfo.getTtsText();

                // requestPermission in these callbacks always returns true, so
                // ContentUtils.shouldPlayVoices decides whether speech plays.
                if (!TextMatcher.isBlankString(textToSpeak) && ContentUtils.shouldPlayVoices(ctx, requestPermission(forceShow))) {

                    TtsPlayer player = TtsPlayer.getInstance(ctx);

                    player.downloadText(textToSpeak, AudioData.getSelected(ctx), new TtsEngine.TtsCallback() {
                        @Override
                        public void onDone(File file) {
                            // Plays the audio only when the request id of the chat info or of the
                            // dialog matches the latest request; replies to superseded requests
                            // are downloaded but never heard.
                            if (chatInfo.getRequestId() == currentRequestID ||
                                    (dialog != null && dialog.getChatInfo() != null &&
                                            dialog.getChatInfo().getRequestId() == currentRequestID)) {

                                player.playUrl(null, file.getAbsolutePath(), new PlaybackListener() {
                                    @Override
                                    public void onFinished() {
                                        // Music goes back to full volume once speech ends or
                                        // fails.
                                        playerConnector.setVolume(FULL_VOLUME);
                                    }

                                    @Override
                                    public void onError() {
                                        playerConnector.setVolume(FULL_VOLUME);
                                    }

                                    @Override
                                    public void onPrepared(int audioSessionId, AudioData audioData) {

                                    }
                                });

                                // The wave view is hooked to the player's session 250 ms after
                                // playback starts.
                                mWaveImageView.postDelayed(() -> mWaveImageView.startCapture(player.getAudioSessionId()), 250);

                                // A message from the answer panel (onMessageEvent) comes with no page of
                                // this screen to animate.
                                if (responseViewController != null) {
                                    if (isVisible()) {
                                        responseViewController.loadPageAsync("javascript:sherpa.startSpeech();");
                                    }

                                    responseViewController.playSongViewPlaying();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            stopPlaying(responseViewController, callback);
                        }
                    }, null);

                    // Ends the answer when the player finishes or fails: stopPlaying notifies
                    // onComplete, the controller and the callback.
                    player.addListener(new PlaybackListener() {
                        @Override
                        public void onFinished() {
                            stopPlaying(responseViewController, callback);
                        }

                        @Override
                        public void onError() {
                            stopPlaying(responseViewController, callback);
                        }

                        @Override
                        public void onPrepared(int audioSessionId, AudioData audioData) {

                        }
                    });

                } else if (callback != null) {
                    callback.run();
                }

                if (!TextMatcher.isBlankString(chatInfo.getBubbleText())) {
                    final OnboardingDialogItem sherpaItem = new OnboardingDialogItem();
                    sherpaItem.setType(ScreenType.MESSAGE);
                    // Html.fromHtml strips the markup, so "<b>Hi</b>" is shown as "Hi".
                    sherpaItem.setMessage(Html.fromHtml(chatInfo.getBubbleText()).toString());

                    items.add(sherpaItem);
                    mMessageList.getAdapter().notifyItemInserted(items.size() - 1);
                    scrollToNextItem();
                }

                onDialogAnswer(responseViewController, dialog, chatInfo.isShowHtml());
            }

            // Waits until the loading row has been up long enough and removed, then presents the
            // answer; the showHtml flag is passed on as forceShow.
            @Override
            public void sendResponse(final ChatInfo chatInfo,
                                     final ChatWebController responseViewController,
                                     final RespuestaDialogo dialog,
                                     final Runnable callback,
                                     final boolean showHtml) {

                hideLoading(() -> {
                    presentResponse(dialog, responseViewController, chatInfo, callback, ctx, showHtml);
                });
            }

            // With no card open, finishes the answer after the loading row is gone. With a card
            // open, loads the answer's HTML into the given controller instead. In both cases the
            // next phrase gets a new user row.
            @Override
            public void onDialogAnswer(final ChatWebController responseViewController,
                                       final RespuestaDialogo dialog, final boolean showHtml) {
                if (onboardingWebViewHolder == null) {
                    hideLoading(() -> finishChatResponse(showHtml, dialog, responseViewController));
                } else {
                    if (showHtml && dialog != null) {
                        responseViewController.loadUrlHtml(dialog.getRespuesta());
                    }
                }

                recognizedItem = null;
            }

            // Clears the current controller. HTML answers become a web card. Otherwise, when the
            // topmost fragment is a FragmentResponse, the host ActSherpa is asked to go back; the
            // cast requires ActSherpa to be the host.
            private void finishChatResponse(boolean showHtml, RespuestaDialogo idialogo, ChatWebController responseViewController) {
                currentResponseViewController = null;

                if (showHtml) {
                    if (idialogo != null) {
                        mMessageList.post(() -> addWebItem(idialogo, responseViewController));
                    }
                } else {
                    if (getActivity() != null && SpeechRecognizerDialog.this.getFragmentManager() != null) {
                        List<Fragment> fragmentList = SpeechRecognizerDialog.this.getFragmentManager().getFragments();
                        if(CollectionUtils.isNotEmpty(fragmentList) &&  fragmentList.get(fragmentList.size() - 1) instanceof FragmentResponse) {
                            ActSherpa activity = (ActSherpa) getActivity();
                            activity.goBack(rootView);
                        }
                    }
                }

            }

            // Run 100 ms and 500 ms after a web card is added, so the list also reaches the end
            // after layout changes that come later.
            private void scrollAfterRender() {
                scrollToNextItem();
            }

            private void scrollAfterDelay() {
                scrollToNextItem();
            }

            // The row keeps the controller's current HTML, the dialog and the controller itself,
            // so the card can be expanded and navigated later. init is run again before the row is
            // added.
            private void addWebItem(RespuestaDialogo idialogo, ChatWebController responseViewController) {
                final OnboardingDialogItem webItem = new OnboardingDialogItem();
                webItem.setChatInfo(idialogo.getChatInfo());
                webItem.setType(ScreenType.WEB);
                webItem.setMessage(responseViewController.getCurrentHtml());
                webItem.setRespuestaDialogo(idialogo);
                webItem.setResponseViewController(responseViewController);

                SpeechRecognizerDialog.this.init(SpeechRecognizerDialog.this.getContext());

                items.add(webItem);
                messageListAdapter.notifyItemInserted(items.size() - 1);

                mMessageList.postDelayed(() -> scrollAfterRender(), 100);
                mMessageList.postDelayed(() -> scrollAfterDelay(), 500);
            }

            @Override
            public Activity getActivity() {
                return SpeechRecognizerDialog.this.getActivity();
            }

            @Override
            public ChatWebController getChatView() {
                return null;
            }

            // Ready only while the host's current fragment is this screen.
            @Override
            public boolean isReady() {
                return listener.getCurrentFragment() instanceof SpeechRecognizerDialog;
            }

            @Override
            public void showFullScreenPicture(final String url) {
                listener.showFullScreenPicture(url);
            }

            @Override
            public void conversationLoaded() {
                listener.conversationLoaded();
            }

            // The music client's playback position.
            @Override
            public Long getCurrentTime() {
                return playerConnector.getPlaybackPosition();
            }

            @Override
            public void seekTo(long playbackPosition) {
                playerConnector.seekTo(playbackPosition);
            }

            // Only grows the card. With maxHeight 800 and an animation from 0 to 1000, frames
            // below 800 are applied; a frame of 820 cancels the animation, shows the share button
            // and sets 800. Frames not above the current height are ignored, and nothing changes
            // once the card is at maxHeight.
            private void applyHeightFrame(final View item, final ValueAnimator heightAnimator,
                                          final ValueAnimator animation) {
                final int calculatedHeight = (int) animation.getAnimatedValue();
                final ViewGroup.LayoutParams layoutParams = item.getLayoutParams();

                if (calculatedHeight > layoutParams.height &&
                        (maxHeight != layoutParams.height)) {
                    if (calculatedHeight < maxHeight) {
                        applyHeight(item, calculatedHeight, layoutParams);
                    } else {
                        //Stop animation and set max height
                        heightAnimator.cancel();
                        final View shareImageView = item.findViewById(R.id.share_button_body);
                        final View shareImageViewParent = item.findViewById(R.id.share_button);
                        shareImageView.setVisibility(View.VISIBLE);
                        shareImageViewParent.setVisibility(View.VISIBLE);

                        applyHeight(item, maxHeight, layoutParams);
                        mMessageList.smoothScrollToPosition(items.size() - 1);
                    }
                }
            }

            private void startHeightAnimation(ValueAnimator heightAnimator, View item) {
                heightAnimator.addUpdateListener(animation -> {
                    applyHeightFrame(item, heightAnimator, animation);
                });

                heightAnimator.start();
            }

            // The list scrolls by the new height after each step, so the growing card stays in
            // view.
            private void applyHeight(View item, int height, ViewGroup.LayoutParams layoutParams) {
                layoutParams.height = height;
                item.setLayoutParams(layoutParams);
                item.requestLayout();
                mMessageList.scrollBy(0, height);
            }

            // Applies the height to the newest WEB row only. If its view is off-screen, the height
            // is stored on the item alone. Otherwise it animates from the measured height over 700
            // ms on the UI thread.
            @Override
            public void setVolume(final int height) {
                if (onboardingWebViewHolder != null) {
                    // do not change height while a web card is open
                    return;
                }


                for (int i = items.size() - 1; i >= 0; i--) {
                    final OnboardingDialogItem item = items.get(i);
                    if (item.getType() == ScreenType.WEB) {

                        if (getActivity() != null) {

                            final View itemView =
                                    mMessageList.getLayoutManager().findViewByPosition(i);

                            if (itemView == null) {
                                item.setHeight(height);
                                break;
                            }

                            final ValueAnimator heightAnimator =
                                    ValueAnimator.ofInt(itemView.getMeasuredHeight(),
                                            height);

                            item.setHeight(height);

                            heightAnimator.setDuration(700L);

                            getActivity().runOnUiThread(() -> {
                                startHeightAnimation(heightAnimator, itemView);
                            });

                            break;
                        }
                    }
                }
            }

            // Stops music playback.
            @Override
            public void onEnd() {
                playerConnector.stopPlayback();
            }

            // Stops TTS or listening through cancelAudio.
            @Override
            public void onFinish() {
                SpeechRecognizerDialog.this.cancelAudio();
            }

            // Music requests from the page go to the music client.
            @Override
            public void onMusicPlay(final String url, final PlayMusicData playData) {
                playerConnector.playUri(url, playData);
            }

            // Releases the music client's controller.
            @Override
            public void showProgress() {
                playerConnector.releaseController();
            }

            // Runs on the main thread: pauses TTS if it is playing and closes the microphone.
            @Override
            public void attachChat(final ChatWebController chatView) {
                chatView.postToMain(() -> stopChatPlayback());
            }
            // Runs on the main thread: restarts listening with autoSend, so the phrase goes to
            // sendSpeechTextToConversation with forceSend true and is inserted into the chat.
            @Override
            public void attachView(final ChatWebController chatView) {
                chatView.postToMain(() -> restartListeningFromChat());
            }

            private void stopChatPlayback() {
                if (getActivity() != null) {
                    TtsPlayer player = TtsPlayer.getInstance(getActivity());
                    if (player.isPlaying()) {
                        player.pause();
                    }
                }
                stopListening();
            }

            private void restartListeningFromChat() {
                stopListening();
                startListening(true);
            }

            // Same path as sendResponse, with no callback and showHtml false.
            @Override
            public void openConversation(final ChatInfo chatInfo,
                                         final ChatWebController responseViewController,
                                         final RespuestaDialogo dialog) {
                sendResponse(chatInfo, responseViewController, dialog, null, false);
            }

            // Tells the host to read the reply sentences, then always returns false.
            @Override
            public boolean hasPermissions(List<String> permissions) {

                if (listener != null) {
                    listener.readResponseSpeechSentences();
                }
                return false;
            }

            @Override
            public boolean requestPermission(boolean remove) {
                return true;
            }

            @Override
            public void sendEvent(final String event, final String params, final String category,
                                  final int notificationId) {
                // Only the event and its params are forwarded. The category is always "0" and the
                // notification id 0.
                listener.sendEvent(event, params, "0", 0);
            }

            // Only queries whether the activity is finishing; the result is not used.
            @Override
            public void onComplete() {
                ActSherpa activity =  (ActSherpa) getActivity();
                if (activity != null) {
                    activity.isFinishing();
                }
            }

            @Override
            public void loadPreviousPage() {
                listener.loadPreviousPage();
            }

            // Runs the action after the loading row has been handled, with the same minimum
            // display time as answers.
            @Override
            public void postAction(Runnable runnable) {
                hideLoading(runnable);
            }
            // Only while attached. The controller becomes current, so contact and picture results
            // passed to addContactcheckPermissions and getPictureFromDevice reach it.
            @Override
            public void onActivityResult(final ChatWebController responseViewController,
                                         final Intent intent, final int requestCode) {
                Activity activity = getActivity();
                if (SpeechRecognizerDialog.this.isAdded() && activity != null) {
                    SpeechRecognizerDialog.this.currentResponseViewController = responseViewController;
                    activity.startActivityForResult(intent, requestCode);
                }
            }
        };
    }

    /**
     * The greeting and listening start 450 ms later.
     */
    private void voiceFinishAndStartListening(final String audioName) {
        mTutorialVoice.postDelayed(() -> finishVoiceAndListen(audioName), 450);
    }


    /**
     * Resets the mic switcher and fades the mic in over 1000 ms, then plays the voice arc and adds
     * the greeting bubble. The string resource is derived from the clip name: "micro_3.wav" gives
     * "audios_asr_micro_3". With no name, a number from 1 to 7 gives "audios_asr_micro_<n>". Each
     * name needs a matching string resource.
     */
    private void voiceFinishedAnimation(final String audioName) {

        if (getActivity() == null) {
            return;
        }

        micViewSwitcher.reset();
        micViewSwitcher.setInAnimation(getActivity(), android.R.anim.fade_in);
        micViewSwitcher.setOutAnimation(getActivity(), android.R.anim.fade_out);

        micContainer.setVisibility(View.VISIBLE);
        micContainer.setAlpha(0f);

        ObjectAnimator fadeInMic = ObjectAnimator.ofFloat(micContainer, "alpha",
                micContainer.getAlpha(), 1f);
        fadeInMic.setDuration(1000L);
        fadeInMic.start();

        mTutorialVoice.playArc(300, 150);

        final OnboardingDialogItem item = new OnboardingDialogItem();
        item.setType(ScreenType.MESSAGE);


        int random = -1;
        if (TextMatcher.isBlankString(audioName)) {
            random = (int) (1 + Math.random() * 7);
        }

        String defaultTextKey = null;

        if (TextMatcher.isNotBlankString(audioName)) {
            defaultTextKey = audioName.replaceAll("/", "_").replaceAll(".wav", "");
        }
        int greetingId = getResources().getIdentifier("audios_asr_" + (defaultTextKey != null ? defaultTextKey : "micro_" + random), "string", getActivity().getPackageName());

        UserPreferences userPreferences = new UserPreferences(getActivity());
        String userName = userPreferences.getName();

        final String message = getString(greetingId);

        // The user name replaces the placeholder only when both the message and the stored name
        // are non-empty.
        item.setMessage((!TextUtils.isEmpty(message) && !TextUtils.isEmpty(userName) ? message.replace(PLACEHOLDER_USERNAME, userName) : message));

        items.add(item);
        messageListAdapter.notifyItemInserted(items.size() - 1);
    }

    /**
     * Nothing happens for an empty query or a detached fragment. Each query gets a new
     * ChatWebController, which becomes the current controller for sharing, activity results and
     * pictures.
     */
    private void sendSpeechTextToConversation(String bubble, final boolean escape,
                                              final boolean forceShow,
                                              final boolean isUserQuery,
                                              final boolean forceSend) {

        // bubble must not be null; length is read before any check.
        FragmentActivity activity = getActivity();
        if (bubble.length() == 0 || !isAdded() || activity == null) {
            return;
        }
        UserPreferences userPreferences = new UserPreferences(activity);

        // The user's search engine settings travel with the request.
        final String searchEngineUrl = userPreferences.getStringValue("SEARCH_ENGINE_URL");
        final String searchEngineIntent = userPreferences.getStringValue("SEARCH_ENGINE_INTENT");

        ActionFactory actionFactory = dagger.hilt.EntryPoints.get(getContext().getApplicationContext(), AppComponents.class).getActionFactory();
        // Each query gets its own controller, built with the current callbacks; the adapter is
        // bound to it as well.
        final ChatWebController responseViewController = new ChatWebController(activity, responseViewControllerListener, false, ChatWebController.ChatDisplayMode.CHAT, actionFactory);
        currentResponseViewController = responseViewController;

        if (messageListAdapter != null) {
            messageListAdapter.bindListener(responseViewController);
        }

        // Auto-sent text is inserted into the chat as an external message. The analytics event,
        // loading row and network request are skipped for it, while the history entry below is
        // still written.
        if (forceSend) {
            responseViewController.insertExternalMessage(bubble);
        } else {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.ACTION_FIRE_REQUEST, null, null, null,
                    isUserQuery ? 1 : 0,
                    bubble
            );

            final RequestStatistics requestStatistics = new RequestStatistics();
            requestStatistics.setUUID(UUID.randomUUID().toString());
            requestStatistics.setCreationTime(System.currentTimeMillis());

            // Online shows the loading row. Offline shows the connection-lost row and adds the
            // loading row 850 ms later. The request is sent in both cases, tagged with
            // currentRequestID.
            if (NetworkUtils.isOnline(activity)) {
                showLoading();
            } else {
                showConnectionLost();
            }

            responseViewController.sendRequestWithStats(requestStatistics, bubble, forceShow, searchEngineUrl, searchEngineIntent, false, currentRequestID);
        }

        // History is on by default. A new user query is saved with flags 1 (0 plus the increment),
        // any other new phrase with 2, and an existing record's flags grow by one. The record is
        // looked up by its text.
        if (userPreferences.getBooleanValue("HISTORY_ENABLED", true)) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    Record record = SherpaDatabase.getInstance().getQueryHistoryDao().findByTitle(bubble);
                    if (record == null) {
                        int flags = isUserQuery ? 0 : 1;
                        record = new Record(bubble, flags);
                    }

                    record.setFlags(record.getFlags() + 1);
                    record.setUpdatedAt(System.currentTimeMillis());

                    SherpaDatabase.getInstance().getQueryHistoryDao().save(record);

                    return null;
                }
            }.execute();
        }
    }

    /**
     * Besides the service, resets the speech flag, shows the idle mic, restores full music volume,
     * zeroes the voice meter and restarts hotword detection if enabled.
     */
    private void stopListening() {
        timber.log.Timber.i("GVM ===> stopListening");
        timber.log.Timber.i("GVM ===> stopListening recognizer " + asrService);
        asrService.stopRecognition();
        speechStarted = false;
        if (imgMicBlue.equals(micViewSwitcher.getNextView())) {
            micViewSwitcher.showPrevious();
        }
        playerConnector.setVolume(FULL_VOLUME);
        if (mTutorialVoice != null) {
            mTutorialVoice.setProgress(0);
        }

        startHotword();
    }

    /**
     * Stops TTS first, and the recognizer only if no speech was playing. It returns whether
     * anything was stopped.
     */
    public boolean cancelAudio() {
        TtsPlayer player = TtsPlayer.getInstance(getActivity());
        if (player.isPlaying()) {
            player.pause();
            return true;
        } else if (asrService.isListening()) {
            stopListening();
            return true;
        } else {
            return false;
        }
    }

    /**
     * With a card open, takes one step back inside it and collapses it only when there was no page
     * to go back to; scrolling is re-enabled either way. With no card, the host is told the screen
     * was cancelled.
     */
    public void close() {
        if (onboardingWebViewHolder != null && onboardingWebViewHolder.getItem() != null &&
                onboardingWebViewHolder.getItem().getResponseViewController() != null) {
            if (!onboardingWebViewHolder.getItem().getResponseViewController().handleBackPressed()) {
                collapseWebView();
            }
            speedyLinearLayoutManager.setScrollEnabled(true);
        } else if (listener != null) {
            listener.onCanceled();
        }
    }

    /**
     * Run when reply speech ends, fails or fails to download; each part is skipped when null.
     */
    private void stopPlaying(final ChatWebController responseViewController, final Runnable callback) {
        if (responseViewControllerListener != null) {
            responseViewControllerListener.onComplete();
        }
        if (responseViewController != null) {
            responseViewController.onTtsCompleted();
        }
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Like close, but logs the bottom-bar back event when fromStatusBar is true, and re-enables
     * scrolling only when the card collapses.
     */
    public void performBack(boolean fromStatusBar) {
        if (onboardingWebViewHolder != null && onboardingWebViewHolder.getItem() != null && onboardingWebViewHolder.getItem().getResponseViewController() != null) {
            if (fromStatusBar) {
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.BARRA_INFERIOR_BACK, null, null, null, 0, null);
            }
            if (!onboardingWebViewHolder.getItem().getResponseViewController().handleBackPressed()) {
                speedyLinearLayoutManager.setScrollEnabled(true);
                collapseWebView();
            }
        } else {
            close();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Forwards a picked contact to the current controller, or drops it when there is none.
     */
    public void addContactcheckPermissions(Uri contactUri) {
        if (currentResponseViewController != null) {
            currentResponseViewController.requestContactUri(contactUri);
        }
    }

    /**
     * Forwards picture bytes and their uri to the current controller, or drops them when there is
     * none.
     */
    public void getPictureFromDevice(byte[] data, Uri imageUri) {
        if (currentResponseViewController != null) {
            currentResponseViewController.setPictureData(data, imageUri);
        }
    }
}
