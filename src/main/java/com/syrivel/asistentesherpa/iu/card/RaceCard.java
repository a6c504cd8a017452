/*
 * Shows race result notifications as podium cards: onOtherNotification turns the notificationData
 * bundle into a RaceResult through createEntity, reuses or inflates a card keyed by season id,
 * fills the top three drivers, teams and stop values, and wires click, like, share and render
 * analytics. Subclasses supply the event id for a race and the icon, while feedback params are
 * built as "seasonId|raceName". Tapping the card, or a subclass following the system notification,
 * removes the notification and then opens ActSherpa with the event id and those params.
 */
package com.syrivel.asistentesherpa.iu.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.ui.cards.CardAnimator;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.logging.AppLog;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.db.entity.EventItem;
import com.syrivel.db.entity.RaceResult;

import text.util.TextMatcher;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.feedback.Reaction;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;
import pa.sher.sherpavoice.playback.TtsPlayer;

public abstract class RaceCard extends NotificationCard {
    /**
     * Race of the card shown last; the feedback getters dereference it, so they need
     * onOtherNotification to have set it first.
     */
    private RaceResult race = null;

    protected abstract String getEventId(RaceResult race);
    protected abstract int getLayoutResId();

    /**
     * Default entity type for in-app cards; a subclass may override it to read the bundle into
     * another RaceResult type.
     */
    protected RaceResult createEntity(KeyValueStore data) {
        return new EventItem(data);
    }

    /**
     * Builds "seasonId|raceName", e.g. season id 7 and race name "Gran Premio" give "7|Gran
     * Premio"; same format as getFeedbackParams2, but for a passed race rather than the field.
     */
    private String getRaceKey(RaceResult race) {
        return String.valueOf(race.getSeasonId()).
                concat("|").concat(race.getRaceName());
    }

    @Override
    protected String getFeedbackParams2() {
        return String.valueOf(race.getSeasonId()).
                concat("|").concat(race.getRaceName());
    }

    @Override
    protected String getFeedback2() {
        return getEventId(race);
    }

    protected void openRaceDetail(Context ctx, RaceResult race) {
        // The detail screen is only started from the removal callback, so the notification is
        // removed first.
        removeNotification(ctx, () -> {
            launchRaceActivity(ctx, race);
        });
    }

