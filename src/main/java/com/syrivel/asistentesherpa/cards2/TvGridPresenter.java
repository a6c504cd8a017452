/*
 * Presents a TV guide grid card: hour labels across the top, one row per channel, and a block per
 * show placed by its start and end time. findEarliestUpcomingTime picks the first hour of the
 * window. bindDetails labels one hour per time view, drops channels with nothing in that window,
 * then places show views in each channel row by right margin and width. Views are reused between
 * binds through the holder's free and used lists. Each show is coloured as done, future or live
 * against the current time, and when no show lands in any row, a TV grid cache update is
 * requested.
 */
package com.syrivel.asistentesherpa.cards2;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.iu.views.TvShowView;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.TvGuideCardHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.TvChannelGrid;
import com.syrivel.db.model.TvShowGrid;
import com.syrivel.db.model.TvGridView;
import com.syrivel.db.entity.TVGrid;
import com.syrivel.db.entity.TvSchedule;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import text.util.TextMatcher;
import pa.sher.common.events.Section;
import pa.sher.common.util.Clock;
import pa.sher.common.util.FontLoader;
import pa.sher.common.util.image.ImageLoader;

public class TvGridPresenter extends CardPresenter<TvGridView> {

    public TvGridPresenter(CardActionListener cardCallback, CardWidget widget) {
        super(cardCallback, widget);
    }

    // Start of the current hour if something airs within the grid's span,
    // otherwise the hour of the next upcoming show.
    private Calendar findEarliestUpcomingTime(TextView[] timeViews) {
        long now = Clock.currentTimeMillis();
        Calendar result = Calendar.getInstance();
        // Truncating to the hour: at 14:37 with three time views, the window checked is 14:00 to
        // 17:00.
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);

        long from = result.getTimeInMillis();
        result.add(Calendar.HOUR_OF_DAY, timeViews.length);
        long to = result.getTimeInMillis();


        if (this.getEntity().hasChannelAiringBetween(from, to)) {
            // Undoing the add returns the 14:00 start whenever any channel airs in that window.
            result.add(Calendar.HOUR_OF_DAY, -timeViews.length);
        } else {
            // Otherwise the code searches every channel, show and schedule for the earliest start
            // strictly after now and uses its hour; for example, a next show at 19:25 gives 19:00.
            long best = Long.MAX_VALUE;
            for (TvChannelGrid c : this.getEntity().getChannels()) {
                for (TvShowGrid s : c.getShows()) {
                    for (TvSchedule sched : s.getSchedules()) {
                        if (best > sched.getFrom() && sched.getFrom() > now) {
                            best = sched.getFrom();
                        }
                    }
                }
            }

            result = Calendar.getInstance();
            result.setTimeInMillis(best);
            result.set(Calendar.MINUTE, 0);
            result.set(Calendar.SECOND, 0);
            result.set(Calendar.MILLISECOND, 0);
        }

