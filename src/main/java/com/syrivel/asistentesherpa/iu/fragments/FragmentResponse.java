/*
 * Hosts a chat response shown in a web view, built around a ChatWebController that the
 * constructors create with a callbacks object. Those callbacks let the controller drive this
 * fragment's views: the progress bar, the footer slide, the error panel, the share dialog and the
 * screen orientation. They also forward navigation and events to the ConversationCallback listener
 * and post chat bubbles on the EventBus. Touches reaching the controller also feed a drag handler
 * that moves the whole view and can slide it off-screen to dismiss it. drawBubble renders a single
 * message from an HTML asset and can speak it through TtsPlayer, with page scripts toggled on the
 * UI thread as playback starts and ends. Public methods forward work to the controller and do
 * nothing while it is null, as with the no-argument constructor or after onDestroy.
 */
package com.syrivel.asistentesherpa.iu.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.components.AppComponents;
import com.syrivel.asistentesherpa.ui.callbacks.ConversationCallback;
import com.syrivel.db.base.SherpaItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import dagger.hilt.EntryPoints;
import pa.sher.common.actions.ActionFactory;
import pa.sher.common.events.Section;
import pa.sher.common.model.DialogResponseHolder;
import pa.sher.common.network.ControladorConexion;
import pa.sher.common.network.RequestStatistics;
import pa.sher.common.network.model.ChatInfo;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.dialog.VoteDialogs;
import pa.sher.common.fragments.BaseFragment;
import pa.sher.common.share.ShareDialog2;
import pa.sher.common.share.ShareType;
import pa.sher.common.ui.util.DimensionUtils;
import pa.sher.common.ui.util.NoOpChatViewCallbacks;
import pa.sher.common.ui.util.ChatWebController;
import pa.sher.common.ui.util.ViewAnimations;
import com.syrivel.asistentesherpa.iu.views.ObservableWebView;
import pa.sher.common.util.ApkFile;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.ContentUtils;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.TextUtil;
import pa.sher.sherpavoice.playback.PlaybackListener;
import pa.sher.sherpavoice.playback.TtsPlayer;
import pa.sher.sherpavoice.tts.AudioData;

/**
 * Unchecked-cast warnings are suppressed for the whole class.
 */
@SuppressWarnings("unchecked")
public class FragmentResponse extends BaseFragment{

    /**
     * Public request-code constants for callers; keep them distinct from other codes that go
     * through the host activity's startActivityForResult, since onActivityResult forwards any code
     * unchanged.
     */
    public static final int SEND_TWEET = 112;
    public static final int SEND_POST = 111;

    public static final int ADD_CONTACT = 1003;

    /**
     * Token in html/bubble.html that drawBubble replaces with the HTML-encoded message;
     * String.replace substitutes every occurrence.
     */
    private static final String SHERPA_MESSAGE = "{SHERPA_MESSAGE}";

    /**
     * Returns the toolbar flag set by the four- and five-argument constructors; when true,
     * onCreateView adds 50 scaled dp of top padding.
     */
    public boolean isToolbar() {
        return toolbar;
    }

    /**
     * Pixel threshold for the drag in swipeDownDismiss: with startY 100, a move to getY 115 gives
     * diffY -15 and is ignored, while getY 125 gives -25 and starts the drag.
     */
    public static final int MIN_DIFF_TO_SCROLL_VERTICAL = 20;
    private ImageView errorAvatar;
    private ImageView errorIcon;
    private TextView errorTitle;
    private View errorMessage, imgHome;
    private TextView errorSubtitle1 = null;
    private TextView errorSubtitle2 = null;
    private View footerView = null;
    private View mView;
    private View share;
    private ProgressBar progressBar = null;
    private ChatWebController responseViewController;
    private View rlBack;
    private boolean allowSpeech = false;
    private boolean onlyWebview = false;
    private View shareView;
    private ConversationCallback fragmentListener;
    private TtsPlayer mediaPlayer;
    /**
     * Raw screen Y of the last processed touch, used to get the per-event drag delta.
     */
    private int previousFingerPositionY = 0;
    private ObservableWebView conversationWebview;
    /**
     * Set once the dismiss animation starts; from then on drags are ignored and ACTION_UP no
     * longer snaps the view back. Nothing in this class clears it again.
     */
    private boolean isClosing = false;
    /**
     * Captured from mView on the first ACTION_DOWN while it is still zero or less; one eleventh of
     * it is the dismiss threshold.
     */
    private int defaultViewHeight;
    private boolean isScrollingUp = false;
    private boolean isScrollingDown = false;
    /**
     * Coordinates at ACTION_DOWN, relative to the touched view, that isDiscardEvent compares
     * against to tell vertical from horizontal motion.
     */
    private float actionDownX;
    private float actionDownY;
    /**
     * Set after a swipe dismiss so onCreateAnimation returns a zero-length transition.
     */
    private boolean disableAnimation = false;
    private Uri devicePictureUri = null;
    private byte[] devicePictureBytes = null;
    /**
     * Only drawPermissionDeclined writes this (false); onTTSCompleted reads it before resetting
     * the listener.
     */
    private boolean isDialog;

