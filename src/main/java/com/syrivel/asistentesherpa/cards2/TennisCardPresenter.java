/*
 * Binds tennis match cards. setEntity splits the partial scores into per-set arrays and works out
 * which side won more sets, resolveCardType picks a past, present or future layout for singles or
 * doubles, and bindDetails fills the championship line, the status or time line, TV channels, up
 * to two players per side, leader marks, points and the set grid. The channelsLoaded flag is
 * shared by the channel code: bindChannels clears it, and logo-ready callbacks set it. For
 * fixtures, loadChannelLogos preloads logos only while the flag is false, and the first ready logo
 * posts a refresh that re-resolves the type and asks the widget to rebind.
 */
package com.syrivel.asistentesherpa.cards2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.MatchCardHolder;
import com.syrivel.asistentesherpa.iu.views.ObservableHorizontalScrollView;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.TennisChannel;
import com.syrivel.db.entity.TennisMatch;
import com.syrivel.db.entity.TennisPlayer;
import com.syrivel.db.model.TennisMatchWidget;

import text.util.CollectionUtils;
import text.util.TextMatcher;

import java.util.List;

import pa.sher.common.util.DateUtils;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.image.ImageLoader;

public class TennisCardPresenter extends ClickableCardBinder<TennisMatchWidget> {
    private boolean channelsLoaded;
    /**
     * True when home won more set columns than away according to compareSets; it only drives the
     * leader marks of played matches.
     */
    private boolean homeLeading;
    /**
     * Match title taken in setEntity and shown in the players field on each bind.
     */
    private String playersLabel = "";
    /**
     * Per-set scores, one string per set, split from the partial score text on '$'.
     */
    private String[] homeSets;
    private String[] awaySets;

    private void loadImage(String url, ImageView player_image, ImageView player_image_frame, ImageView no_player_image) {
        if (player_image != null) {
            // A blank URL shows the placeholder at once. Otherwise the photo and frame keep their
            // current visibility until the loader reports ready (photo and frame shown) or error
            // (back to the placeholder). The frame and placeholder views must be present whenever
            // the photo view is.
            if (TextMatcher.isBlankString(url)) {
                // Without image
                player_image.setVisibility(View.GONE);
                player_image_frame.setVisibility(View.GONE);
                no_player_image.setVisibility(View.VISIBLE);
            } else {
                ImageLoader imageLoader = ImageLoader.with(player_image.getContext());
                imageLoader.url(url);
                imageLoader.circleCrop();
                imageLoader.addReadyCallback(() -> {
                    player_image.setVisibility(View.VISIBLE);
                    player_image_frame.setVisibility(View.VISIBLE);
                    no_player_image.setVisibility(View.GONE);
                });
                imageLoader.addErrorCallback(() -> {
                    player_image.setVisibility(View.GONE);
                    player_image_frame.setVisibility(View.GONE);
                    no_player_image.setVisibility(View.VISIBLE);
                });
                imageLoader.into(player_image);
            }
        }
    }

    private void bindPlayer(CardViewHolder holder, TennisPlayer player, TextView textView, ImageView flag, ImageView image, ImageView frame, ImageView noImage) {
        // A null player leaves that slot's views untouched, so they keep what they showed before;
        // the name view is optional, but the flag is passed to fillImage in both cases.
        if (player != null) {
            if (textView != null)
                textView.setText(player.getName());

            holder.fillImage(flag, player.getFlagUrl());
            loadImage(player.getPhotoUrl(), image, frame, noImage);
        }
    }

