/*
 * Caches a TV guide card: a title, an icon and an action label, five time slot labels, and two
 * channel rows that each have a logo and a name. It also holds two lists for TvShowView instances.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.views.TvShowView;
import com.syrivel.asistentesherpa.util.CardType;

import java.util.LinkedList;
import java.util.List;

public class TvGuideCardHolder extends CardViewHolder {
    public final TextView title;
    public final ImageView icon;
    public final TextView action;
    public final TextView [] times;
    public final RelativeLayout [] channelRows;
    public final ImageView [] channelLogos;
    public final TextView [] channelNames;

    /**
     * Both lists start empty, and final fixes only the list references. This class adds no views
     * to either list.
     */
    public final List<TvShowView> freeShowViews = new LinkedList<>();
    public final List<TvShowView> usedShowViews = new LinkedList<>();

    public TvGuideCardHolder(View view, CardType card) {
        super(view, card);
        this.title = view.findViewById(R.id.title);
        this.icon = view.findViewById(R.id.icon);
        this.action = view.findViewById(R.id.action);
        // Index i of times is template_time_i, so the five slots run from 0 to 4.
        this.times = new TextView[]{
                view.findViewById(R.id.template_time_0),
                view.findViewById(R.id.template_time_1),
                view.findViewById(R.id.template_time_2),
                view.findViewById(R.id.template_time_3),
                view.findViewById(R.id.template_time_4)
        };
        // channelRows, channelLogos and channelNames are parallel: index 0 is channel 0 in all
        // three arrays, and index 1 is channel 1.
        this.channelRows = new RelativeLayout[] {
                view.findViewById(R.id.template_channel_0),
                view.findViewById(R.id.template_channel_1)
        };
        this.channelLogos = new ImageView[] {
                view.findViewById(R.id.template_channel_logo_0),
                view.findViewById(R.id.template_channel_logo_1)
        };
        this.channelNames = new TextView[] {
                view.findViewById(R.id.template_channel_name_0),
                view.findViewById(R.id.template_channel_name_1)
        };
    }
}