    private void bindRaceViews(RaceResult race, View rlView) {
        ImageView iv = rlView.findViewById(R.id.cardIcone);
        TextView title = rlView.findViewById(R.id.titulo);
        TextView raceName = rlView.findViewById(R.id.raceName);
        TextView pos1Driver = rlView.findViewById(R.id.pos1Driver);
        TextView pos2Driver = rlView.findViewById(R.id.pos2Driver);
        TextView pos3Driver = rlView.findViewById(R.id.pos3Driver);
        TextView scoreHead = rlView.findViewById(R.id.scoreHead);
        TextView pos1Stops = rlView.findViewById(R.id.pos1Stops);
        TextView pos2Stops = rlView.findViewById(R.id.pos2Stops);
        TextView pos3Stops = rlView.findViewById(R.id.pos3Stops);
        TextView pos1Team = rlView.findViewById(R.id.pos1Team);
        TextView pos2Team = rlView.findViewById(R.id.pos2Team);
        TextView pos3Team = rlView.findViewById(R.id.pos3Team);

        View infoTouchView = rlView.findViewById(R.id.cardInfoTouchView);
        // The info touch area is hidden on every race card.
        infoTouchView.setVisibility(View.GONE);

        TextUtil.setFont(getActivity(), title, "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(getActivity(), raceName, "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(getActivity(), pos1Driver, "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(getActivity(), pos2Driver, "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(getActivity(), pos3Driver, "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(getActivity(), pos1Team, "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(getActivity(), pos2Team, "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(getActivity(), pos3Team, "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(getActivity(), pos1Stops, "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(getActivity(), pos2Stops, "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(getActivity(), pos3Stops, "fonts/AvenirNextLTPro-Regular.otf");

        // The subclass's getLayoutResId supplies the icon image.
        iv.setImageResource(getLayoutResId());
        title.setText(race.getTitle());
        raceName.setText(race.getRaceName());

        // The score header is hidden, keeping its space, only when all three stop values are blank
        // and the view exists; otherwise its visibility is left as inflated.
        if (TextMatcher.isBlankString(race.getPos1Stops())
                && TextMatcher.isBlankString(race.getPos2Stops())
                && TextMatcher.isBlankString(race.getPos3Stops()) &&
                scoreHead != null) {
            scoreHead.setVisibility(View.INVISIBLE);
        }

        pos1Stops.setText(race.getPos1Stops());
        pos2Stops.setText(race.getPos2Stops());
        pos3Stops.setText(race.getPos3Stops());
        pos1Driver.setText(race.getPos1Driver());
        pos2Driver.setText(race.getPos2Driver());
        pos3Driver.setText(race.getPos3Driver());
        pos1Team.setText(race.getPos1Team());
        pos2Team.setText(race.getPos2Team());
        pos3Team.setText(race.getPos3Team());
    }

    @Override
    public void onLikeStatusChanged(Reaction status) {
        if (race == null || TextMatcher.isBlankString(race.getTitle())) {
            return;
        }
        // Skips the request without a race or with a blank title, leaving likeStatus unchanged;
        // otherwise sends the event id and "seasonId|raceName".
        sendLikeDislike(getEventId(race), race.getSeasonId() + "|" + race.getRaceName(), status);
    }

    private void launchRaceActivity(Context ctx, RaceResult race) {
        // Does nothing with a null context, as getActivity() can return when the fragment is
        // detached.
        if (ctx != null) {
            Intent intent = new Intent(ctx, ActSherpa.class);
            intent.putExtra("notification", true);
            intent.putExtra("idEvento", getEventId(race));
            intent.putExtra("params", race.getSeasonId() + "|" + race.getRaceName());
            intent.putExtra("idCategoria", "0");
            ctx.startActivity(intent);
        }
    }

    @Override
    public void onOtherNotification(Bundle notification) {
        final Bundle bundle = notification.getBundle("notificationData");
        // A notification without a notificationData bundle is ignored.
        if (bundle != null) {
            KeyValueStore data = KeyValueStore.fromBundle(bundle);
            this.race = createEntity(data);

            RelativeLayout llView = getRootView().findViewById(R.id.cardLayout);

            int seasonId = race.getSeasonId();
            // Cards are keyed by season id, so a second notification with the same season id
            // refills the existing card instead of adding another.
            RelativeLayout rlView = getCardLayout(seasonId);

            if (rlView == null) {
                // No card shown for this id yet, so a new one is inflated
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rlView = (RelativeLayout) vi.inflate(2131492993, llView, false);
                llView.addView(rlView);
            }

            FrameLayout fl = rlView.findViewById(R.id.cardContent);

            // Clearing the content frame keeps a reused card from holding both the old and the new
            // content.
            if (fl.getChildCount() > 0) {
                fl.removeAllViews();
            }

            // Fresh content is inflated; the frame's background is then mutated before recoloring,
            // so the color change stays on this drawable instead of its shared state.
            View inflatedContent = LayoutInflater.from(getActivity()).inflate(2131493167, fl, false);
            fl.addView(inflatedContent);

            ((GradientDrawable) fl.getBackground().mutate()).
                    setColor(getResources().getColor(2131034157));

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

            // Final copies let the click handler keep this notification's race and source even
            // after a later notification replaces this.race.
            final int sourceId = source;
            final RaceResult cardRace = this.race;
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_NOTIFICATION, null,
                            getRaceKey(cardRace), getCardTypeId(), sourceId, null);
                    openRaceDetail(getActivity(), cardRace);
                }
            });

            // Re-registering moves the season id to the end of the display order.
            registerLayout(seasonId, rlView);

            TtsPlayer.getInstance(getContext()).playResource(2131623945, 1, 0.5f);
            bindRaceViews(this.race, rlView);
            rlView.bringToFront();

            // The holder wraps the content frame and is what the like, dislike and share bindings
            // work on.
            final CardViewHolder holder = new CardViewHolder(fl, getCardType());

            if (!TextMatcher.isBlankString(this.race.getShareHelp())) {
                scheduleShareRecommendation(fl, fl.getChildAt(0), this.race.getShareHelp(), getFeedback2(), getFeedbackParams2());
            }

            initLikeState(holder);
            bindShareButton(holder, rlView);
            CardAnimator.animateIn(getActivity(), rlView);

            // Render analytics record the event id, the race key, the parsed source and the card
            // type id.
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_NOTIFICATION, null,
                    getFeedback2(), getRaceKey(race), source, getCardTypeId());
        }
    }
}
