/*
 * Holds the text, image and clickable area of a "more" row, found once by id; moreClick is a plain
 * View, so any view class in the layout can serve as the click target.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrivel.asistentesherpa.R;

public class MoreViewHolder extends RecyclerView.ViewHolder {
  public final TextView moreView;
  public final View moreClick;
  public final ImageView moreImg;

  public MoreViewHolder(View itemView) {
    super(itemView);

    moreView = itemView.findViewById(R.id.more_text);
    moreClick = itemView.findViewById(R.id.more_click);
    moreImg = itemView.findViewById(R.id.more_img);
  }
}
