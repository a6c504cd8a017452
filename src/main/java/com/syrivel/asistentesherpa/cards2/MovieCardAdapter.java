/*
 * Binds a movie entity into a generic card that shows title, theater, first projection, poster and
 * vote stars, with the subtitle and third text line hidden. The card reports itself as not
 * clickable, and that flag is also passed to the image painter.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.LeftRoundedCardViewHolder;
import com.syrivel.asistentesherpa.viewholder.GenericCardHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Movie;

public class MovieCardAdapter extends ClickableCardBinder<Movie> {

    public MovieCardAdapter(CardActionListener listener, CardWidget cardWidget) {
        super(listener, cardWidget);
    }

    @Override
    public void persist() {
        SherpaDatabase.getInstance().getMovieDao().update(getEntity());

    }

    /**
     * Writes the visible flag into the entity only; it reaches storage only when persist sends the
     * entity to the movie DAO.
     */
    public void setMovieVisible(boolean visible) {
        getEntity().setVisible(visible);
    }

    @Override
    public CardType resolveCardType() {
        // A movie for which isOfTopic(20) holds gets the kids card type; a null entity falls back
        // to the plain movie type.
        if (getEntity() != null && getEntity().isOfTopic(20)) {
            return CardType.CARD_MOVIE_KIDS;
        }
        return CardType.CARD_MOVIE;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public void bindDetails(CardViewHolder viewHolder) {
        // The entity is marked visible on every bind, before its fields are painted.
        setMovieVisible(true);
        bindMovie((GenericCardHolder) viewHolder, getEntity());
    }

    private void bindMovie(GenericCardHolder viewHolder, Movie movie){
        viewHolder.hideNonGenericViews();
        viewHolder.titleView.setText(movie.getTitle());
        viewHolder.subtitleView.setText("");
        viewHolder.subtitleView.setVisibility(View.GONE);
        if(viewHolder .imgFooter != null) {
            viewHolder.imgFooter.setVisibility(View.VISIBLE);
            viewHolder.imgFooter.setImageResource(R.drawable.ic_filled_movie_location);
        }
        viewHolder.text1.setText(movie.getTheater());
        viewHolder.text2.setText(movie.getProjection1());
        // Only the left-rounded holder shows the clapper category icon; other holders leave
        // categoryIcon untouched here.
        if(viewHolder instanceof LeftRoundedCardViewHolder){
            viewHolder.categoryIcon.setVisibility(View.VISIBLE);
            viewHolder.categoryIcon.setImageResource(R.drawable.ic_filled_movieclapper);
        }
        viewHolder.text3.setVisibility(View.GONE);
        viewHolder.paintImage(movie.getImageUrl(), 2131166224, isClickable());
        viewHolder.paintStars(movie.getVoteAverage());
    }
}
