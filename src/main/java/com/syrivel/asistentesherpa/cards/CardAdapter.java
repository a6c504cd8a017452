/*
 * Feeds a RecyclerView in a staggered grid with a mixed list of title rows, card rows, more-button
 * rows and widget separators. The item list is built lazily: each adapter callback first calls
 * checkData, which refills it from WidgetStackManager only while dataStale is set, and refresh or
 * onPinChanged set that flag. Binding a card row wires its tap or long press plus its share, like,
 * dislike and pin buttons. Each button handler acts only on ACTION_UP and passes through one
 * shared throttle, and the like, dislike and pin handlers then log analytics, post the card's
 * entity on the EventBus and play a confirmation sound.
 */
package com.syrivel.asistentesherpa.cards;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.cards2.CardListWidget;
import com.syrivel.asistentesherpa.cards2.CardPresenter;
import com.syrivel.asistentesherpa.holders.DatabaseHolder;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.ui.stack.WidgetStackManager;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.CardViewHolderFactory;
import com.syrivel.asistentesherpa.viewholder.MoreViewHolder;
import com.syrivel.asistentesherpa.viewholder.TitleViewHolder;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.events.Section;
import pa.sher.common.share.ShareDialog2;
import pa.sher.common.share.ShareType;
import pa.sher.common.ui.util.ClickThrottle;
import pa.sher.common.ui.util.LongPressTouchListener;
import pa.sher.common.ui.util.ViewAnimations;
import pa.sher.common.util.Clock;
import pa.sher.common.util.ToastUtils;
import pa.sher.sherpavoice.playback.TtsPlayer;

public class CardAdapter extends RecyclerView.Adapter
{
    /**
     * Static, so one timer is shared by the long-press listeners of every card in every adapter
     * instance.
     */
    private static AtomicLong touchTimer = new AtomicLong(0);
    /**
     * Rebuilt in place by checkData; indexes into it are the adapter positions RecyclerView passes
     * in.
     */
    private List<Item> items = new LinkedList<>();

    /**
     * Starts true so the first getItemCount builds the list.
     */
    private boolean dataStale = true;
    private final Activity activity;
    private final int cardMarginVertical;
    private final int cardMarginHorizontal;
    /**
     * Limits card-body taps; the share, like, dislike and pin buttons all use the separate
     * actionThrottle rather than one each.
     */
    private ClickThrottle clickThrottle = new ClickThrottle(1000);
    private ClickThrottle actionThrottle = new ClickThrottle();

    public enum ItemType
    {
        TITLE,
        CARD,
        MORE_BUTTON,
        WIDGET_SEPARATOR
    }

    /**
     * One row: TITLE and MORE_BUTTON rows read widget, CARD rows read card, and the constructor
     * used decides which field is set.
     */
    public static class Item
    {
        ItemType type;
        CardPresenter card;
        CardListWidget widget;

        public Item(ItemType type, CardListWidget widget)
        {
            this.type = type;
            this.widget = widget;
        }

        public Item(ItemType type, CardPresenter card)
        {
            this.type = type;
            this.card = card;
        }
    }

    public CardAdapter(Activity activity)
    {
        this.activity = activity;

        // The (int) cast applies to the dimension before the division, so the fraction is dropped
        // first: 25.5 px becomes 25, then 25 / 2 gives 12.
        cardMarginVertical = (int) activity.getResources().getDimension(R.dimen.spacing_large) / 2;
        cardMarginHorizontal = (int) activity.getResources().getDimension(R.dimen.spacing_normal);
    }

    /**
     * Shared end point of the animated tap and the long press: runs the card's own click action,
     * then logs the click with the Today section ordinal, the card type id and the holder's
     * current adapter position.
     */
    private void trackCardClick(CardPresenter card, CardViewHolder holder)
    {
        card.onClick(holder.itemView, Section.TODAY);

        Tracker2.getInstance().registerNewEvent(
                AnalyticsEvent.CLICK_TARJETA,
                String.valueOf(Section.TODAY.ordinal()),
                card.getFeedbackParams(),
                String.valueOf(card.getCardType().getId()),
                holder.getAdapterPosition(),
                null
        );
    }

