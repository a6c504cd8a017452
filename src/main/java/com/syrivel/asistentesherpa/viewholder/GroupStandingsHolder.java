/*
 * Caches the views of a card showing two groups of four standings rows each, with a logo, title
 * and subtitle above them. The row, shield, team and name views are stored in two-dimensional
 * arrays indexed [group][position], with group 0 or 1 and position 0 to 3, so binding code can
 * loop over both groups with the same indices. An entry is null where the layout lacks that ID.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class GroupStandingsHolder extends CardViewHolder{
  public final ImageView logo;
  public final TextView title;
  public final TextView subtitle;

  public final View[] groups;
  public final TextView[] group_titles;
  public final TextView group2_time;

  public final View[][] rows;
  public final ImageView[][] shields;
  public final TextView[][] teams;
  public final TextView[][] names;

  public GroupStandingsHolder(View itemView, CardType type) {
    super(itemView, type);
    logo = itemView.findViewById(R.id.logo);
    title = itemView.findViewById(com.syrivel.asistentesherpa.R.id.title);
    subtitle = itemView.findViewById(R.id.subtitle);

    // groups[g] is the container view of group g + 1 and group_titles[g] is its title, in the same
    // order.
    groups = new View[]{
        itemView.findViewById(R.id.group1),
        itemView.findViewById(R.id.group2)
    };

    group_titles = new TextView[]{
        itemView.findViewById(R.id.group1_title),
        itemView.findViewById(R.id.group2_title)
    };

    // Only the second group has a time label; group 1 has no counterpart view.
    group2_time = itemView.findViewById(R.id.group2_time);

    // For example, rows[1][2] is the third row of the second group. The shields, teams and names
    // arrays below follow exactly this layout, so one pair of indices addresses every cell of a
    // row.
    rows = new View[][]{
        {
            itemView.findViewById(R.id.group1_first_row),
            itemView.findViewById(R.id.group1_second_row),
            itemView.findViewById(R.id.group1_third_row),
            itemView.findViewById(R.id.group1_fourth_row)
        },
        {
            itemView.findViewById(R.id.group2_first_row),
            itemView.findViewById(R.id.group2_second_row),
            itemView.findViewById(R.id.group2_third_row),
            itemView.findViewById(R.id.group2_fourth_row)
        }
    };

    shields = new ImageView[][]{
        {
            itemView.findViewById(R.id.group1_first_shield),
            itemView.findViewById(R.id.group1_second_shield),
            itemView.findViewById(R.id.group1_third_shield),
            itemView.findViewById(R.id.group1_fourth_shield)
        },
        {
            itemView.findViewById(R.id.group2_first_shield),
            itemView.findViewById(R.id.group2_second_shield),
            itemView.findViewById(R.id.group2_third_shield),
            itemView.findViewById(R.id.group2_fourth_shield)
        }
    };

    teams = new TextView[][]{
        {
            itemView.findViewById(R.id.group1_first_team),
            itemView.findViewById(R.id.group1_second_team),
            itemView.findViewById(R.id.group1_third_team),
            itemView.findViewById(R.id.group1_fourth_team)
        },
        {
            itemView.findViewById(R.id.group2_first_team),
            itemView.findViewById(R.id.group2_second_team),
            itemView.findViewById(R.id.group2_third_team),
            itemView.findViewById(R.id.group2_fourth_team)
        }
    };

    // Each row has both a team label and a name label, looked up from distinct IDs, so each can be
    // filled on its own.
    names = new TextView[][]{
        {
            itemView.findViewById(R.id.group1_first_name),
            itemView.findViewById(R.id.group1_second_name),
            itemView.findViewById(R.id.group1_third_name),
            itemView.findViewById(R.id.group1_fourth_name)
        },
        {
            itemView.findViewById(R.id.group2_first_name),
            itemView.findViewById(R.id.group2_second_name),
            itemView.findViewById(R.id.group2_third_name),
            itemView.findViewById(R.id.group2_fourth_name)
        }
    };
  }
}
