/*
 * Card holder for a video card layout: the constructor finds the background image, blurred
 * background, play icon, three text views and the lower container once. It exposes them as public
 * final fields with no getters and no font setup.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class VideoCardViewHolder extends CardViewHolder {

    public final ImageView backgroundImage;
    public final ImageView playIcon;
    public final ImageView backgroundBlur;
    public final TextView text;
    public final TextView channel;
    public final TextView dateText;
    public final LinearLayout lowerCard;

    public VideoCardViewHolder(View view, CardType cardType) {
        super(view, cardType);
        backgroundImage = view.findViewById(R.id.bg_image);
        playIcon = view.findViewById(R.id.play_icon);
        backgroundBlur = view.findViewById(R.id.bg_blur);
        text = view.findViewById(R.id.text);
        channel = view.findViewById(R.id.channel);
        dateText = view.findViewById(R.id.date_text);
        // lowerCard is typed as LinearLayout, so the view with id ll_cont must be a LinearLayout
        // or the assignment throws ClassCastException.
        lowerCard = view.findViewById(R.id.ll_cont);
    }
}
