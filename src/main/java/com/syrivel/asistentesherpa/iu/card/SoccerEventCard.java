/*
 * Shows soccer match notifications as animated cards, one layout per match, on top of the shared
 * cards container. onOtherNotification turns the bundle's notificationData into a FootballMatch,
 * stores it in the event field and reuses or inflates the outer card. It then inflates an inner
 * view chosen by the event id, binds the view fields and fills them by event id. A tap removes the
 * notification and then starts ActSherpa with the match key. Call order matters: the event field
 * must be set before addEventView and applyTypefaces read its id, and bindViews must run before
 * the binders that use the view fields.
 */
package com.syrivel.asistentesherpa.iu.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.animation.PulseAnimator;
import com.syrivel.asistentesherpa.ui.cards.CardAnimator;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.logging.AppLog;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.db.entity.FootballMatch;

import text.util.StringHelper;
import text.util.TextMatcher;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.feedback.Reaction;
import pa.sher.common.util.DebugLog;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.image.ImageLoader;
import pa.sher.sherpavoice.playback.TtsPlayer;

public class SoccerEventCard extends NotificationCard {
    /**
     * Match for the most recent notification shown; onOtherNotification replaces it each time, and
     * applyTypefaces, animateChangedScore and the feedback getters read it, so it must be set
     * before any of them run.
     */
    private FootballMatch event = null;

    /**
     * View fields are reassigned by bindViews for each notification and stay null wherever the
     * inflated layout lacks the id, because findViewById returns null for an id it cannot find;
     * the binders below null-check only the views that some layouts omit.
     */
    private TextView primaryNameView = null;
    private TextView primaryDetailView = null;
    private TextView secondaryNameView = null;
    private TextView secondaryDetailView = null;
    private TextView tertiaryNameView = null;
    private TextView tertiaryDetailView = null;

    private TextView titleView = null;
    private ImageView resultImage;
    private TextView homeScoreView = null;
    private TextView awayScoreView = null;
    private TextView homeFormLabel = null;
    private TextView awayFormLabel = null;

    private TextView periodView = null;
    private TextView minuteView = null;
    private TextView extraTimeView = null;
    private TextView stoppageView = null;
    private TextView detailView = null;
    private TextView competitionView = null;
    private TextView roundView = null;
    private TextView subtitleView = null;
    private TextView infoView = null;

    private ImageView leftBadgeView = null;
    private ImageView rightBadgeView = null;

    /**
     * Set by addEventView from the event id and read by getCardTypeId, so it is null until the
     * first notification has been laid out.
     */
    private CardType cardType;

    /**
     * Color resource picked together with the layout in addEventView and applied to that layout's
     * background.
     */
    private int backgroundColorRes;

