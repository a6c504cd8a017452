/*
 * Feeds a staggered grid with card presenters, followed by one full-width spinner row while
 * loading is shown. Each card's view type is its card type ordinal, and the pool builds a holder
 * for that type. Binding lets the presenter fill the view, then wires the share, like, dislike and
 * later buttons to touch handlers that act on finger release. Those handlers change the card's
 * entity, record an analytics event and post the entity on the EventBus inside a DatabaseHolder.
 * Card taps open the card through the presenter and are tracked the same way.
 */
package com.syrivel.asistentesherpa.cards;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.cards2.CardPresenter;
import com.syrivel.asistentesherpa.cards2.SurveyCard;
import com.syrivel.asistentesherpa.holders.DatabaseHolder;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.ViewHolderPool;
import com.syrivel.db.base.SherpaItem;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;

import pa.sher.common.feedback.Reaction;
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

/**
 * Card List Adapter, shows the cards and an optional loading footer.
 * View holders are obtained from a ViewHolderPool.
 */
public class CardListAdapter extends RecyclerView.Adapter {

	/**
	 * Static, so every adapter instance hands the same last-touch timestamp to the
	 * LongPressTouchListener of each card that has details.
	 */
	private static AtomicLong lastTouchTime = new AtomicLong(0);

    /**
     * Presenters in display order; positions at or past its size can only be the loading footer.
     */
    private List<CardPresenter> cards;
    private boolean showLoading;
	private Context context;
	private Fragment fragment;

    // viewType for loading view in the recycler view.
    private static final int VIEW_TYPE_LOADING = -1;

    /**
     * Builds card holders in onCreateViewHolder from the CardType decoded from the view type.
     */
    private ViewHolderPool holderFactory;
    /**
     * Gates only the plain-tap path in animatePress, so taps rejected by the throttle start no
     * press animation and open nothing.
     */
    private ClickThrottle cardTapThrottle = new ClickThrottle(1000); // delay for card tap
    /**
     * Shared by the like, dislike, later and share handlers, so a release accepted on one button
     * can make a quick release on another be ignored.
     */
    private ClickThrottle actionThrottle = new ClickThrottle();

    /**
     * Applied only to cards that support likes; other cards get zero margins.
     */
    private final int cardMarginHorizontal;
    private final int cardMarginVertical;

	/**
	 * The fragment must already have a context, because the margin dimensions are read from its
	 * resources here.
	 */
	public CardListAdapter(Fragment fragment) {
        cards = new LinkedList<>();
        showLoading = false;
		this.fragment = fragment;
		this.context = fragment.getContext();
        this.holderFactory = new ViewHolderPool();
		cardMarginHorizontal = (int) context.getResources().getDimension(R.dimen.back_card_margin_horizontal);
        // Half the top-margin dimension goes on both top and bottom, so two stacked cards are
        // separated by the full value: a 16 px dimension gives 8 px each side.
        cardMarginVertical = (int) context.getResources().getDimension(R.dimen.back_card_margin_top) / 2;
		// Stable ids come from getItemId, which uses each presenter's entity id.
		setHasStableIds(true);
	}

    /**
     * Post the changed entity to the EventBus
     * @param entity
     */
	private void postCardEvent(SherpaItem entity) {
        // The EventBus receives the entity wrapped in a new DatabaseHolder each time, never the
        // bare entity.
        final DatabaseHolder holder = new DatabaseHolder(entity);
        EventBus.getDefault().post(holder);
    }

