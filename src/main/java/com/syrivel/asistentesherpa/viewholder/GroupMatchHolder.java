package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

/**
 * Holds the views of a group-match card. groupNames and groupNumbers have four entries each, in id
 * order 1 to 4.
 */
public class GroupMatchHolder extends CardViewHolder {

    public final View[] groupNames,groupNumbers;
    public final TextView[] names,numbers;
    public final TextView matchCompetition, localTeamShort, visitorTeamShort;
    public final ImageView localImg,visitorImg;

    public GroupMatchHolder(View itemView, CardType cardType) {
        super(itemView, cardType);
        // visitorImg and visitorTeamShort are looked up by the away_* ids.
        localImg = (ImageView) itemView.findViewById(R.id.local_img);
        visitorImg = (ImageView) itemView.findViewById(R.id.away_img);

        matchCompetition = (TextView) itemView.findViewById(R.id.match_competition);
        localTeamShort = (TextView) itemView.findViewById(R.id.local_team_short);
        visitorTeamShort = (TextView) itemView.findViewById(R.id.away_team_short);

        groupNames = new View[]{itemView.findViewById(R.id.group_names_1),
                itemView.findViewById(R.id.group_names_2),
                itemView.findViewById(R.id.group_names_3),
                itemView.findViewById(R.id.group_names_4)};

        groupNumbers = new View[]{itemView.findViewById(R.id.group_scores_1),
                itemView.findViewById(R.id.group_scores_2),
                itemView.findViewById(R.id.group_scores_3),
                itemView.findViewById(R.id.group_scores_4)};

        // This array holds 24 entries in listing order. l11 to l19 fill indices 0 to 8, and l21 to
        // l215 fill indices 9 to 23. l210 follows l29 here by position, not by text order. Because
        // the array is read by index, a new cell must go in at its intended position.
        numbers = new TextView[]{(TextView) itemView.findViewById(R.id.l11),(TextView) itemView.findViewById(R.id.l12),
                (TextView) itemView.findViewById(R.id.l13),(TextView) itemView.findViewById(R.id.l14),
                (TextView) itemView.findViewById(R.id.l15),(TextView) itemView.findViewById(R.id.l16),
                (TextView) itemView.findViewById(R.id.l17),(TextView) itemView.findViewById(R.id.l18),
                (TextView) itemView.findViewById(R.id.l19),(TextView) itemView.findViewById(R.id.l21),
                (TextView) itemView.findViewById(R.id.l22),(TextView) itemView.findViewById(R.id.l23),
                (TextView) itemView.findViewById(R.id.l24),(TextView) itemView.findViewById(R.id.l25),
                (TextView) itemView.findViewById(R.id.l26),(TextView) itemView.findViewById(R.id.l27),
                (TextView) itemView.findViewById(R.id.l28),(TextView) itemView.findViewById(R.id.l29),
                (TextView) itemView.findViewById(R.id.l210),(TextView) itemView.findViewById(R.id.l211),
                (TextView) itemView.findViewById(R.id.l212),(TextView) itemView.findViewById(R.id.l213),
                (TextView) itemView.findViewById(R.id.l214),(TextView) itemView.findViewById(R.id.l215)};

        // This array also holds 24 entries, but they are grouped differently. name11 to name19
        // fill 0 to 8, name21 to name210 fill 9 to 18, and name31 to name35 fill 19 to 23. The
        // same index in names and numbers therefore does not share an id suffix: index 19 is
        // name31 here but l211 in numbers.
        names = new TextView[]{(TextView) itemView.findViewById(R.id.name11),(TextView) itemView.findViewById(R.id.name12),
                (TextView) itemView.findViewById(R.id.name13),(TextView) itemView.findViewById(R.id.name14),
                (TextView) itemView.findViewById(R.id.name15),(TextView) itemView.findViewById(R.id.name16),
                (TextView) itemView.findViewById(R.id.name17),(TextView) itemView.findViewById(R.id.name18),
                (TextView) itemView.findViewById(R.id.name19),(TextView) itemView.findViewById(R.id.name21),
                (TextView) itemView.findViewById(R.id.name22),(TextView) itemView.findViewById(R.id.name23),
                (TextView) itemView.findViewById(R.id.name24),(TextView) itemView.findViewById(R.id.name25),
                (TextView) itemView.findViewById(R.id.name26),(TextView) itemView.findViewById(R.id.name27),
                (TextView) itemView.findViewById(R.id.name28),(TextView) itemView.findViewById(R.id.name29),
                (TextView) itemView.findViewById(R.id.name210),(TextView) itemView.findViewById(R.id.name31),
                (TextView) itemView.findViewById(R.id.name32),(TextView) itemView.findViewById(R.id.name33),
                (TextView) itemView.findViewById(R.id.name34),(TextView) itemView.findViewById(R.id.name35)};
    }
}
