/*
 * Shows an incoming notification as a card in this fragment's root layout, built from a bundle
 * whose "notificationData" entry carries integer "idCategoria" and "idEvento" values.
 * onOtherNotification turns those ids into an entity and CardType through CardFactory, and
 * fillMainView inflates or reuses a layout for the bundle's "notificationFLOW" id, binds a
 * CardPresenter, plays a sound and wires click, like, dislike, pin and share handlers. Three
 * structures keyed by flow id are shared: layouts, presenters, and the order in which flows were
 * registered. Dismissal and hand-off go through the inherited removeNotification, sometimes
 * passing a lambda for the follow-up step, such as showing another card or launching ActSherpa.
 */
package com.syrivel.asistentesherpa.iu.card;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.cards2.CardPresenter;
import com.syrivel.asistentesherpa.cards2.WidgetCardFactory;
import com.syrivel.asistentesherpa.viewholder.CardContainerViewHolder;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.CardViewHolderFactory;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.ui.cards.CardFactory;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.ui.survey.ValueStatus;
import com.syrivel.asistentesherpa.logging.AppLog;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.base.BaseNotification;
import com.syrivel.db.base.SherpaItem;

import java.util.ArrayList;
import java.util.List;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.events.Section;
import pa.sher.common.share.ShareDialog2;
import pa.sher.common.share.ShareType;
import pa.sher.common.fragments.NotificationFragment;
import pa.sher.common.util.Clock;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;
import pa.sher.sherpavoice.playback.TtsPlayer;

/**
 * Keeps one layout and one presenter per flow id, so a later notification with the same flow
 * reuses that flow's layout and replaces its presenter.
 */
public class NotificationCardFragment extends NotificationFragment {
    private View rootView;
    private RelativeLayout notificationLayout = null;
    /**
     * Flow id to inflated layout. fillMainView consults it through getLayout, so a repeated flow
     * reuses the same layout instead of adding another one to the container.
     */
    private final SparseArray<RelativeLayout> notificationLayouts = new SparseArray<>();
    /**
     * Flow id to the presenter currently bound for that flow. Click and host callbacks look the
     * presenter up here when they fire, not when they are created.
     */
    private final SparseArray<CardPresenter> notificationsById = new SparseArray<>();
    /**
     * Flow ids in registration order. registerLayout keeps each id at most once, with the most
     * recently shown flow at the end.
     */
    private final List<Integer> notificationOrder = new ArrayList<>();
    /**
     * Holds the dialog returned by the most recent share tap.
     */
    private Dialog shareDialog;
    /**
     * Wraps the layout of the card built last; replaced on every successful fillMainView.
     */
    private CardContainerViewHolder cardHolder = null;

    /**
     * Reacts only when the finger lifts; other events return false so they are left to the view's
     * own handling, and true marks the release as consumed.
     */
    private boolean onDislikeTouch(CardPresenter cardPresenter, CardViewHolder viewHolder, View v,
                                   MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // Analytics are recorded first, with the card type id as a string and source 0.
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_NOTIFICATION_DISLIKE, null,
                cardPresenter.getFeedbackParams(), String.valueOf(cardPresenter.getCardType().getId()),
                0, null);
        // setDislikeStatusImages gets the current like status, updates the images, and the value
        // it returns is what the presenter submits.
        cardPresenter.submitLikeStatus(
                CardViewHolder.setDislikeStatusImages(v, cardPresenter.getLikeStatus(), viewHolder));

        // Audible confirmation; the like and pin handlers play the same beep.
        TtsPlayer.getInstance(getContext()).playResource(R.raw.beep, 1, 1.0f);

