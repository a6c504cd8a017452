/*
 * Caches the views of a sports information card: a title, a subtitle, a logo, a footer image and
 * four match rows. Each row is wrapped in a MatchRowHolder, which looks up its own sport label,
 * team names, shields and from/to texts inside that row's view. All rows reuse the same child ids,
 * but each row keeps its own view references.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import java.util.ArrayList;
import java.util.List;

/**
 * View holder de información deportiva
 * 
 * 
 */
public class SportsCardHolder extends CardViewHolder {

    public final TextView title;
    public final TextView subtitle;
    public final ImageView footer;
    public final ImageView logo;

    /**
     * The constructor fills this list with exactly four rows in the order added. The list itself
     * stays mutable.
     */
    public final List<MatchRowHolder> rows = new ArrayList<MatchRowHolder>();

    public SportsCardHolder(View itemView, CardType type) {
        super(itemView, type);
        logo = itemView
                .findViewById(2131296921);
        footer = itemView.findViewById(2131296664);
        title = itemView
                .findViewById(R.id.title);
        subtitle = itemView
                .findViewById(2131297485);
        rows.add(new MatchRowHolder(itemView.findViewById(2131297453)));
        rows.add(new MatchRowHolder(itemView.findViewById(2131297454)));
        rows.add(new MatchRowHolder(itemView.findViewById(2131297455)));
        rows.add(new MatchRowHolder(itemView.findViewById(2131297456)));
    }

    /**
     * Because this class is non-static, each row keeps an implicit reference to its
     * SportsCardHolder and can only be created through an instance of it.
     */
    public class MatchRowHolder {
        public final View itemView;
        public final ImageView shieldLocal;
        public final ImageView shieldVisitor;
        public final TextView sport;
        public final TextView teamLocal;
        public final TextView teamVisitor;
        public final TextView from;
        public final TextView to;

        /**
         * Every lookup searches only inside the given row view, so the same ids used in each of
         * the four rows resolve to separate views.
         */
        public MatchRowHolder(View itemView) {
            super();
            this.itemView = itemView;
            this.sport = itemView.findViewById(2131297452);
            this.teamLocal = itemView
                    .findViewById(2131297527);
            this.teamVisitor = itemView
                    .findViewById(2131297563);
            this.shieldLocal = itemView
                    .findViewById(2131297413);
            this.shieldVisitor = itemView
                    .findViewById(2131297418);
            this.from = itemView
                    .findViewById(2131296675);
            this.to = itemView
                    .findViewById(2131297646);
        }

    }

}
