/*
 * Base presenter that ties one SherpaItem entity to a card view. Callers set the position,
 * context, host and entity, and setEntity asks the subclass's resolveCardType for the card type
 * that bindView later uses for background colors and the pin button. bindView fills the shared
 * parts of the card (background, pin and later buttons, like state, counters) and then hands off
 * to the bindDetails hook that subclasses override. Like and dislike changes go through
 * sendLikeDislike: it records the new reaction on the entity, stores it in the local like table on
 * a background thread and queues a network request. The CardWidget callback supplies a fallback
 * context and receives change notifications for this card's position.
 */
package com.syrivel.asistentesherpa.cards2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.ErrorHolder;
import com.syrivel.asistentesherpa.tasks2.TaskSendLikeDislike;
import com.syrivel.asistentesherpa.ui.completion.CompletionListener;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.base.BaseNotification;
import com.syrivel.db.base.SherpaItem;

import text.util.TextMatcher;

import pa.sher.common.data.model.Feedbackable;
import pa.sher.common.events.Section;
import pa.sher.common.feedback.Reaction;
import pa.sher.common.jobs.executor.ExecutorManager;
import pa.sher.common.network.model.CardRequestParams;
import pa.sher.common.util.FileLogger;

public abstract class CardPresenter<TYPE extends SherpaItem> {
    private int position;
    private TYPE entity;
    private long updateInterval = 10;
    private long timestamp = 0;
    private CompletionListener bindListener = null;
    private boolean selected = false;
    private boolean expanded = false;

    /**
     * Stays CARD_ERROR until setEntity or setCardType replaces it, so a presenter bound before any
     * entity is set gets the error type's colors.
     */
    private CardType cardType = CardType.CARD_ERROR;
    /**
     * Optional; getContext falls back to the callback's context while this is null.
     */
    private Context context = null;
    private CardActionListener host;
    /**
     * The widget that receives notifyCardChanged calls; it may be null, which getContext and
     * notifyItemChanged both check for.
     */
    private final CardWidget callback;

