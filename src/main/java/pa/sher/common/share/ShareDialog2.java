/*
 * Builds a full-screen share dialog from chained setters, binds a click handler to each
 * share-target icon found in the inflated layout, and runs one share request when an icon is
 * tapped. show() picks the layout by share type, paints the window from a capture of the anchor
 * view, animates three views in and records the dialog in the static field. A tap disables every
 * icon, logs an event, then takes one of two paths: with a background view it checks connectivity
 * and runs a card task whose result handleShareResponse turns into a templated share; without one
 * it sends the HTML content or link through the executor. Setters must run before show(), which
 * reads shareType, anchorView and backgroundView at once.
 */
package pa.sher.common.share;

import timber.log.Timber;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import dagger.hilt.EntryPoints;

import java.util.LinkedList;
import java.util.List;

import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.data.model.Feedbackable;
import pa.sher.common.di.AppComponent;
import pa.sher.common.dialog.ConfirmDialogBuilder;
import pa.sher.common.dialog.DialogListenerAdapter;
import pa.sher.common.dialog.SettingsPromptDialog;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.events.ShareNotificationPrefs;
import pa.sher.common.jobs.executor.ExecutorManager;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.ShareCardTask;
import pa.sher.common.jobs.tasks.ShareRequestTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.ControladorConexion;
import pa.sher.common.network.model.CardRequestParams;
import pa.sher.common.network.model.ResponseShareParams;
import pa.sher.common.network.model.RespuestaShareToday;
import pa.sher.common.ui.util.ViewAnimations;
import pa.sher.common.util.BitmapUtil;
import pa.sher.common.util.ShareHelper;
import pa.sher.common.util.ShareTarget;
import pa.sher.common.util.UuidGenerator;

/**
 * Dialog that shows options of share in multiple networks
 * It works in 2 ways, depending of its attributes:
 * 1 - If backgroundView is set, it executes the search and share process for the selected network
 * 2 - Otherwise it shares the HTML content or the link to the selected network
 */
public class ShareDialog2 {

    /**
     * Callbacks for the host: onShareStarted and onShareFinished come only from the card task on
     * the search path, with that task's view, while onDismiss comes from the dialog's dismiss
     * listener.
     */
    public interface ShareListener {
        void onShareStarted(View v);

        void onShareFinished(View v);

        void onDismiss();
    }

    /**
     * Shared by all instances. While it is non-null, show() for its activity returns it instead of
     * building a new dialog, and dismiss or cancel reset it to null.
     */
    private static Dialog currentDialog;

    private UuidGenerator uuidGenerator;
    /**
     * Chooses the share path: non-null sends taps through shareWithSearch, null through
     * shareHtmlOrLink; show() also looks up R.id.Y1 inside it so dismissal can restore that
     * child's alpha.
     */
    private View backgroundView;
    private String source;
    private String linkUrl;
    private String cardTypeId;
    private Feedbackable content;
    private String trackingId;
    private Activity activity;
    /**
     * Holds every icon bound by bindShareButton, so a tap can detach the click listeners of all of
     * them at once.
     */
    List<ImageView> shareImages = new LinkedList<>();
    private ShareListener listener;
    /**
     * Captured as the dialog background; in notification mode its position on screen also sets the
     * panel height.
     */
    private View anchorView;
    /**
     * Takes precedence over linkUrl in shareHtmlOrLink when both are non-empty.
     */
    private String htmlContent;
    private ShareType shareType;

