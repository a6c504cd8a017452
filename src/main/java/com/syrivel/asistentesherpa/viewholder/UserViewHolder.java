/*
 * Looks up the title, user name, years and avatar views of a user card once, sets typefaces on the
 * three text views from font assets, and returns the views through getters; the avatar gets no
 * styling here and is filled by the code that binds the card.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import pa.sher.common.util.TextUtil;

public class UserViewHolder extends CardViewHolder {

    private final TextView title;
    private final TextView userName;
    private final TextView years;
    private final ImageView avatarImage;

    public UserViewHolder(View cardView, CardType type) {
        super(cardView, type);
        title = cardView.findViewById(R.id.title);
        userName = cardView.findViewById(R.id.user_name);
        years = cardView.findViewById(R.id.years);
        avatarImage = cardView.findViewById(R.id.avatar_image);

        // The user name uses a different face from the title and years, which share one.
        TextUtil.setFont(cardView.getContext(), title, "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(cardView.getContext(), userName, "fonts/AvenirNextLTPro-MediumCn.otf");
        TextUtil.setFont(cardView.getContext(), years, "fonts/AvenirNextLTPro-Regular.otf");
    }

    public ImageView getAvatarImage() {
        return avatarImage;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getUserName() {
        return userName;
    }

    public TextView getYears() {
        return years;
    }
}
