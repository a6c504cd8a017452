/*
 * Looks up every view of a match line-up card once, at construction, and exposes them as public
 * final fields for binding code to fill. The views are the team names and shields, a team block, a
 * referee block with its name, the two line-up containers, and two arrays of position views, one
 * per side. Nothing here writes to the views.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.views.LineUpPositionView;
import com.syrivel.asistentesherpa.util.CardType;

public class LineUpViewHolder extends CardViewHolder {

    public final TextView localTeam;
    public final TextView visitorTeam;

    public final LinearLayout teamData;
    public final LinearLayout refereeData;

    public final LinearLayout lineUpHome;
    public final LinearLayout lineUpVisitor;

    public final TextView refereeName;

    /**
     * Holds exactly eleven position views for the local side. The slot a caller reaches is the
     * array index, not the view id.
     */
    public final LineUpPositionView[] localPlayers;

    /**
     * Also holds eleven position views, for the visitor side, built the same way as localPlayers.
     */
    public final LineUpPositionView[] visitorPlayers;

    public final ImageView localShield;
    public final ImageView visitorShield;

    /**
     * Every lookup runs once here, so binding code reuses the fields without searching the tree
     * again. findViewById yields null for any id missing from the inflated layout, and the
     * matching final field then stays null.
     */
    public LineUpViewHolder(View itemView, CardType type) {
        super(itemView, type);
        teamData = itemView.findViewById(R.id.team_data);
        localTeam = itemView.findViewById(R.id.local_team);
        visitorTeam = itemView.findViewById(R.id.visitor_team);
        refereeData = itemView
                .findViewById(R.id.referee_data);
        refereeName = itemView.findViewById(R.id.referee_name);
        lineUpHome = itemView.findViewById(R.id.lineup_home);
        lineUpVisitor = itemView
                .findViewById(R.id.lineup_visitor);
        localShield = itemView.findViewById(R.id.local_shield);
        visitorShield = itemView.findViewById(R.id.visitor_shield);
        // The array order fixes which view each index reaches, so reordering these entries moves
        // players between views on screen.
        localPlayers = new LineUpPositionView[] {
                itemView.findViewById(2131296884),
                itemView.findViewById(2131296887),
                itemView.findViewById(2131296888),
                itemView.findViewById(2131296889),
                itemView.findViewById(2131296890),
                itemView.findViewById(2131296891),
                itemView.findViewById(2131296892),
                itemView.findViewById(2131296893),
                itemView.findViewById(2131296894),
                itemView.findViewById(2131296885),
                itemView.findViewById(2131296886) };

        visitorPlayers = new LineUpPositionView[] {
                itemView.findViewById(2131297730),
                itemView.findViewById(2131297733),
                itemView.findViewById(2131297734),
                itemView.findViewById(2131297735),
                itemView.findViewById(2131297736),
                itemView.findViewById(2131297737),
                itemView.findViewById(2131297738),
                itemView.findViewById(2131297739),
                itemView.findViewById(2131297740),
                itemView.findViewById(2131297731),
                itemView.findViewById(2131297732) };

    }

}