    /**
     * Chooses the inner layout, card type and background color from the event id and adds the
     * inflated view to the container. Ids 4 and 35 give the goal layout, 36 and 37 the penalty
     * layout, and any other id the live layout. Returns false only when inflation yields no view;
     * the caller then removes the notification and stops.
     */
    private boolean addEventView(FrameLayout container) {
        int layoutResource;

        switch (event.getEventId()) {
            case 35:
                cardType = CardType.CARD_SOCCER_GOAL;
                layoutResource = R.layout.v_card_soccer_event_goal;
                backgroundColorRes = R.color.card_background_goal;
                break;
            case 36:
            case 37:
                cardType = CardType.CARD_SOCCER_PENALTY;
                layoutResource = R.layout.v_card_soccer_event_penalty;
                backgroundColorRes = R.color.card_background_goal;
                break;
            case 4:
                cardType = CardType.CARD_SOCCER_GOAL;
                backgroundColorRes = R.color.card_background_goal;
                layoutResource = R.layout.v_card_soccer_event_goal;
                break;
            default:
                cardType = CardType.CARD_SOCCER_LIVE;
                backgroundColorRes = R.color.card_background_generic;
                layoutResource = R.layout.v_card_soccer_event_live;
                break;
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(layoutResource, container, false);

        if (v != null) {
            // The background is mutated before it is recolored so the color change stays on this
            // view instead of spreading to other views that share the same drawable state. The
            // cast requires each of the three layouts to have a GradientDrawable background.
            GradientDrawable drawable = (GradientDrawable) v.getBackground().mutate();
            drawable.setColor(getResources().getColor(backgroundColorRes));

            container.addView(v);
            return true;
        }

        // Logged rather than thrown, so a bad layout only drops this one card.
        DebugLog.logException(new IllegalStateException("Could not generate layout for soccer event: " + event.getEventId()));
        return false;
    }

    /**
     * Looks up every view this class writes to in the freshly inflated card and replaces the
     * previous card's references. Ids absent from the current inner layout leave their field null.
     * applyTypefaces runs last because it needs those fields and the current event id.
     */
    private void bindViews(View view) {
        titleView = view.findViewById(R.id.titleTextView);

        primaryNameView = view.findViewById(R.id.primaryNameTextView);
        primaryDetailView = view.findViewById(R.id.txtDatoPrincipal);

        secondaryNameView = view.findViewById(R.id.secondaryNameTextView);
        tertiaryNameView = view.findViewById(R.id.tertiaryNameTextView);

        secondaryDetailView = view.findViewById(R.id.txtDatoSecundario);
        tertiaryDetailView = view.findViewById(R.id.txtDatoTerciario);

        homeFormLabel = view.findViewById(R.id.resultIndicator1Home);
        awayFormLabel = view.findViewById(R.id.resultIndicator1Away);

        homeScoreView = view.findViewById(R.id.homeScoreTextView);
        awayScoreView = view.findViewById(R.id.awayScoreTextView);

        competitionView = view.findViewById(R.id.competitionTextView);
        roundView = view.findViewById(R.id.roundTextView);
        // subtitleView is the same TextView as competitionView, so the font, color and size set on
        // the subtitle in applyTypefaces also style the competition line.
        subtitleView = competitionView;
        infoView = view.findViewById(R.id.infoTextView);
        detailView = view.findViewById(R.id.detailTextView);

        periodView = view.findViewById(R.id.periodTextView);
        minuteView = view.findViewById(R.id.eventMinuteTextView);
        extraTimeView = view.findViewById(R.id.bonusTimeTextView);
        stoppageView = view.findViewById(R.id.stoppageTimeTextView);
        resultImage = view.findViewById(R.id.endIconImageView);

        applyTypefaces();

        // The form strip is hidden whenever the layout contains it; nothing in this class shows it
        // again.
        LinearLayout lytSoccerForm = view.findViewById(R.id.lytSoccerForm);

        if (lytSoccerForm != null) {
            lytSoccerForm.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the match key sent as the activity "params" extra and in analytics, for example team
     * A "Home", team B "Away" and count 7 give "Home-Away$7". getFeedbackParams2 builds the same
     * string from the event field.
     */
    private String buildEventKey(FootballMatch footballMatch) {
        return footballMatch.getTeamA() + '-' + footballMatch.getTeamB() + '$' + footballMatch.getCount();
    }

    /**
     * Starts ActSherpa with extras that mark it as opened from a notification and name the match
     * by key and category. A null context starts nothing, without any error.
     */
    private void startMatchActivity(Context context, FootballMatch footballMatch) {
        if (context != null) {
            Intent intent = new Intent(context, ActSherpa.class);
            intent.putExtra("notification", true);
            intent.putExtra("idEvento", "PARTIDO_GSM");
            intent.putExtra("params", buildEventKey(footballMatch));
            intent.putExtra("idCategoria", String.valueOf(footballMatch.getCategoryId()));
            context.startActivity(intent);
        }
    }

    /**
     * Shows a team image from the match's person image URL in place of a default view. With a URL,
     * the loader's ready callback hides the default view and shows the badge and loading images,
     * and the error callback does the reverse. With a blank URL the default view is shown at once,
     * and each view is null-checked because some layouts lack them.
     */
    private void loadTeamBadge(FootballMatch footballMatch, final View parent, View layoutDefault) {
        final ImageView imgTeamBadge = parent.findViewById(R.id.imgTeamBadge);
        final ImageView imgTeamBadgeLoading = parent.findViewById(R.id.imgTeamBadgeLoading);

        if (!TextMatcher.isBlankString(footballMatch.getPersonImage())) {

            ImageLoader imageLoader = ImageLoader.with(getContext());
            imageLoader.url(footballMatch.getPersonImage());

            imageLoader.addReadyCallback(() -> {
                layoutDefault.setVisibility(View.GONE);

                imgTeamBadgeLoading.setVisibility(View.VISIBLE);
                imgTeamBadge.setVisibility(View.VISIBLE);

                // Invalidates the parent so the card redraws once the image has arrived.
                parent.invalidate();
            });

            imageLoader.addErrorCallback(() -> {
                imgTeamBadgeLoading.setVisibility(View.GONE);
                imgTeamBadge.setVisibility(View.GONE);

                layoutDefault.setVisibility(View.VISIBLE);
            });

            imageLoader.into(imgTeamBadge);
        } else {
            if (imgTeamBadgeLoading != null) {
                imgTeamBadgeLoading.setVisibility(View.GONE);
            }
            if (imgTeamBadge != null) {
                imgTeamBadge.setVisibility(View.GONE);
            }
            if (layoutDefault != null) {
                layoutDefault.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads both team badges, showing badge_empty as a placeholder while a URL loads and as the
     * final image when a team has no URL. Both badge views are used without null checks, so every
     * card layout must contain them.
     */
    private void loadBadges(FootballMatch footballMatch, View view) {
        leftBadgeView = view.findViewById(R.id.leftBadgeImageView);
        rightBadgeView = view.findViewById(R.id.rightBadgeImageView);

        if (!TextMatcher.isBlankString(footballMatch.getImageA())) {
            ImageLoader imageLoader = ImageLoader.with(getContext());
            imageLoader.url(footballMatch.getImageA());
            imageLoader.placeholder(R.drawable.badge_empty);
            imageLoader.into(leftBadgeView);
        } else {
            leftBadgeView.setImageResource(R.drawable.badge_empty);
        }

        if (!TextMatcher.isBlankString(footballMatch.getImageB())) {
            ImageLoader imageLoader = ImageLoader.with(getContext());
            imageLoader.url(footballMatch.getImageB());
            imageLoader.placeholder(R.drawable.badge_empty);
            imageLoader.into(rightBadgeView);
        } else {
            rightBadgeView.setImageResource(R.drawable.badge_empty);
        }
    }

    /**
     * Sends a reaction only when a match is loaded and both team names are non-blank. Its params
     * extend the match key with the category id, for example "Home-Away$7$3" for count 7 and
     * category 3.
     */
    @Override
    public void onLikeStatusChanged(Reaction reaction) {
        if (event != null &&
                !TextMatcher.isBlankString(event.getTeamA())
                && !TextMatcher.isBlankString(event.getTeamB())) {
            sendLikeDislike("PARTIDO_GSM", event.getTeamA() + '-' + event.getTeamB() + '$' + event.getCount() + '$' + event.getCategoryId(), reaction);
        }
    }

    @Override
    protected int getCardId() {
        CardType type = getCardType();

        if (type != null) {
            return type.getId();
        }

        return -1;
    }

    @Override
    protected CardType getCardType() {
        return CardType.CARD_SOCCER_LIVE;
    }

    @Override
    protected String getCardTypeId() {
        // Uses the per-event cardType field, so calling this before addEventView has run for a
        // notification would dereference a null type.
        return String.valueOf(cardType.getId());
    }

    @Override
    protected String getFeedback2() {
        return "PARTIDO_GSM";
    }

    @Override
    protected String getFeedbackParams2() {
        return event.getTeamA() + '-' + event.getTeamB() + '$' + event.getCount();
    }

    /**
     * Starting the activity is passed to removeNotification as a callback, so it runs only when
     * removeNotification invokes it.
     */
    private void openEvent(Context context, FootballMatch footballMatch) {
        removeNotification(context, () -> startMatchActivity(context, footballMatch));
    }

    /**
     * Handles a new notification for this card type. Bundles without a "notificationData" entry
     * are ignored. The method builds the match, prepares its layout, wires the tap, binds every
     * view, animates the card in and records a render event.
     */
    @Override
    public void onOtherNotification(Bundle bundle) {
        if (bundle.containsKey("notificationData")) {
            final UserPreferences userPreferences = new UserPreferences(getActivity());
            userPreferences.getLanguage();

            final Bundle notificationData = bundle.getBundle("notificationData");

            KeyValueStore keyValueStore = KeyValueStore.fromBundle(notificationData);

            event = new FootballMatch();
            event.setNotificationData(keyValueStore);

            RelativeLayout container = getRootView().findViewById(R.id.lytCardsContainer);

            // The match count is the key for layout reuse. It is passed both to getCardLayout and
            // to registerLayout below, so a later notification with the same count redraws this
            // card instead of stacking a new one.
            int eventKey = event.getCount();

            // Reuse the layout already shown for this match, if there is one.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout eventLayout = getCardLayout(eventKey);

            if (eventLayout == null) {
                eventLayout = (RelativeLayout) inflater.inflate(R.layout.v_card_soccer_event, container, false);
                container.addView(eventLayout);
            }

            //Add the event specific view into the prepared container.
            FrameLayout eventContainer = eventLayout.findViewById(R.id.flxCardMain);

            // Clears the inner view left by the previous notification for this match before
            // addEventView adds the new one, since the event id and therefore the inner layout can
            // differ between notifications.
            if (eventContainer.getChildCount() > 0) {
                eventContainer.removeAllViews();
            }

            if (!addEventView(eventContainer)) {
                SoccerEventCard.this.removeNotification(getContext(), null);
                return;
            }

            // Source defaults to 0. A "source" value that fails to parse as an integer after URL
            // decoding is logged and leaves it at 0, so the card still shows.
            int source = 0;

            if (notificationData != null && notificationData.containsKey("source")) {
                String value = notificationData.getString("source");

                try {
                    source = Integer.valueOf(TextUtil.urlDecode(value));
                } catch (NumberFormatException e) {
                    AppLog.errorWithThrowable("showNotification [" + getFeedback2() + getFeedbackParams2() + "]", e);
                }
            }

            // Final copies for the listener. The event field is replaced by the next notification,
            // but each click still opens the match this listener was created for.
            final int sourceValue = source;
            final FootballMatch cardEvent = event;

            eventContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Opens the match this layout shows; a later notification for the same match
                    // sets a new listener.
                    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_NOTIFICATION
                            , null
                            , buildEventKey(cardEvent)
                            , String.valueOf(27)
                            , sourceValue
                            , null);

                    openEvent(getActivity(), cardEvent);
                }
            });

            // Order matters here: bindViews fills the fields that bindHeader and bindStatusByType
            // write into. registerLayout stores the card under its count for later reuse, and
            // bringToFront puts this card above the others in the container.
            bindViews(eventLayout);
            bindHeader(event, eventLayout);
            registerLayout(eventKey, eventLayout);
            bindStatusByType(event, eventLayout);
            eventLayout.bringToFront();

            CardAnimator.animateIn(getActivity(), eventLayout);

            // The view holder wraps the inner container and is the target for the like state and
            // share button set up below.
            CardViewHolder cacheHolder = new CardViewHolder(eventContainer, getCardType());

            if (!TextMatcher.isBlankString(event.getShareHelp())) {
                // The share hint is scheduled only when the match carries share-help text; the
                // first child passed here is the inner view that addEventView added.
                scheduleShareRecommendation(eventContainer, eventContainer.getChildAt(0), event.getShareHelp(), getFeedback2(), getFeedbackParams2());
            }
            initLikeState(cacheHolder);
            bindShareButton(cacheHolder, eventLayout);

            // Must follow addEventView because getCardTypeId reads the cardType it sets.
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_NOTIFICATION, null, getFeedback2(), buildEventKey(event), sourceValue, getCardTypeId());
        }
    }

    @Override
    public void onNotificationOpened(Bundle bundle) {
    }

    /**
     * Opens the match from a followed notification without building any card. The match is a local
     * object, so the event field and the views shown are left untouched.
     */
    @Override
    public void onFollowNotification(Context context, Bundle bundle) {
        final UserPreferences userPreferences = new UserPreferences(context);
        userPreferences.getLanguage();

        final Bundle notificationData = bundle.getBundle("notificationData");

        KeyValueStore keyValueStore = KeyValueStore.fromBundle(notificationData);

        FootballMatch event = new FootballMatch();
        event.setNotificationData(keyValueStore);

        openEvent(context, event);
    }

    /**
     * Sets the marker to the normal square size, using the height dimension for both sides, with
     * normal margins, then sets its image. The layout params are changed in place, so the new size
     * takes effect at the marker's next layout pass. applyLargeMarkerStyle does the same with the
     * larger active dimensions.
     */
    private void applySmallMarkerStyle(ImageView marker, int drawableRes) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) marker.getLayoutParams();
        layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.soccer_marker_height);
        layoutParams.width = (int) getContext().getResources().getDimension(R.dimen.soccer_marker_height);
        layoutParams.leftMargin = (int) getContext().getResources().getDimension(R.dimen.soccer_marker_margin_left);
        layoutParams.rightMargin = (int) getContext().getResources().getDimension(R.dimen.soccer_marker_margin_right);

        marker.setImageResource(drawableRes);
    }

    private void applyLargeMarkerStyle(ImageView marker, int drawableRes) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) marker.getLayoutParams();
        layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.soccer_marker_active_height);
        layoutParams.width = (int) getContext().getResources().getDimension(R.dimen.soccer_marker_active_height);
        layoutParams.leftMargin = (int) getContext().getResources().getDimension(R.dimen.soccer_marker_active_margin_left);
        layoutParams.rightMargin = (int) getContext().getResources().getDimension(R.dimen.soccer_marker_active_margin_right);

        marker.setImageResource(drawableRes);
    }

    /**
     * Assigns fonts by event id, using the same grouping as addEventView, so each branch only
     * styles views the chosen layout is expected to have. In the goal branch roundView is
     * null-checked because it is the only view there that may be missing. The default branch also
     * makes the title and subtitle white at 16 and 14 scaled pixels.
     */
    private void applyTypefaces() {
        switch (event.getEventId()) {
            case 4:
            case 35:
                TextUtil.setFont(getActivity(), secondaryNameView, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), secondaryDetailView, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), homeScoreView, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), awayScoreView, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), titleView, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), competitionView, "fonts/BebasNeue Regular.ttf");

                if (roundView != null) {
                    TextUtil.setFont(getActivity(), roundView, "fonts/BebasNeue Regular.ttf");
                }

                break;
            case 36:
            case 37:
                TextUtil.setFont(getActivity(), tertiaryNameView, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), tertiaryDetailView, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), homeFormLabel, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), awayFormLabel, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), periodView, "fonts/BebasNeue Regular.ttf");
                TextUtil.setFont(getActivity(), minuteView, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), extraTimeView, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), stoppageView, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), detailView, "fonts/BebasNeue Regular.ttf");

                break;
            default:
                TextUtil.setFont(getActivity(), titleView, "fonts/BebasNeue Regular.ttf");
                TextUtil.setFont(getActivity(), primaryNameView, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), primaryDetailView, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), secondaryNameView, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), secondaryDetailView, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), homeScoreView, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), awayScoreView, "fonts/BebasNeue Bold.ttf");
                TextUtil.setFont(getActivity(), subtitleView, "fonts/BebasNeue Regular.ttf");

                titleView.setTextColor(Color.WHITE);
                subtitleView.setTextColor(Color.WHITE);

                titleView.setTextSize(16f);
                subtitleView.setTextSize(14f);
                break;
        }
    }

    /**
     * Used for event id 3: both scores show "0" whatever the match data holds.
     */
    private void showEmptyScore(View cardRoot) {
        homeScoreView.setText("0");
        awayScoreView.setText("0");
    }

    /**
     * Fills the goal card: scores, the minute and scorer line, and the competition and round text.
     * For minute "45" and scorer "Name", the info line reads "45' Name", and it is hidden only
     * when nothing at all was appended.
     */
    private void bindSubtitleInfo(View cardRoot, FootballMatch footballMatch) {
        homeScoreView.setText(footballMatch.getScoreA());
        awayScoreView.setText(footballMatch.getScoreB());
        // Runs after the scores are set so the pulse plays on the updated number.
        animateChangedScore();

        // Event info line
        StringBuilder infoText = new StringBuilder();
        if (!TextMatcher.isBlankString(footballMatch.getMinute())) {
            infoText.append(footballMatch.getMinute());
            infoText.append("' ");
        }
        infoText.append(footballMatch.getGoalScorer());
        if (TextUtils.isEmpty(infoText)) {
            infoView.setVisibility(View.GONE);
        } else {
            infoView.setVisibility(View.VISIBLE);
            infoView.setText(infoText.toString());
        }

        // if round label exists, write competition name and separated round label.
        // otherwise competition name and round share the same line.
        if (roundView != null) {
            // A blank competition name leaves whatever text the layout already had, and a blank
            // round keeps the round view in its layout state.
            if (!TextMatcher.isBlankString(footballMatch.getChampionshipName())) {
                competitionView.setText(footballMatch.getChampionshipName());
            }
            if (!TextMatcher.isBlankString(footballMatch.getRound())) {
                roundView.setText(", " + footballMatch.getRound());
                roundView.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a separate round view, the two share one line; for example "Cup" and round
            // "Final" give "Cup, Final", and a missing name with no round gives an empty line.
            StringBuilder eventInfoText = new StringBuilder(StringHelper.nullToEmpty(footballMatch.getChampionshipName()));
            if (!TextMatcher.isBlankString(footballMatch.getRound())) {
                eventInfoText.append(", ").append(footballMatch.getRound());
            }
            competitionView.setText(eventInfoText.toString());
        }
    }

    /**
     * Draws the penalty shoot-out strips: two rows of five markers, one per team, built from
     * "$"-separated results. "O" draws a success marker, "X" an error marker, and any other entry
     * or any slot past the end of the list draws a zero marker. The active slot, the last kick of
     * the side that kicked last, is drawn larger.
     */
    public void bindFormStrip(View cardRoot, FootballMatch event) {
        String[] resultsA = event.getPenaltyA().split("\\$");
        String[] resultsB = event.getPenaltyB().split("\\$");

        ImageView[] imagesA = new ImageView[]{
                cardRoot.findViewById(R.id.resultIndicatorA1),
                cardRoot.findViewById(R.id.resultIndicatorA2),
                cardRoot.findViewById(R.id.resultIndicatorA3),
                cardRoot.findViewById(R.id.resultIndicatorA4),
                cardRoot.findViewById(R.id.resultIndicatorA5)
        };
        ImageView[] imagesB = new ImageView[]{
                cardRoot.findViewById(R.id.resultIndicatorB1),
                cardRoot.findViewById(R.id.resultIndicatorB2),
                cardRoot.findViewById(R.id.resultIndicatorB3),
                cardRoot.findViewById(R.id.resultIndicatorB4),
                cardRoot.findViewById(R.id.resultIndicatorB5)
        };

        // With more than 5 results only the last 5 are shown, and the first slot
        // is replaced by an empty indicator
        boolean bigIndicators = Math.max(resultsA.length, resultsB.length) > 5;

        // Number of early kicks scrolled off so the latest five fit. For example, with 6 results
        // for A and 5 for B this is 1, and slot i shows result i+1. An empty string still splits
        // into one entry, so the smallest count is 1.
        int bigResults = Math.max(0, Math.max(resultsA.length, resultsB.length) - 5);

        int indexActiveA = -1;
        int indexActiveB = -1;

        // The active index is a slot number, not a result index. In the 6-to-5 example A has
        // kicked more, so indexActiveA is 6-1-1 = 4 and A's fifth slot shows its sixth kick
        // enlarged. B's fifth slot falls past B's list and is drawn as zero.
        if (resultsA.length > resultsB.length) {
            indexActiveA = resultsA.length - 1 - bigResults;
        } else if (resultsA.length < resultsB.length) {
            indexActiveB = resultsB.length - 1 - bigResults;
        } else {
            // on equal counts, mark as active the side of the team that shot last
            String team = event.getScoringTeam();

            // On equal counts the scoring team is matched against both A's alias and full name. A
            // null or unmatched team makes B the active side.
            if (team != null && (team.equalsIgnoreCase(event.getAliasA()) || team.equalsIgnoreCase(event.getTeamA()))) {
                indexActiveA = resultsA.length - 1 - bigResults;
            } else {
                indexActiveB = resultsB.length - 1 - bigResults;
            }
        }

        for (int i = 0; i < 5; i++) {
            int index = i + bigResults;

            if (index < resultsA.length) {

                if ("O".equals(resultsA[index])) {
                    if (i == indexActiveA) {
                        applyLargeMarkerStyle(imagesA[i], R.drawable.soccer_marker_active_success);
                    } else {
                        applySmallMarkerStyle(imagesA[i], R.drawable.soccer_marker_success);
                    }
                } else if ("X".equals(resultsA[index])) {
                    if (i == indexActiveA) {
                        applyLargeMarkerStyle(imagesA[i], R.drawable.soccer_marker_active_error);
                    } else {
                        applySmallMarkerStyle(imagesA[i], R.drawable.soccer_marker_error);
                    }
                } else {
                    applySmallMarkerStyle(imagesA[i], R.drawable.soccer_marker_zero);
                }

            } else {
                applySmallMarkerStyle(imagesA[i], R.drawable.soccer_marker_zero);
            }

            if (index < resultsB.length) {

                if ("O".equals(resultsB[index])) {
                    if (i == indexActiveB) {
                        applyLargeMarkerStyle(imagesB[i], R.drawable.soccer_marker_active_success);
                    } else {
                        applySmallMarkerStyle(imagesB[i], R.drawable.soccer_marker_success);
                    }
                } else if ("X".equals(resultsB[index])) {
                    if (i == indexActiveB) {
                        applyLargeMarkerStyle(imagesB[i], R.drawable.soccer_marker_active_error);
                    } else {
                        applySmallMarkerStyle(imagesB[i], R.drawable.soccer_marker_error);
                    }
                } else {
                    applySmallMarkerStyle(imagesB[i], R.drawable.soccer_marker_zero);
                }
            } else {
                applySmallMarkerStyle(imagesB[i], R.drawable.soccer_marker_zero);
            }
        }

        // Show or hide empty icons for big indicators
        if (bigIndicators) {
            cardRoot.findViewById(R.id.resultIndicatorA1).setVisibility(View.GONE);
            cardRoot.findViewById(R.id.resultIndicatorB1).setVisibility(View.GONE);
            cardRoot.findViewById(R.id.resultIndicatorEmpty1).setVisibility(View.VISIBLE);
            cardRoot.findViewById(R.id.resultIndicatorEmpty2).setVisibility(View.VISIBLE);
        } else {
            cardRoot.findViewById(R.id.resultIndicatorA1).setVisibility(View.VISIBLE);
            cardRoot.findViewById(R.id.resultIndicatorB1).setVisibility(View.VISIBLE);
            cardRoot.findViewById(R.id.resultIndicatorEmpty1).setVisibility(View.GONE);
            cardRoot.findViewById(R.id.resultIndicatorEmpty2).setVisibility(View.GONE);
        }
    }

    /**
     * When both penalty strings are present, the primary pair switches from full team names, which
     * bindHeader wrote, to aliases. The scores are written in either case.
     */
    private void bindTeamNames(View cardRoot, FootballMatch footballMatch) {
        if (!TextMatcher.isBlankString(footballMatch.getPenaltyA())
                && !TextMatcher.isBlankString(footballMatch.getPenaltyB())) {
            primaryNameView.setText(footballMatch.getAliasA());
            primaryDetailView.setText(footballMatch.getAliasB());
        }

        homeScoreView.setText(footballMatch.getScoreA());
        awayScoreView.setText(footballMatch.getScoreB());
    }

    /**
     * Fills the penalty card for event ids 36 and 37, with goalA true for 36. Besides names,
     * scores and the scorer line, goalA picks the minute label text, its success or error color
     * and the end indicator image. The primary views are looked up again from the container and
     * hold the same ids that bindViews used.
     */
    private void bindFinalResult(View container, FootballMatch event, boolean goalA) {
        TextView primaryName = container.findViewById(R.id.primaryNameTextView);
        TextView primaryDetail = container.findViewById(R.id.txtDatoPrincipal);

        titleView.setText(event.getTitle());

        primaryName.setText(event.getAliasA());
        primaryDetail.setText(event.getAliasB());

        String detailLabel = event.getGoalScorer();

        if (TextUtils.isEmpty(detailLabel)) {
            detailView.setVisibility(View.GONE);
        } else {
            // add scoring team if provided
            String scoringTeam = event.getScoringTeam();

            // With a team, the label becomes "Scorer (Team)"; an empty scorer hides the whole
            // line.
            if (!TextMatcher.isBlankString(scoringTeam)) {
                detailLabel = detailLabel + " (" + scoringTeam + ")";
            }

            detailView.setVisibility(View.VISIBLE);
            detailView.setText(detailLabel);
        }

        homeScoreView.setText(event.getScoreA());
        awayScoreView.setText(event.getScoreB());

        TextView extraTimeLabel = container.findViewById(R.id.eventMinuteTextView);

        if (extraTimeLabel != null) {
            if (goalA) {
                extraTimeLabel.setText(R.string.eventSoccerGoalB);
                extraTimeLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
            } else {
                extraTimeLabel.setText(R.string.eventSoccerGoalA);
                extraTimeLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
            }
        }

        if (goalA) {
            resultImage.setImageResource(R.drawable.event_indicator_success);
        } else {
            resultImage.setImageResource(R.drawable.event_indicator_error);
        }

        bindFormStrip(container, event);

        // The counters show the number of "O" entries in each penalty string; for example "O$X$O"
        // gives 2.
        homeFormLabel.setText(String.valueOf(StringHelper.countChar('O', event.getPenaltyA())));
        awayFormLabel.setText(String.valueOf(StringHelper.countChar('O', event.getPenaltyB())));
    }

    /**
     * Fills the status part of the card and plays the matching sound for each known event id. Id 3
     * zeros the scores, ids 4 and 35 fill the goal details, ids 5, 6 and 34 set names and scores,
     * and ids 36 and 37 draw the shoot-out. Any other id leaves the card as bindHeader filled it,
     * with no sound.
     */
    private void bindStatusByType(FootballMatch event, View container) {
        switch (event.getEventId()) {
            case 3:
                showEmptyScore(container);
                TtsPlayer.getInstance(getContext()).playResource(R.raw.tts_event_open, 1, 1.0f);
                break;
            case 4:
            case 35:
                bindSubtitleInfo(container, event);
                bindTeamNames(container, event);
                TtsPlayer.getInstance(getContext()).playResource(R.raw.tts_event_open, 1, 1.0f);
                break;
            case 5:
                bindTeamNames(container, event);
                TtsPlayer.getInstance(getContext()).playResource(R.raw.tts_event_closed, 1, 1.0f);
                break;
            case 6:
                bindTeamNames(container, event);
                TtsPlayer.getInstance(getContext()).playResource(R.raw.tts_event_tournament_closed, 1, 1.0f);
                break;
            case 34:
                bindTeamNames(container, event);
                TtsPlayer.getInstance(getContext()).playResource(R.raw.tts_event_open, 1, 1.0f);
                break;
            case 36:
                bindFinalResult(container, event, true);
                TtsPlayer.getInstance(getContext()).playResource(R.raw.tts_event_open, 1, 1.0f);
                break;
            case 37:
                bindFinalResult(container, event, false);
                TtsPlayer.getInstance(getContext()).playResource(R.raw.tts_event_open, 1, 1.0f);
                break;
            default:
                break;
        }
    }

    /**
     * The scoring team is compared only with the full names teamA and teamB, not the aliases. A
     * score view that already has an animation is skipped, so repeated updates do not restart the
     * pulse.
     */
    private void animateChangedScore() {
        // pulse the score of the team that just scored, unless it is already animating
        if (getActivity() != null
                && event.getScoringTeam() != null) {

            if (event.getScoringTeam().equalsIgnoreCase(event.getTeamA())
                    && homeScoreView.getAnimation() == null) {
                PulseAnimator.start(getActivity(), homeScoreView);
            } else if (event.getScoringTeam().equalsIgnoreCase(event.getTeamB())
                    && awayScoreView.getAnimation() == null) {
                PulseAnimator.start(getActivity(), awayScoreView);
            }
        }
    }

    /**
     * Fills the parts shared by every layout: full team names in the primary pair, aliases in the
     * secondary and tertiary pairs where the layout has them, the title when it is non-null, and
     * the badges. loadTeamBadge receives resultImage as the view to show when no team image loads.
     */
    private void bindHeader(FootballMatch event, View cardRoot) {
        if (primaryNameView != null && primaryDetailView != null) {
            primaryNameView.setText(event.getTeamA());
            primaryDetailView.setText(event.getTeamB());
        }

        if (secondaryNameView != null && secondaryDetailView != null) {
            secondaryNameView.setText(event.getAliasA());
            secondaryDetailView.setText(event.getAliasB());
        }

        if (tertiaryNameView != null && tertiaryDetailView != null) {
            tertiaryNameView.setText(event.getAliasA());
            tertiaryDetailView.setText(event.getAliasB());
        }


        if (event.getTitle() != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(event.getTitle());
        }

        loadBadges(event, cardRoot);
        loadTeamBadge(event, cardRoot, resultImage);

        // One-shot listener: on the first global layout after binding, it requests another layout
        // of the card and then unregisters itself. removeOnGlobalLayoutListener exists only from
        // Jelly Bean on, so older releases use the deprecated removeGlobalOnLayoutListener.
        cardRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cardRoot.requestLayout();

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    removeListenerCompat(cardRoot);
                } else {
                    removeListenerModern(cardRoot);
                }
            }

            private void removeListenerCompat(View v) {
                v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            private void removeListenerModern(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