    private void bindSets(TextView[][] sets) {
        // The column count comes from the home row of the grid, where sets[0] is the home row and
        // sets[1] the away row; set indexes past the end of either score array read as empty.
        for (int i = 0; i < sets[0].length; i++) {
            String h = homeSets.length > i ? homeSets[i] : "";
            String a = awaySets.length > i ? awaySets[i] : "";

            // A column is hidden only when both sides' values pass the isBlankString check, so a set
            // scored on one side still shows.
            if (TextMatcher.isBlankString(h) && TextMatcher.isBlankString(a)) {
                sets[0][i].setVisibility(View.GONE);
                sets[1][i].setVisibility(View.GONE);
            } else {
                sets[0][i].setVisibility(View.VISIBLE);
                sets[1][i].setVisibility(View.VISIBLE);
                sets[0][i].setText(h);
                sets[1][i].setText(a);

                // The higher parsed score gets the bold font. Blanks and non-numbers parse to -1,
                // so "6" against "" bolds home, while equal scores, including two non-numbers,
                // leave both regular.
                int hi = parseScore(h);
                int ai = parseScore(a);
                if (hi > ai) {
                    TextUtil.setFont(sets[0][i], "fonts/BebasNeue Bold.ttf");
                    TextUtil.setFont(sets[1][i], "fonts/BebasNeue Regular.ttf");
                } else if (hi < ai) {
                    TextUtil.setFont(sets[0][i], "fonts/BebasNeue Regular.ttf");
                    TextUtil.setFont(sets[1][i], "fonts/BebasNeue Bold.ttf");
                } else {
                    TextUtil.setFont(sets[0][i], "fonts/BebasNeue Regular.ttf");
                    TextUtil.setFont(sets[1][i], "fonts/BebasNeue Regular.ttf");
                }
            }
        }
    }

