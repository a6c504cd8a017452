/*
 * Presents a video entity whose numeric type picks one of three video card types. A click opens
 * the entity URL in an external viewer, or is forwarded to the host when no URL is set. Binding
 * loads the thumbnail, an optional blurred backdrop, caption details and the play icon through
 * ImageLoader, with dates shown as relative time in the current locale. The entity is saved
 * through the video DAO.
 */
package com.syrivel.asistentesherpa.cards2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.VideoCardViewHolder;
import com.syrivel.db.SherpaDatabase;

import app.date.util.RelativeTime;

import java.util.Calendar;

import pa.sher.common.events.Section;
import pa.sher.common.ui.util.DimensionUtils;
import pa.sher.common.util.LocaleManager;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.NetworkUtils;
import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;

import text.util.TextMatcher;

/**
 * Presenter de vídeos.
 */
public class VideoCard extends CardPresenter<com.syrivel.db.entity.VideoCard> {
    public VideoCard(CardActionListener host, CardWidget widget) {
        super(host, widget);
    }

    @Override
    public void persist() {
        SherpaDatabase.getInstance().getVideoDao().save(getEntity());
    }

    @Override
    public CardType resolveCardType() {
        // 2: vídeo de chiste, 1: vídeo deportivo
        if (2 == getEntity().getType()){
            return CardType.CARD_JOKE_VIDEOS;
        } else if (1 == getEntity().getType()){
            return CardType.CARD_SPORTS_VIDEOS;
        }
        // Any type other than 1 or 2, such as 0, falls through to the info video card.
        return CardType.CARD_INFO_VIDEOS;
    }

    @Override
    public boolean onClick(View view, Section correlatedSection) {
        if (getHost() != null && getEntity() != null) {
            // With a blank URL, the host handles the action. Otherwise the URL is passed through
            // NetworkUtils.withHttpPrefix and opened with an ACTION_VIEW intent from the view's
            // context.
            if (TextMatcher.isBlankString(getEntity().getUrl())) {
                getHost().onCardAction(
                        Integer.toString(getCardType().getId()),
                        getEntity(),
                        view, correlatedSection);
            } else {
                try {
                    String webUrl = NetworkUtils.withHttpPrefix(getEntity().getUrl());
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
                } catch (ActivityNotFoundException e) {
                    // If no app can handle the intent, the error is logged and the click still
                    // returns true.
                    FileLogger.logErrorWithException("Error statrting activity.", e);
                }
            }
        }

        return true;
    }

    /**
     * A null calendar gives an empty string. Otherwise its milliseconds are rendered as relative
     * time in the current locale.
     */
    private String formatDate(Calendar value) {
        if (value != null) {
            return RelativeTime.relativeTimeAgo((value.getTimeInMillis()), LocaleManager.getCurrentLocale());
        }
        return "";
    }

    @Override
    public void bindDetails(CardViewHolder etv) {
        super.bindDetails(etv);
        VideoCardViewHolder holder = (VideoCardViewHolder) etv;
        com.syrivel.db.entity.VideoCard ve = getEntity();

        // With a blank thumbnail URL both image loads are skipped, and the visibility of
        // backgroundBlur is left unchanged.
        if (!TextMatcher.isBlankString(ve.getThumbUrl())) {
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            int height = getContext().getResources().getDisplayMetrics().heightPixels;
            // The blurred backdrop is loaded only for cards with caption text, sized to the
            // display's pixel width and height.
            if (!TextMatcher.isBlankString(ve.getText())) {
                holder.backgroundBlur.setVisibility(View.VISIBLE);
                ImageLoader loader = ImageLoader.with(getContext());
                loader.url(ve.getThumbUrl());
                loader.blur();
                loader.roundedCorners(CropMode.ALL);
                loader.override(width, height);
                loader.centerCropEnabled();
                loader.into(holder.backgroundBlur);
            } else {
                holder.backgroundBlur.setVisibility(View.GONE);
            }

            ImageLoader loader = ImageLoader.with(getContext());
            loader.url(ve.getThumbUrl());
            loader.roundedCorners(CropMode.ALL);
            loader.centerCropEnabled();
            loader.into(holder.backgroundImage);
        }


        // Caption text decides whether the lower panel appears at all. Channel and date are only
        // evaluated when it does.
        if (!TextMatcher.isBlankString(ve.getText())) {
            holder.text.setText(ve.getText());
            holder.lowerCard.setVisibility(View.VISIBLE);
            if (!TextMatcher.isBlankString(ve.getChannel())) {
                holder.channel.setText(ve.getChannel());
                holder.channel.setVisibility(View.VISIBLE);
            } else {
                holder.channel.setVisibility(View.GONE);
            }
            if (ve.getPublishedAt() != null) {
                holder.dateText.setText(formatDate(ve.getPublishedAt()));
                holder.dateText.setVisibility(View.VISIBLE);
            } else {
                holder.dateText.setVisibility(View.GONE);
            }
        } else {
            holder.lowerCard.setVisibility(View.GONE);
        }

        // The play icon is loaded on every bind, even when thumbnail and text are blank.
        ImageLoader loader = ImageLoader.with(getContext());
        loader.url(ve.getPlayIconUrl());
        loader.fitCenterEnabled();
        loader.into(holder.playIcon);
    }
}