    /**
     * Opens the card and tracks the click
     * @param holder
     * @param card
     */
    private void trackCardClick(RecyclerView.ViewHolder holder, CardPresenter card) {
        // The card is opened first, then the tap is logged with the category section ordinal, the
        // card's feedback params, its type id and the holder's current adapter position.
        card.onClick(holder.itemView, Section.CATEGORY);

        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_TARJETA,
				String.valueOf(Section.CATEGORY.ordinal()), card.getFeedbackParams(),
				String.valueOf(card.getCardType().getId()),
				holder.getAdapterPosition(), null);
    }

    /**
     * Builds the footer holder as a plain anonymous ViewHolder, so onBindViewHolder can tell it
     * apart from card holders by type.
     */
    private RecyclerView.ViewHolder createLoadingHolder(ViewGroup parent) {
        final View result = LayoutInflater.from(context).inflate(R.layout.list_loading, parent, false);

        final ProgressBar spinner = result.findViewById(R.id.progress_bar);
        // The tint is set only when the layout holds a progress_bar view.
        if(spinner != null) {
            spinner.setVisibility(View.VISIBLE);
            spinner.setIndeterminate(true);
            spinner.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        }

        return new RecyclerView.ViewHolder(result) { };
    }

    private boolean onDislikeTouch(CardPresenter card, CardViewHolder holder, View view, MotionEvent event) {
        // Returning false for every event except release leaves earlier events to the view's own
        // handling.
        if (event.getAction() != MotionEvent.ACTION_UP) return false;

        if (!actionThrottle.allow()) return false;

        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_CARD_DISLIKE, "0",
				card.getFeedbackParams(),
				String.valueOf(card.getCardType().getId()),
				0, null);
        // The helper gets the current reaction, updates the button images and returns the reaction
        // to store, so the presenter keeps the same state the icons show.
        Reaction opinion = card.getLikeStatus();
        opinion = CardViewHolder.setDislikeStatusImages(view, opinion, holder);

        card.submitLikeStatus(opinion);
        // The entity is posted after submitLikeStatus, so listeners see the updated reaction.
        postCardEvent(card.getEntity());

        TtsPlayer.getInstance(context).playResource(R.raw.ok, 1, 1.0f);
        return true;
    }

    private boolean onLikeTouch(CardPresenter card, CardViewHolder holder, View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return false;

        if (!actionThrottle.allow()) return false;

        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_CARD_LIKE, "0",
				card.getFeedbackParams(),
				String.valueOf(card.getCardType().getId()),
				0, null);
        // Same flow as onDislikeTouch, through the like image helper and the like analytics event.
        Reaction opinion = card.getLikeStatus();
        opinion = CardViewHolder.setLikeStatusImages(view, opinion, holder);

        card.submitLikeStatus(opinion);
        postCardEvent(card.getEntity());

        TtsPlayer.getInstance(context).playResource(R.raw.ok, 1, 1.0f);
        return true;
    }

	private boolean onLaterTouch(CardPresenter card, CardViewHolder holder, View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return false;
        if (!actionThrottle.allow()) return false;
        // Pinning works on the entity itself: a null pin time means unpinned, and any other value
        // is the time it was pinned.
        SherpaItem entity = card.getEntity();
        // Toggle the pinned state
        if (entity.getPinned() == null) {
            ViewAnimations.fadeScaleIn(view);
            entity.setPinned(Clock.getCalendar());
            holder.laterImage.setImageResource(R.drawable.icon2_later_pressed);
			Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_TARJETA_PIN,
					"0", card.getFeedbackParams(),
					String.valueOf(card.getCardType().getId()),
					0, "true");
            // Only pinning shows a toast, using the card's placeholder text; unpinning just swaps
            // the icon back.
            ToastUtils.showToast(context, card.getPlaceholderText(view.getContext()), Toast.LENGTH_SHORT);
        } else {
            entity.setPinned(null);
            holder.laterImage.setImageResource(R.drawable.icon3_later_normal);
			Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_TARJETA_PIN,
					"0", card.getFeedbackParams(),
					String.valueOf(card.getCardType().getId()),
					0, "false");
        }
        // The entity is saved through the presenter before it is posted, for either toggle
        // direction.
        card.persist();
        postCardEvent(entity);

        TtsPlayer.getInstance(context).playResource(R.raw.ok, 1, 1.0f);
        return true;
    }

    private boolean onShareTouch(CardViewHolder holder, CardPresenter card, View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return false;
        if (!actionThrottle.allow()) return false;
        ShareDialog2.ShareListener listener = new ShareDialog2.ShareListener() {
			@Override
			public void onShareStarted(View v) {
				// While the dialog shares, the card background is repainted with its type colors:
				// two or more become a gradient, one becomes a solid fill. mutate keeps the change
				// off other views using the same drawable.
				if (holder.itemView.getBackground() != null) {
					int[] colors = card.getCardType().getColors(context);
					if (holder.itemView.getBackground() instanceof GradientDrawable) {
						if (colors.length > 1) {
							((GradientDrawable) holder.itemView.getBackground().mutate()).setColors(colors);
						} else {
							((GradientDrawable) holder.itemView.getBackground().mutate()).setColor(colors[0]);
						}
					}
				}
				// The card is hidden while sharing runs and shown again when onShareFinished
				// fires.
				card.onHide();
			}

			@Override
			public void onShareFinished(View v) {
				card.onShow();
			}

			@Override
			public void onDismiss() {
				// Dismissal stops any running share-button animation and puts the button back at
				// full opacity.
				holder.shareButton.animate().cancel();
				holder.shareButton.setAlpha(1);
			}
		};
        String eventLabel = String.valueOf(card.getCardType().getId());
        // The hosting activity must be an ActSherpa, since its root view anchors the dialog.
        View root = ((ActSherpa)fragment.getActivity()).getRootView();
        ShareDialog2 shareDialog = ShareDialog2.create(fragment.getActivity());
        shareDialog.setAnchorView(root);
        shareDialog.setBackgroundView(holder.itemView);
        shareDialog.setContent(card.getEntity());
        shareDialog.setShareType(ShareType.LIST);
        shareDialog.setListener(listener);
        shareDialog.setSource(String.valueOf(Section.CATEGORY.ordinal()));
        shareDialog.setCardTypeId(eventLabel);
        // The card type id doubles as the dialog's card type id and its tracking id.
        shareDialog.setTrackingId(eventLabel);
        shareDialog.show(fragment.getActivity());
        return true;
    }

    /**
     * Runs only as the end action of animateRelease.
     */
    private void handleCardClick(RecyclerView.ViewHolder holder, CardPresenter card) {
        trackCardClick(holder, card);
    }

    private void animateRelease(View view, RecyclerView.ViewHolder holder, CardPresenter card) {
        // The release animation returns the card to full size in 150 ms, then opens it, so a tap
        // opens the card 300 ms after it starts.
        view.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .withEndAction(() -> handleCardClick(holder, card))
                .setDuration(150)
                .start();
    }

    /**
     * Passed to LongPressTouchListener as the first action for cards with details; it opens the
     * card and tracks it.
     */
    private void handleLongPress(RecyclerView.ViewHolder holder, CardPresenter card) {
        trackCardClick(holder, card);
    }

    private void animatePress(RecyclerView.ViewHolder holder, CardPresenter card, View view) {
        // The press shrinks the card to 95% in 150 ms, then chains into the release animation.
        if (cardTapThrottle.allow()) {
            view.animate()
                    .scaleX(0.95f)
                    .scaleY(0.95f)
                    .withEndAction(() -> animateRelease(view, holder, card))
                    .setDuration(150)
                    .start();
        }
    }

    /**
     * Add the loading view to the tail of the list
     */
    public void showLoadingFooter() {
        // The footer is added only when not already shown and the list has more than five items.
        // After the flag is set, getItemCount() - 1 equals cards.size(), the footer's slot.
        if (!showLoading && getItemCount() > 5) {
            showLoading = true;
            notifyItemInserted(getItemCount() - 1);
        }
    }

	/**
	 * Touch listeners replace click listeners on the action buttons, and the click listener is
	 * cleared so a recycled holder keeps no earlier card's click.
	 */
	protected void bindDislike(CardPresenter card, CardViewHolder holder) {
		if (holder.dislikeButton == null) return;

		holder.dislikeButton.setOnTouchListener((view, event) -> onDislikeTouch(card, holder, view, event));
		holder.dislikeButton.setOnClickListener(null);
	}

	protected void bindLike(CardPresenter card, CardViewHolder holder) {
		if (holder.likeButton == null) return;

		holder.likeButton.setOnTouchListener((v, event) -> onLikeTouch(card, holder, v, event));
		holder.likeButton.setOnClickListener(null);
	}

	protected void bindLater(CardPresenter card, CardViewHolder holder) {
		if (holder.laterButton == null) return;

		holder.laterButton.setOnTouchListener((view, event) -> onLaterTouch(card, holder, view, event));
		holder.laterButton.setOnClickListener(null);
	}

	protected void bindShare(CardPresenter card, CardViewHolder holder) {
		if (holder.shareButton == null) return;

		holder.shareButton.setOnClickListener(null);
		holder.shareButton.setOnTouchListener((view, event) -> onShareTouch(holder, card, view, event));
	}

	// Returns the count of items in the list
	// If loading view is active a one extra count is added
    @Override
    public int getItemCount() {
        // With 7 cards and the footer shown this gives 8, and position 7 is the footer.
        return cards.size() + (showLoading ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        // The footer has no id; any other position past the list gets 0.
        if (showLoading && position == getItemCount() - 1) return RecyclerView.NO_ID;
        return cards == null || position >= cards.size() ? 0 : cards.get(position).getEntityId();
    }

    @Override
    public int getItemViewType(int position) {
        // The loading type is -1, so it can never clash with an enum ordinal, which is always 0 or
        // more.
        if (showLoading && position == getItemCount() -1) return VIEW_TYPE_LOADING;
        return cards.get(position).getCardType().ordinal();
    }

    /**
     * Remove the loading view
     */
    public void hideLoadingFooter() {
        // After the flag is cleared, getItemCount() equals cards.size(), the index the footer
        // held.
        if (showLoading) {
            showLoading = false;
            notifyItemRemoved(getItemCount());
        }
    }

    /**
     * Both holder kinds come through here, so the code branches on the holder class instead of the
     * view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder inheader, int position) {
		// The loading footer spans the full width
		if (!(inheader instanceof CardViewHolder)) {
            ((StaggeredGridLayoutManager.LayoutParams)inheader.itemView.getLayoutParams()).setFullSpan(true);
			return;
		}

        // Only card holders reach this point, so the position indexes the cards list directly.
        CardViewHolder holder = (CardViewHolder) inheader;
        CardPresenter card = cards.get(position);
        StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) inheader.itemView.getLayoutParams();
        // Clickable cards take the whole row; the others share it with another card.
        p.setFullSpan(card.isClickable());

        // Set margins
        if (card.supportsLike()) {
            p.leftMargin = p.rightMargin = cardMarginHorizontal;
            p.topMargin = p.bottomMargin = cardMarginVertical;
        } else {
            p.leftMargin = p.rightMargin = p.topMargin = p.bottomMargin = 0;
        }
        // Clearing the old touch listener first keeps a recycled holder from firing the previous
        // card's handler, for example on question cards, which get no new one below.
        holder.itemView.setOnTouchListener(null);
        // The presenter fills the view before the buttons are wired, and it is told its position.
        card.bindView(holder.itemView, holder);
        card.setPosition(position);

        // Setup share, like, dislike and save later buttons
        bindShare(card, holder);
        bindLike(card, holder);
        bindDislike(card, holder);
        bindLater(card, holder);

        // Set click strategy according to card type
        if (!card.getCardType().equals(CardType.CARD_QUESTION)
                && !card.getCardType().equals(CardType.CARD_QUESTION_TWO_CHOICES)) {
            // Cards with details get the long-press listener, whose second action opens the card
            // without tracking it. Other cards get an animated, throttled, tracked tap.
            if (card.hasDetails()) {
                holder.itemView.setOnTouchListener(new LongPressTouchListener(context, lastTouchTime, holder.itemView,
                        () -> handleLongPress(holder, card),
                        () -> card.onClick(holder.itemView, Section.CATEGORY)));
            } else {
                holder.itemView.setOnClickListener(view -> animatePress(holder, card, view));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is an enum ordinal or the loading marker, as set by getItemViewType.
        if (viewType == VIEW_TYPE_LOADING) {
            // Create loading view to put in the footer
            return createLoadingHolder(parent);
        }

        return holderFactory.adquire(CardType.values()[viewType], parent);
    }

    /**
     * Survey cards are dropped, so positions count only the remaining presenters. No change
     * notification is sent here.
     */
    public void setCards(List<CardPresenter> list) {
        cards.clear();
        for(CardPresenter presenter : list) {
            if(!(presenter instanceof SurveyCard))
                cards.add(presenter);
        }

    }
}
