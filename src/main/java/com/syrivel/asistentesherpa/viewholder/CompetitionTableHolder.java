/*
 * Holds the views of a competition standings card: the logo, the competition and round labels, the
 * positions table and four team rows. Each row view is wrapped in a PositionRow that caches its
 * cells. positionRows keeps them in table order, so binding code can read row i for the team in
 * position i + 1.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import java.util.ArrayList;
import java.util.List;

public class CompetitionTableHolder extends CardViewHolder {

  public final ImageView competitionImage;
  public final TextView competitionText;
  public final TextView roundText;
  public final TableLayout positionsTable;
  public final View team1, team2, team3, team4;
  public final List<PositionRow> positionRows = new ArrayList<>();

  /**
   * Cell lookups run inside the single row view passed in, which lets all four rows reuse the same
   * child IDs. A cell that the row lacks is left null.
   */
  public class PositionRow {
    public final View itemView;
    public final TextView positionText;
    public final TextView nameText;
    public final TextView ptText, pjText, gText, pText, eText, gfText, gcText, percentText;

    public PositionRow(View v) {
      percentText = null;
      this.itemView = v;
      positionText = v.findViewById(R.id.position);
      nameText = v.findViewById(R.id.name);
      ptText = v.findViewById(R.id.pt);
      pjText = v.findViewById(R.id.pj);
      gText = v.findViewById(R.id.g);
      pText = v.findViewById(R.id.p);
      eText = v.findViewById(R.id.e);
      gfText = v.findViewById(R.id.gf);
      gcText = v.findViewById(R.id.gc);
    }
  }

  public CompetitionTableHolder(View itemView, CardType type) {
    super(itemView, type);
    this.competitionImage = itemView.findViewById(R.id.logo);
    this.competitionText = itemView.findViewById(R.id.competition);
    this.roundText = itemView.findViewById(R.id.round);
    this.positionsTable = itemView.findViewById(R.id.positions);

    team1 = itemView.findViewById(R.id.position1);
    team2 = itemView.findViewById(R.id.position2);
    team3 = itemView.findViewById(R.id.position3);
    team4 = itemView.findViewById(R.id.position4);

    // Rows are added in position order, so positionRows.get(0) wraps team1 and positionRows.get(3)
    // wraps team4.
    positionRows.add(new PositionRow(team1));
    positionRows.add(new PositionRow(team2));
    positionRows.add(new PositionRow(team3));
    positionRows.add(new PositionRow(team4));
  }
}
