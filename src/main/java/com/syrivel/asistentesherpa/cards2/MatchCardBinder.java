/*
 * Binds a sports match entity to a card view, to a home-screen widget, or to both. setEntity first
 * turns the penalty strings into dot arrays and totals, then hands the entity to the base class;
 * bindPenaltyDots reads them later during binding. bindDetails fills the common fields, hides the
 * live and info views, then switches on the match status to show what each phase needs. Channel
 * logo loads set channelsPending. isReady checks that flag for widgets, and the same flag limits a
 * preload-driven rebind to a single posted refresh.
 */
package com.syrivel.asistentesherpa.cards2;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.LiveMatchHolder;
import com.syrivel.asistentesherpa.viewholder.PenaltyShootoutHolder;
import com.syrivel.asistentesherpa.iu.views.ObservableHorizontalScrollView;
import com.syrivel.asistentesherpa.scroll.HorizontalScrollListener;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.SportChannelEntity;
import com.syrivel.db.entity.SportMatch;
import com.syrivel.db.model.MatchDetail;
import com.syrivel.db.base.SherpaItem;

import pa.sher.common.events.Section;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.image.ImageCallback;
import pa.sher.common.util.image.ImageLoader;

import text.util.CollectionUtils;
import text.util.NumberParser;
import text.util.StringHelper;
import text.util.TextMatcher;
import com.syrivel.core.util.flag.BooleanFlag;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class MatchCardBinder extends CardPresenter<MatchDetail> {

    /**
     * Per-side penalty entries, one element per '$'-separated token. Both arrays are null whenever
     * either side's penalty string is blank.
     */
    private String[] localPenaltyDots = null;
    private String[] visitorPenaltyDots = null;
    /**
     * Set to false when channel views are rebuilt. Set to true once any logo load reports ready or
     * a rebind has been queued.
     */
    private boolean channelsPending;

    /**
     * Penalty totals are kept as text so they can be displayed directly. They are null exactly
     * when the dot arrays are null.
     */
    private String localPenaltyTotal = null;
    private String visitorPenaltyTotal = null;
    /**
     * Fixed at construction: a non-null widget means this presenter also feeds a RemoteViews
     * widget.
     */
    private final boolean isWidget;

    public MatchCardBinder(CardActionListener host, CardWidget widget) {
        super(host, widget);
        isWidget = widget != null;
    }

    /**
     * True only after setEntity saw non-blank penalty strings for both sides.
     */
    protected boolean hasPenaltyDots() {
        return localPenaltyDots != null && visitorPenaltyDots != null;
    }

    /**
     * Requires a set entity with a non-empty channel list. A widget also needs channelsPending, so
     * it counts as ready only after a channel logo has loaded or a rebind has been queued.
     */
    public boolean isReady() {
        MatchDetail match = getEntity();
        if (!isWidget) {
            return match != null && !CollectionUtils.isEmpty(match.getChannels());
        }
        return match != null && !CollectionUtils.isEmpty(match.getChannels()) && channelsPending;
    }

    @Override
    public void persist() {
        // Saves whatever entity is current through the match DAO of the database singleton.
        SherpaDatabase.getInstance().getSportMatchDao().saveMatch(getEntity());
    }

    @Override
    public boolean isSameEntity(Object other) {
        // With no entity, only null matches. Another SportMatch is compared with isSameMatch;
        // anything else falls back to equals.
        SportMatch entity = getEntity();
        if (entity == null) {
            return other == null;
        }
        else {
            if (other instanceof SportMatch) {
                return ((SportMatch)other).isSameMatch(entity);
            }
            return other != null && other.equals(entity);
        }
    }

    @Override
    public boolean onClick(View v, Section sourceSection) {
        SportMatch entity = getEntity();
        // The host is told about the click only when a host exists and both team names, the status
        // text and the category are all non-blank. Either way the click is reported as consumed.
        if (entity != null &&
                !TextMatcher.isBlankString(entity.getLocalTeamName()) &&
                !TextMatcher.isBlankString(entity.getVisitorTeamName()) &&
                !TextMatcher.isBlankString(entity.getMatchStatusText()) &&
                !TextMatcher.isBlankString(entity.getCategoria()) &&
                getHost() != null) {
            getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), v, sourceSection);
        }
        return true;
    }

    @Override
    public void updateWidget(RemoteViews view) {
        SportMatch match = getEntity();
        // Expects a non-null entity. Text fields are set first, then both shields load
        // asynchronously into the same RemoteViews.
        view.setTextViewText(com.syrivel.asistentesherpa.R.id.info, match.getStatusBarTitle());
        view.setTextViewText(R.id.hometeam, match.getLocalTeamShortName());
        view.setTextViewText(R.id.visitor, match.getVisitorTeamShortName());
        view.setTextViewText(R.id.homeresult, match.getLocalResult());
        view.setTextViewText(R.id.visitorresult, match.getVisitorResult());

        // One count per shield. Each branch below counts down exactly once: on success, on
        // failure, or at once when the URL is blank and the bundled logo is used.
        CountDownLatch latch = new CountDownLatch(2);

        if (!TextMatcher.isBlankString(match.getLocalShield())) {
            ImageLoader localLoader = ImageLoader.with(getContext());
            localLoader.url(match.getLocalShield());
            localLoader.intoCallback(new ImageCallback() {
                @Override
                public void onFailure() {
                    latch.countDown();
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    view.setImageViewBitmap(R.id.homeshield, bitmap);
                    latch.countDown();
                }
            });
        }
        else {
            view.setImageViewResource(R.id.homeshield, R.drawable.logosa);
            latch.countDown();
        }

        if (!TextMatcher.isBlankString(match.getVisitorShield())) {
            ImageLoader visitorLoader = ImageLoader.with(getContext());
            visitorLoader.url(match.getVisitorShield());
            visitorLoader.intoCallback(new ImageCallback() {
                @Override
                public void onFailure() {
                    latch.countDown();
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    view.setImageViewBitmap(R.id.visitorshield, bitmap);
                    latch.countDown();
                }
            });
        }
        else {
            view.setImageViewResource(R.id.visitorshield, R.drawable.logosa);
            latch.countDown();
        }

        try {
            // Blocks for at most one second. After a timeout the method returns as if both shields
            // were done, and any load still running sets its bitmap on the same view object later.
            latch.await(1, TimeUnit.SECONDS);
        }
        catch (InterruptedException e) {
            // An interrupt is only logged; the method still returns normally.
            FileLogger.logErrorWithException("Exception waiting for images", e);
        }

    }

    @Override
    public void setEntity(MatchDetail entity) {
        // Penalty state is derived only when both sides have penalty strings. Example: local
        // "O$X$O" splits into three dots, and its total is the 'O' count that StringHelper
        // reports. The entity must be non-null because its getters run before the base setter.
        if (TextMatcher.isBlankString(entity.getLocalPenalties()) || TextMatcher.isBlankString(entity.getVisitorPenalties())) {
            localPenaltyDots = null;
            visitorPenaltyDots = null;
            localPenaltyTotal = null;
            visitorPenaltyTotal = null;
        }
        else {
            localPenaltyDots = entity.getLocalPenalties().split("\\$");
            visitorPenaltyDots = entity.getVisitorPenalties().split("\\$");
            localPenaltyTotal = String.valueOf(StringHelper.countChar('O', entity.getLocalPenalties()));
            visitorPenaltyTotal = String.valueOf(StringHelper.countChar('O', entity.getVisitorPenalties()));
        }

        // The base setter runs last, after the penalty fields already match the new entity.
        super.setEntity(entity);
    }

    @Override
    public void bindDetails(CardViewHolder viewHolder) {
        setVisible(true);

        // The holder must be a LiveMatchHolder; the cast throws for any other holder.
        LiveMatchHolder holder = (LiveMatchHolder)viewHolder;
        MatchDetail match = getEntity();

        if (holder.getInfoText() != null) {
            TextUtil.setFont(holder.itemView.getContext(), holder.getInfoText(), "fonts/BebasNeue Bold.ttf");

            // Status "0" gets 12sp info text. Every other status, null included, gets 16sp, except
            // "END", which keeps the size the view already has.
            if (!"0".equals(match.getStatus())) {
                if (!"END".equals(match.getStatus())) {
                    holder.getInfoText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            }
            else {
                holder.getInfoText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }

        // Both shields show the bundled logo while loading and if the load fails.
        ImageLoader localLoader = ImageLoader.with(getContext());
        localLoader.url(match.getLocalShield());
        localLoader.placeholder(R.drawable.logosa);
        localLoader.error(R.drawable.logosa);
        localLoader.into(holder.getLocalImg());

        ImageLoader visitorLoader = ImageLoader.with(getContext());
        visitorLoader.url(match.getVisitorShield());
        visitorLoader.placeholder(R.drawable.logosa);
        visitorLoader.error(R.drawable.logosa);
        visitorLoader.into(holder.getVisitorImg());

        if (holder.getLocalTeam() != null) {
            holder.getLocalTeam().setText(match.getLocalTeamName());
        }

        if (holder.getVisitorTeam() != null) {
            holder.getVisitorTeam().setText(match.getVisitorTeamName());
        }

        // Example: competition "Liga" with round "5" becomes "Liga" plus round ", 5" when the
        // holder has a round view. Without one it becomes a single "Liga, 5" and the round is
        // dropped. If either value is blank, the round keeps its raw value.
        String competition = match.getCompetition();
        String round = match.getJornada();
        if (!TextMatcher.isBlankString(match.getJornada()) && !TextMatcher.isBlankString(competition)) {
            round = ", ".concat(match.getJornada());

            if (holder.getRoundText() == null) {
                competition = competition.concat(round);
                round = null;
            }
        }

        if (holder.getCompetitionText() != null) {
            if (!TextMatcher.isBlankString(competition)) {
                holder.getCompetitionText().setText(competition);
                holder.getCompetitionText().setVisibility(View.VISIBLE);
            }
            else {
                holder.getCompetitionText().setVisibility(View.GONE);
            }
        }
        // The round view is hidden first, so a blank round leaves it hidden instead of showing
        // earlier content.
        if (holder.getRoundText() != null) {
            holder.getRoundText().setVisibility(View.GONE);
            if (!TextMatcher.isBlankString(round)) {
                holder.getRoundText().setText(round);
                holder.getRoundText().setVisibility(View.VISIBLE);
            }
        }

        // The live badge and info text start hidden. The status switch below shows them only for
        // the phases that use them.
        if (holder.getLive() != null) {
            holder.getLive().setVisibility(View.GONE);
        }

        if (holder.getInfoText() != null) {
            holder.getInfoText().setVisibility(View.GONE);
        }

        // Scores are set for every status; several cases set them again.
        if (holder.getLocalScore() != null) {
            holder.getLocalScore().setText(String.valueOf(match.getLocalResult()));
        }

        if (holder.getVisitorScore() != null) {
            holder.getVisitorScore().setText(String.valueOf(match.getVisitorResult()));
        }

        if (holder.getLocalTeamShort() != null) {
            holder.getLocalTeamShort().setText(match.getLocalTeamShortName());
        }

        if (holder.getVisitorTeamShort() != null) {
            holder.getVisitorTeamShort().setText(match.getVisitorTeamShortName());
        }

        // A null status skips all phase-specific binding and leaves the live badge and info text
        // hidden.
        if (match.getStatus() != null) {
            switch (match.getStatus()) {
                // Match has not yet started
                case "0":
                    // Kickoff text comes from the UTC date and time fields; a blank result hides
                    // the info text.
                    String whenMatchBegins = DateUtils.formatRelativeDate(getContext(), DateUtils.parseDateTimeUtc(match.getFechaUTC(), match.getHoraUTC()), true, true);
                    if (!TextMatcher.isBlankString(whenMatchBegins)) {
                        if (holder.getInfoText() != null) {
                            holder.getInfoText().setText(whenMatchBegins);
                            holder.getInfoText().setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        if (holder.getInfoText() != null) {
                            holder.getInfoText().setVisibility(View.GONE);
                        }
                    }
                    // Location is the stadium followed by ", venue" when both exist, or the venue
                    // alone when there is no stadium.
                    if (!TextMatcher.isBlankString(match.getStadium())) {
                        String location = match.getStadium();
                        if (!TextMatcher.isBlankString(match.getVenue())) {
                            location = location.concat(", ").concat(match.getVenue());
                        }

                        if (holder.getLocation() != null) {
                            holder.getLocation().setText(location);
                        }
                    }
                    else if (holder.getLocation() != null) {
                        holder.getLocation().setText(match.getVenue());
                    }

                    if (!CollectionUtils.isEmpty(match.getChannels())) {
                        // With a channels container the logos are built inline. Without one they
                        // are only preloaded, so that a later refresh can rebind the card.
                        if (holder.getChannelsContainer() != null) {
                            // Team views switch to the short names when channels are shown,
                            // replacing the full names set earlier.
                            holder.getLocalTeam().setText(match.getLocalTeamShortName());
                            holder.getVisitorTeam().setText(match.getVisitorTeamShortName());
                            View cardView = holder.itemView;
                            LinearLayout channelsContainer = holder.getChannelsContainer();
                            // Old logo views are cleared first so a rebind does not duplicate
                            // them. channelsPending then stays false until one of the new logos
                            // finishes loading.
                            channelsContainer.removeAllViews();
                            LayoutInflater inflater = LayoutInflater.from(cardView.getContext());
                            channelsPending = false;
                            // Iterates a copy of the channel list. Null entries and channels with
                            // a blank image URL get no logo view.
                            for (SportChannelEntity entity : match.getChannelsCopy()) {
                                if (entity == null) {
                                    continue;
                                }

                                String logoUrl = entity.getImageUrl();
                                if (!TextMatcher.isBlankString(logoUrl)) {
                                    View channelView = inflater.inflate(R.layout.layout_channel_logo, channelsContainer, false);
                                    // Tapping a logo behaves like tapping the card, using the
                                    // TODAY section.
                                    channelView.setOnClickListener(v -> {
                                        onChannelClicked(holder, v);
                                    });
                                    ImageView logoView = channelView.findViewById(R.id.logo);

                                    ImageLoader logoLoader = ImageLoader.with(getContext());
                                    logoLoader.url(logoUrl);
                                    // Any single logo becoming ready marks the channels as ready.
                                    logoLoader.addReadyCallback(() -> {
                                        markChannelsReady();
                                    });
                                    logoLoader.into(logoView);

                                    channelsContainer.addView(channelView);
                                }
                            }

                            ObservableHorizontalScrollView channelsScroll = holder.getChannelsScroll();
                            BooleanFlag guard = new BooleanFlag(true);

                            // Detaches a layout-change listener if one was left in the container's
                            // tag.
                            if (channelsContainer.getTag() != null && channelsContainer.getTag() instanceof View.OnLayoutChangeListener) {
                                channelsContainer.removeOnLayoutChangeListener((View.OnLayoutChangeListener)channelsContainer.getTag());
                            }

                            channelsContainer.requestLayout();

                            channelsScroll.setScrollViewListener(new HorizontalScrollListener() {
                                @Override
                                public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                                    if (!guard.getValue()) {

                                    }
                                }
                            });

                            // The arrow buttons scroll the channel strip toward their side on
                            // touch-down. They consume every touch event.
                            holder.getChannelsScrollRight().setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                        channelsScroll.arrowScroll(View.FOCUS_RIGHT);
                                    }
                                    return true;
                                }
                            });

                            holder.getChannelsScrollLeft().setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                        channelsScroll.arrowScroll(View.FOCUS_LEFT);
                                    }
                                    return true;
                                }
                            });
                        }
                        else if (!channelsPending) {
                            for (SportChannelEntity entity : match.getChannelsCopy()) {
                                if (entity == null) {
                                    continue;
                                }

                                String logoUrl = entity.getImageUrl();
                                if (!TextMatcher.isBlankString(logoUrl)) {
                                    ImageLoader preloader = ImageLoader.with(getContext());
                                    preloader.url(logoUrl);
                                    preloader.addReadyCallback(() -> {
                                        scheduleRebind(holder);
                                    });
                                    preloader.preload();
                                }
                            }
                        }
                    }
                    break;

                // Match is currently in progress
                case "1":
                    // Scores are rewritten here only when both score views exist.
                    if (holder.getLocalScore() != null && holder.getVisitorScore() != null) {
                        holder.getLocalScore().setText(String.valueOf(match.getLocalResult()));
                        holder.getVisitorScore().setText(String.valueOf(match.getVisitorResult()));
                    }

                    if (holder.getLive() != null) {
                        holder.getLive().setVisibility(View.VISIBLE);
                    }

                    // A null or non-numeric category counts as not 3. Live text and
                    // minute are shown only for category 3.
                    if (isCategoryThree(match.getCategoria())) {
                        // Live text starts with the in-play string. During a shootout it also gets
                        // the score, giving the in-play text followed by " 1 - 1".
                        StringBuilder liveText = new StringBuilder(holder.itemView.getContext().getString(R.string.in_play));
                        // Match has gone to penalty shootout
                        if ("PS".equalsIgnoreCase(match.getMatchStatus()) && holder instanceof PenaltyShootoutHolder) {
                            liveText.append(" ");
                            liveText.append(match.getLocalResult());
                            liveText.append(" - ");
                            liveText.append(match.getVisitorResult());

                            bindPenaltyDots(holder);

                            // Hide the minute information during the penalty shootout
                            holder.getMinute().setVisibility(View.GONE);
                        }
                        else {
                            if (holder.getMinute() != null && !TextMatcher.isBlankString(match.getMinute())) {
                                holder.getMinute().setVisibility(View.VISIBLE);
                                // A minute of "67" is shown as " 67'".
                                holder.getMinute().setText(" ".concat(match.getMinute()).concat("'"));
                            }
                        }

                        if (holder.getLiveText() != null) {
                            holder.getLiveText().setText(liveText.toString());
                        }

                        if (holder.getLiveInfo() != null) {
                            holder.getLiveInfo().setText(match.getMatchStatusText());
                        }
                    }
                    break;

                // QUARTER shows the headline text and keeps the live badge hidden.
                case "QUARTER":
                    holder.getInfoText().setText(match.getTitular());
                    holder.getInfoText().setVisibility(View.VISIBLE);

                    if (holder.getLive() != null) {
                        holder.getLive().setVisibility(View.GONE);
                    }

                    break;

                case "2":
                    // Status "2" shows penalty dots only for category 3, then the scores and the
                    // same relative date used before kickoff.
                    if (isCategoryThree(match.getCategoria())) {
                        bindPenaltyDots(holder);
                    }

                    holder.getLocalScore().setText(String.valueOf(match.getLocalResult()));
                    holder.getVisitorScore().setText(String.valueOf(match.getVisitorResult()));
                    String matchSchedule = DateUtils.formatRelativeDate(getContext(), DateUtils.parseDateTimeUtc(match.getFechaUTC(), match.getHoraUTC()), true, true);
                    holder.getInfoText().setText(matchSchedule);
                    holder.getInfoText().setVisibility(View.VISIBLE);
                    break;

                case "3":
                    holder.getLocalScore().setText(String.valueOf(match.getLocalResult()));
                    holder.getVisitorScore().setText(String.valueOf(match.getVisitorResult()));
                    holder.getInfoText().setText(2131690291);
                    holder.getInfoText().setVisibility(View.VISIBLE);
                    break;

                case "END":
                    // END binds penalty dots for every category. bindPenaltyDots leaves plain
                    // holders untouched and passes null arrays when no penalties were recorded.
                    bindPenaltyDots(holder);

                    if (holder.getInfoText() != null) {
                        holder.getInfoText().setText(match.getTitular());
                        holder.getInfoText().setVisibility(View.VISIBLE);
                    }

                    holder.getLocalScore().setText(String.valueOf(match.getLocalResult()));
                    holder.getVisitorScore().setText(String.valueOf(match.getVisitorResult()));

                    if (holder.message != null) {
                        holder.message.setText(match.getMessage());
                    }

                    if (holder.winnerTeam != null) {
                        holder.winnerTeam.setText(match.getWinnerName());
                    }

                    // The winner shield uses the same bundled fallback as the team shields.
                    String winnerShieldUrl = match.getWinnerShield();
                    ImageLoader winnerLoader = ImageLoader.with(getContext());
                    winnerLoader.url(winnerShieldUrl);
                    winnerLoader.placeholder(R.drawable.logosa);
                    winnerLoader.error(R.drawable.logosa);
                    winnerLoader.into(holder.winnerImage);

                    break;

                default:
                    // Any other non-null status shows the live badge. Category 3 also shows the
                    // minute in the info text, for example "45'".
                    holder.getLive().setVisibility(View.VISIBLE);

                    if (!isCategoryThree(match.getCategoria())) {
                        break;
                    }

                    holder.getInfoText().setText(match.getMinute() + "'");
                    holder.getInfoText().setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Boxing 3 and calling equals avoids unboxing the parse result, so a null from NumberParser
     * yields false instead of throwing.
     */
    private static boolean isCategoryThree(String categoria) {
        return Integer.valueOf(3).equals(NumberParser.parseInteger(categoria));
    }

    /**
     * Channel taps ignore the tapped view and call onClick with the card's root view, so the same
     * non-blank checks apply.
     */
    private void onChannelClicked(LiveMatchHolder holder, View v) {
        onClick(holder.itemView, Section.TODAY);
    }

    /**
     * Called from each logo's ready callback; isReady reads this flag for widgets.
     */
    private void markChannelsReady() {
        channelsPending = true;
    }

    /**
     * Only the first call while the flag is false queues a refresh. Posting to the item view
     * defers it until the current bind has returned.
     */
    private void scheduleRebind(LiveMatchHolder holder) {
        if (!channelsPending) {
            channelsPending = true;

            holder.itemView.post(() -> refreshCard());
        }
    }

    /**
     * Recomputes the card type through the subclass's resolveCardType before asking for the item
     * to be redrawn.
     */
    private void refreshCard() {
        setCardType(resolveCardType());
        notifyItemChanged();
    }

    /**
     * Does nothing for holders that are not a PenaltyShootoutHolder. The total views in that
     * holder are optional and checked for null.
     */
    private void bindPenaltyDots(LiveMatchHolder holder) {
        if (holder instanceof PenaltyShootoutHolder) {
            PenaltyShootoutHolder penaltyHolder = (PenaltyShootoutHolder)holder;
            penaltyHolder.setPenaltyDots(localPenaltyDots, visitorPenaltyDots);

            if (penaltyHolder.localPenaltyTotal != null) {
                penaltyHolder.localPenaltyTotal.setText(localPenaltyTotal);
            }

            if (penaltyHolder.visitorPenaltyTotal != null) {
                penaltyHolder.visitorPenaltyTotal.setText(visitorPenaltyTotal);
            }
        }
    }

    public void setVisible(boolean value) {
        SherpaItem item = getEntity();
        // Does nothing when no entity is set; bindDetails relies on this to mark the match
        // visible.
        if (item != null) {
            item.setVisible(value);
        }
    }

    @Override
    public String getHomeSets() {
        SportMatch match = getEntity();
        // Returns the match category, or an empty string when no entity is set.
        return match != null ? match.getCategoria() : "";
    }

}