    public CardPresenter(CardActionListener host, CardWidget callback) {
        this.host = host;
        this.callback = callback;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The entity is assigned before the type is resolved because resolveCardType implementations
     * read it through getEntity; each new entity therefore overwrites any type set earlier through
     * setCardType.
     */
    public void setEntity(TYPE entity) {
        this.entity = entity;
        cardType = resolveCardType();
    }

    public void setHost(CardActionListener host) {
        this.host = host;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExpanded(boolean expand) { this.expanded = expand; }

    public void setUpdateInterval(long updateInterval) {
        this.updateInterval = updateInterval;
    }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public abstract void persist();

    public abstract CardType resolveCardType();

    public long getEntityId() {
        // Derived from the entity's hashCode widened to long; an entity must be set, since with
        // none this call throws NullPointerException.
        return getEntity().hashCode();
    }

    public boolean isSameEntity(Object unknownEntity) {
        // Two items match only if they have the exact same runtime class (a subclass does not
        // count) and their data ids are both null or equal. For example, two items of one class
        // with null ids match, while a null id against a non-null one does not; a null held entity
        // or an argument that is not a SherpaItem gives false.
        if (entity != null && unknownEntity != null && unknownEntity instanceof SherpaItem) {
            if (!unknownEntity.getClass().equals(entity.getClass()))
                return false;

            if (this.entity.getDataId() == null) {
                if (((SherpaItem) unknownEntity).getDataId() != null)
                    return false;
            }

            if (this.entity.getDataId() != null) {
                if (((SherpaItem) unknownEntity).getDataId() == null)
                    return false;
            }

            if (this.entity.getDataId() != null && !this.entity.getDataId().equals(((SherpaItem) unknownEntity).getDataId()))
                return false;

            return true;
        }
        return false;
    }

    public TYPE getEntity() {
        return entity;
    }

    public boolean isClickable() {
        return true;
    }

    public String getPlaceholderText(Context context) {
        return context.getResources().getString(R.string.card_no_data_text);
    }

    public String getSubtitle() {
        if (getEntity() instanceof BaseNotification) {
            return ((BaseNotification) getEntity()).getCommonSubtitle();
        }
        return null;
    }

    public String getTitle() {
        if (getEntity() instanceof BaseNotification) {
            return ((BaseNotification) getEntity()).getCommonTitle();
        }
        return null;
    }

    protected CardActionListener getHost() {
        return this.host;
    }

    public CardWidget getCallback() {
        return this.callback;
    }

    protected long getTimestamp() {
        return timestamp;
    }

    public boolean hasDetails() {
        return false;
    }

    public Context getContext() {
        // Prefers the context passed to setContext, then the callback's context, and returns null
        // when neither exists.
        if (this.context != null)
            return this.context;

        if (getCallback() != null)
            return getCallback().getContext();
        return null;
    }

    public long getUpdateInterval() {
        return updateInterval;
    }

    public CardType getCardType() {
        return cardType;
    }

    public void bindView(View cardView, CardViewHolder holder) {
        // Error handling
        if (holder instanceof ErrorHolder) {
            // Error holders only get their description hidden; the early return skips the
            // background, buttons, counters, bindDetails and the bind listener.
            hideError((ErrorHolder) holder);
            return;
        }

        // BindBackground
        try {
            if (cardView.getBackground()!= null && cardView.getBackground() instanceof GradientDrawable) {
                // mutate() gives this view its own drawable state, so recoloring does not change
                // other cards that share the same background resource.
                GradientDrawable shape = (GradientDrawable) cardView.getBackground().mutate();
                int[] backgroundColors = cardType.getColors(cardView.getContext());
                // Two or more colors make a gradient; a single color is applied as a flat fill.
                if (backgroundColors.length > 1) {
                    shape.setColors(backgroundColors);
                } else {
                    shape.setColor(backgroundColors[0]);
                }
            }
        } catch (ClassCastException e) {
            FileLogger.logErrorWithException("Error seting background color to card", e);
        }

        // BindPinButton
        if (holder.pinButton != null) {
            // Only highlighted card types show the pin button; the pinned icon appears when the
            // entity has any non-null pinned value, and the unpinned one when there is no entity
            // or no pinned value.
            if (cardType.highlighted) {
                holder.pinButton.setVisibility(View.VISIBLE);
                if (holder.pinImageAnimation != null) holder.pinImageAnimation.setVisibility(View.GONE);
                if (getEntity() == null || getEntity().getPinned() == null) {
                    holder.pinImageYes.setVisibility(View.GONE);
                    holder.pinImageNo.setVisibility(View.VISIBLE);
                } else {
                    holder.pinImageYes.setVisibility(View.VISIBLE);
                    holder.pinImageNo.setVisibility(View.GONE);
                }
            } else {
                holder.pinButton.setVisibility(View.GONE);
            }
        }

        // BindLaterButton
        if (holder.laterButton != null) {
            // Uses the same pinned test as the pin button: unpinned entities get the store icon,
            // pinned ones the done icon.
            if (getEntity() == null || getEntity().getPinned() == null) {
                holder.laterImage.setImageResource(R.drawable.ic_store_white_24dp);
            } else {
                holder.laterImage.setImageResource(R.drawable.ic_done_white_24dp);
            }
        }

        // Falls back to NEUTRAL when there is no entity or no stored reaction.
        Reaction likeDislikeStatus = getLikeStatus();
        CardViewHolder.initLikeDislikeStatus(likeDislikeStatus, holder);

        // TextViews
        if (holder.likeCounter != null) {
            String t = getEntity() != null ? getEntity().getLikeCount() : null;
            // Each counter is shown only when its text passes the isBlankString check.
            if (!TextMatcher.isBlankString(t)) {
                holder.likeCounter.setVisibility(View.VISIBLE);
                holder.likeCounter.setText(t);

            } else {
                holder.likeCounter.setVisibility(View.GONE);
            }
        }

        if (holder.dislikeCounter != null) {
            String t = getEntity() != null ? getEntity().getDislikeCount() : null;
            if (!TextMatcher.isBlankString(t)) {
                holder.dislikeCounter.setVisibility(View.VISIBLE);
                holder.dislikeCounter.setText(t);

            } else {
                holder.dislikeCounter.setVisibility(View.GONE);
            }
        }

        if (holder.shareCounter != null) {
            String t = getEntity() != null ? getEntity().getShareCount() : null;
            if (!TextMatcher.isBlankString(t)) {
                holder.shareCounter.setVisibility(View.VISIBLE);
                holder.shareCounter.setText(t);
            } else {
                holder.shareCounter.setVisibility(View.GONE);
            }
        }

        // Subclass details are bound last, after the shared parts, and the bind listener runs only
        // once they are done.
        bindDetails(holder);

        if (bindListener != null) {
            bindListener.onCompleted();
        }
    }

    public void bindDetails(CardViewHolder holder) {
    }

    public void onHide() {}

    public void onShow() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onSelectionChanged(boolean selected) {
    }

    private void hideError(ErrorHolder holder) {
        holder.errorDescription.setVisibility(View.GONE);
    }

    public boolean onClick(final View cardView, final Section section) {
        return false;
    }

    public void notifyItemChanged() {
        // Asks the widget to refresh the card at the last position given to setPosition, with no
        // payload.
        if (getCallback() != null)
            getCallback().notifyCardChanged(position, null);
    }

    public String getHomeSets() {
        return "-1";
    }

    public boolean isActive() {
        return true;
    }

    public final String getFeedback() {
        final SherpaItem entity = getEntity();
        // Gives an empty string rather than null when no entity is set, as getFeedbackParams does.
        return entity != null ? entity.getFeedback() : "";
    }

    public final String getFeedbackParams() {
        final SherpaItem entity = getEntity();
        return entity != null ? entity.getFeedbackParams() : "";
    }

    public void saveLikeStatus(final Reaction likeStatus) {
        // The entity is updated at once on the calling thread and the database write follows on an
        // AsyncTask; an entity must be set.
        getEntity().setLikeStatus(likeStatus);

        // save like in cache
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // getEntity() is read when the task runs, so the row written is keyed by the
                // information type and the primary and secondary ids of whatever entity is held at
                // that moment.
                SherpaDatabase.getInstance().getLikeDao().setRating(getEntity().getInformationType(), getEntity().getPrimaryId(),
                        getEntity().getSecondaryId(), likeStatus);
                return null;
            }
        }.execute();
    }