    /**
     * Section reported as the source when sharing.
     */
    private Section shareSourceType = Section.CATEGORY;

    /**
     * The share dialog last shown by onShareTouch or the controller's onError;
     * onConfigurationChanged dismisses it and clears this field.
     */
    private Dialog shareDialog;
    /**
     * Card type id used as both tracking id and card type id in share dialogs; set by the
     * five-argument constructor or by sendAction.
     */
    private String cardTypeId;

    /**
     * getY at ACTION_DOWN; the swipe threshold measures against it.
     */
    private float startY;

    /**
     * Android needs a public no-argument constructor to re-create fragments; this one builds no
     * controller, so onCreateView skips configureWebView and every forwarding method does nothing.
     */
    public FragmentResponse() {
    }

    /**
     * Asks the listener to show the home view; a null listener makes the tap do nothing.
     */
    private void onHomeClicked(View v) {
        if (fragmentListener !=null) {
            fragmentListener.showView(imgHome);
        }
    }

    /**
     * Asks the listener to hide the back container.
     */
    private void onBackClicked(View v) {
        if (fragmentListener!=null) {
            fragmentListener.hideView(rlBack);
        }
    }

    /**
     * In web-view-only mode the progress bar is removed from layout, while the share view is only
     * made invisible and keeps its space. The controller's onBackPressed callback runs this.
     */
    private void changeParentViews() {
        progressBar.setVisibility(onlyWebview ? View.GONE : View.VISIBLE);
        shareView.setVisibility(onlyWebview ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Must run after footerView, imgHome and rlBack are found, because each is dereferenced here;
     * onCreateView keeps that order.
     */
    private void configureButtons() {
        configureShareButton();
        imgHome.setOnClickListener(this::onHomeClicked);
        rlBack.setOnClickListener(this::onBackClicked);
    }

    /**
     * The share view is looked up inside the footer, not the root, and reacts to touch rather than
     * click.
     */
    private void configureShareButton() {
        footerView.setVisibility(View.VISIBLE);
        shareView = footerView.findViewById(R.id.llshare);
        shareView.setOnClickListener(null);
        shareView.setOnTouchListener(this::onShareTouch);

    }

    /**
     * Opens the share dialog only on ACTION_UP; other actions return false so they are not
     * consumed. The UP event is consumed even when no activity is available or no controller
     * exists, in which case no dialog appears.
     */
    private boolean onShareTouch(View v, MotionEvent event) {
        if(event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return true;
        }
        Activity activity = getActivity();
        // Empty listener; the dialog needs one, but share progress is not tracked here.
        ShareDialog2.ShareListener listener = new ShareDialog2.ShareListener() {
            @Override
            public void onShareStarted(View v) {

            }

            @Override
            public void onShareFinished(View v) {

            }

            @Override
            public void onDismiss() {

            }
        };

        // The dialog shares the controller's current view and content as web content, tagged with
        // the share source section and cardTypeId.
        if (responseViewController != null) {
            ShareDialog2 shareDialog = ShareDialog2.create(activity);
            shareDialog.setAnchorView(mView);
            shareDialog.setBackgroundView(this.responseViewController.getCurrentView());
            shareDialog.setContent(responseViewController.getContent());
            shareDialog.setShareType(ShareType.WEB);
            shareDialog.setSource(shareSourceType.getValue());
            shareDialog.setListener(listener);
            shareDialog.setTrackingId(this.cardTypeId);
            shareDialog.setCardTypeId(this.cardTypeId);
            // Kept so a configuration change can dismiss it.
            this.shareDialog = shareDialog.show(activity);
        }
        return true;
    }

    /**
     * Runs only from the constructors, so the controller exists before onCreateView and gets the
     * web view there. The ActionFactory comes from the Hilt entry point on the application
     * context. Inside the callbacks, fragmentListener and activity are this method's parameters,
     * not fields, so later setFragmentListener calls do not reach them.
     */
    private void initChatController(ConversationCallback fragmentListener, boolean onlyWebview, Activity activity) {
        this.fragmentListener = fragmentListener;
        this.onlyWebview = onlyWebview;
        ActionFactory actionFactory = EntryPoints.get(activity.getApplicationContext(), AppComponents.class).getActionFactory();
        this.responseViewController = new ChatWebController(activity, new NoOpChatViewCallbacks() {
            @Override
            public void onDialogAnswer(ChatWebController chatView, RespuestaDialogo respuestaDialogo, boolean showHtml) {
                // With showHtml the answer text loads as HTML, and a null answer is ignored;
                // without it the listener goes back a page, which needs a non-null listener.
                if (showHtml) {
                    if (respuestaDialogo != null) {
                        chatView.loadUrlHtml(respuestaDialogo.getRespuesta());
                    }
                } else {
                    fragmentListener.loadPreviousPage();
                }
            }

            @Override
            public boolean onTouchEvent(View view, MotionEvent motionEvent) {
                if (conversationWebview == null) {
                    conversationWebview = mView.findViewById(R.id.conversation_webview);
                }
                swipeDownDismiss(motionEvent);
                return false;
            }

            @Override
            public void onPlaybackStarted() {
                // Uses the activity passed to the constructor, not the current host.
                VoteDialogs.showVoteReminder(activity);
            }

            @Override
            public Activity getActivity() {
                // Resolves to the fragment's current host, which may be null once detached.
                return FragmentResponse.this.getActivity();
            }

            @Override
            public void attachChat(ChatWebController responseViewController) {
                if (fragmentListener != null) {
                    // Attaching a chat hides this fragment's root view through the listener.
                    fragmentListener.hideView(mView);
                }

            }

            @Override
            public boolean isReady() {
                return fragmentListener.getCurrentFragment() instanceof FragmentResponse;
            }

            @Override
            public void stopPlayback() {
                ViewAnimations.hideKeyboard(getActivity());
            }

            @Override
            public void sendResponse(ChatInfo chatInfo, ChatWebController responseViewController, RespuestaDialogo respuestaDialogo, Runnable animationEnd, boolean hasAnimation) {
                if (animationEnd != null) {
                    animationEnd.run();
                }
                onDialogAnswer(responseViewController, respuestaDialogo, chatInfo.isShowHtml());
            }

            @Override
            public boolean requestPermission(boolean isMic) {
                return allowSpeech;
            }

            @Override
            public void onResume() {
                if (fragmentListener != null) {
                    fragmentListener.onReset();

                }
            }

            @Override
            public void onDestroy() {
                errorMessage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void conversationLoaded() {
                fragmentListener.conversationLoaded();
            }

            @Override
            public void onBackPressed() {
                changeParentViews();
            }

            @Override
            public void onError() {
                Activity activity = getActivity();
                ShareDialog2.ShareListener listener = new ShareDialog2.ShareListener() {
                    @Override
                    public void onShareStarted(View v) {

                    }

                    @Override
                    public void onShareFinished(View v) {

                    }

                    @Override
                    public void onDismiss() {

                    }
                };

                ShareDialog2 shareDialog = ShareDialog2.create(activity);
                shareDialog.setAnchorView(mView);
                shareDialog.setBackgroundView(FragmentResponse.this.responseViewController.getCurrentView());
                shareDialog.setContent(responseViewController.getContent());
                shareDialog.setShareType(ShareType.WEB);
                shareDialog.setListener(listener);
                shareDialog.setTrackingId(cardTypeId);
                shareDialog.setCardTypeId(cardTypeId);
                FragmentResponse.this.shareDialog = shareDialog.show(activity);
            }

            @Override
            public void postAction(Runnable runnable) {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public ChatWebController getChatView() {
                return FragmentResponse.this.responseViewController;
            }

            @Override
            public void onPrepared() {
                footerView.animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator(2));
            }

            @Override
            public void openConversation(ChatInfo sherpaMessage, ChatWebController responseViewController, RespuestaDialogo respuestaDialogo) {
                // With no dialog response, a Sherpa bubble is posted on the EventBus. Its request
                // id comes from getCurrentRequestId, which returns -1 here, and HTML is turned off.
                if (respuestaDialogo == null) {
                    RespuestaDialogo message = new RespuestaDialogo();
                    message.setChatInfo(sherpaMessage);
                    sherpaMessage.setRequestId(getCurrentRequestId());
                    sherpaMessage.setShowHtml(false);
                    EventBus.getDefault().post(new DialogResponseHolder(message, DialogResponseHolder.DialogAction.DRAW_SHERPA_BUBBLE));
                } else {
                    onDialogAnswer(FragmentResponse.this.responseViewController, respuestaDialogo,
                                    sherpaMessage.isShowHtml());
                }

            }


            @Override
            public void loadPreviousPage() {
                fragmentListener.loadPreviousPage();
            }

            @Override
            public void onActivityResult(ChatWebController responseViewController, Intent intent, int requestCode) {
                Activity activity = getActivity();
                if (FragmentResponse.this.isAdded()&&activity !=null) {
                    FragmentResponse.this.responseViewController = responseViewController;
                    activity.startActivityForResult(intent, requestCode);
                }
            }

            @Override
            public void onSizeChanged(int orientationTablet, int phoneOrientation) {
                // The first value applies on tablets, the second on phones.
                setOrientation(orientationTablet,phoneOrientation);
            }

            @Override
            public void hideProgress() {
                // Slides the footer down by its own height, moving it out of its slot with an
                // accelerating curve.
                footerView.animate()
                        .translationY(footerView.getHeight())
                        .setInterpolator(new AccelerateInterpolator(2));
            }

            @Override
            public void sendEvent(String event, String params, String category, int notificationId) {
                // The category argument is not forwarded; the listener always receives "0".
                fragmentListener.sendEvent(event,params,"0",notificationId);
            }

            @Override
            public void showFullScreenPicture(String encodedImage) {
                fragmentListener.showFullScreenPicture(encodedImage);
            }

            @Override
            public void startLoadingConversation(String question) {
                EventBus.getDefault()
                        .post(new DialogResponseHolder(question, DialogResponseHolder.DialogAction.DRAW_USER_BUBBLE));
            }

            @Override
            public void onProgress(int progress) {
                if (progress < 100 && progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean canSend() {
                return getActivity() == null || getActivity().isFinishing();
            }


            @Override
            public boolean isVisible() {
                return getActivity() != null && isAdded();
            }


            @Override
            public void onRetry() {
                paintError();
            }


            @Override
            public void attachView(ChatWebController dialogTextView) {
                if (fragmentListener != null) {
                    fragmentListener.onReset();
                }
            }

            @Override
            public boolean hasPermissions(List<String> listRequestPermissions) {
                return false;
            }

            @Override
            public long getCurrentRequestId() {
                return -1;
            }


        }, onlyWebview, ChatWebController.ChatDisplayMode.DEFAULT, actionFactory);
    }

    /**
     * True when the web view is scrolled to its top and the finger has moved more vertically than
     * horizontally since ACTION_DOWN. Example: down at (100,200), now at (110,260), gives |dx| 10
     * < |dy| 60, so true. It needs conversationWebview to be set.
     */
    private boolean isDiscardEvent(MotionEvent event) {
        // pos Y actual del objeto que lanza el evento

        if (conversationWebview.getScrollY() <= 0 &&
                ((Math.abs(actionDownX - event.getX()) < Math.abs(this.actionDownY - event.getY())))) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing without a host activity. The page's stop-speech script runs on the UI thread
     * and the song playlist is reset; the listener is reset only when isDialog and allowSpeech are
     * both true.
     */
    private void onTTSCompleted() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        conversationWebview.loadUrl("javascript:sherpa.stopSpeech();");
                    } catch (Exception exc) {
                        FileLogger.logErrorWithException("Error en onTTSCompleted", exc);
                    }
                }
            });
            stopMusic();
            if (isDialog) {
                if (allowSpeech && fragmentListener != null) {
                    fragmentListener.onReset();
                }
            }
        }
    }

