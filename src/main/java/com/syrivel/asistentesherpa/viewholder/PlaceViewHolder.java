/*
 * Collects the views of a place card once by id and exposes them through getters for binding code
 * elsewhere. These are the name, location, distance, reviews, category, open state and hours,
 * several icons and a flag. The constructor also sets custom fonts on the name, location and
 * distance texts. The public stars array lists the star drawables that callers can choose from.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import pa.sher.common.util.TextUtil;

public class PlaceViewHolder extends CardViewHolder {
    private final TextView name, location, distance, reviews,
            category, is_open, open_time;
    private final ImageView starsImage, providerIcon, avatarImage, distanceIcon,defaultImageKids;
    private final View flag;

    /**
     * Eleven drawable ids at indexes 0 to 10, ordered by name suffix from stars_000 to stars_500
     * in steps of 050; an index outside 0 to 10 throws ArrayIndexOutOfBoundsException. The
     * reference is final, but callers can still overwrite its elements.
     */
    public final int[] stars = {
            R.drawable.stars_000,
            R.drawable.stars_050,
            R.drawable.stars_100,
            R.drawable.stars_150,
            R.drawable.stars_200,
            R.drawable.stars_250,
            R.drawable.stars_300,
            R.drawable.stars_350,
            R.drawable.stars_400,
            R.drawable.stars_450,
            R.drawable.stars_500
    };

    public PlaceViewHolder(View view, CardType card) {
        super(view, card);

        name = view.findViewById(R.id.place_name);
        location = view.findViewById(R.id.place_location);
        distance = view.findViewById(R.id.place_distance);
        reviews = view.findViewById(R.id.place_reviews);
        category = view.findViewById(R.id.place_category);
        is_open = view.findViewById(R.id.place_is_open);
        open_time = view.findViewById(R.id.place_open_time);
        distanceIcon = view.findViewById(R.id.place_location_pin_distance);
        avatarImage = view.findViewById(R.id.avatar_place_img);
        defaultImageKids = view.findViewById(R.id.default_image_kids);
        starsImage = view.findViewById(R.id.stars);
        providerIcon = view.findViewById(R.id.place_provider);
        flag = view.findViewById(R.id.place_flag);

        // The fonts are set through the getters, which return the fields assigned just above, so
        // these calls must stay after the lookups or they would receive null views.
        TextUtil.setFont(view.getContext(), getName(), "fonts/BebasNeue Bold.ttf");
        TextUtil.setFont(view.getContext(), getLocation(), "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(view.getContext(), getDistance(), "fonts/AvenirNextLTPro-Regular.otf");
    }

    public ImageView getAvatarImage() {
        return avatarImage;
    }

    public TextView getCategory() {
        return category;
    }

    public TextView getDistance() {
        return distance;
    }

    public ImageView getDistanceIcon() {
        return distanceIcon;
    }

    public View getFlag() {
        return flag;
    }

    public TextView getIsOpen() {
        return is_open;
    }

    public TextView getLocation() {
        return location;
    }

    public TextView getName() {
        return name;
    }

    public TextView getOpenTime() {
        return open_time;
    }

    public ImageView getProviderIcon() {
        return providerIcon;
    }

    public TextView getReviews() {
        return reviews;
    }

    public ImageView getStarsImage() {
        return starsImage;
    }

    /**
     * The null check lets layouts without a default_image_kids view use this holder, in which case
     * the call does nothing.
     */
    public void setDefaultImageKidsVisibility(int visibility) {
        if (defaultImageKids != null) {
            defaultImageKids.setVisibility(visibility);
        }
    }
}