    /**
     * Installs one of two handlers on the card body, or none for the two question types.
     * onBindViewHolder clears any touch listener before this runs, so a recycled holder does not
     * keep another card's long-press listener.
     */
    private void bindCardClick(CardPresenter card, CardViewHolder holder)
    {
        if(card.getCardType().equals(CardType.CARD_QUESTION) || card.getCardType().equals(CardType.CARD_QUESTION_TWO_CHOICES))
        {
            // Question cards get no click handling here
            return;
        }
        if(card.hasDetails())
        {
            // With details, only a long press is tracked; a short tap calls onClick without an
            // analytics event.
            holder.itemView.setOnTouchListener(
                    new LongPressTouchListener(card.getContext(), touchTimer, holder.itemView,
                            () -> onCardHold(card, holder),
                            () -> card.onClick(holder.itemView, Section.TODAY)));
        }
        else
        {
            holder.itemView.setOnClickListener( (v) ->
                    onCardClick(card, holder, v));
        }
    }

    /**
     * Runs at the top of every adapter callback, so the list is rebuilt once per stale period and
     * then reused until refresh or onPinChanged marks it stale again.
     */
    private void checkData()
    {
        if(!dataStale)
            return;

        items.clear();
        WidgetStackManager.getInstance().fillCardList(items, 4);
        dataStale = false;
    }

    private void onCardHold(CardPresenter card, CardViewHolder holder)
    {
        trackCardClick(card, holder);
    }

    /**
     * The click action waits for the whole press animation: 150 ms down to 95 % scale, then
     * restoreCardScale takes 150 ms back to full size, and only its end action tracks the click,
     * about 300 ms after the tap. A throttled tap plays no animation.
     */
    private void onCardClick(CardPresenter card, CardViewHolder holder, View v)
    {
        if(!clickThrottle.allow())
            return;

        // Scale down, scale back up, then handle the click
        v.animate().
                scaleX(0.95f).
                scaleY(0.95f).
                withEndAction(() -> restoreCardScale(v, card, holder)).
                setDuration(150).
                start();
    }

    /**
     * Returning false for every event but ACTION_UP leaves down and move events unconsumed, so the
     * action runs once, on release.
     */
    private boolean onDislikeTouch(CardPresenter card, CardViewHolder holder, View v, MotionEvent e)
    {
        if(e.getAction() != MotionEvent.ACTION_UP)
            return false;

        if(!actionThrottle.allow())
            return false;

        Tracker2.getInstance().registerNewEvent(
                AnalyticsEvent.CLICK_CARD_DISLIKE,
                "1", card.getFeedbackParams(),
                String.valueOf(card.getCardType().getId()),
                0, null);
        // setDislikeStatusImages updates the button images from the current status and returns the
        // status that is then submitted to the card.
        card.submitLikeStatus(CardViewHolder.setDislikeStatusImages(v, card.getLikeStatus(), holder));
        EventBus.getDefault().post(new DatabaseHolder(card.getEntity()));
        TtsPlayer.getInstance(activity).playResource(R.raw.confirmation, 1, 1.0f);
        return true;
    }

    private boolean onLikeTouch(CardPresenter card, CardViewHolder holder, View v, MotionEvent e)
    {
        if(e.getAction() != MotionEvent.ACTION_UP)
            return false;

        if(!actionThrottle.allow())
            return false;

        Tracker2.getInstance().registerNewEvent(
                AnalyticsEvent.CLICK_CARD_LIKE,
                "1",
                card.getFeedbackParams(),
                String.valueOf(card.getCardType().getId()),
                0, null);
        card.submitLikeStatus(CardViewHolder.setLikeStatusImages(v, card.getLikeStatus(), holder));
        EventBus.getDefault().post(new DatabaseHolder(card.getEntity()));
        TtsPlayer.getInstance(activity).playResource(R.raw.confirmation, 1, 1.0f);
        return true;
    }