    public Reaction getLikeStatus() {
        if(getEntity() != null && getEntity().getLikeStatus() != null) {
            return getEntity().getLikeStatus();
        }
        return Reaction.NEUTRAL;
    }

    public void updateWidget(RemoteViews remoteView) {
    }

    public void submitLikeStatus(final Reaction likeStatus) {
        if (getEntity() != null) {
            final Feedbackable entity = getEntity();
            sendLikeDislike(entity, likeStatus);
        }
    }

    protected final void sendLikeDislike(Feedbackable entity, Reaction newLikeStatus) {
        // Read before saveLikeStatus overwrites it, so the request can carry both the previous and
        // the new reaction. In submitLikeStatus the entity passed in is the presenter's own, so
        // reversing these steps would send the new status as the old one too.
        Reaction oldLikeStatus = entity.getLikeStatus();
        // save new status
        saveLikeStatus(newLikeStatus);
        // send request
        CardRequestParams cardLikeRequestParams = new CardRequestParams(getContext());
        // An external id identifies the card on its own; without one the request carries the
        // entity's feedback string and feedback params instead.
        if (entity.getExternalId() != null) {
            cardLikeRequestParams.setUuid(entity.getExternalId());
        } else {
            cardLikeRequestParams.setFeedback(entity.getFeedback());
            cardLikeRequestParams.setFeedbackParams(entity.getFeedbackParams());
        }
        cardLikeRequestParams.setOldLikeStatus(oldLikeStatus);
        cardLikeRequestParams.setNewLikeStatus(newLikeStatus);
        cardLikeRequestParams.setAction("send_like_dislike");
        // The id is sent as text and comes from the type in force now, as last set by setEntity or
        // setCardType.
        cardLikeRequestParams.setCardTypeId(String.valueOf(getCardType().getId()));
        TaskSendLikeDislike taskSendLikeDislike = new TaskSendLikeDislike(getContext(), cardLikeRequestParams);
        // The request is queued on the shared executor, and this method returns without waiting
        // for it.
        ExecutorManager.getInstance().executeTask(taskSendLikeDislike);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean supportsLike() {
        return true;
    }

    public boolean isSelected() {
        return selected;
    }

    public static void applyStateIcon(ImageView view, boolean expanded, boolean selected) {
        if (view == null) return;
        // The view's tag picks the icon family: COMMON_LAYOUT gets the white variants, any other
        // tag the plain ones. Expanded then chooses a close icon over a show-now icon, and
        // selected picks the selected variant; for example, common, expanded and not selected
        // gives ic_close_white_24dp.
        boolean common = view.getTag().equals(CardViewHolder.COMMON_LAYOUT);
        view.setImageResource(common
                ? expanded
                    ? selected ? R.mipmap.ic_close_selected_white_24dp : R.mipmap.ic_close_white_24dp
                    : selected ? R.mipmap.ic_show_no_selected_white_24dp : R.mipmap.ic_show_now_white_24dp
                : expanded
                    ? selected ? R.mipmap.ic_close_selected_24dp : R.mipmap.ic_close_24dp
                    : selected ? R.mipmap.ic_show_now_no_selected_24dp : R.mipmap.ic_show_now_24dp);
    }
}