    /**
     * Shows the error panel over a hidden web view and picks one of two subtitle pairs by
     * connectivity: strings 3 and 4 when offline, 1 and 2 when online.
     */
    private void paintError() {
        errorMessage.setVisibility(View.VISIBLE);
        if (responseViewController != null) {
            responseViewController.setWebViewVisibility(View.INVISIBLE);
        }
        errorAvatar.setImageResource(R.drawable.icon_sherpa_shadow_bubble);
        errorIcon.setImageResource(R.drawable.ic_send_web);

        ControladorConexion controlador = new ControladorConexion(getActivity());
        if (!controlador.isOnline()) {
            errorSubtitle1.setText(R.string.text_pintar_error_3);
            errorSubtitle2.setText(R.string.text_pintar_error_4);
        } else {
            errorSubtitle1.setText(R.string.text_pintar_error_1);
            errorSubtitle2.setText(R.string.text_pintar_error_2);
        }
    }

    /**
     * Skipped unless the fragment is added and has an activity. Tablets get the first value, other
     * devices the second.
     */
    private void setOrientation(int orientation,int orientationPhone) {
        Activity activity = getActivity();
        if(!isAdded()){
            return;
        }
        if (activity == null) {
            return;
        }
        if (AppUtil.isTablet(activity)) {
            activity.setRequestedOrientation(orientation);
        } else{
            activity.setRequestedOrientation(orientationPhone);
        }
    }

