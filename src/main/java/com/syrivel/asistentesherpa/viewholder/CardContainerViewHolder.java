/*
 * Holds one row of the widget list: a container view that can carry up to three stacked card
 * frames (main, back and third) plus a shadow frame, along with the CardViewHolder bound into each
 * of the first three. The constructor looks up the frames once. For each card frame that is
 * present, it turns on outline clipping on Lollipop and later and copies the inflated left, right
 * and top margins into view tags. Card holders are not created here: they stay null until the
 * matching setter is called, and each getter returns whatever was last set.
 */
package com.syrivel.asistentesherpa.viewholder;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syrivel.asistentesherpa.R;

/**
 * Custom ViewHolder for the widget
 *
 */
public class CardContainerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Any of these frames may be missing from the inflated layout, in which case it is null and
     * the constructor skips its setup; shadowCard is only looked up, never clipped or tagged.
     */
    private final FrameLayout mainCardContainer;
    private final FrameLayout backCardView;

    private final FrameLayout thirdCardView;
    private final FrameLayout shadowCard;

    private CardViewHolder mainCard;
    private CardViewHolder bgCard;
    private CardViewHolder thirdCard;

    /**
     * Public field with no accessor, left at 0 unless code outside this class assigns it.
     */
    public int inWidgetPos;

    public CardContainerViewHolder(View itemView) {
        super(itemView);
        mainCardContainer = itemView.findViewById(R.id.frame_cardItemContainer);
        backCardView = itemView.findViewById(R.id.card_back);
        thirdCardView = itemView.findViewById(R.id.third_card);
        shadowCard = itemView.findViewById(R.id.shadow_card);

        // Store the original margins as tags on each card view
        if (mainCardContainer != null) {
            if (Build.VERSION.SDK_INT >= LOLLIPOP) {
                mainCardContainer.setClipToOutline(true);
            }
            // The cast requires the frame's layout params to be MarginLayoutParams, otherwise
            // construction throws ClassCastException; all three frames use the same three tag
            // keys, so each view keeps its own values under shared keys.
            mainCardContainer.setTag(2131297702, ((ViewGroup.MarginLayoutParams) mainCardContainer.getLayoutParams()).leftMargin);
            mainCardContainer.setTag(2131297703, ((ViewGroup.MarginLayoutParams) mainCardContainer.getLayoutParams()).rightMargin);
            mainCardContainer.setTag(2131297704, ((ViewGroup.MarginLayoutParams) mainCardContainer.getLayoutParams()).topMargin);
        }

        if (backCardView != null) {
            if (Build.VERSION.SDK_INT >= LOLLIPOP) {
                backCardView.setClipToOutline(true);
            }
            backCardView.setTag(2131297702, ((ViewGroup.MarginLayoutParams) backCardView.getLayoutParams()).leftMargin);
            backCardView.setTag(2131297703, ((ViewGroup.MarginLayoutParams) backCardView.getLayoutParams()).rightMargin);
            backCardView.setTag(2131297704, ((ViewGroup.MarginLayoutParams) backCardView.getLayoutParams()).topMargin);
        }

        if (thirdCardView != null){
            if (Build.VERSION.SDK_INT >= LOLLIPOP) {
                thirdCardView.setClipToOutline(true);
            }
            thirdCardView.setTag(2131297702, ((ViewGroup.MarginLayoutParams) thirdCardView.getLayoutParams()).leftMargin);
            thirdCardView.setTag(2131297703, ((ViewGroup.MarginLayoutParams) thirdCardView.getLayoutParams()).rightMargin);
            thirdCardView.setTag(2131297704, ((ViewGroup.MarginLayoutParams) thirdCardView.getLayoutParams()).topMargin);
        }
    }

    public FrameLayout getBackCardView() {
        return backCardView;
    }

    public CardViewHolder getBgCard() {
        return bgCard;
    }

    public Context getContext() {
        return itemView.getContext();

    }

    public CardViewHolder getMainCard() {
        return mainCard;
    }

    public FrameLayout getMainCardContainer() {
        return mainCardContainer;
    }

    public FrameLayout getShadowCard() {
        return shadowCard;
    }

    public CardViewHolder getThirdCard() {
        return thirdCard;
    }

    public FrameLayout getThirdCardView() {
        return thirdCardView;
    }

    public void setBgCard(CardViewHolder bgCard) {
        this.bgCard = bgCard;
    }

    public void setMainCard(CardViewHolder mainCard) {
        this.mainCard = mainCard;
    }

    public void setThirdCard(CardViewHolder thirdCard) {
        this.thirdCard = thirdCard;
    }
}