    /**
     * Toggles the pin: a null pinned value gets the current time and the active icon, anything
     * else is cleared to null with the disabled icon. Either way the entity is persisted before it
     * is posted, and the analytics event carries "true" or "false" for the new state.
     */
    private boolean onLaterTouch(CardPresenter card, CardViewHolder holder, View v, MotionEvent e)
    {
        if(e.getAction() != MotionEvent.ACTION_UP)
            return false;

        if(!actionThrottle.allow())
            return false;

        if(card.getEntity().getPinned() == null) {
            ViewAnimations.fadeScaleIn(v);
            card.getEntity().setPinned(Clock.getCalendar());
            holder.laterImage.setImageResource(R.drawable.ic_pin_active_36dp);

            Tracker2.getInstance().registerNewEvent(
                    AnalyticsEvent.CLICK_TARJETA_PIN,
                    "1",
                    card.getFeedbackParams(),
                    String.valueOf(card.getCardType().getId()),
                    0, "true");

            // Only show the toast while the activity is still alive
            if(!activity.isFinishing())
                ToastUtils.showToast(activity, card.getPlaceholderText(v.getContext()), Toast.LENGTH_SHORT);
        } else {
            card.getEntity().setPinned(null);
            holder.laterImage.setImageResource(R.drawable.ic_pin_disabled_36dp);

            Tracker2.getInstance().registerNewEvent(
                    AnalyticsEvent.CLICK_TARJETA_PIN,
                    "1",
                    card.getFeedbackParams(),
                    String.valueOf(card.getCardType().getId()),
                    0, "false");
        }
        card.persist();

        EventBus.getDefault().post(new DatabaseHolder(card.getEntity()));
        TtsPlayer.getInstance(activity).playResource(R.raw.confirmation, 1, 1.0f);
        return true;
    }

    /**
     * Requires the activity to be an ActSherpa, whose root view anchors the dialog; the card view
     * becomes the dialog background, and the card type id serves as both tracking id and card type
     * id.
     */
    private boolean onShareTouch(CardViewHolder holder, CardPresenter card, View v, MotionEvent e)
    {
        if(e.getAction() != MotionEvent.ACTION_UP)
            return false;

        if(!actionThrottle.allow())
            return false;

        ShareDialog2.ShareListener shareListener = new ShareDialog2.ShareListener() {
            @Override
            public void onShareStarted(View anchorView) {
                // When sharing starts, the card background is recoloured with the card type
                // colours: a gradient when there are two or more colours, a solid colour
                // otherwise. mutate keeps the change off any drawable state shared with other
                // views.
                if (holder.itemView.getBackground() != null) {
                    int[] colors = card.getCardType().getColors(activity);

                    if (holder.itemView.getBackground() instanceof GradientDrawable) {
                        if (colors.length > 1) {
                            ((GradientDrawable) holder.itemView.getBackground().mutate()).setColors(colors);
                        } else {
                            ((GradientDrawable) holder.itemView.getBackground().mutate()).setColor(colors[0]);
                        }
                    }
                }
                card.onHide();
            }

            @Override
            public void onShareFinished(View anchorView) {
                card.onShow();
            }

            @Override
            public void onDismiss() {
                // Restore the share button's opacity
                holder.shareButton.animate().cancel();
                holder.shareButton.setAlpha(1.0f);
            }

        };

        String trackingIdValue = String.valueOf(card.getCardType().getId());
        View anchorView = ((ActSherpa) activity).getRootView();
        ShareDialog2 dialog = ShareDialog2.create(activity);
        dialog.setAnchorView(anchorView);
        dialog.setBackgroundView(holder.itemView);
        dialog.setContent(card.getEntity());
        dialog.setShareType(ShareType.LIST);
        dialog.setListener(shareListener);
        dialog.setSource(String.valueOf(Section.TODAY.ordinal()));
        dialog.setTrackingId(trackingIdValue);
        dialog.setCardTypeId(trackingIdValue);
        dialog.show(activity);
        return true;
    }

    private void onScaleUpEnd(CardPresenter card, CardViewHolder holder)
    {
        trackCardClick(card, holder);
    }

    private void restoreCardScale(View v, CardPresenter card, CardViewHolder holder)
    {
        v.animate().
                scaleX(1.0f).
                scaleY(1.0f).
                withEndAction(() -> onScaleUpEnd(card, holder)).
                setDuration(150).
                start();
    }

    /**
     * A holder without a dislike button is skipped; the click listener is cleared so only the
     * touch handler reacts.
     */
    protected void bindDislikeButton(CardPresenter card, CardViewHolder holder)
    {
        if(holder.dislikeButton == null)
        {
            return;
        }
        holder.dislikeButton.setOnTouchListener((v, ev) -> onDislikeTouch(card, holder, v, ev));
        holder.dislikeButton.setOnClickListener(null);
    }

    protected void bindLikeButton(CardPresenter card, CardViewHolder holder)
    {
        if(holder.likeButton == null)
        {
            return;
        }
        holder.likeButton.setOnTouchListener((v, ev) -> onLikeTouch(card, holder, v, ev));
        holder.likeButton.setOnClickListener(null);
    }

    protected void bindLaterButton(CardPresenter card, CardViewHolder holder)
    {
        if(holder.laterButton == null)
            return;

        holder.laterButton.setOnTouchListener((v, ev) -> onLaterTouch(card, holder, v, ev));
        holder.laterButton.setOnClickListener(null);
    }

