/*
 * Caches the views of a standings card that comes in two layout shapes. When the layout has row
 * containers, each of the four rows is searched for the same child IDs. Otherwise the cells are
 * taken from flat p1 to p3 IDs on the whole item, which leaves some slots null. Every array is
 * indexed by position 0 to 3, so binding code must null-check entries before use.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class StandingsRowHolder extends CardViewHolder {
  public final ImageView logo;
  public final TextView title;
  public final TextView subtitle;
  public final TextView distance;

  public final View[] rows;
  public final ImageView[] shields;
  public final TextView[] pos;
  public final TextView[] teams;
  public final TextView[] names;
  public final TextView[] times;
  public final TextView[] time_diffs;

  public StandingsRowHolder(View itemView, CardType type) {
    super(itemView, type);
    logo = itemView.findViewById(R.id.logo);
    title = itemView.findViewById(com.syrivel.asistentesherpa.R.id.title);
    subtitle = itemView.findViewById(R.id.subtitle);
    distance = itemView.findViewById(R.id.distance);

    // rows always has four slots, and an entry is null when the layout lacks that ID.
    rows = new View[]{
        itemView.findViewById(R.id.first_row),
        itemView.findViewById(R.id.second_row),
        itemView.findViewById(R.id.third_row),
        itemView.findViewById(R.id.fourth_row)};

    // rows[0] decides the shape for every array below. When it is present, rows[1] to rows[3] are
    // dereferenced too, so a row layout must define all four row IDs.
    if (rows[0] != null) {
      shields = new ImageView[]{
          rows[0].findViewById(R.id.shield),
          rows[1].findViewById(R.id.shield),
          rows[2].findViewById(R.id.shield),
          rows[3].findViewById(R.id.shield)
      };
    } else {
      // The flat shape covers only three places, so index 3 is null here and in the pos, teams and
      // times arrays.
      shields = new ImageView[]{
          itemView.findViewById(R.id.p1_shield),
          itemView.findViewById(R.id.p2_shield),
          itemView.findViewById(R.id.p3_shield),
          null
      };
    }

    if (rows[0] != null) {
      pos = new TextView[]{
          rows[0].findViewById(R.id.pos),
          rows[1].findViewById(R.id.pos),
          rows[2].findViewById(R.id.pos),
          rows[3].findViewById(R.id.pos)
      };
    } else {
      pos = new TextView[]{
          itemView.findViewById(R.id.p1_position),
          itemView.findViewById(R.id.p2_position),
          itemView.findViewById(R.id.p3_position),
          null
      };
    }

    if (rows[0] != null) {
      teams = new TextView[]{
          rows[0].findViewById(R.id.team),
          rows[1].findViewById(R.id.team),
          rows[2].findViewById(R.id.team),
          rows[3].findViewById(R.id.team)
      };
    } else {
      teams = new TextView[]{
          itemView.findViewById(R.id.p1_team),
          itemView.findViewById(R.id.p2_team),
          itemView.findViewById(R.id.p3_team),
          null
      };
    }

    if (rows[0] != null) {
      names = new TextView[]{
          rows[0].findViewById(R.id.name),
          rows[1].findViewById(R.id.name),
          rows[2].findViewById(R.id.name),
          rows[3].findViewById(R.id.name)
      };
    } else {
      // Unlike the other flat arrays, names gets a fourth entry from p4_name.
      names = new TextView[]{
          itemView.findViewById(R.id.p1_name),
          itemView.findViewById(R.id.p2_name),
          itemView.findViewById(R.id.p3_name),
          itemView.findViewById(R.id.p4_name)
      };
    }

    if (rows[0] != null) {
      // Searching inside each row lets all four rows reuse the single time ID.
      times = new TextView[]{
          rows[0].findViewById(com.syrivel.asistentesherpa.R.id.time),
          rows[1].findViewById(com.syrivel.asistentesherpa.R.id.time),
          rows[2].findViewById(com.syrivel.asistentesherpa.R.id.time),
          rows[3].findViewById(com.syrivel.asistentesherpa.R.id.time)
      };
    } else {
      times = new TextView[]{
          itemView.findViewById(R.id.p1_time),
          itemView.findViewById(R.id.p2_time),
          itemView.findViewById(R.id.p3_time),
          null
      };
    }

    if (rows[0] != null) {
      time_diffs = new TextView[]{
          rows[0].findViewById(R.id.time_diff),
          rows[1].findViewById(R.id.time_diff),
          rows[2].findViewById(R.id.time_diff),
          rows[3].findViewById(R.id.time_diff)
      };
    } else {
      // The flat shape has time-difference views only for places two and three, so indices 0 and 3
      // are null.
      time_diffs = new TextView[]{
          null,
          itemView.findViewById(R.id.p2_time_diff),
          itemView.findViewById(R.id.p3_time_diff),
          null
      };
    }
  }
}