        return true;
    }

    /**
     * Same flow as onDislikeTouch, but with the like event and setLikeStatusImages.
     */
    private boolean onLikeTouch(CardPresenter cardPresenter, CardViewHolder viewHolder, View likeButton,
                                MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_NOTIFICATION_LIKE, null,
                cardPresenter.getFeedbackParams(), String.valueOf(cardPresenter.getCardType().getId()),
                0, null);
        cardPresenter.submitLikeStatus(CardViewHolder.setLikeStatusImages(likeButton,
                cardPresenter.getLikeStatus(), viewHolder));

        TtsPlayer.getInstance(getContext()).playResource(R.raw.beep, 1, 1.0f);

        return true;
    }

    /**
     * Toggles the entity's pinned state: null means unpinned, so a tap stores the current Clock
     * calendar, and a tap on a pinned card clears it. Cards with an animated pin view start the
     * animation when pinning; others swap the static yes/no images. The analytics extra is "true"
     * or "false" for the new state.
     */
    private boolean onPinTouch(CardViewHolder viewHolder, CardPresenter cardPresenter, View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // Both static images are hidden first so that each branch below only has to show the one
        // it wants.
        viewHolder.pinImageYes.setVisibility(View.GONE);
        viewHolder.pinImageNo.setVisibility(View.GONE);
        if (viewHolder.pinImageAnimation != null) {
            viewHolder.pinImageAnimation.setVisibility(View.GONE);
            final AnimationDrawable animationDrawable =
                    (AnimationDrawable) viewHolder.pinImageAnimation.getDrawable();
            if (cardPresenter.getEntity().getPinned() == null) {
                viewHolder.pinImageAnimation.setVisibility(View.VISIBLE);
                animationDrawable.start();
                cardPresenter.getEntity().setPinned(Clock.getCalendar());
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_TARJETA_PIN, null,
                        cardPresenter.getFeedbackParams(),
                        String.valueOf(cardPresenter.getCardType().getId()), 0, "true");
            } else {
                // Unpinning stops the animation and rewinds it to frame 0, so the next pin plays
                // from the start. The animated view stays hidden and the "no" image is shown.
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
                viewHolder.pinImageNo.setVisibility(View.VISIBLE);
                cardPresenter.getEntity().setPinned(null);
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_TARJETA_PIN, null,
                        cardPresenter.getFeedbackParams(),
                        String.valueOf(cardPresenter.getCardType().getId()), 0, "false");
            }
        } else {
            if (cardPresenter.getEntity().getPinned() == null) {
                viewHolder.pinImageYes.setVisibility(View.VISIBLE);
                viewHolder.pinImageNo.setVisibility(View.GONE);
                cardPresenter.getEntity().setPinned(Clock.getCalendar());
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_TARJETA_PIN, null,
                        cardPresenter.getFeedbackParams(),
                        String.valueOf(cardPresenter.getCardType().getId()), 0, "true");
            } else {
                viewHolder.pinImageYes.setVisibility(View.GONE);
                viewHolder.pinImageNo.setVisibility(View.VISIBLE);
                cardPresenter.getEntity().setPinned(null);
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_TARJETA_PIN, null,
                        cardPresenter.getFeedbackParams(),
                        String.valueOf(cardPresenter.getCardType().getId()), 0, "false");
            }
        }
        // The toggled entity is saved through the presenter, then DataManager caches are refreshed
        // after the beep.
        cardPresenter.persist();
        TtsPlayer.getInstance(getContext()).playResource(R.raw.beep, 1, 1.0f);
        DataManager.getInstance().updateCaches();
        return true;
    }

    /**
     * The tapped view is not used; the notification is removed with no follow-up action.
     */
    private void dismissOnClick(View v) {
        removeNotification(getContext(), null);
    }

    /**
     * If there is no options card showing, execute the "onNotificationClick"
     * handler of the notification.
     *
     * @param source - The source for the action
     */
    private void onMainCardClick(CardPresenter cardPresenter, View mainCard, int source, int flow, FrameLayout notificationContainer, View view) {
        // Clicks on an inactive presenter are ignored.
        if (!cardPresenter.isActive()) {
            return;
        }
        String mode = (String) mainCard.getTag(R.id.card_mode);
        // The card counts as being in options mode only when its tag equals "options_mode",
        // ignoring case. A missing tag is null, which equalsIgnoreCase treats as not equal, so the
        // click goes through.
        boolean isOptionModeActive = "options_mode".equalsIgnoreCase(mode);
        if (!isOptionModeActive) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_NOTIFICATION, null,
                    cardPresenter.getFeedbackParams(), String.valueOf(cardPresenter.getCardType().getId()),
                    source, null);
            // The presenter is fetched again by flow id rather than taken from the parameter, so
            // if the flow was refilled, the newest card for that flow handles the click. The
            // notification is removed afterwards.
            getNotification(flow).onClick(notificationContainer, Section.NOTIFICACION);
            removeNotification(getContext(), null);
        }
    }

    /**
     * Host callback for showNotification. Only item is read, and it must be a BaseNotification,
     * otherwise the cast throws.
     */
    private void openFromAction(Context context, CardPresenter cardPresenter, Bundle data, String id, SherpaItem item, View action, Section section) {
        final BaseNotification notificationEntity = (BaseNotification) item;
        startMainActivity(context, notificationEntity, cardPresenter, data);
    }

    /**
     * Builds a presenter without binding any view and clicks it straight away in the NOTIFICACION
     * section. If the factory returns null, nothing happens.
     */
    private void showNotification(BaseNotification notificationEntity,
                                  final CardType cardType, Context context, Bundle data) {
        final WidgetCardFactory cardFactory = new WidgetCardFactory(new ValueStatus(cardType), null);
        CardPresenter cardPresenter = cardFactory.buildSingleCard(context, notificationEntity);
        if (cardPresenter != null) {
            // The host is installed before onClick, so a card action raised by that click is
            // routed to openFromAction with the original data bundle.
            cardPresenter.setHost((id, item, action, section) -> openFromAction(context, cardPresenter, data, id, item, action, section));
            cardPresenter.onClick(null, Section.NOTIFICACION);
        }
    }

    /**
     * Removes the shown notification and passes a lambda that launches ActSherpa. The extras carry
     * the presenter's feedback as "idEvento", its feedback params, its home sets as "idCategoria",
     * and the original bundle as "source".
     */
    private void startMainActivity(final Context context, BaseNotification notification, final CardPresenter cardPresenter, final Bundle data) {
        removeNotification(context, () -> {
            Intent mainAct = new Intent(context, ActSherpa.class);
            mainAct.putExtra("notification", true);
            mainAct.putExtra("idEvento", cardPresenter.getFeedback());
            mainAct.putExtra("params", cardPresenter.getFeedbackParams());
            mainAct.putExtra("idCategoria", cardPresenter.getHomeSets());
            mainAct.putExtra("source", data);
            context.startActivity(mainAct);
        });
    }

    private void dismissAllNotifications() {
        // An empty order list means this fragment has registered no flow, so there is nothing to
        // remove.
        if (!notificationOrder.isEmpty()) {
            removeNotification(getContext(), null);
        }
    }

    /**
     * Play a sound depending on the notification category and event.
     */
    private void playNotificationSound(int idCat, int idEvt) {
        // Playback failures are logged and swallowed, so the card still renders when a sound
        // cannot be played.
        try {
            switch (idCat) {
                case 2:
                case 24:
                    switch (idEvt) {
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                            TtsPlayer.getInstance(getContext()).playResource(2131623938, 1, .3f);
                            break;
                        default:
                            TtsPlayer.getInstance(getContext()).playResource(2131623947, 1, .5f);
                            break;
                    }
                    break;
                case 3:
                case 25:
                    if (idEvt != 6) {
                        TtsPlayer.getInstance(getContext()).playResource(2131623947, 1, 1f);
                    } else {
                        TtsPlayer.getInstance(getContext()).playResource(2131623946, 1, 1f);
                    }
                    break;
                case 7:
                case 28:
                    switch (idEvt) {
                        case 102:
                        case 103:
                            TtsPlayer.getInstance(getContext()).playResource(2131623942, 1, 1f);
                            break;
                        case 29:
                            TtsPlayer.getInstance(getContext()).playResource(2131623944, 1, .5f);
                            break;
                        case 31:
                            TtsPlayer.getInstance(getContext()).playResource(2131623943, 1, .3f);
                            break;
                        case 28:
                        case 30:
                        case 50:
                        case 51:
                        case 52:
                        case 94:
                        // The explicitly listed events share the default branch, so they sound the
                        // same as any unlisted event in this category.
                        default:
                            TtsPlayer.getInstance(getContext()).playResource(2131623945, 1, 1f);
                            break;
                    }
                    break;
                case 12:
                case 29:
                    switch (idEvt) {
                        case 71:
                        case 76:
                        case 81:
                            TtsPlayer.getInstance(getContext()).playResource(2131623944, 1, .5f);
                            break;
                        case 73:
                        case 78:
                        case 83:
                            TtsPlayer.getInstance(getContext()).playResource(2131623943, 1, .3f);
                            break;
                        case 54:
                        case 55:
                        case 56:
                        case 70:
                        case 72:
                        case 75:
                        case 77:
                        case 80:
                        case 82:
                        case 95:
                        case 96:
                        case 97:
                        default:
                            TtsPlayer.getInstance(getContext()).playResource(2131623945, 1, .5f);
                            break;
                    }
                    break;
                case 26:
                    TtsPlayer.getInstance(getContext()).playResource(2131623937, 1, .3f);
                    break;
                // Category 34 plays a sound only for event 111; any other event in this category
                // stays silent.
                case 34:
                    if (idEvt == 111) {
                        TtsPlayer.getInstance(getContext()).playResource(2131623943, 1, .3f);
                    }
                    break;
                case 35:
                    TtsPlayer.getInstance(getContext()).playResource(2131623968, 1, .5f);
                    break;
                case 36:
                    TtsPlayer.getInstance(getContext()).playResource(2131623948, 1, .5f);
                    break;
                default:
                    TtsPlayer.getInstance(getContext()).playResource(2131623951, 1, 1f);
                    break;
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("Error playing notification sound.", e);
        }
    }

    /**
     * The title, subtitle and tap layer are shown only when the card type is clickable and the
     * presenter has a non-empty title; otherwise all three are hidden. The subtitle additionally
     * needs its view present, a dismissible type and non-empty text.
     */
    private void bindNotificationTexts(View notificationView, final CardType cardType, CardPresenter cardPresenter, BaseNotification notification) {
        final String titleContent = cardPresenter.getTitle();
        TextView notTitle = notificationView.findViewById(R.id.notTitle);
        TextView notSubtitle = notificationView.findViewById(R.id.notSubtitle);
        final View notClickableLayer = notificationView.findViewById(R.id.notClickableLayer);
        if (!cardType.isClickable() || com.syrivel.core.util.StringUtils.isEmpty(titleContent)) {
            notTitle.setVisibility(View.GONE);
            if (notSubtitle != null) {
                notSubtitle.setVisibility(View.GONE);
            }
            notClickableLayer.setVisibility(View.GONE);
        } else {
            notTitle.setVisibility(View.VISIBLE);
            notTitle.setText(titleContent);
            notClickableLayer.setVisibility(View.VISIBLE);
            String subtitleContent = cardPresenter.getSubtitle();
            if (notSubtitle != null && cardType.isDismissible() && !com.syrivel.core.util.StringUtils.isEmpty(subtitleContent)) {
                notSubtitle.setVisibility(View.VISIBLE);
                notSubtitle.setText(subtitleContent);
            }
        }
        // The listener is attached whether or not the layer is visible; a tap on it dismisses the
        // notification.
        notClickableLayer.setOnClickListener(v -> dismissOnClick(v));
    }

    /**
     * Returns false when no presenter or view holder can be built; onOtherNotification then
     * removes the notification. The flow id defaults to 0 when "notificationFLOW" is absent.
     */
    private boolean fillMainView(final CardType cardType, BaseNotification notification, int idCat, int idEvt, Bundle data) {
        RelativeLayout parentContainer = this.rootView.findViewById(R.id.mainNotificationContainer);
        final int flowId = data.getInt("notificationFLOW", 0);
        notificationLayout = getLayout(flowId);
        final LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A layout is inflated only for a flow with none registered. Expandable card types get
        // notification_card_layout, the rest the normal layout. Inflating with the parent but
        // attachToRoot false takes the parent's layout params, and the explicit addView attaches
        // the layout.
        if (notificationLayout == null) {
            if (cardType.isExpandable()) {
                notificationLayout = (RelativeLayout) inflater.inflate(
                        R.layout.notification_card_layout, parentContainer, false);
            } else {
                notificationLayout = (RelativeLayout) inflater.inflate(
                        R.layout.notification_normal_card_layout, parentContainer, false);
            }
            parentContainer.addView(notificationLayout);
        }
        final FrameLayout cardViewContainer = notificationLayout.findViewById(R.id.cardContainerLayout);
        // On a reused layout, the previous card's views are cleared before the new card is added.
        if (cardViewContainer.getChildCount() > 0) {
            cardViewContainer.removeAllViews();
        }

        WidgetCardFactory cardFactory = new WidgetCardFactory(new ValueStatus(cardType), null);
        final CardPresenter cardPresenter = cardFactory.buildSingleCard(getActivity(), notification);
        if (cardPresenter != null) {
            bindNotificationTexts(notificationLayout, cardType, cardPresenter, notification);
            // Stored before the host is set, since the host below and the click handler resolve
            // the presenter by flow id.
            putNotification(flowId, cardPresenter);

            final Bundle internalData = data.getBundle("notificationData");
            cardPresenter.setHost(new CardActionListener() {
                @Override
                public void onCardAction(String id, SherpaItem item, View action, Section section) {
                    startMainActivity(NotificationCardFragment.this.getActivity(), notification, getNotification(flowId), internalData);
                }
            });

            final CardViewHolder viewHolder = CardViewHolderFactory.createNotificationViewHolder(cardType, cardViewContainer);
            if (viewHolder == null) {
                // Logs the full bundle for diagnosis and reports failure to the caller.
                AppLog.legacyError("Notification data: " + data.toString(),
                        new IllegalStateException("Could not create view holder for card: " + cardType + ", and widget config card type: " + cardType));
                return false;
            }
            if (viewHolder.darkness != null) {
                viewHolder.darkness.setVisibility(View.GONE);
            }
            final View mainCard = viewHolder.itemView;
            cardViewContainer.addView(mainCard);
            // Only a container with a background is tinted. Two or more colors from the card type
            // make a gradient, and a single color is applied as a solid fill. The background must
            // be a GradientDrawable for these casts.
            if (cardViewContainer.getBackground() != null) {
                final int[] colors = cardType.getColors(this.getActivity());
                if (colors.length > 1) {
                    ((GradientDrawable) cardViewContainer.getBackground()).setColors(colors);
                } else {
                    ((GradientDrawable) cardViewContainer.getBackground()).setColor(colors[0]);
                }
            }

            // Set the onclick listener
            int source = 0;
            // The optional "source" string is URL-decoded and parsed; "12" gives 12. Non-numeric
            // text is logged and source stays 0.
            try {
                if (internalData.containsKey("source")) {
                    source = Integer.valueOf(TextUtil.urlDecode(internalData.getString("source")));
                }
            } catch (NumberFormatException e) {
                AppLog.errorWithThrowable("fillMainView [" + cardPresenter.getFeedback() + cardPresenter.getFeedbackParams() + "]", e);
            }
            final int finalSource = source;
            cardViewContainer.setOnClickListener(view -> onMainCardClick(cardPresenter, mainCard, finalSource, flowId, cardViewContainer, view));

            // Registering here moves this flow to the end of notificationOrder.
            registerLayout(flowId, notificationLayout);

            cardHolder = new CardContainerViewHolder(notificationLayout);
            cardHolder.setMainCard(viewHolder);

            // The presenter binds into the container holder's main card after the view holder has
            // been added to the layout.
            cardPresenter.bindView(cardHolder.getMainCardContainer(), cardHolder.getMainCard());
            playNotificationSound(idCat, idEvt);
            // Draws the newest notification above any other flow layouts in the shared container.
            notificationLayout.bringToFront();

            // The share recommendation is scheduled only when the entity carries non-empty share
            // help text.
            if (!com.syrivel.core.util.StringUtils.isEmpty(notification.getShareHelp())) {
                scheduleShareRecommendation(cardViewContainer, mainCard, notification.getShareHelp(), cardPresenter.getFeedback(), cardPresenter.getFeedbackParams());
            }

            // Each setup method returns early when its button is absent from this card's view
            // holder.
            setupLikeButton(cardPresenter, cardHolder.getMainCard());
            setupDislikeButton(cardPresenter, cardHolder.getMainCard());
            setupShareButton(cardPresenter, cardHolder.getMainCard(), notificationLayout);
            setupPinButton(cardPresenter, cardHolder.getMainCard());

            // Unlike the click events, the render event passes feedback and feedback params, the
            // parsed source, and the card type id last.
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_NOTIFICATION, null, cardPresenter.getFeedback(),
                    cardPresenter.getFeedbackParams(), source, String.valueOf(cardPresenter.getCardType().getId()));
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns null for a flow that has no stored presenter.
     */
    private CardPresenter getNotification(int flowId) {
        return notificationsById.get(flowId);
    }

    protected void putNotification(int flowId, CardPresenter presenter) {
        notificationsById.put(flowId, presenter);
    }

    /**
     * Records the layout and moves the flow to the end of the order.
     */
    protected void registerLayout(int flowId, RelativeLayout layout) {
        notificationLayouts.put(flowId, layout);
        Integer flowObj = flowId;
        // flowObj is boxed, so List.remove(Object) removes by value, not by index. With the order
        // [3, 5] and flowId 3, this gives [5], then the add gives [5, 3]. Passing the int directly
        // would call remove(int) and delete by position instead.
        notificationOrder.remove(flowObj);
        notificationOrder.add(flowObj);
    }

    /**
     * Public entry point; the view argument is ignored and every shown notification is dismissed.
     */
    public void deleteNotification(View v) {
        dismissAllNotifications();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before handleAction, because fillMainView looks up
        // mainNotificationContainer inside it.
        this.rootView = inflater.inflate(R.layout.act_notification, container, false);
        final Bundle extras = getArguments();
        handleAction(extras);
        applyFullscreenFlags();
        return this.rootView;
    }

    @Override
    public void onFollowNotification(final Context context, Bundle data) {
        Bundle internalData = data.getBundle("notificationData");
        if (internalData != null) {
            String idCategory = internalData.getString("idCategoria");
            String idEvent = internalData.getString("idEvento");
            if (!com.syrivel.core.util.NumberUtils.isInteger(idCategory) || !com.syrivel.core.util.NumberUtils.isInteger(idEvent)) {
                return;
            }

            final int idCat = Integer.valueOf(idCategory);
            final int idEvt = Integer.valueOf(idEvent);
            KeyValueStore params = KeyValueStore.fromBundle(internalData);
            final BaseNotification entityNotification = CardFactory.createEntity(getContext(), params, idCat, idEvt);
            if (entityNotification != null) {
                final CardType cardType = CardFactory.cardTypeFor(idCat, idEvt, entityNotification);
                if (cardType == null) {
                    return;
                }
                removeNotification(context, () -> showNotification(entityNotification, cardType, context, internalData));
            }
        }
    }

    /**
     * Needs a "notificationData" bundle whose ids read as integers through KeyValueStore. A null
     * card type leaves the screen unchanged, while a failed fillMainView removes the notification.
     */
    @Override
    public void onOtherNotification(Bundle data) {
        if (!data.containsKey("notificationData")) {
            return;
        }
        Bundle internalData = data.getBundle("notificationData");
        KeyValueStore params = KeyValueStore.fromBundle(internalData);
        String idCategory = params.getString("idCategoria");
        String idEvent = params.getString("idEvento");
        if (!com.syrivel.core.util.NumberUtils.isInteger(idCategory) || !com.syrivel.core.util.NumberUtils.isInteger(idEvent)) {
            return;
        }
        final int idCat = Integer.valueOf(idCategory);
        final int idEvt = Integer.valueOf(idEvent);
        final BaseNotification entityNotification = CardFactory.createEntity(getContext(), params, idCat, idEvt);
        final CardType cardType = CardFactory.cardTypeFor(idCat, idEvt, entityNotification);
        if (cardType != null) {
            boolean success = fillMainView(cardType, entityNotification, idCat, idEvt, data);
            if (!success) {
                removeNotification(getActivity(), null);
            }
        }
    }

    /**
     * The touch listener does the work; the click listener is cleared so that only the release
     * handler in onDislikeTouch reacts.
     */
    protected void setupDislikeButton(CardPresenter cardPresenter, CardViewHolder viewHolder) {
        final View dislikeImage = viewHolder.dislikeButton;
        if (dislikeImage == null) {
            return;
        }
        dislikeImage.setOnTouchListener((v, event) -> onDislikeTouch(cardPresenter, viewHolder, v, event));
        dislikeImage.setOnClickListener(null);
    }

    /**
     * Same wiring as the dislike button, dispatching to onLikeTouch.
     */
    protected void setupLikeButton(CardPresenter cardPresenter, CardViewHolder viewHolder) {
        final View likeButton = viewHolder.likeButton;
        if (likeButton == null) {
            return;
        }
        likeButton.setOnTouchListener((view, event) -> onLikeTouch(cardPresenter, viewHolder, view, event));
        likeButton.setOnClickListener(null);
    }

    /**
     * Same wiring, dispatching to onPinTouch, which toggles and persists the pin state.
     */
    protected void setupPinButton(CardPresenter cardPresenter, CardViewHolder viewHolder) {
        if (viewHolder.getPinButton() == null) {
            return;
        }
        viewHolder.getPinButton().setOnTouchListener((v, event) -> onPinTouch(viewHolder, cardPresenter, v, event));
        viewHolder.getPinButton().setOnClickListener(null);
    }

    /**
     * On release, clears views, fades the share button to transparent over 200 ms, and opens a
     * share dialog. The dialog is anchored to the notification layout, uses the card's item view
     * as background and the presenter's entity as content, and is tagged with the card type id for
     * tracking.
     */
    protected void setupShareButton(CardPresenter presenter, CardViewHolder viewHolder, View notificationView) {
        if (viewHolder.getShareButton() == null) {
            return;
        }
        viewHolder.getShareButton().setOnClickListener(null);
        viewHolder.getShareButton().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                clearViews();
                viewHolder.getShareButton().animate().alpha(0).setDuration(200).start();

                FragmentActivity activity = getActivity();
                // The listener callbacks are deliberately empty; the dialog still requires a
                // listener instance.
                ShareDialog2.ShareListener listener = new ShareDialog2.ShareListener() {
                    @Override
                    public void onShareStarted(View shareButton) {
                        // nothing to do
                    }

                    @Override
                    public void onShareFinished(View shareButton) {
                        // nothing to do
                    }

                    @Override
                    public void onDismiss() {
                        // nothing to do
                    }
                };

                String id = String.valueOf(presenter.getCardType().getId());

                ShareDialog2 dialog = ShareDialog2.create(activity);
                dialog.setAnchorView(notificationView);
                dialog.setBackgroundView(viewHolder.itemView);
                dialog.setContent(presenter.getEntity());
                dialog.setShareType(ShareType.NOTIFICATION);
                dialog.setListener(listener);
                dialog.setTrackingId(id);
                dialog.setCardTypeId(id);
                // The shown dialog is kept in shareDialog.
                shareDialog = dialog.show(activity);

                return true;
            }
        });
    }

    /*
     * Getters and setters.
     */

    protected RelativeLayout getLayout(int flowId) {
        // Returns null for an unregistered flow, which makes fillMainView inflate a new layout.
        return notificationLayouts.get(flowId);
    }

    /**
     * Opened notifications need no handling in this fragment.
     */
    @Override
    public void onNotificationOpened(Bundle data) {
        // nothing to do here
    }
}
