/*
 * A minimal RecyclerView holder for rows that only show a title. It finds the single title
 * TextView by id once, at construction, and caches it.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrivel.asistentesherpa.R;

/**
 * View holder super genérico
 * 
 * 
 */
public class TitleViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;

    public TitleViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
    }

}
