package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

/**
 * Holder for a golf card. Each view is looked up once here, so binding a recycled card skips the
 * tree search. An id missing from the card's layout leaves its field null. A view of a different
 * class under that id makes the assignment throw ClassCastException.
 */
public class GolfCardHolder extends CardViewHolder {
    public final ImageView default_image;
    /* live label */
    public final ImageView live_dot;
    public final TextView title;
    public final TextView championship;
    /* player info fields */
    public final ImageView player_image;
    public final ImageView player_image_frame;
    public final ImageView no_player_image;
    public final TextView main_info;
    public final TextView player;
    public final ImageView flag;
    public final TextView hole;
    public final TextView score;
    public final TextView prize;
    /**
     * The super constructor runs first, so fields set by CardViewHolder are ready before these
     * lookups.
     */
    public GolfCardHolder(View view, CardType card) {
        super(view, card);
        this.default_image = view.findViewById(R.id.default_image);
        this.live_dot = view.findViewById(R.id.live_dot);
        this.title = view.findViewById(R.id.title);
        this.championship = view.findViewById(R.id.championship);
        this.player_image = view.findViewById(R.id.player_image);
        this.player_image_frame = view.findViewById(R.id.player_image_frame);
        this.no_player_image = view.findViewById(R.id.no_player_image);
        this.main_info = view.findViewById(R.id.main_info);
        this.player = view.findViewById(R.id.player);
        this.flag = view.findViewById(R.id.flag);
        this.hole = view.findViewById(R.id.hole);
        this.score = view.findViewById(R.id.score);
        this.prize = view.findViewById(R.id.prize);
    }
}
