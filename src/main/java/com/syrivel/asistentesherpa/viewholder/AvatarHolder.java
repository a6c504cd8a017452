/*
 * Looks up the title, subtitle, avatar and options views of a card item once at construction and
 * returns them through getters, so binding code does not repeat findViewById. Any of these views
 * can be null when the inflated layout lacks that ID.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import pa.sher.common.util.TextUtil;

/**
 * Generic ViewHolder for avatar cards
 */
public class AvatarHolder extends CardViewHolder {
  private final ImageView avatarImage;
  private final TextView titleView;
  private final TextView subtitle1;
  private final TextView subtitle2;
  private final RelativeLayout avatarLayout;
  private final View optionsIcon;

  public AvatarHolder(View itemView, CardType type) {
    super(itemView, type);
    this.titleView = itemView.findViewById(com.syrivel.asistentesherpa.R.id.title);
    this.avatarLayout = itemView.findViewById(R.id.avatar_container);
    this.avatarImage = itemView.findViewById(R.id.avatar);
    this.subtitle1 = itemView.findViewById(R.id.subtitle1);
    this.subtitle2 = itemView.findViewById(R.id.subtitle2);
    this.optionsIcon = itemView.findViewById(R.id.options_icon);

    // Fonts are set only on views the layout actually has. The title gets the bold face and
    // subtitle1 the regular face, while subtitle2 keeps whatever font the layout gives it.
    if (titleView != null) {
      TextUtil.setFont(itemView.getContext(), titleView, "fonts/BebasNeue Bold.ttf");
    }
    if (subtitle1 != null) {
      TextUtil.setFont(itemView.getContext(), subtitle1, "fonts/BebasNeue Regular.ttf");
    }
  }

  public TextView getTitleView() {
    return titleView;
  }

  public RelativeLayout getAvatarLayout() {
    return avatarLayout;
  }

  public ImageView getAvatarImage() {
    return avatarImage;
  }

  public TextView getSubtitle1() {
    return subtitle1;
  }

  public TextView getSubtitle2() {
    return subtitle2;
  }

  public View getOptionsIcon() {
    return optionsIcon;
  }
}
