/*
 * Base fragment for notification cards shown over the app: it inflates a root view, keeps each
 * displayed card layout by id in display order, and gives subclasses like, dislike and share
 * controls for a card's view holder. Subclasses build their card and then call registerLayout,
 * initLikeState and bindShareButton. The like and dislike buttons pass a computed reaction to
 * onLikeStatusChanged, and a subclass that accepts it calls sendLikeDislike, which stores the
 * reaction and sends it as a background task. The abstract getters supply the type ids and
 * feedback strings used by analytics, sharing and like requests.
 */
package com.syrivel.asistentesherpa.iu.card;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.syrivel.asistentesherpa.tasks2.TaskSendLikeDislike;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;

import java.util.ArrayList;
import java.util.List;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.data.model.Feedbackable;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.feedback.Reaction;
import pa.sher.common.jobs.executor.ExecutorManager;
import pa.sher.common.network.model.CardRequestParams;
import pa.sher.common.share.ShareDialog2;
import pa.sher.common.share.ShareType;
import pa.sher.common.fragments.NotificationFragment;
import pa.sher.sherpavoice.playback.TtsPlayer;

public abstract class NotificationCard extends NotificationFragment {
    /**
     * Card layouts keyed by the id a subclass registers them under; registering the same id again
     * replaces the entry.
     */
    private final SparseArray<RelativeLayout> cardLayouts = new SparseArray<>();
    /**
     * Registered ids in order of last registration, most recent at the end, with each id present
     * once.
     */
    private final List<Integer> notificationIds = new ArrayList<>();
    /**
     * Sent unchanged as the card type id of like/dislike requests; it is a separate value from
     * getCardTypeId().
     */
    String cardTypeId = "";
    String widgetTypeId = "";
    private Dialog dialog;
    private View rootView;
    /**
     * Current reaction for this fragment; only sendLikeDislike assigns it, and it is read to draw
     * the buttons and to compute the next reaction on a tap.
     */
    private Reaction likeStatus = Reaction.NEUTRAL;

    private void bindDislikeButton(final CardViewHolder holder) {
        if (holder.dislikeButton == null) {
            return;
        }

        // Acts on ACTION_UP only and returns false for other events so they are not consumed; the
        // click listener is cleared below so this touch listener is the single handling path.
        holder.dislikeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_NOTIFICATION_DISLIKE, null, getFeedbackParams2(), getCardTypeId(), 0, null);

