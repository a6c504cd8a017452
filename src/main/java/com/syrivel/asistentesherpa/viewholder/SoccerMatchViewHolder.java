/*
 * Adds the views of a soccer match card to the shared card holder, finding each by id once in the
 * constructor so binders avoid repeated lookups. A field stays null when the inflated layout has
 * no view with its id.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class SoccerMatchViewHolder extends CardViewHolder {

    public final TextView localTeamShort;
    public final TextView visitorTeamShort;
    public final TextView tituloText;
    public final ImageView localImg;
    public final ImageView visitorImg;
    public final ImageView playerImg;
    public final ImageView backPlayerImage;
    public final ImageView ballImage;
    public final TextView localScore;
    public final TextView visitorScore;
    public final TextView playerInfo;
    public final TextView competitionText;

    public SoccerMatchViewHolder(View itemView, CardType card) {
        super(itemView, card);
        localTeamShort = itemView.findViewById(R.id.local_team_short);
        visitorTeamShort = itemView.findViewById(R.id.visitor_team_short);
        // The titulo_text id is shared with LiveMatchViewHolder.infoText, so both holders can bind
        // the same title view.
        tituloText = itemView.findViewById(R.id.titulo_text);
        localImg = itemView.findViewById(R.id.local_img);
        visitorImg = itemView.findViewById(R.id.visitor_img);
        playerImg = itemView.findViewById(R.id.player_img);
        // background_player_img is looked up separately from player_img, so the two images can be
        // bound independently.
        backPlayerImage =itemView.findViewById(R.id.background_player_img);
        ballImage = itemView.findViewById(R.id.ball);
        localScore = itemView.findViewById(R.id.local_score);
        visitorScore = itemView.findViewById(R.id.visitor_score);
        playerInfo = itemView.findViewById(R.id.player_info);
        competitionText = itemView.findViewById(R.id.competition_text);
    }
}