        return result;
    }

    @Override
    public void persist() {
        // Stores the whole grid entity through the TV DAO's storeGrid.
        SherpaDatabase.getInstance().getTvDao().storeGrid(this.getEntity());
    }

    public void setGridVisible(boolean visible) {
        ((TVGrid) getEntity()).setVisible(visible);
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_TV_GRID;
    }

    @Override
    public boolean onClick(View v, Section section) {
        TVGrid grid = getEntity();
        // Forwarding needs a context, an entity and a callback; true is returned in every case.
        if (getContext() != null && grid != null && getCallback() != null) {
            getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), v, section);
        }
        return true;
    }

    @Override
    public void bindDetails(CardViewHolder h) {
        // The grid is marked visible on each bind, before anything is drawn.
        setGridVisible(true);

        TvGridView grid = getEntity();
        final TvGuideCardHolder holder = (TvGuideCardHolder) h;

        if (holder.title != null) {
            holder.title.setText(grid.getTitle());
        }

        if (holder.action != null) {
            holder.action.setText(grid.getGenre());
        }

        ImageLoader iconLoader = ImageLoader.with(getContext());
        iconLoader.url(grid.getCategoryImageURL());
        iconLoader.circleCrop();
        iconLoader.into(holder.icon);

        // The label loop below advances baseTime in place, so both window bounds are read from it
        // before that loop runs.
        Calendar baseTime = findEarliestUpcomingTime(holder.times);
        DateFormat dateFormat = new SimpleDateFormat(getContext().getString(R.string.sherpa_time_format), Locale.getDefault());
        long now = System.currentTimeMillis();

        // startTime stays at the first hour, while endTime ends one hour past the last label;
        // labels 14:00, 15:00 and 16:00 give a window of 14:00 to 17:00.
        long endTime = baseTime.getTimeInMillis();
        long startTime = baseTime.getTimeInMillis();
        for (TextView time : holder.times) {
            time.setText(dateFormat.format(baseTime.getTime()));
            baseTime.add(Calendar.HOUR, 1);
            endTime = baseTime.getTimeInMillis();
        }

        // Every show view placed by the last bind is detached from whichever row holds it and put
        // back in the free pool, so rows start empty and views are reused instead of recreated.
        for (TvShowView showize : holder.usedShowViews) {
            if (showize != null) {
                for (RelativeLayout row : holder.channelRows) {
                    if (row != null)
                        row.removeView(showize);
                }
                holder.freeShowViews.add(showize);
            }
        }
        holder.usedShowViews.clear();

        // Filtering works on a copy, so the entity's channel list is not changed; the remaining
        // channels fill the rows in order.
        List<TvChannelGrid> channels = new ArrayList<>(grid.getChannels());
        Iterator<TvChannelGrid> it = channels.iterator();
        while (it.hasNext()) {
            TvChannelGrid channel = it.next();
            if (!channel.hasShowAiringBetween(startTime, endTime)) {
                it.remove();
            }
        }

        // m is the size of one hour in pixels, taken from the tv_grid_unit dimension; every
        // position below is a number of hours times m.
        float m = getContext().getResources().getDimension(R.dimen.tv_grid_unit);
        boolean forceShowAll = true;
        for (int row = 0; row < holder.channelRows.length; row++) {
            if (holder.channelRows[row] != null) {
                // Rows past the number of airing channels are hidden with GONE.
                if (channels.size() <= row) {
                    holder.channelRows[row].setVisibility(View.GONE);
                } else {
                    TvChannelGrid channelGrid = channels.get(row);
                    holder.channelRows[row].setVisibility(View.VISIBLE);
                    holder.channelNames[row].setText(channelGrid.getName());

                    ImageLoader logoLoader = ImageLoader.with(getContext());
                    logoLoader.url(channelGrid.getImage());
                    logoLoader.placeholder(R.drawable.replace_image_plus);
                    logoLoader.circleCrop();
                    logoLoader.centerCropEnabled();
                    logoLoader.into(holder.channelLogos[row]);

                    for (TvShowGrid programme : channelGrid.getShows()) {
                        for (TvSchedule schedule : programme.getSchedules()) {
                            long from = schedule.getFrom();
                            long to = schedule.getTo();

                            if (!schedule.overlaps(startTime, endTime))
                                continue;


                            // Clipping to the window: a 13:00 to 14:30 show in a 14:00 to 17:00
                            // window is drawn as 14:00 to 14:30.
                            if (to > endTime) {
                                to = endTime;
                            }

                            if (from < startTime) {
                                from = startTime;
                            }

                            TvShowView showView;
                            RelativeLayout.LayoutParams showViewParams;

                            // A pooled view keeps its earlier layout params, and its width and
                            // margin are overwritten below; a new view is styled once and anchored
                            // to the row's right edge.
                            if (!holder.freeShowViews.isEmpty()) {
                                showView = holder.freeShowViews.get(0);
                                holder.freeShowViews.remove(0);
                                showViewParams = (RelativeLayout.LayoutParams) showView.getLayoutParams();
                            } else {
                                showView = new TvShowView(holder.itemView.getContext());
                                showViewParams = new RelativeLayout.LayoutParams(
                                        0,
                                        ViewGroup.LayoutParams.MATCH_PARENT);

                                showViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                showView.setLayoutParams(showViewParams);

                                showView.setBorderRadio(getContext().getResources().getDimension(R.dimen.gd_stroke_border));
                                showView.setCustomFont(FontLoader.loadByPath(getContext(),"fonts/AvenirNextLTPro-Regular.otf"));
                                showView.setTextSize(getContext().getResources().getDimension(R.dimen.gd_text_size));
                                showView.setEmptyWidth(getContext().getResources().getDimension(R.dimen.gd_empty_width));
                                int pad = (int) getContext().getResources().getDimension(R.dimen.gd_more_symbol_margin);
                                showView.setPadding(pad, pad, pad, pad);
                                showView.setMoreTextSymbol(" \u00bb");
                            }

                            // A non-blank category color must be a string that Color.parseColor
                            // accepts, such as #RRGGBB; a blank one falls back to color_2.
                            showView.setSeenColor(TextMatcher.isBlankString(grid.getCategoryColor()) ?
                                    ContextCompat.getColor(getContext(), R.color.color_2) :
                                    Color.parseColor(grid.getCategoryColor()));

                            // Views are placed from the right: with m = 100 and a 17:00 end, a
                            // 15:30 to 16:30 show gets a right margin of 50 and a width of 100,
                            // and the int casts drop any fraction.
                            float rightShift = (float) (endTime - to) / (60F * 60F * 1000F) * m;
                            showViewParams.rightMargin = (int) rightShift;

                            float width = (float) (to - from) / (60F * 60F * 1000F);
                            showViewParams.width = (int) (width * m);

                            showView.setText(programme.getTitle());

                            // The state uses the clipped times: a block ending before now is done,
                            // one starting after now is future, and anything else is live.
                            if (to < now) {
                                //Done
                                showView.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_1));
                                showView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_4));
                                showView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7));
                                showView.setSeenWidth(0f);
                            } else if (from > now) {
                                //Future
                                showView.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_3));
                                showView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_6));
                                showView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9));
                                showView.setSeenWidth(0f);
                            } else {
                                //Live
                                showView.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_5));
                                showView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_8));
                                showView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_11));

                                // The seen part is the elapsed share, clamped to the block width;
                                // at 15:50 in a 15:30 to 16:30 block it is a third of an hour, 33
                                // pixels with m = 100.
                                float span = (float) (now - from) / (60F * 60F * 1000F);
                                if (span >= width) {
                                    span = width;
                                } else if (span < 0f) {
                                    span = 0f;
                                }
                                showView.setSeenWidth(span * m);
                            }

                            // Tracking the view lets the next bind detach and recycle it.
                            holder.usedShowViews.add(showView);
                            holder.channelRows[row].addView(showView);

                            // Any block placed means the grid had content, so no refresh is
                            // requested.
                            forceShowAll = false;
                        }
                    }
                }
            }
        }

        // Nothing could be placed in the grid: refresh the cached data
        if(forceShowAll) {
            // Only the TV grid item type is asked to refresh; this bind leaves the rows as they
            // were drawn.
            DataManager.getInstance().updateCache(DataManager.ItemType.TV_GRID);
        }

    }
}