                // The holder helper redraws the buttons from the stored reaction and returns the
                // new one; likeStatus itself changes only if onLikeStatusChanged goes on to call
                // sendLikeDislike.
                Reaction newLikeStatus = CardViewHolder.setDislikeStatusImages(view, likeStatus, holder);
                onLikeStatusChanged(newLikeStatus);
                TtsPlayer.getInstance(getContext()).playResource(2131623970, 1, 1.0f);
                return true;
            }
        });

        holder.dislikeButton.setOnClickListener(null);
    }

    private void bindLikeButton(final CardViewHolder holder) {
        if (holder.likeButton == null) {
            return;
        }

        // Mirrors the dislike binding, with the like analytics event and the like image helper.
        holder.likeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_NOTIFICATION_LIKE, null, getFeedbackParams2(), getCardTypeId(), 0, null);

                Reaction newLikeStatus = CardViewHolder.setLikeStatusImages(view, likeStatus, holder);
                onLikeStatusChanged(newLikeStatus);
                TtsPlayer.getInstance(getContext()).playResource(2131623970, 1, 1.0f);
                return true;
            }
        });

        holder.likeButton.setOnClickListener(null);
    }

    protected void registerLayout(int notificationId, RelativeLayout rlView) {
        cardLayouts.put(notificationId, rlView);
        // The Integer cast selects remove(Object), dropping the id by value; remove(int) would
        // drop by position instead. Example: ids [3, 7], registering 3 gives [7, 3].
        notificationIds.remove((Integer) notificationId); // Ensure latest
        notificationIds.add(notificationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before handleAction runs, so anything it triggers can already reach
        // the root through getRootView.
        rootView = inflater.inflate(2131492997, container, false);
        handleAction(getArguments());
        applyFullscreenFlags();
        return rootView;
    }

    /**
     * The new reaction is stored before the request is built, so the local state changes whatever
     * the request's outcome; both the old and new reactions are sent.
     */
    protected final void sendLikeDislike(String feedback, String feedbackParams, Reaction newStatus) {
        Reaction oldStatus = this.likeStatus;
        this.likeStatus = newStatus;

        CardRequestParams likeDisRequestParams = new CardRequestParams(this.getActivity());
        likeDisRequestParams.setFeedback(feedback);
        likeDisRequestParams.setFeedbackParams(feedbackParams);
        likeDisRequestParams.setOldLikeStatus(oldStatus);
        likeDisRequestParams.setNewLikeStatus(newStatus);
        likeDisRequestParams.setAction("send_like_dislike");

        likeDisRequestParams.setWidgetTypeId(widgetTypeId);
        likeDisRequestParams.setCardTypeId(cardTypeId);

        TaskSendLikeDislike task = new TaskSendLikeDislike(this.getActivity(), likeDisRequestParams);
        // The request runs through the shared executor rather than on the calling thread.
        ExecutorManager.getInstance().executeTask(task, null);
    }

    protected void bindShareButton(final CardViewHolder holder, final View anchorView) {
        if (holder.getShareButton() == null) {
            return;
        }
        holder.getShareButton().setOnClickListener(null);
        // Handles ACTION_UP only; the share button fades out over 200 ms and the share dialog is
        // opened anchored to the card view.
        holder.getShareButton().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                clearViews();
                holder.getShareButton().animate().alpha(0f).setDuration(200).start();

                FragmentActivity ctx = NotificationCard.this.getActivity();
                ShareDialog2.ShareListener shareListener = new ShareDialog2.ShareListener() {
                    @Override
                    public void onShareStarted(View view) {

                    }

                    @Override
                    public void onShareFinished(View view) {

                    }

                    @Override
                    public void onDismiss() {

                    }
                };

                // The card id, not getCardTypeId(), is used as both the tracking id and the card
                // type id of the share dialog.
                String trackerId = String.valueOf(getCardId());

                ShareDialog2 shareDialog = ShareDialog2.create(ctx);
                shareDialog.setAnchorView(anchorView);
                shareDialog.setBackgroundView(holder.itemView);
                // Shared content reuses this card's feedback strings and current reaction; its
                // share identifier is the same string as its feedback params.
                shareDialog.setContent(new Feedbackable() {
                    @Override
                    public String getFeedback() {
                        return getFeedback2();
                    }

                    @Override
                    public String getFeedbackParams() {
                        return getFeedbackParams2();
                    }

                    @Override
                    public Reaction getLikeStatus() {
                        return likeStatus;
                    }

                    @Override
                    public String getShareIdentifier() {
                        return getFeedbackParams();
                    }

                    @Override
                    public String fixShareTemplate(String s) {
                        return s;
                    }

                    @Override
                    public String getExternalId() {
                        return null;
                    }
                });
                shareDialog.setShareType(ShareType.NOTIFICATION);
                shareDialog.setListener(shareListener);
                shareDialog.setTrackingId(trackerId);
                shareDialog.setCardTypeId(trackerId);
                // The shown dialog is kept in a field.
                dialog = shareDialog.show(ctx);
                return true;
            }
        });
    }

    protected void initLikeState(CardViewHolder holder) {
        // Buttons are drawn from the stored reaction before the listeners are bound, so a newly
        // built card shows the last reaction sent.
        CardViewHolder.initLikeDislikeStatus(likeStatus, holder);
        bindLikeButton(holder);
        bindDislikeButton(holder);
    }

    protected View getRootView() {
        return rootView;
    }

    /**
     * Returns null when nothing is registered under that id; RaceCard uses that to decide whether
     * to inflate a new card.
     */
    protected RelativeLayout getCardLayout(int notificationId) {
        return cardLayouts.get(notificationId);
    }

    protected abstract CardType getCardType();
    protected abstract int getCardId();
    protected abstract String getCardTypeId();
    protected abstract String getFeedbackParams2();
    protected abstract String getFeedback2();

    /**
     * Receives the reaction computed from a like or dislike tap; implementations decide whether to
     * pass it on to sendLikeDislike.
     */
    public abstract void onLikeStatusChanged(Reaction newLikeStatus);
}
