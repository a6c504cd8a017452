/*
 * Binds a TV programme into a generic card. bindView fills the title, category, channel, image and
 * rating, and bindTimes shows up to three airing times. While the first slot is on air, it shows a
 * live progress bar. The card type depends on the show's topic and image quality. A click is
 * forwarded to the host only when the show has a title.
 */
package com.syrivel.asistentesherpa.cards2;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.GenericCardHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.TVShow;

import pa.sher.common.events.Section;

import text.util.TextMatcher;

public class TvShowCard extends CardPresenter<TVShow> {

    public TvShowCard(CardActionListener callback, CardWidget widget) {
        super(callback, widget);
    }

    /**
     * Resets every time view and the progress form before choosing a state, because holders are
     * reused. It also copies from2's colors onto from1 to undo the grey that an earlier bind may
     * have set. Nothing is shown when the first start time is null.
     */
    private void bindTimes(TextView from1, TextView from2, TextView from3, LinearLayout progressForm, ProgressBar progress, TextView startTime, TextView endTime, TVShow tv) {
        long now = System.currentTimeMillis();
        from1.setVisibility(View.GONE);
        from1.setTextColor(from2.getTextColors());
        from2.setVisibility(View.GONE);
        from3.setVisibility(View.GONE);
        progressForm.setVisibility(View.GONE);
        if (tv.getFrom1() != null) {
            if (now < tv.getFrom1()) {
                from1.setText(tv.getFrom1Fmt());
                from1.setVisibility(View.VISIBLE);
                progressForm.setVisibility(View.GONE);
            } else if (now >= tv.getFrom1() && now < tv.getTo1()) {
                // Gives the percentage elapsed in the current slot. For example, from 1000 to 3000
                // with now at 1500 gives (500 × 100) / 2000 = 25.
                progress.setProgress(Math.round((float) ((now - tv.getFrom1()) * 100) / (tv.getTo1() - tv.getFrom1())));
                from1.setText(tv.getFrom1Fmt());
                from1.setVisibility(View.VISIBLE);
                startTime.setText(tv.getFrom1Fmt());
                endTime.setText(tv.getTo1Fmt());
                progressForm.setVisibility(View.VISIBLE);
            } else {
                progressForm.setVisibility(View.GONE);
                from1.setText(tv.getFrom1Fmt());
                // Once the first slot has ended, the time is greyed out and a TV data cache update
                // is requested so newer listings can replace this one.
                from1.setTextColor(Color.parseColor("#d2d3d5"));
                from1.setVisibility(View.VISIBLE);
                DataManager.getInstance().updateCache(DataManager.ItemType.TV);
            }
            if (tv.getFrom2Fmt() != null) {
                from2.setText(tv.getFrom2Fmt());
                from2.setVisibility(View.VISIBLE);
            }
            if (tv.getFrom3Fmt() != null) {
                from3.setText(tv.getFrom3Fmt());
                from3.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindView(GenericCardHolder vh, TVShow d) {
        vh.dataForm.setVisibility(View.VISIBLE);
        vh.titleView.setText(d.getTitle());
        vh.subtitleView.setText(d.getCategory());
        if (vh.imgFooter != null) {
            vh.imgFooter.setImageResource(R.drawable.ic_tv_black_24dp);
            vh.imgFooter.setVisibility(View.VISIBLE);
        }
        vh.text1.setVisibility(View.GONE);
        vh.text2.setText(d.getChannel());
        vh.text3.setVisibility(View.GONE);
        String urlPortada = d.getChannelImageURL();
        vh.fillCategoryIcon(urlPortada);
        String imageURL = d.getImageUrl();
        if (imageURL.contains("http:https:")) {
            imageURL = imageURL.replace("http:", "");
        }
        bindTimes(vh.time1, vh.time2, vh.time3, vh.progressBarForm, vh.progressBar, vh.fromView, vh.toView, d);
        vh.paintImage(imageURL, R.drawable.ic_tv_placeholder, this.isClickable());
        vh.paintStars(d.getVoteAverage());
    }

    @Override
    public void persist() {
        SherpaDatabase.getInstance().getTvDao().updateShow(getEntity());
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    public void setShowVisible(boolean visible) {
        getEntity().setVisible(visible);
    }

    @Override
    public CardType resolveCardType() {
        if (getEntity() == null) {
            return CardType.CARD_TV;
        } else if (getEntity().isOfTopic(20)) {
            return CardType.CARD_TV_KIDS;
        }
        if (getEntity().hasLowResImage()) {
            return CardType.CARD_TV_LOW_RES;
        }
        return CardType.CARD_TV;
    }

    @Override
    public boolean onClick(View v, Section section) {
        TVShow tvShow = getEntity();
        if (getContext() != null && tvShow != null
                && getHost() != null) {
            // The click is consumed either way, because true is returned. The host is told only
            // when context, show and host are all present and the title is non-blank.
            if (!TextMatcher.isBlankString(tvShow.getTitle()))
                getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), v, section);
        }
        return true;
    }

    @Override
    public void bindDetails(CardViewHolder rawHolder) {

        // The show is flagged visible on each bind. persist writes that flag, together with the
        // rest of the show, back to the TV table.
        setShowVisible(true);

        GenericCardHolder vh = (GenericCardHolder) rawHolder;

        bindView(vh, getEntity());
    }
}
