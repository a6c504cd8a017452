/*
 * Binds a news entity into one of two holder kinds and handles taps on it. resolveCardType must
 * run before binding: it uses the entity's image URL and default image type to choose between the
 * image, no-image and shield card types, and caches in hasImage whether a real image exists, which
 * bindNewsCard reads. A tap marks the story as selected in the entity, the like DAO and the news
 * DAO, refreshes the item, forwards the action to the host and queues a NewsReadTask. Stories
 * whose selected flag is set get a dimmed title.
 */
package com.syrivel.asistentesherpa.cards2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.NewsCardViewHolder;
import com.syrivel.asistentesherpa.viewholder.NewsViewHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.News;

import pa.sher.common.events.Section;
import pa.sher.common.jobs.executor.ExecutorManager;
import pa.sher.common.jobs.tasks.NewsReadTask;
import pa.sher.common.ui.util.DimensionUtils;
import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;

import text.util.TextMatcher;

public class NewsCardAdapter extends CardPresenter<News> {

    /**
     * Set only by resolveCardType; until that runs it is false, so bindNewsCard would take the
     * default-image branch.
     */
    private boolean hasImage;

    public NewsCardAdapter(CardActionListener listener, CardWidget cardWidget) {
        super(listener, cardWidget);
    }

    @Override
    public void persist() {
        SherpaDatabase.getInstance().getNewsDao().updateNews(getEntity());
    }

    private void setTitleAlpha(TextView title, News news) {
        // The read state comes from the like DAO's selected flag for the story's type and ids, the
        // same flag onClick sets, not from the entity's own field; read titles drop to 40%
        // opacity.
        boolean isRead = SherpaDatabase.getInstance().getLikeDao()
                            .isSelected(news.getInformationType(),news.getPrimaryId(),  news.getSecondaryId());
        if(isRead)
            title.setAlpha(0.4F);
        else
            title.setAlpha(1F);
    }

    private void bindNews(NewsViewHolder viewHolder) {
        News news = getEntity();
        if (news != null) {

            news.setVisible(true);

            TextView title = viewHolder.getTitle();
            title.setText(news.getTitulo());
            viewHolder.getSource().setText(news.getFuente());
            setTitleAlpha(title, news);

            // A blank article image falls back to the default image URL; if both are blank, the
            // static night background is set, which also replaces a recycled image.
            String image = news.getUrlImage();
            if(TextMatcher.isBlankString(image))
                image = news.getDefaultImageUrl();

            if (!TextMatcher.isBlankString(image)) {
                ImageLoader imageLoader = ImageLoader.with(getContext());
                imageLoader.url(image);
                imageLoader.roundedCornersPx(CropMode.ALL, (int)getContext().getResources().getDimension(R.dimen.card_view_corner_radius));
                imageLoader.centerCropEnabled();
                imageLoader.placeholder(R.drawable.bg_bar_night);
                imageLoader.into(viewHolder.getImage());
            } else {
                viewHolder.getImage().setImageResource(R.drawable.bg_bar_night);
            }
        }
    }

