/*
 * Holds the views of a group match card: team crests, short team names, a competition label, and
 * grids of names and numbers, all looked up once when the holder is built. Every field is public
 * and final with no getters, so binding code indexes the arrays directly. The holder itself only
 * resolves views and passes the item view and card type to CardViewHolder.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class GroupMatchHolder extends CardViewHolder {

    public final View[] groupNames,groupNumbers;
    public final TextView[] names,numbers;
    public final TextView matchCompetition, localTeamShort, visitorTeamShort;
    public final ImageView localImg,visitorImg;

    public GroupMatchHolder(View itemView, CardType cardType) {
        super(itemView, cardType);
        localImg = itemView.findViewById(R.id.local_img);
        visitorImg = itemView.findViewById(R.id.away_img);

        matchCompetition = itemView.findViewById(R.id.match_competition);
        localTeamShort = itemView.findViewById(R.id.local_team_short);
        visitorTeamShort = itemView.findViewById(R.id.away_team_short);

        // The group containers and the score containers each hold four views, and index k takes
        // the ids with suffix k + 1, so groupNames[k] and groupNumbers[k] come from the same
        // numbered pair of ids.
        groupNames = new View[]{itemView.findViewById(R.id.group_names_1),
                itemView.findViewById(R.id.group_names_2),
                itemView.findViewById(R.id.group_names_3),
                itemView.findViewById(R.id.group_names_4)};

        groupNumbers = new View[]{itemView.findViewById(R.id.group_scores_1),
                itemView.findViewById(R.id.group_scores_2),
                itemView.findViewById(R.id.group_scores_3),
                itemView.findViewById(R.id.group_scores_4)};

        // Both numbers and names have 24 entries, but their ids are grouped differently: numbers
        // takes l11 to l19 and then l21 to l215, while names takes name11 to name19, name21 to
        // name210 and then name31 to name35. Index 9 maps to l21 and name21 and index 18 to l210
        // and name210, but index 19 maps to l211 and name31.
        numbers = new TextView[]{itemView.findViewById(R.id.l11),itemView.findViewById(R.id.l12),
                itemView.findViewById(R.id.l13),itemView.findViewById(R.id.l14),
                itemView.findViewById(R.id.l15),itemView.findViewById(R.id.l16),
                itemView.findViewById(R.id.l17),itemView.findViewById(R.id.l18),
                itemView.findViewById(R.id.l19),itemView.findViewById(R.id.l21),
                itemView.findViewById(R.id.l22),itemView.findViewById(R.id.l23),
                itemView.findViewById(R.id.l24),itemView.findViewById(R.id.l25),
                itemView.findViewById(R.id.l26),itemView.findViewById(R.id.l27),
                itemView.findViewById(R.id.l28),itemView.findViewById(R.id.l29),
                itemView.findViewById(R.id.l210),itemView.findViewById(R.id.l211),
                itemView.findViewById(R.id.l212),itemView.findViewById(R.id.l213),
                itemView.findViewById(R.id.l214),itemView.findViewById(R.id.l215)};

        names = new TextView[]{itemView.findViewById(R.id.name11),itemView.findViewById(R.id.name12),
                itemView.findViewById(R.id.name13),itemView.findViewById(R.id.name14),
                itemView.findViewById(R.id.name15),itemView.findViewById(R.id.name16),
                itemView.findViewById(R.id.name17),itemView.findViewById(R.id.name18),
                itemView.findViewById(R.id.name19),itemView.findViewById(R.id.name21),
                itemView.findViewById(R.id.name22),itemView.findViewById(R.id.name23),
                itemView.findViewById(R.id.name24),itemView.findViewById(R.id.name25),
                itemView.findViewById(R.id.name26),itemView.findViewById(R.id.name27),
                itemView.findViewById(R.id.name28),itemView.findViewById(R.id.name29),
                itemView.findViewById(R.id.name210),itemView.findViewById(R.id.name31),
                itemView.findViewById(R.id.name32),itemView.findViewById(R.id.name33),
                itemView.findViewById(R.id.name34),itemView.findViewById(R.id.name35)};
    }
}