    protected void bindShareButton(CardPresenter card, CardViewHolder holder)
    {
        if(holder.shareButton == null)
            return;

        holder.shareButton.setOnClickListener(null);
        holder.shareButton.setOnTouchListener((v, ev) -> onShareTouch(holder, card, v, ev));
    }

    @Override
    public int getItemCount()
    {
        checkData();
        return items.size();
    }

    /**
     * Non-card rows use 1001 to 1003, which must stay outside the range of CardType ordinals,
     * because onCreateViewHolder turns any other value back into a CardType by index; a card of
     * the first CardType gets view type 0.
     */
    @Override
    public int getItemViewType(int position)
    {
        checkData();
        final Item item = items.get(position);
        // Fixed view types for the non-card rows
        switch (item.type)
        {
            case TITLE:
                return 1001;
            case MORE_BUTTON:
                return 1002;
            case CARD:
                return item.card.getCardType().ordinal();
            case WIDGET_SEPARATOR:
                return 1003;
        }
        return 0;
    }

    /**
     * Margins and span are written into the existing StaggeredGridLayoutManager layout params, so
     * the RecyclerView must use that layout manager. A WIDGET_SEPARATOR row matches no case, keeps
     * its current margins and spans the full width.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        checkData();
        boolean isFullSpan = true;
        Item item = items.get(position);

        StaggeredGridLayoutManager.LayoutParams layoutParams =
                (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        switch (item.type)
        {
            case TITLE:
                if(holder instanceof TitleViewHolder)
                    item.widget.bindTitle((TitleViewHolder) holder);
                layoutParams.bottomMargin = 1;
                layoutParams.topMargin = 1;
                break;
            case CARD:
                if(holder instanceof CardViewHolder)
                {
                    holder.itemView.setOnTouchListener(null);
                    item.card.bindView(holder.itemView, (CardViewHolder) holder);
                    bindCardClick(item.card, (CardViewHolder) holder);
                    bindShareButton(item.card, (CardViewHolder) holder);
                    bindLikeButton(item.card, (CardViewHolder) holder);
                    bindDislikeButton(item.card, (CardViewHolder) holder);
                    bindLaterButton(item.card, (CardViewHolder) holder);
                }
                // Cards that support likes get the spacing margins computed in the constructor;
                // all others sit flush with zero margins.
                if(item.card.supportsLike())
                {
                    layoutParams.topMargin = layoutParams.bottomMargin = cardMarginVertical;
                    layoutParams.rightMargin = layoutParams.leftMargin = cardMarginHorizontal;
                }
                else
                {
                    layoutParams.rightMargin = 0;
                    layoutParams.leftMargin = 0;
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                }
                // Non-clickable cards take a single column of the staggered grid; every other row
                // spans the full width.
                isFullSpan = item.card.isClickable();
                break;
            case MORE_BUTTON:
                if(holder instanceof MoreViewHolder)
                    item.widget.bindMore((MoreViewHolder) holder);
                layoutParams.bottomMargin = 1;
                layoutParams.topMargin = 1;
                break;
        }
        layoutParams.setFullSpan(isFullSpan);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if(viewType == 1001)
            return CardViewHolderFactory.createTitleViewHolder(parent);
        else if(viewType == 1002)
            return CardViewHolderFactory.createMoreButtonViewHolder(parent);
        else if(viewType == 1003)
            return CardViewHolderFactory.createWidgetSeparatorViewHolder(parent);
        else
            return CardViewHolderFactory.createCardViewHolder(CardType.values()[viewType], parent);
    }

    /**
     * Marks the list stale and redraws everything; the rebuild itself happens inside the next
     * getItemCount or bind.
     */
    public void refresh()
    {
        dataStale = true;
        notifyDataSetChanged();
    }

    /**
     * Marks the list stale, then redraws only card rows whose entity equals the posted entity,
     * using positions from the list as it stood before the next rebuild. A null database matches
     * no row.
     */
    public void onPinChanged(DatabaseHolder holder)
    {
        dataStale = true;

        for(int index=0; index < items.size(); index++)
        {
            Item item = items.get(index);
            if(item == null || !item.type.equals(ItemType.CARD))
                continue;

            if(holder.database != null && item.card.getEntity() != null && holder.database.equals(item.card.getEntity()))
                notifyItemChanged(index);
        }
    }
}
