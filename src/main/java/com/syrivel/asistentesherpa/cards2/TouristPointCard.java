/*
 * Shows a tourist point in one of two layouts chosen by resolveCardType: points of topic 20 use
 * the kids layout (EventCardHolder) with image, price, category, opening hours and an open/closed
 * label, and all other points use the generic layout (GenericCardHolder) with name, distance,
 * address and a painted image. Both bind paths mark the entity visible and load a circular
 * category icon, which the generic path does only for LeftRoundedCardViewHolder. Clicks reach the
 * host only when the point has a non-blank id and name, and persist writes the entity through the
 * tourist point DAO.
 */
package com.syrivel.asistentesherpa.cards2;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.EventCardHolder;
import com.syrivel.asistentesherpa.viewholder.LeftRoundedCardViewHolder;
import com.syrivel.asistentesherpa.viewholder.GenericCardHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.TouristPoint;

import java.util.Calendar;

import text.util.TextMatcher;
import pa.sher.common.events.Section;
import pa.sher.common.util.Clock;
import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;

public class TouristPointCard extends CardPresenter<TouristPoint> {

    public TouristPointCard(CardActionListener host, CardWidget widget) {
        super(host, widget);
    }

    @Override
    public void persist() {
        SherpaDatabase.getInstance().getTouristPointDao().updatePoint(getEntity());
    }

    /**
     * The icon is circle-cropped, and hideOnFailureEnabled makes the loader hide the view if the
     * image cannot be loaded.
     */
    private void loadCategoryIcon(final TouristPoint entity, final ImageView categoryIcon) {
        final ImageLoader categoryLoader = ImageLoader.with(getContext());
        categoryLoader.url(entity.getCategoryImageURL());
        categoryLoader.circleCrop();
        categoryLoader.hideOnFailureEnabled();
        categoryLoader.into(categoryIcon);
    }


    private void bindKidsCard(final CardViewHolder rawHolder) {
        final TouristPoint entity = getEntity();

        // This sets the flag on the entity, not on a view; it reaches the database only through
        // persist.
        setVisible(true);

        final EventCardHolder holder = (EventCardHolder) rawHolder;

        holder.getTitleView().setText(entity.getName());
        holder.getLocation().setText(entity.getAddress());
        if (holder.getDistanceIcon() != null) {
            holder.getDistanceIcon().setImageResource(R.drawable.location_icon_15x17);
        }
        if (holder.getDistance() != null) {
            holder.getDistance().setText(entity.getDistance());
        }

        final ImageLoader imageLoader = ImageLoader.with(rawHolder.itemView.getContext());
        imageLoader.url(entity.getImageURL());
        imageLoader.roundedCorners(CropMode.LEFT);

        imageLoader.fitCenterEnabled();
        imageLoader.centerCropEnabled();

        // On success the avatar is shown and the default image hidden, undoing an earlier error
        // state on a recycled holder.
        imageLoader.addReadyCallback(() -> {
            holder.getAvatarImage().setVisibility(View.VISIBLE);
            holder.getDefaultImage().setVisibility(View.GONE);
        });
        imageLoader.addErrorCallback(() -> {
            // Only in case of error, I want to hide the avatar image
            holder.getAvatarImage().setVisibility(View.GONE);
            // The image background colour is set only on error, and no other branch here resets
            // it.
            holder.getImgBackground().setBackgroundColor(Color.parseColor("#66000000"));
            holder.getDefaultImage().setVisibility(View.VISIBLE);
        });

        imageLoader.into(holder.getAvatarImage());

        if (holder.getBottomTextYellow() != null) {
            holder.getBottomTextYellow().setText(entity.getPrice());
        }

        if (holder.getCategory() != null) {
            holder.getCategory().setText(getEntity().getSherpaCategory());
        }

        if (holder.flag != null) {
            // The flag is shown only when both opening and closing times are set.
            if (getEntity().getOpeningTime() == null || getEntity().getClosingTime() == null) {
                holder.flag.setVisibility(View.GONE);
            } else {
                holder.flag.setVisibility(View.VISIBLE);
            }
        }
        if (holder.getOpenTime() != null) {
            if (getEntity().getOpeningTime() != null && getEntity().getClosingTime() != null) {
                // Only the hour of each time is used; for example, opening at 09:30 and closing at
                // 18:45 are shown with the hours 9 and 18.
                int startHour = getEntity().getOpeningTime().get(Calendar.HOUR_OF_DAY);
                int endHour = getEntity().getClosingTime().get(Calendar.HOUR_OF_DAY);
                String startAndEnd = getContext().getString(R.string.TopicKids_openFromUntil, startHour, endHour);
                holder.getOpenTime().setText(startAndEnd);
                holder.getOpenTime().setVisibility(View.VISIBLE);
            } else {
                holder.getOpenTime().setVisibility(View.GONE);
            }
        }
        if (holder.getIsOpen() != null) {
            if (getEntity().getOpeningTime() != null && getEntity().getClosingTime() != null) {
                long now = Clock.currentTimeMillis();
                // The check uses full timestamps, not hours, and includes both ends: with opening
                // at 09:00, closing at 18:00 and the current time exactly 18:00, the point counts
                // as open.
                if (getEntity().getOpeningTime().getTimeInMillis() <= now && getEntity().getClosingTime().getTimeInMillis() >= now) {
                    holder.getIsOpen().setText(R.string.TopicKids_open);
                } else {
                    holder.getIsOpen().setText(R.string.TopicKids_close);
                }
                holder.getIsOpen().setVisibility(View.VISIBLE);
            } else {
                holder.getIsOpen().setVisibility(View.GONE);
            }
        }

        loadCategoryIcon(entity, holder.getCategoryIcon());
    }