    /**
     * Logs the target's error event with reason NO_CONNECTION when the target has one, and stops
     * the tapped icon's animation. Only when content is set does it open a settings prompt that
     * dismisses this dialog once the prompt closes; otherwise the share dialog stays open with its
     * icons still disabled.
     */
    private void handleNoConnection(Dialog dialog, View v, ShareTarget option) {
        AnalyticsEvent errorEvent = option.getErrorMessage(shareType);
        if (errorEvent != null) {
            Tracker2.getInstance().registerNewEvent(errorEvent, null, getShareId(), trackingId, 0, "NO_CONNECTION");
        }
        clearAnimation(v);
        if (content != null) {
            SettingsPromptDialog.createDialog(activity, new DialogListenerAdapter() {
                @Override
                public void onDismiss() {
                    final Dialog dialog1 = dialog;
                    if (dialog1 != null) {
                        dialog1.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Creates the dialog, just call the setters and then call
     * show(activity);
     */
    @Deprecated()
    public static ShareDialog2 create(Activity activity) {
        ShareDialog2 dialog = new ShareDialog2();
        dialog.activity = activity;
        // uuidGenerator is set only here. The public constructor leaves it null, and shareWithSearch
        // passes it to ShareCardTask.
        dialog.uuidGenerator = EntryPoints.get(activity.getApplicationContext(), AppComponent.class).getUuidGenerator();
        return dialog;
    }

    public ShareDialog2() {
    }

    /**
     * Hides each non-null view, then after the delay shows it, slides it on translationY from the
     * anchor's top to half that top plus 20 px over 600 ms, and fades it in over 300 ms. The fade
     * start is staggered 50 ms per view, and the index grows only for non-null views, so a null
     * one leaves no gap. With the anchor's top at 800 and three views, each slides from 800 to 420
     * and the third starts fading 100 ms after the first.
     */
    private static void animateViewsIn(final View anchorView, int delay, final View... views) {
        int i = 0;
        for (final View view : views) {
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
                final int offset = i;
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.VISIBLE);
                        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", anchorView.getTop(), anchorView.getTop() / 2 + 20);
                        anim.setDuration(600);
                        anim.start();

                        Animation fi = new AlphaAnimation(0, 1);
                        fi.setStartOffset(offset * 50);
                        fi.setDuration(300);
                        fi.setFillAfter(true);
                        view.startAnimation(fi);
                    }
                }, delay);
                i++;
            }
        }
    }

    /**
     * Stops both kinds of animation on the view: the view animation is cancelled, and an
     * ObjectAnimator stored under tag R.id.m gets a repeat count of zero and is removed from the
     * tag. The tag value must be an ObjectAnimator or null for the cast to hold.
     */
    private void clearAnimation(View v) {
        Animation animation = v.getAnimation();
        if (animation != null) {
            animation.cancel();
        }
        ObjectAnimator anim = (ObjectAnimator) v.getTag(R.id.m);
        if (anim != null) {
            anim.setRepeatCount(0);
            v.setTag(R.id.m, null);
        }
    }

    /**
     * Looks the icon up by the target's iconRes in the dialog; targets with no matching view in
     * the inflated layout are skipped, so the layout decides which networks appear.
     */
    private void bindShareButton(final Dialog dialog, final ShareTarget target) {
        final ImageView shareButton = dialog.findViewById(target.iconRes);
        if (shareButton == null) {
            return;
        }
        shareImages.add(shareButton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareButtonClick(target, shareButton, dialog, view);
            }
        });
    }

    private void setupWindow(final Dialog dialog, Activity activity) {
        Window window = dialog.getWindow();
        // Lets the window draw behind the system bars on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // In notification mode the panel R.id.t spans from the anchor's top on screen to the
        // bottom of the real display: a 2400 px display with the anchor at y=1500 gives a 900 px
        // panel. anchorView must be set here, since its location is read unconditionally.
        if (shareType == ShareType.NOTIFICATION) {
            View linearLayout = dialog.findViewById(R.id.t);
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay()
                    .getRealMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            linearLayout.getLayoutParams().height = height - location[1];
            // The panel gets a capture of the anchor at the panel's height only when a background
            // view is set; otherwise the window keeps its style layout.
            if (window != null && backgroundView != null) {

                linearLayout.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), BitmapUtil.captureView(anchorView, activity,
                        linearLayout.getLayoutParams().height)));
                window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            }
        } else {
            // Other types paint the whole window with a full-screen capture of the anchor; with no
            // anchor the window keeps the style's background and size.
            if (window != null && anchorView != null) {
                window.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), BitmapUtil.captureFullScreen(anchorView, activity)));
                window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Returns null when no content is set; every analytics call passes this value as the share
     * identifier.
     */
    private String getShareId() {
        if (content == null) {
            return null;
        }
        return content.getShareIdentifier();
    }

    /**
     * Detaching every icon's listener first means a second tap cannot start a parallel share; the
     * icons are not re-armed afterwards, so the dialog stays inert until it is dismissed.
     */
    private void onShareButtonClick(final ShareTarget target, final ImageView shareButton, final Dialog dialog, View view) {
        for (ImageView shareImage : shareImages) {
            shareImage.setOnClickListener(null);
        }
        Tracker2.getInstance().registerNewEvent(target.getMessage(shareType), source, getShareId(), trackingId, 0, null);
        ViewAnimations.pulseView(shareButton);
        if (backgroundView == null) {
            shareHtmlOrLink(dialog, shareButton, target);
        } else {
            shareWithSearch(dialog, shareButton, target);
        }
    }

    /**
     * The view passed in is the R.id.Y1 child resolved in show(), not the backgroundView field.
     * Clearing the static dialog lets the next show() build a new one.
     */
    private void onDialogDismissed(View backgroundView, DialogInterface dialog) {
        if (backgroundView != null) {
            backgroundView.setAlpha(1);
        }
        if (listener != null) {
            listener.onDismiss();
        }
        setCurrentDialog(null);
    }

    private void onDialogShown(DialogInterface dialog) {
        // Fires each time the dialog's window is shown, logging the render event of the share
        // type.
        Tracker2.getInstance().registerNewEvent(shareType.renderEvent, source, getShareId(), trackingId, 0, null);
    }

    /**
     * A missing result, value or response list counts as a server failure: it logs
     * NO_RESPONSE_FROM_SERVER when the target has an error event and shows the R.string.b1
     * message.
     */
    private void handleShareResponse(final ResultHolder<RespuestaShareToday> result, ShareTarget target, View shareButton, Dialog dialog) {
        if (result == null || result.getValue() == null || result.getValue().getResponses() == null) {
            AnalyticsEvent errorEvent = target.getErrorMessage(shareType);
            if (errorEvent != null) {
                Tracker2.getInstance().registerNewEvent(errorEvent, null, getShareId(), trackingId, 0, "NO_RESPONSE_FROM_SERVER");
            }
            ConfirmDialogBuilder.show(activity, activity.getString(R.string.b1));
        } else {
            // The share date is stored before sharing, so it is saved even when ShareHelper
            // throws; such an exception is logged and reported with its message as the reason.
            ShareNotificationPrefs.setLastShareDate(activity, System.currentTimeMillis());
            try {
                ShareHelper.shareWithTemplate(activity, target, content, result.getValue().getResponses());
            } catch (Exception e) {
                Timber.e(e, "Exception sharing");
                AnalyticsEvent errorEvent = target.getErrorMessage(shareType);
                if (errorEvent != null) {
                    Tracker2.getInstance().registerNewEvent(errorEvent, null, getShareId(), trackingId, 0, e.getMessage());
                }
            }
            // mutate() gives this drawable its own state, so recolouring it does not change other
            // views that share the same background.
            if (backgroundView != null && backgroundView.getBackground() != null && backgroundView.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) backgroundView.getBackground().mutate()).setColor(backgroundView.getContext().getResources().getColor(R.color.l));
            }
        }
        // Runs on both branches, so the tapped icon stops animating whatever the outcome; the
        // dialog is dismissed only while its activity is still alive.
        clearAnimation(shareButton);
        if (activity != null && !activity.isFinishing() && dialog != null) {
            dialog.dismiss();
        }
    }

    public ShareDialog2 setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        return this;
    }

    public ShareDialog2 setContent(Feedbackable content) {
        this.content = content;
        return this;
    }

    public ShareDialog2 setBackgroundView(View backgroundView) {
        this.backgroundView = backgroundView;
        return this;
    }

    public ShareDialog2 setSource(String source) {
        this.source = source;
        return this;
    }

    public ShareDialog2 setTrackingId(String trackingId) {
        this.trackingId = trackingId;
        return this;
    }

    public ShareDialog2 setShareType(ShareType shareType) {
        this.shareType = shareType;
        return this;
    }

    /**
     * Creates and shows an instance of the share dialog, each time that this method is executed a new dialog is created unless one is already showing.
     * Most of the setters must be called before this method for take effect
     *
     * @return the instance of the dialog that was showed, you can use it for implementing a listener of dismiss etc...
     */
    public Dialog show(final Activity activity) {
        // Returns null for a missing or finishing activity, and the existing dialog if one is
        // recorded for this activity.
        if (activity == null || activity.isFinishing() || ShareDialog2.currentDialog != null
                && ShareDialog2.currentDialog.getOwnerActivity() == activity) {
            // May be null when the activity is missing or finishing.
            return ShareDialog2.currentDialog;
        }
        // The click event is logged before the dialog exists, so it is counted even if building
        // the window fails.
        Tracker2.getInstance().registerNewEvent(shareType.clickEvent, source, getShareId(), trackingId, 0, null);
        // Resolved once here so the dismiss listener can restore the same child.
        final View backgroundView = this.backgroundView != null ? this.backgroundView.findViewById(R.id.Y1) : null;

        final Dialog dialog = new Dialog(activity, R.style.c);
        if (shareType == ShareType.NOTIFICATION) {
            dialog.setContentView(R.layout.o);
        } else {
            dialog.setContentView(R.layout.r);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogDismissed(backgroundView, dialog);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setCurrentDialog(null);
            }
        });
        setupWindow(dialog, activity);
        final View closeButton = dialog.findViewById(R.id.Q1);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // Every target is tried; bindShareButton drops those absent from the chosen layout.
        for (ShareTarget target : ShareTarget.values()) {
            bindShareButton(dialog, target);
        }

        // The close button acts as the anchor for the slide distance, and the three views start
        // appearing 400 ms after show().
        animateViewsIn(closeButton, 400, dialog.findViewById(R.id.a2), dialog.findViewById(R.id.b2), dialog.findViewById(R.id.c2));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                onDialogShown(dialog);
            }
        });
        // The owner must be set before the dialog is recorded, because the guard at the top of
        // show() compares it with the calling activity.
        dialog.setOwnerActivity(activity);
        setCurrentDialog(dialog);
        dialog.show();
        return dialog;
    }

    /**
     * Offline devices go to handleNoConnection and no request is made. Otherwise it builds
     * "searchandshare" request params with the target's key as destination, the card type, the
     * content's external id as uuid when present, and the feedback fields only when feedback
     * params exist. The task's result is handed to handleShareResponse, and the subclass below
     * wraps the task's pre- and post-execute steps with the host listener's start and finish
     * calls.
     */
    protected void shareWithSearch(final Dialog dialog, final View shareButton, final ShareTarget target) {
        ControladorConexion cnx = new ControladorConexion(activity);
        if (!cnx.isOnline()) {
            handleNoConnection(dialog, shareButton, target);
            return;
        }
        CardRequestParams params = new CardRequestParams(activity);
        params.setAction("searchandshare");
        String shareDest = target.key;
        params.setShareDest(shareDest);
        params.setSportId(null);
        params.setCardTypeId(cardTypeId);
        if (content != null && content.getExternalId() != null) {
            params.setUuid(content.getExternalId());
        }

        if (content != null && content.getFeedbackParams() != null) {
            params.setFeedback(content.getFeedback());
            params.setFeedbackParams(content.getFeedbackParams());
        }

        TaskListener<RespuestaShareToday> listener = new TaskListener<RespuestaShareToday>() {
            @Override
            public void taskFinished(final ResultHolder<RespuestaShareToday> result) {
                handleShareResponse(result, target, shareButton, dialog);
            }

            @Override
            public void informationReady(ResultHolder<RespuestaShareToday> result) {
                //NO need for implementation
            }
        };
        ShareCardTask cardTask = new ShareCardTask(listener, backgroundView, params, uuidGenerator) {
            @Override
            protected void onPreExecute() {
                ShareDialog2.this.listener.onShareStarted(this.view);
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void avoid) {
                ShareDialog2.this.listener.onShareFinished(this.view);
                super.onPostExecute(avoid);
            }
        };
        // Only Instagram asks the task for a full-screen card.
        cardTask.setFullScreen(target == ShareTarget.INSTAGRAM);
        cardTask.execute();
    }

    /**
     * HTML content wins over the link; when both are empty the dialog is dismissed with no
     * request, and the tapped icon's animation is left as is.
     */
    protected void shareHtmlOrLink(final Dialog dialog, final ImageView view, final ShareTarget target) {
        ResponseShareParams params;
        if (!TextUtils.isEmpty(htmlContent)) {
            params = new ResponseShareParams(ResponseShareParams.Type.HTML, htmlContent, cardTypeId, target.key);
        } else if (!TextUtils.isEmpty(linkUrl)) {
            params = new ResponseShareParams(ResponseShareParams.Type.LINK, linkUrl, cardTypeId, target.key);
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        ShareRequestTask task = new ShareRequestTask(params, activity, new TaskListener<RespuestaShareToday>() {
            @Override
            public void taskFinished(ResultHolder<RespuestaShareToday> result) {
                // The icon animation is cleared before sharing, and ShareHelper.share runs only
                // when the response list exists; a share exception is only logged, with no
                // analytics event, unlike the search path.
                clearAnimation(view);
                if (result != null) {
                    try {
                        if (result.getValue() != null && result.getValue().getResponses() != null) {
                            ShareHelper.share(activity, content, target, result.getValue().getResponses());
                        }
                    } catch (Exception e) {
                        Timber.e(e, "Exception sharing the page");
                    }
                }
                if (activity != null && !activity.isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void informationReady(ResultHolder<RespuestaShareToday> result) {
                // NO need for implementation
            }
        });
        // The task is marked active before the shared executor receives it.
        task.setActive(true);
        ExecutorManager.getInstance().executeTask(task);
    }

    public ShareDialog2 setAnchorView(View view) {
        anchorView = view;
        return this;
    }

    public ShareDialog2 setCardTypeId(String cardTypeId) {
        this.cardTypeId = cardTypeId;
        return this;
    }

    public ShareDialog2 setListener(ShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareDialog2 setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
        return this;
    }

    /**
     * Writes the field shared by all instances, so one instance's dismissal frees show() for every
     * other.
     */
    private static void setCurrentDialog(Dialog currentDialog) {
        ShareDialog2.currentDialog = currentDialog;
    }
}