    private void bindChannels(MatchCardHolder holder) {
        View cardView = holder.itemView;
        // Channel rows from an earlier bind are removed first, since a recycled holder still holds
        // them.
        holder.channels_container.removeAllViews();

        Context context = cardView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Cleared before loading so that a logo from this bind reporting ready sets it again
        // through onChannelsLoaded.
        channelsLoaded = false;
        for (TennisChannel channel : getEntity().getChannels()) {
            String logo = channel.getLogo();
            if (!TextMatcher.isBlankString(logo)) {
                // Channels whose logo fails the isBlankString check get no view at all.
                View contentView = inflater.inflate(R.layout.item_channel, holder.channels_container, false);
                ImageView imageView = contentView.findViewById(R.id.channel_icon);
                ImageLoader imageLoader = ImageLoader.with(getContext());
                imageLoader.url(logo);
                imageLoader.addReadyCallback(this::onChannelsLoaded);
                imageLoader.into(imageView);

                holder.channels_container.addView(contentView);
            }
        }

        final ObservableHorizontalScrollView sv = holder.channels_scroll;
        final com.syrivel.core.util.flag.BooleanFlag guard = new com.syrivel.core.util.flag.BooleanFlag(true);
        // A layout-change listener kept in the container's tag by an earlier bind is detached
        // before the container is laid out again.
        if (holder.channels_container.getTag() != null && holder.channels_container.getTag() instanceof View.OnLayoutChangeListener) {
            holder.channels_container.removeOnLayoutChangeListener((View.OnLayoutChangeListener)holder.channels_container.getTag());
        }
        holder.channels_container.requestLayout();


        sv.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            if (guard.getValue()) {
                return;
            }
        });

        // Each arrow scrolls one step on finger down and returns true for every touch event, so
        // the arrow view's own touch handling never runs.
        holder.channels_scroll_right.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                sv.arrowScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
            return true;
        });
        holder.channels_scroll_left.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                sv.arrowScroll(HorizontalScrollView.FOCUS_LEFT);
            }
            return true;
        });
    }

    private boolean compareSets(String[] a, String[] b) {
        int aScore = 0;
        int bScore = 0;
        // Compares set by set up to the length of the shorter array, and a tie counts for b, as do
        // two unparsable values. For example, "6$4$7" against "3$6$5" gives 2 to 1 and so returns
        // true, while "6$6" against "6$6" gives 0 to 2.
        for (int i = 0; i< a.length &&i<b.length; i++) {
            int aa = parseScore(a[i]);
            int bb = parseScore(b[i]);
            if (aa > bb) { aScore++; } else { bScore++; }
        }
        return aScore > bScore;
    }

    private int parseScore(String s) {
        try {
            // Non-numeric text, including the single empty string that splitting an empty score
            // yields, maps to -1, below any real score.
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void onChannelsLoaded() {
        channelsLoaded = true;
    }

    private void deferChannelsLoad(MatchCardHolder holder) {
        // Only the first ready logo after the flag was cleared posts a refresh, and later ones
        // return here. Posting to the item view puts the refresh on its message queue, so it runs
        // after the current bind finishes.
        if (channelsLoaded) return;
        channelsLoaded = true;
        holder.itemView.post(this::refreshCard);
    }

    private void refreshCard() {
        // Re-resolves the type from the current entity before notifying, so a status change since
        // setEntity is picked up on the rebind.
        setCardType(resolveCardType());
        notifyItemChanged();
    }

    private void loadChannelLogos(MatchCardHolder holder) {
        TennisMatchWidget matchEntity = getEntity();
        // Logos are only preloaded here and are not put into views; each ready logo leads to
        // deferChannelsLoad.
        if (!channelsLoaded && !CollectionUtils.isEmpty(matchEntity.getChannels())) {
            for (TennisChannel channel : matchEntity.getChannels()) {
                String logo = channel.getLogo();
                if (!TextMatcher.isBlankString(logo)) {
                    ImageLoader imageLoader = ImageLoader.with(holder.itemView.getContext());
                    imageLoader.url(logo);
                    imageLoader.addReadyCallback(() -> deferChannelsLoad(holder));
                    imageLoader.preload();
                }
            }
        }
    }

    public TennisCardPresenter(CardActionListener host, CardWidget callback) {
        super(host, callback);
    }

    @Override
    public CardType resolveCardType() {
        // FIXTURE maps to the future layouts and PLAYED to the past ones; any other status,
        // including null, is treated as in progress. The _4 variants are for doubles and the _2
        // variants for singles.
        if ("FIXTURE".equals(getEntity().getStatus())) {
            if (getEntity().isDoubles())
                return CardType.CARD_TENNIS_FUTURE_4;
            else
                return CardType.CARD_TENNIS_FUTURE_2;

        }
        if ("PLAYED".equals(getEntity().getStatus())) {
            if (getEntity().isDoubles()) {
                return CardType.CARD_TENNIS_PAST_4;
            } else {
                return CardType.CARD_TENNIS_PAST_2;
            }
        }
        if (getEntity().isDoubles()) {
            return CardType.CARD_TENNIS_PRESENT_4;
        } else {
            return CardType.CARD_TENNIS_PRESENT_2;
        }
    }

    @Override
    public void bindDetails(CardViewHolder cardView) {
        // The cast requires a MatchCardHolder, so tennis card types must be bound with that
        // holder.
        final MatchCardHolder holder = (MatchCardHolder) cardView;
        TennisMatch match = getEntity();
        holder.fillImage(holder.default_image, match.getChampionshipLogo(), true);

        if (holder.players != null)
            holder.players.setText(playersLabel);

        if (holder.championship != null) {
            String champ = match.getChampionship();
            // When a round is present it is appended after a comma, as championship, then ", ",
            // then round.
            if (!TextMatcher.isBlankString(match.getRound())) {
                champ = champ.concat(", ").concat(match.getRound());
            }
            holder.championship.setText(champ);
        }

        // In-progress cards show the titular, or the live label plus ", location" when there is no
        // titular. Other cards show the titular, or a relative date in the time field. Whenever a
        // titular is shown, the location is hidden.
        if (getCardType().equals(CardType.CARD_TENNIS_PRESENT_2) || getCardType().equals(CardType.CARD_TENNIS_PRESENT_4)) {
            if (holder.status != null) {
                if (!TextMatcher.isBlankString(match.getTitular())) {
                    holder.status.setText(match.getTitular());
                    if (holder.location_info != null) holder.location_info.setVisibility(View.GONE);
                } else {
                    holder.status.setText(R.string.score_live);
                    if (holder.location_info != null) {
                        if (!TextMatcher.isBlankString(match.getLocation())) {
                            holder.location_info.setText(", " + match.getLocation());
                            holder.location_info.setVisibility(View.VISIBLE);
                        } else {
                            holder.location_info.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            if (holder.time_info != null) {
                if (!TextMatcher.isBlankString(match.getTitular())) {
                    holder.time_info.setText(match.getTitular());
                    if (holder.location_info != null) holder.location_info.setVisibility(View.GONE);
                } else {
                    String info = DateUtils.formatRelativeDate(getContext(), match.getDate(), true, true);
                    holder.time_info.setText(info);
                    if (holder.location_info != null) {
                        if (!TextMatcher.isBlankString(match.getLocation())) {
                            holder.location_info.setText(", " + match.getLocation());
                            holder.location_info.setVisibility(View.VISIBLE);
                        } else {
                            holder.location_info.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // Channels
        if (holder.channels_scroll != null) {
            bindChannels(holder);
        }

        if (holder.live_dot != null) {
            if (match.hasStatus("LIVE"))
                holder.live_dot.setVisibility(View.VISIBLE);
            else
                holder.live_dot.setVisibility(View.GONE);
        }

        List<TennisPlayer> list;
        // Local players fill slots 11 and 12 and visitor players slots 21 and 22; players past the
        // second are not shown, and a missing player leaves its slot as it was.
        list = getEntity().getLocalPlayers();
        if (list.size() > 0) {
            bindPlayer(holder, list.get(0), holder.name11, holder.flag11, holder.player_image11, holder.player_image_frame11, holder.no_player_image11);
        }
        if (list.size() > 1) {
            bindPlayer(holder, list.get(1), holder.name12, holder.flag12, holder.player_image12, holder.player_image_frame12, holder.no_player_image12);
        }

        list = getEntity().getVisitorPlayers();
        if (list.size() > 0) {
            bindPlayer(holder, list.get(0), holder.name21, holder.flag21, holder.player_image21, holder.player_image_frame21, holder.no_player_image21);
        }
        if (list.size() > 1) {
            bindPlayer(holder, list.get(1), holder.name22, holder.flag22, holder.player_image22, holder.player_image_frame22, holder.no_player_image22);
        }

        if (holder.mark1 != null) {
            // mark1 flags home after a played match when home won more sets, and during a live
            // match when hasPossession is true; mark2 mirrors it for away.
            if ((match.hasStatus("PLAYED") && homeLeading) || (match.hasStatus("LIVE") && match.hasPossession())) {
                holder.mark1.setVisibility(View.VISIBLE);
            } else {
                holder.mark1.setVisibility(View.GONE);
            }
        }
        if (holder.mark2 != null){
            if ((match.hasStatus("PLAYED") && !homeLeading) || (match.hasStatus("LIVE") && !match.hasPossession())) {
                holder.mark2.setVisibility(View.VISIBLE);
            } else {
                holder.mark2.setVisibility(View.GONE);
            }
        }

        if (holder.points1 != null) {
            // At SET_END both point counters are hidden; otherwise they show the current integer
            // scores.
            if ("SET_END".equals(getEntity().getStatus())) {
                holder.points1.setVisibility(View.GONE);
            } else {
                holder.points1.setVisibility(View.VISIBLE);
                holder.points1.setText(Integer.toString(getEntity().getScoreLocal()));
            }
        }

        if (holder.points2 != null) {
            if ("SET_END".equals(getEntity().getStatus())) {
                holder.points2.setVisibility(View.GONE);
            } else {
                holder.points2.setVisibility(View.VISIBLE);
                holder.points2.setText(Integer.toString(getEntity().getScoreVisitor()));
            }
        }

        if (holder.sets != null)
            bindSets(holder.sets);

        // Channel logos are preloaded for fixtures only.
        if (match.hasStatus("FIXTURE")) {
            loadChannelLogos(holder);
        }
    }

    @Override
    public void setEntity(TennisMatchWidget match) {
        super.setEntity(match);
        playersLabel = match.getMatchTitle();
        // Splitting on the literal '$' turns "6$4" into ["6", "4"], while an empty score gives a
        // single empty entry; both partial scores must be non-null.
        homeSets = match.getPartialScoreLocal().split("\\$");
        awaySets = match.getPartialScoreVisitor().split("\\$");
        // Worked out once per entity here, so bindDetails reads the stored result instead of
        // recomparing on each bind.
        homeLeading = compareSets(homeSets, awaySets);
    }

    @Override
    public void persist() {
        SherpaDatabase.getInstance().getTennisMatchDao().updateWidget(getEntity());
    }
}