    /**
     * Drag-to-dismiss for the whole response view. rawY is the raw screen coordinate, so moving mView
     * does not change it. The swipe threshold uses startY and getY, which are relative to the
     * touched view.
     */
    private boolean swipeDownDismiss(MotionEvent event) {
        // Raw screen Y does not move with mView, so deltas stay stable while the view is dragged.
        int rawY = (int) event.getRawY();
        boolean resultado = false;
        // Masking drops the pointer index bits, so multi-touch variants match the single-pointer
        // cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                // Lifting the finger animates the view back to rest unless a dismiss is already
                // running.
                if (isScrollingUp && !isClosing) {
                    mView.animate().translationY(0);
                    isScrollingUp = false;
                }
                if (isScrollingDown && !isClosing) {
                    mView.animate().translationY(0);
                    isScrollingDown = false;
                }
                break;

            // Records the gesture start values used by the threshold, by isDiscardEvent and by the
            // raw-delta tracking.
            case MotionEvent.ACTION_DOWN:
                if(defaultViewHeight <= 0) {
                    defaultViewHeight = mView.getHeight();
                }
                this.actionDownX = event.getX();
                this.actionDownY = event.getY();
                previousFingerPositionY = rawY;
                startY = event.getY();
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel always snaps the view back, even during a dismiss.
                mView.animate().translationY(0);
                break;
            case MotionEvent.ACTION_MOVE:
                float diffY = startY - event.getY();
                boolean down = false;
                // The flag becomes true for movement past 20 px in either direction from startY.
                if (diffY > MIN_DIFF_TO_SCROLL_VERTICAL || diffY < -MIN_DIFF_TO_SCROLL_VERTICAL) {
                    down = true;
                }
                if(down && !isClosing) {
                    // A smaller raw Y than last time means the finger moved up.
                    if (previousFingerPositionY > rawY) {
                        if (!isScrollingUp) {
                            isScrollingUp = true;
                            // Cuando arrastras la View hacia la parte superior no se tiene que aplicar el OnTouch en la webview
                            mView.setOnTouchListener(null);
                        }
                        // Mover el objeto a la nueva posición
                        float currentYPosition = mView.getY() + (rawY - previousFingerPositionY);
                        // The view may not rise above the top. Example: with getY 5 and an upward
                        // step of 12, the target is -7, so the view is pinned at 0 and
                        // previousFingerPositionY stays unchanged.
                        if (currentYPosition < 0) {
                            mView.setY(0);
                            return false;
                        } else {
                            mView.setY(currentYPosition);
                        }
                    } else {
                        // Drag down only while the web view is at its top and the gesture is mostly vertical
                        if (isDiscardEvent(event)) {
                            if (!isScrollingDown) {
                                isScrollingDown = true;
                            }
                            // Mover el objeto a la nueva posición
                            float currentYPosition = mView.getY() + (rawY - previousFingerPositionY);
                            // Dragging down moves the view by the same raw delta as the finger.
                            mView.setY(currentYPosition);
                            // The check compares the step since the last processed event, not the
                            // total drag. With a height of 1100 the integer threshold is 100, so a
                            // single 101 px step closes.
                            if (rawY - previousFingerPositionY > defaultViewHeight / 11) {
                                // Set before animating so further moves and ACTION_UP leave the
                                // exit animation alone.
                                isClosing = true;
                                closeDownAndDismissDialog((int) mView.getY(),
                                        new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animation) {
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animation) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                // When the view has left the screen, the controller
                                                // history is emptied, transitions are made instant
                                                // and the listener hides mView.
                                                if (responseViewController.getHistory() != null) {
                                                    responseViewController.getHistory().clear();
                                                }
                                                disableAnimation = true;
                                                if (fragmentListener != null) {
                                                    fragmentListener.hideView(mView);
                                                }
                                            }
                                        });
                                return true;
                            }
                        }
                    }
                    // Updated only on the drag path, so sub-threshold moves measure from the last
                    // applied position.
                    previousFingerPositionY = rawY;
                }
                // Every ACTION_MOVE counts as handled; other actions return false.
                return true;
        }
        return resultado;
    }


    /**
     * The contact URI passes to the controller, if there is one.
     */
    public void addContactcheckPermissions(Uri contactUri) {
        if (responseViewController != null) {
            responseViewController.requestContactUri(contactUri);
        }
    }

    /**
     * Animación para desplazar la View hacia abajo hasta salir de la pantalla
     */
    public void closeDownAndDismissDialog(int origin, Animator.AnimatorListener listener) {
        if (mView == null) return;
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;


        final ObjectAnimator transY = ObjectAnimator.ofFloat(mView, "y", origin, (height + mView.getHeight()));
        transY.addListener(listener);
        transY.setDuration(500);
        transY.start();
    }


    /**
     * Draws the message as a bubble in the web view and speaks it when speech is enabled.
     */
    public void drawBubble(String message) {
        // Speech uses the text pulled from the message, while the bubble shows the full message.
        String speechText = ContentUtils.extractArticle(message);
        // Playback starts only when ContentUtils allows voices for this activity and speech
        // setting. The bubble below is drawn either way.
        if (ContentUtils.shouldPlayVoices(getActivity(),allowSpeech)) {
            TtsPlayer.getInstance(getContext()).playText(speechText, AudioData.getSelected(getContext()), new PlaybackListener() {
                @Override
                public void onPrepared(final int audioFormat, final AudioData source) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    // Playback callbacks may come off the main thread, so the page
                                    // script runs through runOnUiThread.
                                    conversationWebview.loadUrl("javascript:sherpa.startSpeech();");
                                } catch (Exception exc) {
                                    FileLogger.logErrorWithException("onPrepared Exception", exc);
                                }
                            }
                        });
                    }
                    setSongViewPlaying();

                }

                @Override
                public void onFinished() {
                    // Finishing and failing both end in the same cleanup.
                    onTTSCompleted();
                }

                @Override
                public void onError() {
                    onTTSCompleted();

                }
            });


        }
        String html = ApkFile.readAsset(getActivity(), "html/bubble.html");
        // HTML-encoding makes markup in the message show as text in the template.
        html = html.replace(SHERPA_MESSAGE, TextUtils.htmlEncode(message));
        // The asset base URL lets the template resolve relative files in html/.
        this.conversationWebview.loadDataWithBaseURL("file:///android_asset/html/", html, "text/html", "utf-8", null);

    }

    /**
     * Cuando se niega permiso al micrófono se le pintara un bocadillo de sherpa con ese texto
     */
    public void drawPermissionDeclined(String message) {
        // Clearing isDialog keeps onTTSCompleted from resetting the listener after the message is
        // spoken.
        isDialog = false;
        drawBubble(message);
    }

    /**
     * Passes a picture taken from the device to the chat view
     */
    public void getPictureFromDevice(byte[] imageBytes, Uri uri) {
        // The picture bytes and URI pass to the controller, if there is one.
        if (this.responseViewController != null) {
            responseViewController.setPictureData(imageBytes, uri);

        }
    }

    /**
     * Returns whether the controller used the back press; false without a controller, so the
     * caller handles it.
     */
    public boolean goBack() {
        if (this.responseViewController != null) {
            return responseViewController.handleBackPressed();
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The shown share dialog is dropped on configuration change; this expects a host activity.
        if (shareDialog != null && !getActivity().isFinishing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public Animation onCreateAnimation(int transit , boolean enter, int nextAnim) {
        // After a swipe dismiss the view is already off-screen, so the transition is replaced by
        // an empty, zero-length animation.
        if(disableAnimation){
            Animation animation = new Animation() {};
            animation.setDuration(0);
            return animation;
        }
        return super.onCreateAnimation(transit,enter,nextAnim);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_response, container, false);
        // Requests sensor landscape on tablets and portrait on phones.
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (mView != null) {
            errorMessage = mView.findViewById(R.id.rl_error_message);
            errorAvatar = mView.findViewById(R.id.iv_error_avatar);
            errorIcon = mView.findViewById(R.id.iv_error_icon);
            errorTitle = mView.findViewById(R.id.tv_error_title);
            errorSubtitle1 = mView.findViewById(R.id.tv_error_subtitle_1);
            errorSubtitle2 = mView.findViewById(R.id.tv_error_subtitle_2);
            rlBack = mView.findViewById(R.id.rl_back);
            share = mView.findViewById(R.id.llshare);
            imgHome = mView.findViewById(R.id.rlhome);
            progressBar = mView.findViewById(R.id.pb_progress);
            TextUtil.setFont(getActivity(), errorTitle, "fonts/AvenirNextLTPro-Regular.otf");
            TextUtil.setFont(getActivity(), errorSubtitle1, "fonts/AvenirNextLTPro-Regular.otf");
            TextUtil.setFont(getActivity(), errorSubtitle2, "fonts/AvenirNextLTPro-Regular.otf");

            // footerView has to be found before configureButtons, which makes it visible and looks
            // up the share view inside it.
            footerView = mView.findViewById(R.id.footer_view);
            configureButtons();
            conversationWebview = mView.findViewById(R.id.conversation_webview);
            if (conversationWebview != null) {
                conversationWebview.setVisibility(View.VISIBLE);
            }
            // With a toolbar, the content is pushed down by 50 dp scaled for the screen density.
            if (getActivity() != null && toolbar) {
                mView.setPadding(0, DimensionUtils.dpiScale(getActivity(),50f), 0, 0);
            }

            if (responseViewController != null) {

                // Only fragments built with a listener have a controller to bind the web view to.
                responseViewController.configureWebView(conversationWebview);
            }
        }
        return mView;
    }


    @Override
    public void onDestroy() {
        // Destroys the web view and clears the controller, so later forwarding calls do nothing.
        if (this.responseViewController != null) {
            this.responseViewController.destroyWebView();
            responseViewController = null;
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        // Media is paused only when a controller exists and the player is playing.
        if (this.responseViewController != null) {
            responseViewController.pauseWebView();
            if (mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            }
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The web view resumes only when a controller exists.
        if (this.responseViewController != null) {
            this.responseViewController.resumeWebView();

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading starts only when a controller exists.
        if (this.responseViewController != null) {
            this.responseViewController.onStartLoad();

        }
    }

    /**
     * Passes a request response to the chat view
     */
    public void processRequestResponse(RequestStatistics requestStatistics, String text,
                                       boolean asrDirect, String searchEngineUrl, String searchEngineIntent,
                                       RespuestaDialogo dialogResponse, boolean fromHistory) {
        // Every argument passes unchanged to the controller's local dialog handling.
        if (responseViewController != null) {
            responseViewController.handleLocalDialog(requestStatistics, text,
                    asrDirect, searchEngineUrl, searchEngineIntent, dialogResponse,fromHistory);

        }
    }

    /**
     * Embedded action
     *
     * @param sherpaAction sherpa action objeto
     * @param cardTypeId   identificador del tipo de tarjeta, también usado al compartir
     */
    public void sendAction(SherpaItem sherpaAction, String cardTypeId, View view, boolean translateUp) {
        // Stored before the null check, so later share dialogs use this id even without a
        // controller.
        this.cardTypeId = cardTypeId;
        if (this.responseViewController != null) {
            this.responseViewController.showEmbeddedAction(sherpaAction, view, translateUp, cardTypeId);

        }
    }

    public void sendActionComment(String idElemento, String idUsuarioOwner, String valorRespuesta, boolean embedded) {
        if (this.responseViewController != null) {
            // The comment request passes to the controller, if there is one.
            this.responseViewController.requestComments(idElemento, idUsuarioOwner, valorRespuesta, embedded);

        }
    }

    public void sendShareUrl(String id) {
        if (this.responseViewController != null) {
            // Cancels the controller's current load and loads the given id.
            this.responseViewController.cancelAndLoad(id);

        }
    }

    /**
     * Sets the listener that receives this fragment's events
     */
    public void setFragmentListener(ConversationCallback fragmentListener) {
        // Only the field changes; controller callbacks keep the listener given at construction.
        // Home, back, TTS completion and swipe dismiss read this field.
        this.fragmentListener = fragmentListener;
    }

    /**
     * Read only by the share button path; the controller's onError dialog sets no source.
     */
    public void setShareSourceType(Section shareSourceType) {
        this.shareSourceType = shareSourceType;
    }

    /**
     * Calls the page's song script on the UI thread and logs any failure; needs a host activity.
     */
    public void setSongViewPlaying(){
        Activity currentActivity = getActivity();
        if(currentActivity != null) {
            currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        conversationWebview.loadUrl("javascript:canciones.setPlaying();");
                    } catch (Exception exc) {
                        FileLogger.logErrorWithException("setSongViewPlaying Exception", exc);
                    }
                }
            });
        }
    }

    /**
     * Gates TTS in drawBubble, the controller's permission answer and the listener reset after
     * speech.
     */
    public void setSpeechAllowed(boolean allowVoice) {
        this.allowSpeech = allowVoice;
    }

    /**
     * The response id passes to the controller, if there is one.
     */
    public void showResponseAction(String id) {
        if (this.responseViewController != null) {
            this.responseViewController.showResponse(id);

        }
    }

    /**
     * Resets the page's song playlist on the UI thread; nothing runs without a host activity.
     */
    public void stopMusic() {
        Activity currentActivity = getActivity();
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        conversationWebview.loadUrl("javascript:canciones.resetearPlaylist();");
                    } catch ( Exception e ) {
                        FileLogger.logErrorWithException( "Error en stopMusic", e );
                    }
                }
            });
        }
    }

    /**
     * Hands the response to the controller with a true flag and null for the other arguments.
     */
    public void validResponseWhenVisible(RespuestaDialogo dialogResponse) {
        if (this.responseViewController != null) {
            this.responseViewController.processResponseLater(dialogResponse, null, true, null, null);
        }

    }

    /**
     * The request fields pass to the controller, if there is one.
     */
    public void sendAction(String actionName, String actionText, String actionExtra, int actionType, boolean refresh) {
        if (this.responseViewController != null) {
            this.responseViewController.sendRequest(actionName, actionText, actionExtra, actionType, refresh);
        }
    }

    /**
     * The toolbar flag is set before the controller is built; fullscreen becomes the web-view-only
     * mode.
     */
    public FragmentResponse(ConversationCallback fragmentListener, boolean fullscreen,
                            Activity activity, boolean toolbar) {
        this.toolbar = toolbar;
        initChatController(fragmentListener,fullscreen,activity);

    }
    /**
     * Delegates first, then stores the card id used by share dialogs.
     */
    public FragmentResponse(ConversationCallback fragmentListener, boolean fullscreen,
                            Activity activity, boolean toolbar,String cardId) {
        this(fragmentListener,fullscreen,activity,toolbar);
        this.cardTypeId = cardId;
    }
}
