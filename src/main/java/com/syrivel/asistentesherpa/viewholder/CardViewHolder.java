/*
 * Base RecyclerView holder for cards. It looks up the shared reaction, share, pin, later and
 * darkness views by id, and any of them is null when the layout lacks it. Static helpers turn a
 * Reaction into icon state through CardPresenter.applyStateIcon and into visibility of the yes/no
 * image pairs. The set*StatusImages helpers toggle: pressing the reaction already in effect
 * returns NEUTRAL, otherwise they switch to that reaction with an animation. The fillImage
 * overloads all lead to one method that hides the view for an empty URL and otherwise loads
 * through ImageLoader.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.cards2.CardPresenter;
import com.syrivel.asistentesherpa.util.CardType;

import pa.sher.common.feedback.Reaction;
import pa.sher.common.ui.util.ViewAnimations;
import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;

/**
 * Base card holder
 */
public class CardViewHolder extends RecyclerView.ViewHolder {
    /**
     * The card type is fixed at construction and exposed through getCard.
     */
    public final CardType card;

    /**
     * The like and dislike fields are not final, unlike the rest, so they can be reassigned after
     * construction.
     */
    public TextView likeCounter;
    public View likeButton;
    public ImageView likeImage;
    public ImageView likeImageYes;
    public ImageView likeImageNo;

    public TextView dislikeCounter;
    public View dislikeButton;
    public ImageView dislikeImage;
    public ImageView dislikeImageYes;
    public ImageView dislikeImageNo;

    public final TextView shareCounter;
    public final View shareButton;

    public final View pinButton;
    public final ImageView pinImageAnimation;

    public final ImageView pinImageYes;
    public final ImageView pinImageNo;

    public final View laterButton;
    public final ImageView laterImage;
    public final View darkness;

    public static String COMMON_LAYOUT = "common";

    public CardViewHolder(View itemView, CardType card) {
        super(itemView);
        this.card = card;

        // findViewById returns null for ids absent from this item's layout, so every field here
        // may be null depending on the card layout.
        this.likeCounter = itemView.findViewById(R.id.card_like_counter);
        this.likeButton = itemView.findViewById(R.id.card_like_button);
        this.likeImage = itemView.findViewById(R.id.card_like_image);
        this.likeImageYes = itemView.findViewById(R.id.card_like_image_yes);
        this.likeImageNo = itemView.findViewById(R.id.card_like_image_no);
        this.dislikeCounter = itemView.findViewById(R.id.card_dislike_counter);
        this.dislikeButton = itemView.findViewById(R.id.card_dislike_button);
        this.dislikeImage = itemView.findViewById(R.id.card_dislike_image);
        this.dislikeImageYes = itemView.findViewById(R.id.card_dislike_image_yes);
        this.dislikeImageNo = itemView.findViewById(R.id.card_dislike_image_no);
        this.shareCounter = itemView.findViewById(R.id.card_share_counter);
        this.shareButton = itemView.findViewById(R.id.card_share_button);
        this.pinButton = itemView.findViewById(R.id.card_pin_button);
        this.pinImageAnimation = itemView.findViewById(R.id.card_pin_image);
        this.pinImageYes = itemView.findViewById(R.id.card_pin_image_yes);
        this.pinImageNo = itemView.findViewById(R.id.card_pin_image_no);
        this.laterButton = itemView.findViewById(R.id.card_later_button);
        this.laterImage = itemView.findViewById(R.id.card_later_image);
        this.darkness = itemView.findViewById(R.id.card_darkness_view);
    }


    /**
     * Two independent blocks: the icon views update only when likeImage exists, and the yes/no
     * pairs only when likeImageYes exists. The other views in each group are assumed to exist
     * alongside those. A null reaction makes the enum switch throw NullPointerException.
     */
    public static void initLikeDislikeStatus(final Reaction reaction, final CardViewHolder holder) {

        if(holder.likeImage != null) {
            switch (reaction) {
                case NEUTRAL: {
                    // In every call, the second argument is true for the like image and false for
                    // the dislike image, and the third is true only for the reaction in effect.
                    CardPresenter.applyStateIcon(holder.likeImage, true, false);
                    CardPresenter.applyStateIcon(holder.dislikeImage, false, false);
                }
                break;
                case LIKE: {
                    CardPresenter.applyStateIcon(holder.likeImage, true, true);
                    CardPresenter.applyStateIcon(holder.dislikeImage, false, false);
                }
                break;
                case DISLIKE: {
                    CardPresenter.applyStateIcon(holder.likeImage, true, false);
                    CardPresenter.applyStateIcon(holder.dislikeImage, false, true);
                }
                break;
            }
        }
        
        if(holder.likeImageYes != null){
            switch (reaction) {
                case NEUTRAL: {
                    holder.likeImageYes.setVisibility(View.GONE);
                    holder.likeImageNo.setVisibility(View.VISIBLE);
                    holder.dislikeImageYes.setVisibility(View.GONE);
                    holder.dislikeImageNo.setVisibility(View.VISIBLE);
                }
                break;
                case LIKE: {
                    holder.likeImageYes.setVisibility(View.VISIBLE);
                    holder.likeImageNo.setVisibility(View.GONE);
                    holder.dislikeImageYes.setVisibility(View.GONE);
                    holder.dislikeImageNo.setVisibility(View.VISIBLE);
                }
                break;
                case DISLIKE: {
                    holder.likeImageYes.setVisibility(View.GONE);
                    holder.likeImageNo.setVisibility(View.VISIBLE);
                    holder.dislikeImageYes.setVisibility(View.VISIBLE);
                    holder.dislikeImageNo.setVisibility(View.GONE);
                }
                break;
            }
        }

    }