    private void bindTouristCard(final CardViewHolder rawHolder) {
        final TouristPoint entity = getEntity();

        setVisible(true);

        final GenericCardHolder holder = (GenericCardHolder) rawHolder;

        // Views used only by other card types are hidden first, so a recycled holder does not keep
        // them visible.
        holder.hideNonGenericViews();

        holder.titleView.setText(entity.getName());
        holder.subtitleView.setText(entity.getDistance());
        holder.text1.setText(entity.getAddress());
        holder.text2.setVisibility(View.GONE);
        holder.text3.setVisibility(View.GONE);
        // Here getCardType() is not CARD_TOURIST_KIDS, so isClickable() returns false for this
        // image.
        holder.paintImage(entity.getImageURL(), R.drawable.default_tourist, isClickable());


        // Only this holder subtype gets a category icon; for other GenericCardHolders the icon
        // view is left untouched.
        if (holder instanceof LeftRoundedCardViewHolder) {
            loadCategoryIcon(entity, (holder).categoryIcon);
        }

    }

    @Override
    public CardType resolveCardType() {
        // A null entity or any other topic gives the generic tourist type.
        if (getEntity() != null && getEntity().isOfTopic(20)) {
            return CardType.CARD_TOURIST_KIDS;
        }
        return CardType.CARD_TOURIST;
    }

    public void setVisible(boolean visible) {
        // Requires a non-null entity; it only sets the entity's visible flag.
        getEntity().setVisible(visible);
    }

    /**
     * When a point has no id or no name the click should do nothing
     */
    @Override
    public boolean onClick(View view, Section section) {
        TouristPoint point = getEntity();
        // All five conditions must hold for the host to be called, but the click is reported as
        // handled by returning true either way.
        if (getContext() != null && getHost() != null && point != null && !TextMatcher.isBlankString(point.getPointId())
                && !TextMatcher.isBlankString(point.getName())) {
            getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), view, section);
        }
        return true;
    }

    @Override
    public void bindDetails(CardViewHolder rawHolder) {
        // Kids cards are bound with EventCardHolder and all other cards with GenericCardHolder. The
        // casts inside each method expect the holder to match the resolved type.
        if(getCardType() == CardType.CARD_TOURIST_KIDS){
            // The cast inside each bind method must match the resolved type: a kids card given a
            // non-EventCardHolder throws ClassCastException.
            bindKidsCard(rawHolder);
        }else{
            bindTouristCard(rawHolder);
        }

    }

    @Override
    public boolean isClickable() {
        // Only kids cards report themselves as clickable; generic cards return false.
        return getCardType().equals(CardType.CARD_TOURIST_KIDS);
    }
}
