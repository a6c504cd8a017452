/*
 * Shows an info notification as a card: onOtherNotification turns the notificationData bundle into
 * a ButtonItem, inflates a new card under the root's cardLayout, fills its texts, plays a sound
 * and wires click, like, share and render analytics. Tapping the card, or following the system
 * notification, removes the notification first and then opens ActSherpa with the button type and
 * accept action as extras. The info field is set by onOtherNotification and read by the feedback
 * getters and the like handling.
 */
package com.syrivel.asistentesherpa.iu.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.ui.cards.CardAnimator;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.logging.AppLog;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.db.entity.ButtonItem;

import text.util.TextMatcher;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.feedback.Reaction;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;
import pa.sher.sherpavoice.playback.TtsPlayer;

public class InfoCard extends NotificationCard {
    /**
     * Item of the card shown last; it is null until onOtherNotification sets it, and
     * getFeedbackParams2 dereferences it.
     */
    private ButtonItem info = null;

    @Override
    protected String getFeedback2() {
        return "INFO";
    }

    @Override
    protected CardType getCardType() {
        return CardType.CARD_INFO;
    }

    @Override
    protected int getCardId() {
        CardType cardType = getCardType();
        return (cardType != null) ? cardType.getId() : -1;
    }

    @Override
    protected String getCardTypeId() {
        return String.valueOf(35);
    }

    @Override
    protected String getFeedbackParams2() {
        // A "link" button type gives "NOTIFICATION_INFO_LINK" and anything else, null included,
        // gives "NOTIFICATION_INFO_ACTION"; the accept action is appended after a bar, so type
        // "link" with action "x" gives "NOTIFICATION_INFO_LINK|x".
        return ("link".equals(info.getButtonType())
                ? "NOTIFICATION_INFO_LINK"
                : "NOTIFICATION_INFO_ACTION").concat("|").concat(info.getAcceptAction());
    }

    private void bindInfoViews(ButtonItem info, View rlView) {
        TextView infoTitle = rlView.findViewById(R.id.infoTitle);
        TextView infoDate = rlView.findViewById(R.id.infoDate);
        TextView infoContent = rlView.findViewById(R.id.infoContent);
        TextUtil.setFont(getActivity(), infoDate, "fonts/BebasNeue Bold.ttf");
        TextUtil.setFont(getActivity(), infoContent, "fonts/AvenirNextLTPro-MediumCn.otf");

        // The title view is cleared and the item's title is shown in the infoDate view instead,
        // with the content below it.
        infoTitle.setText("");
        infoDate.setText(info.getTitle());
        infoContent.setText(info.getContent());
        TtsPlayer.getInstance(getContext()).playResource(2131623940, 1, 1.0f);
    }

    @Override
    public void onNotificationOpened(Bundle notification) {
        // Do nothing
    }

    private void launchActivity(Context context, ButtonItem info) {
        // The activity is only started inside the removal callback, so the notification is removed
        // before the screen opens; a null context skips the launch.
        removeNotification(context, () -> {
            if (context != null) {
                Intent intent = new Intent(context, ActSherpa.class);
                intent.putExtra("notification", true);
                // Same link/action choice as getFeedbackKey, sent as NOTIFICATION_TYPE, with the
                // accept action as NOTIFICATION_INFO_DATA.
                if ("link".equals(info.getButtonType())) {
                    intent.putExtra("NOTIFICATION_TYPE", "NOTIFICATION_INFO_LINK");
                } else {
                    intent.putExtra("NOTIFICATION_TYPE", "NOTIFICATION_INFO_ACTION");
                }
                intent.putExtra("NOTIFICATION_INFO_DATA", info.getAcceptAction());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onFollowNotification(Context ctx, Bundle notification) {
        KeyValueStore notificationData = KeyValueStore.fromBundle(notification.getBundle("notificationData"));
        launchActivity(ctx, new ButtonItem(notificationData));
    }

    @Override
    public void onOtherNotification(Bundle notification) {
        // A notification without a notificationData bundle is ignored.
        final Bundle bundle = notification.getBundle("notificationData");
        if (bundle != null) {
            KeyValueStore data = KeyValueStore.fromBundle(bundle);
            this.info = new ButtonItem(data);

            RelativeLayout llView = getRootView().findViewById(R.id.cardLayout);
            // The card is registered under this notification id, not under any field of the item.
            final int notificationId = notification.getInt("notificationID");

            LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout rlView = getCardLayout(notificationId);
            // A new card layout is inflated and added to the root's cardLayout on every call, so
            // successive info notifications add cards rather than refilling one.
            rlView = (RelativeLayout) vi.inflate(2131492993, llView, false);
            llView.addView(rlView);

            FrameLayout fl = rlView.findViewById(R.id.cardContent);
            View inflatedContent = LayoutInflater.from(getActivity()).inflate(2131493014, fl, false);
            fl.addView(inflatedContent);

            // The URL-decoded "source" string is parsed as an int, e.g. "3" gives 3; a missing key
            // or a failed parse leaves 0, and the failure is logged.
            int source = 0;
            if (data != null && data.has("source")) {
                try {
                    source = Integer.valueOf(TextUtil.urlDecode(data.getString("source")));
                } catch (NumberFormatException e) {
                    AppLog.errorWithThrowable("showNotification [" + getFeedback2() + getFeedbackParams2() + "]", e);
                }
            }

            ((GradientDrawable) fl.getBackground().mutate()).
                    setColor(getResources().getColor(2131034119));

            // Final copies let the click handler keep this notification's item and source even
            // after a later notification replaces this.info.
            final int sourceId = source;
            final ButtonItem cardInfo = this.info;
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click event records the captured item's feedback key, type id "35" and
                    // the parsed source.
                    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_NOTIFICATION, null,
                            getFeedbackKey(cardInfo), String.valueOf(35), sourceId, null);
                    launchActivity(getActivity(), cardInfo);
                }
            });

            // Registering moves this notification id to the end of the display order.
            registerLayout(notificationId, rlView);
            bindInfoViews(this.info, rlView);

            rlView.bringToFront();
            final CardViewHolder holder = new CardViewHolder(fl, getCardType());

            // A share recommendation is only scheduled when the item carries non-blank share help.
            if (!TextMatcher.isBlankString(this.info.getShareHelp())) {
                scheduleShareRecommendation(fl, fl.getChildAt(0), this.info.getShareHelp(), getFeedback2(), getFeedbackParams2());
            }

            initLikeState(holder);
            bindShareButton(holder, rlView);
            CardAnimator.animateIn(getActivity(), rlView);

            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_NOTIFICATION, null,
                    getFeedback2(), getFeedbackKey(info), source, String.valueOf(35));
        }
    }

    /**
     * Builds the same string as getFeedbackParams2, but from the passed item, so the click
     * listener works from its captured copy instead of the field.
     */
    private String getFeedbackKey(ButtonItem info) {
        return ("link".equals(info.getButtonType())
                ? "NOTIFICATION_INFO_LINK"
                : "NOTIFICATION_INFO_ACTION").concat("|").concat(info.getAcceptAction());
    }

    @Override
    public void onLikeStatusChanged(Reaction status) {
        // Like requests need a shown item with a non-blank title; otherwise nothing is sent and
        // likeStatus stays as it was.
        if (info == null || TextMatcher.isBlankString(info.getTitle())) {
            return;
        }
        sendLikeDislike("INFO", info.getTitle(), status);
    }
}
