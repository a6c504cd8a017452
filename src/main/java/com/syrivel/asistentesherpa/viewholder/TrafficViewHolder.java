/*
 * Adapts GenericCardHolder for traffic cards: it adds a traffic_img frame, turns off rounded
 * corners and replaces paintImage. The avatar loads asynchronously, and the ready and error
 * callbacks switch between the loaded avatar and a default image on a tinted background.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;

public class TrafficViewHolder  extends GenericCardHolder{
    public final FrameLayout traffic_img;


    public TrafficViewHolder(View itemView, CardType card) {
        super(itemView, card);
        traffic_img = itemView.findViewById(R.id.traffic_img);
    }

    @Override
    protected int getLateralBackground() {return 2131165361;}

    @Override
    protected CropMode getRoundedCornersType() {return null;}



    private void showAvatar() {
        avatarImage.setVisibility(View.VISIBLE);
        defaultImage.setVisibility(View.GONE);
    }

    private void showDefaultAvatar() {
        avatarImage.setVisibility(View.GONE);
        imageBackground.setBackgroundColor(Color.parseColor("#66000000"));
        defaultImage.setVisibility(View.VISIBLE);
    }

    /**
     * letRoundedCorners is ignored; corner handling comes from getRoundedCornersType. A resource
     * of 0 keeps the drawable defaultImage already had.
     */
    @Override
    public void paintImage(String imageUrl, @DrawableRes int resource, boolean letRoundedCorners) {



        if (resource != 0) {
            defaultImage.setImageResource(resource);
        }




        // Visibility changes only when a load finishes, through showAvatar on success and
        // showDefaultAvatar on error, so until then both images keep their prior state.
        ImageLoader.with(itemView.getContext())
                .url(imageUrl)
                .roundedCorners(getRoundedCornersType())

                .addReadyCallback(this::showAvatar)
                .addErrorCallback(this::showDefaultAvatar)
                .into(avatarImage);



    }


}
