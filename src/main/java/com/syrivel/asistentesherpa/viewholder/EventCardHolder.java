/*
 * Binds the child views of one event card once per inflated item view and hands them out through
 * getters, so binding code can fill the card without repeated id lookups. The constructor passes
 * the item view and card type to CardViewHolder and resolves every field with findViewById against
 * the item view. It then applies font paths to nine of the text views through TextUtil.setFont.
 * The views stay in final fields for the life of the holder, and only flag is a public field; the
 * rest are read through getters.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;
import pa.sher.common.util.TextUtil;

public class EventCardHolder extends CardViewHolder {

    private final TextView titleView;
    private final TextView typeView;
    private final TextView timeView;
    /**
     * Bound to the view with id data, not an id named after the field, and getPlace returns this
     * view.
     */
    private final TextView place;
    private final ImageView avatarImage;

    private final View optionsIcon;

    private final ImageView defaultImage;
    private final RelativeLayout imgBackground;
    private final TextView typeTitle;
    private final TextView bottomTextYellow;
    private final TextView bottomTextGrey;
    private final TextView is_open;
    private final TextView open_time;
    private final TextView location;
    private final TextView distance;
    private final ImageView distanceIcon;
    private final ImageView categoryIcon;
    private final TextView category;
    private final View infoCard;
    /**
     * Public and without a getter, unlike the other views, so callers read it directly as
     * holder.flag.
     */
    public final View flag;
    private final TextView age;

    /**
     * Every lookup runs against itemView, so a view is found only if it sits in this item's own
     * subtree. An id absent from the inflated layout leaves its field null, and the matching
     * getter then returns null.
     */
    public EventCardHolder(View itemView, CardType cardType) {
        super(itemView, cardType);
        this.titleView = itemView.findViewById(R.id.title);
        this.typeView = itemView.findViewById(R.id.desc);
        this.timeView = itemView.findViewById(R.id.time);
        this.place = itemView.findViewById(R.id.data);

        this.location = itemView.findViewById(R.id.location);
        this.distance = itemView.findViewById(R.id.distance);
        this.distanceIcon = itemView.findViewById(R.id.distance_icon);

        this.avatarImage = itemView.findViewById(R.id.profile_image);
        this.optionsIcon = itemView.findViewById(R.id.option_image);

        this.defaultImage = itemView.findViewById(R.id.detail_background_image);
        this.imgBackground = itemView.findViewById(R.id.background_image);

        this.categoryIcon = itemView.findViewById(R.id.category_icon);
        this.typeTitle = itemView.findViewById(R.id.type_title);

        this.bottomTextYellow = itemView.findViewById(R.id.bottom_text_yellow);
        this.bottomTextGrey = itemView.findViewById(R.id.bottom_text_grey);
        this.is_open = itemView.findViewById(R.id.is_open);
        this.open_time = itemView.findViewById(R.id.open_time);

        this.category = itemView.findViewById(R.id.category_text);

        this.infoCard = itemView.findViewById(R.id.info_card);

        this.age = itemView.findViewById(R.id.age);

        this.flag = itemView.findViewById(R.id.fav_flag);

        // The font calls read the fields back through the getters, so they must stay after every
        // lookup above; if they ran earlier, the getters would return null because the final
        // fields would not yet be assigned. Only the title uses the Bebas face and the others use
        // Avenir variants, while views with no call here, such as age, category, is_open and
        // open_time, keep the typeface from the layout.
        TextUtil.setFont(itemView.getContext(), getTypeTitle(), "fonts/AvenirNextLTPro-DemiCn.otf");
        TextUtil.setFont(itemView.getContext(), getTitleView(), "fonts/BebasNeue Bold.ttf");
        TextUtil.setFont(itemView.getContext(), getTypeView(), "fonts/AvenirNextLTPro-MediumCn.otf");
        TextUtil.setFont(itemView.getContext(), getTimeView(), "fonts/AvenirNextLTPro-DemiCn.otf");
        TextUtil.setFont(itemView.getContext(), getPlace(), "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(itemView.getContext(), getBottomTextGrey(), "fonts/AvenirNextLTPro-Demi.otf");
        TextUtil.setFont(itemView.getContext(), getBottomTextYellow(), "fonts/AvenirNextLTPro-Demi.otf");
        TextUtil.setFont(itemView.getContext(), getLocation(), "fonts/AvenirNextLTPro-Regular.otf");
        TextUtil.setFont(itemView.getContext(), getDistance(), "fonts/AvenirNextLTPro-Regular.otf");
    }

    public TextView getAge() {
        return age;
    }

    public ImageView getAvatarImage() {
        return avatarImage;
    }

    public TextView getBottomTextGrey() {
        return bottomTextGrey;
    }

    public TextView getBottomTextYellow() {
        return bottomTextYellow;
    }

    public TextView getCategory() {
        return category;
    }

    public ImageView getCategoryIcon() {
        return categoryIcon;
    }

    public ImageView getDefaultImage() {
        return defaultImage;
    }

    public TextView getDistance() {
        return distance;
    }

    public ImageView getDistanceIcon() {
        return distanceIcon;
    }

    public RelativeLayout getImgBackground() {
        return imgBackground;
    }

    public View getInfoCard() {
        return infoCard;
    }

    public TextView getIsOpen() {
        return is_open;
    }

    public TextView getLocation() {
        return location;
    }

    public TextView getOpenTime() {
        return open_time;
    }

    public View getOptionsIcon() {
        return optionsIcon;
    }

    public TextView getPlace() {
        return place;
    }

    public TextView getTimeView() {
        return timeView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getTypeTitle() {
        return typeTitle;
    }

    public TextView getTypeView() {
        return typeView;
    }
}
