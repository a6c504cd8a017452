/*
 * Holds the views of a live match card, resolving them by id once in the constructor, in addition
 * to the shared CardViewHolder views. Per-round cells are grouped into three parallel nine-element
 * arrays, so a binder can reach the header, local and visitor cells of one round with the same
 * index. An id missing from the inflated layout leaves a null field or a null array slot, so
 * binders need to check before use.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class LiveMatchViewHolder extends CardViewHolder {

    public final View liveTag;
    public final TextView liveText;
    public final TextView liveInfo;
    public final TextView liveMinute;
    public final TextView infoText;
    public final TextView matchCompetition;
    public final TextView round;
    /**
     * Index k holds the view with id round(k+1); the length is fixed at nine by the initializer
     * below.
     */
    public final TextView[] rounds;
    public final ImageView localImg;
    public final ImageView visitorImg;
    public final TextView localTeam;
    public final TextView visitorTeam;
    /**
     * Parallel to rounds: index k holds local_s(k+1).
     */
    public final TextView[] localRounds;
    /**
     * Parallel to rounds: index k holds visitor_s(k+1).
     */
    public final TextView[] visitorRounds;
    /**
     * These six cells sit outside the per-round arrays and are found by the local_r/h/e and
     * visitor_r/h/e ids.
     */
    public final TextView localR;
    public final TextView localH;
    public final TextView localE;
    public final TextView visitorR;
    public final TextView visitorH;
    public final TextView visitorE;
    public final View moreTop;
    public final View moreLocal;
    public final View moreVisitor;

    public LiveMatchViewHolder(View itemView, CardType card) {
        super(itemView, card);
        liveTag = itemView.findViewById(R.id.live_tag);
        liveText = itemView.findViewById(R.id.live_text);
        liveInfo = itemView.findViewById(R.id.live_info);
        liveMinute = itemView.findViewById(R.id.live_minute);
        // infoText uses the titulo_text id, the same id SoccerMatchViewHolder binds to tituloText.
        infoText = itemView.findViewById(R.id.titulo_text);
        matchCompetition = itemView.findViewById(R.id.competition_text);
        round = itemView.findViewById(R.id.round);
        // Array slots are filled in id order round1 to round9, so reordering these lines changes
        // which round each index shows.
        rounds = new TextView[]{
                itemView.findViewById(R.id.round1),
                itemView.findViewById(R.id.round2),
                itemView.findViewById(R.id.round3),
                itemView.findViewById(R.id.round4),
                itemView.findViewById(R.id.round5),
                itemView.findViewById(R.id.round6),
                itemView.findViewById(R.id.round7),
                itemView.findViewById(R.id.round8),
                itemView.findViewById(R.id.round9)
        };
        localImg = itemView.findViewById(R.id.local_img);
        visitorImg = itemView.findViewById(R.id.visitor_img);
        localTeam = itemView.findViewById(R.id.local_team);
        visitorTeam = itemView.findViewById(R.id.visitor_team);
        localRounds = new TextView[]{
                itemView.findViewById(R.id.local_s1),
                itemView.findViewById(R.id.local_s2),
                itemView.findViewById(R.id.local_s3),
                itemView.findViewById(R.id.local_s4),
                itemView.findViewById(R.id.local_s5),
                itemView.findViewById(R.id.local_s6),
                itemView.findViewById(R.id.local_s7),
                itemView.findViewById(R.id.local_s8),
                itemView.findViewById(R.id.local_s9)
        };
        visitorRounds = new TextView[]{
                itemView.findViewById(R.id.visitor_s1),
                itemView.findViewById(R.id.visitor_s2),
                itemView.findViewById(R.id.visitor_s3),
                itemView.findViewById(R.id.visitor_s4),
                itemView.findViewById(R.id.visitor_s5),
                itemView.findViewById(R.id.visitor_s6),
                itemView.findViewById(R.id.visitor_s7),
                itemView.findViewById(R.id.visitor_s8),
                itemView.findViewById(R.id.visitor_s9)
        };
        localR = itemView.findViewById(R.id.local_r);
        localH = itemView.findViewById(R.id.local_h);
        localE = itemView.findViewById(R.id.local_e);
        visitorR = itemView.findViewById(R.id.visitor_r);
        visitorH = itemView.findViewById(R.id.visitor_h);
        visitorE = itemView.findViewById(R.id.visitor_e);
        // These three are plain Views rather than TextViews, so binders can change only visibility
        // or listeners on them, not text.
        moreTop = itemView.findViewById(R.id.live_more_top);
        moreLocal = itemView.findViewById(R.id.live_more_local);
        moreVisitor = itemView.findViewById(R.id.live_more_visitor);
    }
}
