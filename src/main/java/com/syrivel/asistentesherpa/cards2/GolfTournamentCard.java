/*
 * Presents a golf tournament as one of six card variants and binds its header, leaderboard rows,
 * last-nine round columns and TV channel logos into a StandingsHolder. resolveCardType picks the
 * variant from the entity status. Through hasTvChannels it also checks whether channel logos exist
 * and, when a CardWidget was given, whether a logo has finished loading. The channelsPending flag
 * links these paths: setEntity and bindDetails clear it, and logo-ready callbacks set it. When a
 * preloaded logo is ready, scheduleRefresh posts a card-type recomputation and notifyItemChanged
 * on the item view, so the card can switch to a TV variant after binding.
 */
package com.syrivel.asistentesherpa.cards2;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.views.ObservableHorizontalScrollView;
import com.syrivel.asistentesherpa.scroll.HorizontalScrollListener;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.StandingsHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.GolfPlayerScore;
import com.syrivel.db.entity.TimedLabel;
import com.syrivel.db.model.GolfDetails;

import pa.sher.common.events.Section;
import pa.sher.common.feedback.Reaction;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.image.ImageLoader;
import text.util.CollectionUtils;
import text.util.StringHelper;
import text.util.TextMatcher;
import com.syrivel.core.util.flag.BooleanFlag;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class GolfTournamentCard extends CardPresenter<GolfDetails> {
  /**
   * Set by logo-ready callbacks and cleared by setEntity and bindDetails. When a CardWidget was
   * supplied it gates the TV variants in hasTvChannels, and while it is true scheduleRefresh posts
   * nothing more.
   */
  private boolean channelsPending = false;
  /**
   * Fixed at construction: true when a CardWidget was passed, which makes the TV variants wait for
   * a loaded logo.
   */
  private final boolean hasSource;

  public GolfTournamentCard(CardActionListener host, CardWidget uiSource) {
    super(host, uiSource);
    hasSource = uiSource != null;
  }

  private void markPending() {
    channelsPending = true;
  }

  /**
   * Only the first ready callback after the flag is cleared posts work; later ones find the flag
   * set and return. The post runs on the item view's queue after the current call returns, so the
   * type is recomputed with channelsPending already true.
   */
  private void scheduleRefresh(StandingsHolder vh) {
    if (!channelsPending) {
      channelsPending = true;
      vh.itemView.post(new Runnable() {
        @Override public void run() {
          setCardType(resolveCardType());
          notifyItemChanged();
        }
      });
    }
  }

  @Override public void persist() {
    SherpaDatabase.getInstance().getGolfDao().updateWithChildren(getEntity());
  }

  @Override public void submitLikeStatus(Reaction like) {
    if (getEntity() != null) {
      sendLikeDislike(getEntity(), like);
    }
  }

  /**
   * Returns "" when the entity, its start or the context is missing, or when the status is not
   * fixture, start or played. A null status is treated like any other status, because a switch on
   * a null String throws NullPointerException.
   */
  public String getDateText() {
    if (getEntity() == null || getEntity().getStart() == null || getContext() == null) {
      return "";
    }
    final Calendar tournament_date = getEntity().getStart();
    final String current_status = getEntity().getStatus();
    String column_sub_title = "";
    Calendar now = Calendar.getInstance();

    switch (current_status == null ? "" : current_status) {
      case "fixture":
      case "start":
        // Example: a "start" tournament two days ahead gives the uppercase weekday and day of
        // month, a comma, then the time in the GMT_date_time_format pattern. A start that is today
        // or already past gives the uppercase today label before the time instead.
        if (tournament_date.after(now) && !DateUtils.isSameDay(now, tournament_date))
          column_sub_title =
              new SimpleDateFormat("EEEE d", Locale.getDefault()).format(tournament_date.getTime()).toUpperCase() + ", " + new java.text.SimpleDateFormat(
                  getContext().getString(R.string.GMT_date_time_format), Locale.getDefault()).format(
                  tournament_date.getTime());
        else
          column_sub_title =
              (getContext().getString(R.string.gc_today_start).toUpperCase(Locale.getDefault())) + ", " + new java.text.SimpleDateFormat(
                  getContext().getString(R.string.GMT_date_time_format), Locale.getDefault()).format(
                  tournament_date.getTime());
        break;
      case "played":
        if (DateUtils.isSameDay(now, tournament_date))
          return getContext().getResources().getString(R.string.last_update_today);
        // Moving now back one day lets the same isSameDay call test for yesterday; now is not read
        // again after this case. Example: started yesterday gives the yesterday label, three days
        // ago falls through to long_date_format.
        now.add(Calendar.DAY_OF_MONTH, -1); // decreasing to yesterday
        if (DateUtils.isSameDay(now, tournament_date))
          return getContext().getResources().getString(R.string.last_update_yesterday);

        column_sub_title = new SimpleDateFormat(getContext().getString(R.string.long_date_format), Locale.getDefault())
            .format(tournament_date.getTime());
        break;
    }

    return column_sub_title;
  }

  /**
   * True when any channel has a non-empty label. With a CardWidget it also needs channelsPending,
   * so a fresh entity stays on a non-TV variant until a logo load reports ready.
   */
  public boolean hasTvChannels() {
    boolean found = false;

    GolfDetails e = getEntity();

    if (e != null && !CollectionUtils.isEmpty(e.getChannels())) {
      for (TimedLabel tv : e.getChannels()) {
        if (!TextUtils.isEmpty(tv.getLabel())) {
          found = true;
          break;
        }
      }
    }

    if (!hasSource) {
      return found;
    }
    else {
      return found && channelsPending;
    }
  }

  /**
   * Requires a set entity. "playing" and "played" are compared ignoring case and take priority
   * over channels; "start" is compared exactly, so "START" with channels gives
   * CARD_GOLF_FUTURE_TV.
   */
  @Override public CardType resolveCardType() {
    final GolfDetails golf = getEntity();

    if ("playing".equalsIgnoreCase(golf.getStatus())) {
      return CardType.CARD_GOLF_LIVE;
    }
    else if ("played".equalsIgnoreCase(golf.getStatus())) {
      return CardType.CARD_GOLF_PAST;
    }
    else if (hasTvChannels()) {
      return ("start".equals(golf.getStatus())) ? CardType.CARD_GOLF_START_TV : CardType.CARD_GOLF_FUTURE_TV;
    }
    else {
      return ("start".equals(golf.getStatus())) ? CardType.CARD_GOLF_START : CardType.CARD_GOLF_FUTURE;
    }
  }

  /**
   * A new entity starts without the TV variant until its own logos report ready.
   */
  @Override public void setEntity(GolfDetails segment) {
    super.setEntity(segment);
    channelsPending = false;
  }

  @Override public boolean onClick(View view, Section section) {
    getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), view, section);
    return true;
  }

  @Override public void bindDetails(CardViewHolder holder) {
    super.bindDetails(holder);

    StandingsHolder vh = (StandingsHolder) holder;
    String sub_title = "", title = "";
    // CARD_GOLF_FUTURE, CARD_GOLF_START and CARD_GOLF_START_TV show the championship image;
    // FUTURE_TV, live, past and any other type show the tour image.
    final String tour_image_url =
        ((getCardType() == CardType.CARD_GOLF_FUTURE) ||
            (getCardType() == CardType.CARD_GOLF_START) ||
            (getCardType() == CardType.CARD_GOLF_START_TV)) ? getEntity().getChampsionshipImage() :
            getEntity().getTourImage();
    vh.fillImage(vh.defaultImage, tour_image_url);

    switch (getCardType()) {
      case CARD_GOLF_FUTURE:
        // Html.fromHtml parses the bold markup and toString returns only its plain characters.
        title = Html.fromHtml("<b>" + getDateText() + "</b>").toString();
        sub_title = getEntity().getChampionshipTour();
        break;
      case CARD_GOLF_LIVE:
        title = getContext().getString(R.string.leading_score);
        // Example: round "Round 3" and championship "Open" give "Round 3, Open"; a blank round
        // leaves only the championship.
        sub_title = TextMatcher.isBlankString(getEntity().getRound()) ? getEntity().getChampionship() : getEntity().getRound().concat(", ").concat(getEntity().getChampionship());
        break;
      case CARD_GOLF_PAST:
        title = getDateText();
        sub_title = TextMatcher.isBlankString(getEntity().getRound()) ? getEntity().getChampionship() : getEntity().getRound().concat(", ").concat(getEntity().getChampionship());
        break;
      case CARD_GOLF_START:
        title = getEntity().getTitle();
        sub_title = getEntity().getChampionshipTour();
        break;
      // Covers CARD_GOLF_START_TV and CARD_GOLF_FUTURE_TV.
      default:
        sub_title = getEntity().getChampionshipTour();
        title = getEntity().getChampionship();
        break;
    }

    if (vh.mainInfo != null) {
      if ((getCardType() == CardType.CARD_GOLF_FUTURE) ||
          (getCardType() == CardType.CARD_GOLF_START)) {
        vh.mainInfo.setText(getEntity().getChampionship());
        vh.mainInfo.setVisibility(View.VISIBLE);
      }
      else {
        vh.mainInfo.setVisibility(View.GONE);
      }
    }

    if (vh.timeInfo != null) {
      if (getCardType() == CardType.CARD_GOLF_FUTURE_TV) {
        vh.timeInfo.setText(getDateText());
        vh.timeInfo.setVisibility(View.VISIBLE);
      }
      else {
        vh.timeInfo.setVisibility(View.GONE);
      }
    }

    vh.subtitle.setText(sub_title);
    vh.title.setText(title);

    if (vh.liveDot != null) {
      if (getCardType() == CardType.CARD_GOLF_LIVE) {
        vh.liveDot.setVisibility(View.VISIBLE);
      }
      else {
        vh.liveDot.setVisibility(View.GONE);
      }
    }

    // outRounds holds one split round list per placed player, indexed like the visible rows;
    // rounds ends as the longest list length.
    final int golfers = getEntity().getClassification().size();
    String[][] outRounds = new String[golfers][];
    int rounds = 0;
    int i = 0;
    for (GolfPlayerScore player : getEntity().getClassification()) {
      // Players beyond the holder's row count are not shown.
      if (i >= vh.rows.length) {
        break;
      }
      // i advances only when a row is filled, so outRounds and the row views share the same slot
      // index.
      if (vh.rows[i] != null) {
        // Rounds arrive as one "$"-separated string: "70$68$72" gives three entries, and a null
        // string becomes "" and splits into one empty entry.
        String[] rr = StringHelper.nullToEmpty(player.getRounds()).split("\\$");
        outRounds[i] = rr;
        if (rr.length > rounds) {
          rounds = rr.length;
        }
        vh.rows[i].setVisibility(View.VISIBLE);
        vh.positions[i].setText(Integer.toString(player.getPosition()));
        vh.names[i].setText(player.getName());
        vh.tot[i].setText(Integer.toString(player.getTotal()));
        vh.strks[i].setText(Integer.toString(player.getStrokes()));
        i++;
      }
    }

    // Slots from the classification size upward are hidden so rows left visible by an earlier bind
    // of this holder disappear.
    for (int k = getEntity().getClassification().size(); k < vh.rows.length; k++) {
      if (vh.rows[k] != null) {
        vh.rows[k].setVisibility(View.GONE);
      }
    }

    // The nine columns show the last nine rounds, right-aligned. Example: 12 rounds gives offset
    // 3, so headers read 4 to 12; 5 rounds gives offset -4, so columns 0 to 3 get blank headers
    // and hidden cells and columns 4 to 8 show rounds 1 to 5.
    int offset = rounds - 9;

    for (int k = 0; k < 9; k++) {
      if (vh.roundHeaders[k] != null) {
        int idx = (offset + k);
        if (idx >= 0) {
          vh.roundHeaders[k].setText(String.valueOf(idx + 1));
        }
        else {
          vh.roundHeaders[k].setText("");
        }
        // Cells change only in columns whose header view exists and only for players within the
        // holder's rounds rows. A player with no entry at idx gets that cell hidden.
        for (int rit = 0; rit < golfers; rit++) {
          if (rit >= vh.rounds.length) {
            break;
          }
          if ((outRounds[rit].length > (idx)) && (idx >= 0)) {
            vh.rounds[rit][k].setText(outRounds[rit][idx]);
            vh.rounds[rit][k].setVisibility(View.VISIBLE);
          }
          else {
            vh.rounds[rit][k].setVisibility(View.GONE);
          }
        }
      }
    }

    if (vh.channelsContainer != null) {
      final View itemV = vh.itemView;
      // Logos from an earlier bind are removed, and the flag is cleared so only this bind's loads
      // decide the TV state.
      vh.channelsContainer.removeAllViews();
      LayoutInflater inflater = LayoutInflater.from(itemV.getContext());
      channelsPending = false;
      for (TimedLabel tv : getEntity().getChannels()) {
        // The channel label is used as the logo image URL; a blank label adds no view.
        String url = tv.getLabel();
        if (!TextMatcher.isBlankString(url)) {
          View v = inflater.inflate(R.layout.golf_tv_channel_item, vh.channelsContainer, false);
          ImageView logo = v.findViewById(R.id.channelIcon);
          ImageLoader loader = ImageLoader.with(logo.getContext());
          loader.url(url);
          // Sets the flag without a refresh, so a logo reported ready during this bind stops the
          // preload below from running.
          loader.addReadyCallback(() -> markPending());
          loader.into(logo);
          vh.channelsContainer.addView(v);
        }
      }

      final ObservableHorizontalScrollView sv = vh.channelsScroll;

      final BooleanFlag enableScrollEvents = new BooleanFlag (true);

      // A layout-change listener stored in the container's tag is detached before the container is
      // laid out again.
      if (vh.channelsContainer.getTag() != null) {
        if (vh.channelsContainer.getTag() instanceof View.OnLayoutChangeListener) {
          vh.channelsContainer.removeOnLayoutChangeListener((View.OnLayoutChangeListener) vh.channelsContainer.getTag());
        }
      }
      vh.channelsContainer.requestLayout();

      sv.setScrollViewListener(new HorizontalScrollListener() {
        @Override public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
          if (!enableScrollEvents.getValue()) {
          }
        }
      });

      // Each ACTION_DOWN scrolls the channel strip one focus step right; returning true consumes
      // every touch event on the arrow.
      vh.channelsScrollRight.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sv.arrowScroll(View.FOCUS_RIGHT);
          }
          return true;
        }
      });

      vh.channelsScrollLeft.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sv.arrowScroll(View.FOCUS_LEFT);
          }
          return true;
        }
      });
    }

    // Runs when no logo reported ready during this bind. Each non-blank label is preloaded, and
    // the first ready one calls scheduleRefresh, which re-resolves the type and calls
    // notifyItemChanged.
    if (!channelsPending && !CollectionUtils.isEmpty(getEntity().getChannels())) {
      for (TimedLabel tv : getEntity().getChannels()) {
        String url = tv.getLabel();
        if (!TextMatcher.isBlankString(url)) {
          ImageLoader loader = ImageLoader.with(vh.itemView.getContext());
          loader.url(url);
          loader.addReadyCallback(() -> scheduleRefresh(vh));
          loader.preload();
        }
      }
    }
  }
}
