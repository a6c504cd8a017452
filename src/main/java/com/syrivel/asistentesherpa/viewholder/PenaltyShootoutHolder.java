/*
 * Extends the live match holder with two rows of five penalty markers, one row per team, plus
 * totals and a container shown when a shootout runs past five kicks. setPenaltyDots maps each kick
 * string to a goal, miss or pending drawable. It fills the last five kicks of both teams from the
 * same starting kick, so the two rows stay aligned column by column.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import pa.sher.common.util.TextUtil;

public class PenaltyShootoutHolder extends LiveMatchHolder {
  /**
   * These are the kick codes that setPenaltyDots matches. Any other value, including null, is
   * drawn as pending.
   */
  public static final String PENALTY_GOAL = "O";
  public static final String PENALTY_MISS = "X";

  /**
   * Number of marker slots per team. It must match the five views gathered into localPenalty and
   * visitorPenalty.
   */
  public static final int MAX_NUM_PENALTIES_TO_SHOW = 5;

  public final View localPenaltyMore;
  public final ImageView localPenalty1;
  public final ImageView localPenalty2;
  public final ImageView localPenalty3;
  public final ImageView localPenalty4;
  public final ImageView localPenalty5;
  public final ImageView[] localPenalty;
  public final TextView localPenaltyTotal;

  public final View visitorPenaltyMore;
  public final ImageView visitorPenalty1;
  public final ImageView visitorPenalty2;
  public final ImageView visitorPenalty3;
  public final ImageView visitorPenalty4;
  public final ImageView visitorPenalty5;
  public final ImageView[] visitorPenalty;
  public final TextView visitorPenaltyTotal;

  public PenaltyShootoutHolder(View itemView, CardType type) {
    super(itemView, type);

    localPenaltyMore = itemView.findViewById(R.id.local_first_penalty_container);
    localPenalty1 = itemView.findViewById(R.id.local_penalty1);
    localPenalty2 = itemView.findViewById(R.id.local_penalty2);
    localPenalty3 = itemView.findViewById(R.id.local_penalty3);
    localPenalty4 = itemView.findViewById(R.id.local_penalty4);
    localPenalty5 = itemView.findViewById(R.id.local_penalty5);
    // The views are gathered into an array so setPenaltyDots can address slot i by index.
    localPenalty = new ImageView[] {
        localPenalty1, localPenalty2, localPenalty3, localPenalty4, localPenalty5 };
    localPenaltyTotal = itemView.findViewById(R.id.local_penalties_total);

    visitorPenaltyMore = itemView.findViewById(R.id.visitor_first_penalty_container);
    visitorPenalty1 = itemView.findViewById(R.id.visitor_penalty1);
    visitorPenalty2 = itemView.findViewById(R.id.visitor_penalty2);
    visitorPenalty3 = itemView.findViewById(R.id.visitor_penalty3);
    visitorPenalty4 = itemView.findViewById(R.id.visitor_penalty4);
    visitorPenalty5 = itemView.findViewById(R.id.visitor_penalty5);
    visitorPenalty = new ImageView[] {
        visitorPenalty1, visitorPenalty2, visitorPenalty3, visitorPenalty4, visitorPenalty5 };
    visitorPenaltyTotal = itemView.findViewById(R.id.visitor_penalties_total);

    TextView localPenaltyIcon = itemView.findViewById(R.id.local_penalties_icon);
    TextView visitorPenaltyIcon = itemView.findViewById(R.id.visitor_penalties_icon);
    TextUtil.setFont(itemView.getContext(), localPenaltyIcon, "fonts/BebasNeue Regular.ttf");
    TextUtil.setFont(itemView.getContext(), visitorPenaltyIcon, "fonts/BebasNeue Regular.ttf");
  }

  /**
   * Both arrays must be non-null, because their lengths are read at once. startIndex is taken from
   * the longer side, so both rows show the same kick numbers. For example, with 7 local and 6
   * visitor kicks, startIndex is 2 and slots 0 to 4 show kicks 3 to 7. The visitor has no kick 7,
   * so its fifth slot is pending.
   */
  public void setPenaltyDots(String[] localPenalties, String[] visitorPenalties) {
    boolean needsMarquee = Math.max(localPenalties.length, visitorPenalties.length)
        > MAX_NUM_PENALTIES_TO_SHOW;
    int startIndex = Math.max(0, Math.max(localPenalties.length, visitorPenalties.length)
        - MAX_NUM_PENALTIES_TO_SHOW);

    // startIndex advances with i, so slot i shows the kick at the first start plus i. Slots past
    // the end of a team's list are drawn as pending; with 3 local kicks, for example, slots 3 and
    // 4 stay pending.
    for (int i = 0; i < MAX_NUM_PENALTIES_TO_SHOW; i++, startIndex++) {
      if (startIndex < localPenalties.length) {
        if (PENALTY_GOAL.equals(localPenalties[startIndex])) {
          localPenalty[i].setImageResource(R.drawable.penalty_goal_drawable);
        } else if (PENALTY_MISS.equals(localPenalties[startIndex])) {
          localPenalty[i].setImageResource(R.drawable.penalty_fail_drawable);
        } else {
          localPenalty[i].setImageResource(R.drawable.penalty_pending_drawable);
        }
      } else {
        localPenalty[i].setImageResource(R.drawable.penalty_pending_drawable);
      }

      if (startIndex < visitorPenalties.length) {
        if (PENALTY_GOAL.equals(visitorPenalties[startIndex])) {
          visitorPenalty[i].setImageResource(R.drawable.penalty_goal_drawable);
        } else if (PENALTY_MISS.equals(visitorPenalties[startIndex])) {
          visitorPenalty[i].setImageResource(R.drawable.penalty_fail_drawable);
        } else {
          visitorPenalty[i].setImageResource(R.drawable.penalty_pending_drawable);
        }
      } else {
        visitorPenalty[i].setImageResource(R.drawable.penalty_pending_drawable);
      }
    }

    // The containers are set on every call, so a holder that earlier showed more than five kicks
    // hides them again for a shorter shootout.
    if (needsMarquee) {
      localPenaltyMore.setVisibility(View.VISIBLE);
      visitorPenaltyMore.setVisibility(View.VISIBLE);
    } else {
      localPenaltyMore.setVisibility(View.GONE);
      visitorPenaltyMore.setVisibility(View.GONE);
    }
  }
}