    /**
     * newReaction is the reaction currently in effect and the return value is the new one.
     * Example: DISLIKE returns NEUTRAL and clears the dislike icon; LIKE or NEUTRAL returns
     * DISLIKE, animates the view and switches the like icon off.
     */
    public static Reaction setDislikeStatusImages(View view, Reaction newReaction, CardViewHolder holder) {

        if (newReaction == Reaction.DISLIKE) {
            newReaction = Reaction.NEUTRAL;
            // The like icon is left as it is here, because with DISLIKE in effect it is already
            // off.
            CardPresenter.applyStateIcon(holder.dislikeImage, false, false);
            if (holder.likeImageYes != null) {
                holder.likeImageYes.setVisibility(View.GONE);
                holder.likeImageNo.setVisibility(View.VISIBLE);
                holder.dislikeImageYes.setVisibility(View.GONE);
                holder.dislikeImageNo.setVisibility(View.VISIBLE);
            }
        } else {
            // The animation plays only when a reaction is switched on, not when it is cleared.
            ViewAnimations.fadeScaleIn(view);
            CardPresenter.applyStateIcon(holder.dislikeImage, false, true);
            CardPresenter.applyStateIcon(holder.likeImage, true, false);
            if (holder.likeImageYes != null) {
                holder.likeImageYes.setVisibility(View.GONE);
                holder.likeImageNo.setVisibility(View.VISIBLE);
                holder.dislikeImageYes.setVisibility(View.VISIBLE);
                holder.dislikeImageNo.setVisibility(View.GONE);
            }
            newReaction = Reaction.DISLIKE;
        }

        return newReaction;
    }

    /**
     * Mirrors setDislikeStatusImages: LIKE in effect returns NEUTRAL, otherwise it returns LIKE
     * after animating and switching the dislike icon off.
     */
    public static Reaction setLikeStatusImages(View view, Reaction newReaction, CardViewHolder holder) {

        if (newReaction == Reaction.LIKE) {
            newReaction = Reaction.NEUTRAL;
            CardPresenter.applyStateIcon(holder.likeImage, true, false);
            if (holder.likeImageYes != null) {
                holder.likeImageYes.setVisibility(View.GONE);
                holder.likeImageNo.setVisibility(View.VISIBLE);
                holder.dislikeImageYes.setVisibility(View.GONE);
                holder.dislikeImageNo.setVisibility(View.VISIBLE);
            }
        } else {
            ViewAnimations.fadeScaleIn(view);
            CardPresenter.applyStateIcon(holder.likeImage, true, true);
            CardPresenter.applyStateIcon(holder.dislikeImage, false, false);
            if (holder.likeImageYes != null) {
                holder.likeImageYes.setVisibility(View.VISIBLE);
                holder.likeImageNo.setVisibility(View.GONE);
                holder.dislikeImageYes.setVisibility(View.GONE);
                holder.dislikeImageNo.setVisibility(View.VISIBLE);
            }
            newReaction = Reaction.LIKE;
        }
        return newReaction;
    }


    /**
     * Default overload: no circle crop and no crop mode.
     */
    public void fillImage(ImageView view, String url) {
        fillImage(view, url, false, null);
    }


    public CardType getCard() {
        return card;
    }

    public View getPinButton() {
        return pinButton;
    }

    public View getShareButton(){
        return shareButton;
    }


    public void fillImage(ImageView view, String url, boolean letRoundedCorners) {
        fillImage(view, url, letRoundedCorners, null);
    }
    public void fillImage(ImageView view, String url, CropMode cropMode) {
        fillImage(view, url, false, cropMode);
    }

    /**
     * A null view is ignored, and a null or empty URL hides the view. This method never sets the
     * view to VISIBLE, so showing it again is left to callers.
     */
    public void fillImage(ImageView view, String url, boolean letRoundedCorners, CropMode cropMode) {
        if(view == null){
            return;
        }

        if(TextUtils.isEmpty(url)){
            view.setVisibility(View.GONE);
            return;
        }

        // letRoundedCorners drives circleCropIf, while cropMode is what goes to roundedCorners.
        ImageLoader.with(view.getContext())
                .url(url)

                .circleCropIf(letRoundedCorners)
                .roundedCorners(cropMode)
                .hideOnFailureEnabled()
                .into(view);
    }
}