    private void bindNewsCard(NewsCardViewHolder viewHolder){
        News news = getEntity();


        if (news != null) {

            viewHolder.getInfoCard().setVisibility(View.VISIBLE);
            viewHolder.getMoreInfoCard().setVisibility(View.GONE);
            news.setVisible(true);

            viewHolder.getNewsInfo().setText(news.getTitulo());

            // With a real image, the URL is loaded twice: a blurred copy sized to content width by
            // toolbar height for the blurred background, and a sharp center-cropped copy for the
            // background image view.
            if(hasImage) {
                int width = DimensionUtils.getContentWidth(getContext());
                int height = DimensionUtils.getToolbarHeight(getContext());
                // hasImage reflects the URL at the time the type was resolved, so the URL is
                // checked again here; when it is blank, neither image view is touched.
                if(!TextMatcher.isBlankString(news.getUrlImage())) {
                    ImageLoader imageLoader = ImageLoader.with(getContext());
                    imageLoader.url(news.getUrlImage());
                    imageLoader.blur();
                    imageLoader.roundedCorners(CropMode.ALL);
                    imageLoader.override(width, height);
                    imageLoader.centerCropEnabled();
                    imageLoader.into(viewHolder.getBlurredBackGroundImage());

                    ImageLoader imageLoader2 = ImageLoader.with(getContext());
                    imageLoader2.url(news.getUrlImage());
                    imageLoader2.roundedCorners(CropMode.ALL);
                    imageLoader2.centerCropEnabled();
                    imageLoader2.into(viewHolder.getBackGroundImage());


                }
            } else {
                // Without a real image, the default URL decides which view shows: once the image
                // is ready, the background image replaces the default image view, and on error the
                // default image view is shown instead.
                ImageLoader imageLoader2 = ImageLoader.with(getContext());
                imageLoader2.url(news.getDefaultImageUrl());
                imageLoader2.roundedCorners(CropMode.LEFT);
                imageLoader2.fitCenterEnabled();
                imageLoader2.centerCropEnabled();

                imageLoader2.addReadyCallback(() -> {
                    viewHolder.getDefaultImage().setVisibility(View.GONE);
                    viewHolder.getBackGroundImage().setVisibility(View.VISIBLE);
                });

                imageLoader2.addErrorCallback(() -> {
                    viewHolder.getDefaultImage().setVisibility(View.VISIBLE);
                    viewHolder.getBackGroundImage().setVisibility(View.GONE);
                });
                imageLoader2.into(viewHolder.getBackGroundImage());
            }

            // Source and date share one line as "source date" unless there is no real image and
            // the holder has a separate date view; concat throws on null, so getFuente and
            // getFecha must both be non-null.
            if(hasImage) {
                viewHolder.getNewsSource().setText(
                        news.getFuente().concat(" ").concat(news.getFecha()));
            }
            else
                if(viewHolder.getNewsDate() != null){
                    viewHolder.getNewsSource().setText(news.getFuente());
                    viewHolder.getNewsDate().setText(news.getFecha());
                }
                else{
                    viewHolder.getNewsSource().setText(
                            news.getFuente().concat(" ").concat(news.getFecha()));
                }


        }
    }

    @Override
    public boolean supportsLike(){
        return false;
    }


    @Override
    public boolean hasDetails() {
        return true;
    }

    @Override
    public String getPlaceholderText(Context context) {
        // The placeholder string is formatted with the fixed count 5.
        return String.format(context.getResources().getString(R.string.card_news_placeholder),
                5);
    }

    @Override
    public CardType resolveCardType() {
        // Caches hasImage as a side effect for bindNewsCard. With a blank URL, default image type
        // 1 gives the no-image type, and any other type or a null entity gives the shield type.
        hasImage = (getEntity() != null && !TextMatcher.isBlankString(getEntity().getUrlImage()));
        CardType cardType;
        if(hasImage){
            cardType = CardType.CARD_NEWS;
        }
        else {

            if (getEntity() != null && getEntity().getDefaultImageType() == 1) {
                cardType = CardType.CARD_NEWS_NO_IMAGE;
            } else {
                cardType = CardType.CARD_NEWS_SHIELD;
            }
        }
        return  cardType;
    }


    @Override
    public boolean onClick(View v, Section section) {
        News news = getEntity();
        // Selection is stored in the entity, the like DAO (read by setTitleAlpha) and the news DAO
        // before notifyItemChanged, so a rebind draws the dimmed title; the read task is queued
        // after the host has been told.
        if ((getHost() != null && news != null)) {

            news.setSelected(true);
            SherpaDatabase.getInstance().getLikeDao().setSelected(
                    news.getInformationType(),news.getPrimaryId(), news.getSecondaryId(), true);
            SherpaDatabase.getInstance().getNewsDao().updateNews(news);
            notifyItemChanged();

            getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(),v,section);
            NewsReadTask newsReadTask = new NewsReadTask(
                    String.valueOf(news.getDataId()), getContext());
            ExecutorManager.getInstance().executeTask(newsReadTask);
        }
        // Returns true even when the host or entity is missing, so the tap is always consumed.
        return true;
    }


    @Override
    public void bindDetails(CardViewHolder viewHolder) {
        // Holders of any other type are left unbound.
        if ((viewHolder instanceof NewsViewHolder)) {
            bindNews((NewsViewHolder) viewHolder);
        } else if(viewHolder instanceof NewsCardViewHolder){
            bindNewsCard((NewsCardViewHolder)viewHolder);
        }
    }
}
