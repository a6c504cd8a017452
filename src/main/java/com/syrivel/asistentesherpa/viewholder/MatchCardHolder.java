/*
 * Caches every view of a match card for binding: header texts, a live marker, and a scrolling
 * channel strip with left and right views. It also holds four player slots (each with image,
 * frame, placeholder, name and flag), two point totals with marks, and an optional grid of set
 * scores. All lookups run once in the constructor against the card's root view, so binding a
 * recycled card only touches these fields. A field stays null when the layout has no view with its
 * id. The set grid is null as a whole when the layout has no set11.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.views.ObservableHorizontalScrollView;
import com.syrivel.asistentesherpa.util.CardType;

public class MatchCardHolder extends CardViewHolder {
    public final ImageView default_image;
    /* title fields */
    public final TextView players;
    public final TextView championship;
    public final TextView status;
    public final TextView time_info;
    public final TextView location_info;
    /* live label */
    public final ImageView live_dot;
    /* channels */
    public final ObservableHorizontalScrollView channels_scroll;
    public final LinearLayout channels_container;
    public final ImageView channels_scroll_left;
    public final ImageView channels_scroll_right;
    /* player info fields */
    public final ImageView player_image11;
    public final ImageView player_image12;
    public final ImageView player_image21;
    public final ImageView player_image22;
    public final ImageView player_image_frame11;
    public final ImageView player_image_frame12;
    public final ImageView player_image_frame21;
    public final ImageView player_image_frame22;
    public final ImageView no_player_image11;
    public final ImageView no_player_image12;
    public final ImageView no_player_image21;
    public final ImageView no_player_image22;
    public final TextView name11;
    public final TextView name12;
    public final TextView name21;
    public final TextView name22;
    public final ImageView flag11;
    public final ImageView flag12;
    public final ImageView flag21;
    public final ImageView flag22;
    /**
     * Points and marks use a one-digit suffix, 1 and 2, matching the first digit of the player
     * suffixes.
     */
    public final TextView points1;
    public final TextView points2;
    public final ImageView mark1;
    public final ImageView mark2;
    /* sets */
    public final TextView[][] sets;

    public MatchCardHolder(View view, CardType card) {
        super(view, card);
        this.default_image = view.findViewById(R.id.default_image);
        this.players = view.findViewById(R.id.players);
        this.championship = view.findViewById(R.id.championship);
        this.status = view.findViewById(R.id.status);
        this.time_info = view.findViewById(R.id.time_info);
        this.location_info = view.findViewById(R.id.location_info);
        this.live_dot = view.findViewById(R.id.live_dot);
        // The view under channels_scroll must be an ObservableHorizontalScrollView or a subclass
        // of it, or this assignment throws ClassCastException.
        this.channels_scroll = view.findViewById(R.id.channels_scroll);
        this.channels_container = view.findViewById(R.id.channels_container);
        this.channels_scroll_left = view.findViewById(R.id.channels_scroll_left);
        this.channels_scroll_right = view.findViewById(R.id.channels_scroll_right);
        this.player_image11 = view.findViewById(R.id.player_image11);
        this.player_image12 = view.findViewById(R.id.player_image12);
        this.player_image21 = view.findViewById(R.id.player_image21);
        this.player_image22 = view.findViewById(R.id.player_image22);
        this.player_image_frame11 = view.findViewById(R.id.player_image_frame11);
        this.player_image_frame12 = view.findViewById(R.id.player_image_frame12);
        this.player_image_frame21 = view.findViewById(R.id.player_image_frame21);
        this.player_image_frame22 = view.findViewById(R.id.player_image_frame22);
        this.no_player_image11 = view.findViewById(R.id.no_player_image11);
        this.no_player_image12 = view.findViewById(R.id.no_player_image12);
        this.no_player_image21 = view.findViewById(R.id.no_player_image21);
        this.no_player_image22 = view.findViewById(R.id.no_player_image22);
        this.name11 = view.findViewById(R.id.name11);
        this.name12 = view.findViewById(R.id.name12);
        this.name21 = view.findViewById(R.id.name21);
        this.name22 = view.findViewById(R.id.name22);
        this.flag11 = view.findViewById(R.id.flag11);
        this.flag12 = view.findViewById(R.id.flag12);
        this.flag21 = view.findViewById(R.id.flag21);
        this.flag22 = view.findViewById(R.id.flag22);
        this.points1 = view.findViewById(R.id.points1);
        this.points2 = view.findViewById(R.id.points2);
        this.mark1 = view.findViewById(R.id.mark1);
        this.mark2 = view.findViewById(R.id.mark2);
        // Only set11 is probed. If it exists, the full 2x5 grid is built, and any other set id
        // missing from the layout becomes a null entry inside the grid. Binding code has to check
        // sets for null before indexing, since layouts without set11 get no grid.
        if (view.findViewById(R.id.set11) != null) {
            this.sets = new TextView[][]{
                    {
                            view.findViewById(R.id.set11),
                            view.findViewById(R.id.set12),
                            view.findViewById(R.id.set13),
                            view.findViewById(R.id.set14),
                            view.findViewById(R.id.set15)
                    },
                    {
                            view.findViewById(R.id.set21),
                            view.findViewById(R.id.set22),
                            view.findViewById(R.id.set23),
                            view.findViewById(R.id.set24),
                            view.findViewById(R.id.set25)
                    }
            };
        } else {
            // A final field must be assigned on every path, so the no-grid case sets null
            // explicitly.
            this.sets = null;
        }
    }
}
