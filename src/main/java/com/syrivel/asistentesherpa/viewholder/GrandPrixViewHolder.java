/*
 * Card holder for a Grand Prix layout with a header (image, name, info) and three numbered groups
 * of session, time, table, sp and team text views. The constructor looks every view up once, then
 * assigns fonts in a fixed mix of Bold and Regular faces. The getters return the same view
 * instances for binding code to fill.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import pa.sher.common.util.TextUtil;

public class GrandPrixViewHolder extends CardViewHolder {

    /**
     * defaultImage is an ImageView and takes no font; spHeader is the only text view left out of
     * the font setup, so it keeps the typeface from its layout.
     */
    private final ImageView defaultImage;
    private final TextView gpName, gpInfo;
    /**
     * The 1, 2 and 3 suffixes follow the layout ids session_1 to session_3, time_1 to time_3 and
     * so on, so suffix n always picks the same numbered id in each group.
     */
    private final TextView session1, session2, session3;
    private final TextView time1, time2, time3;
    private final TextView table1, table2, table3;
    private final TextView spHeader, sp1, sp2, sp3;
    private final TextView team1,team2,team3;

    public GrandPrixViewHolder(View view, CardType cardType) {
        super(view, cardType);
        defaultImage = view.findViewById(R.id.image);
        gpName = view.findViewById(R.id.gp_name);
        gpInfo = view.findViewById(R.id.gp_info);
        session1 = view.findViewById(R.id.session_1);
        session2 = view.findViewById(R.id.session_2);
        session3 = view.findViewById(R.id.session_3);
        time1 = view.findViewById(R.id.time_1);
        time2 = view.findViewById(R.id.time_2);
        time3 = view.findViewById(R.id.time_3);
        table1 = view.findViewById(R.id.table_1);
        table2 = view.findViewById(R.id.table_2);
        table3 = view.findViewById(R.id.table_3);
        spHeader = view.findViewById(R.id.sp_head);
        sp1 = view.findViewById(R.id.sp_1);
        sp2 = view.findViewById(R.id.sp_2);
        sp3 = view.findViewById(R.id.sp_3);
        team1 = view.findViewById(R.id.team_1);
        team2 = view.findViewById(R.id.team_2);
        team3 = view.findViewById(R.id.team_3);

        // Bold goes to gpInfo, table1 and the three session views, and Regular to gpName, table2,
        // table3, the teams, the times and the sp views, so table1 differs from the other two
        // table entries.
        TextUtil.setFont(view.getContext(), gpInfo, "fonts/BebasNeue Bold.ttf");
        TextUtil.setFont(view.getContext(), gpName, "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(view.getContext(), table1, "fonts/BebasNeue Bold.ttf");
        TextUtil.setFont(view.getContext(), table2, "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(view.getContext(), table3, "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(view.getContext(), team1, "fonts/BebasNeue Regular.ttf");
        // From here the calls go through getters rather than fields; each getter returns the final
        // field assigned above, so the result is the same, but the assignments must come before
        // these calls.
        TextUtil.setFont(view.getContext(), getTeam2(), "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(view.getContext(), getTeam3(), "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(view.getContext(), getSession1(), "fonts/BebasNeue Bold.ttf");
        TextUtil.setFont(view.getContext(), getSession2(), "fonts/BebasNeue Bold.ttf");
        TextUtil.setFont(view.getContext(), getSession3(), "fonts/BebasNeue Bold.ttf");
        TextUtil.setFont(view.getContext(), getTime1(), "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(view.getContext(), getTime2(), "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(view.getContext(), getTime3(), "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(view.getContext(), getSp1(), "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(view.getContext(), getSp2(), "fonts/BebasNeue Regular.ttf");
        TextUtil.setFont(view.getContext(), getSp3(), "fonts/BebasNeue Regular.ttf");
    }

    public ImageView getDefaultImage() {
        return defaultImage;
    }

    public TextView getGpInfo() {
        return gpInfo;
    }

    public TextView getGpName() {
        return gpName;
    }

    public TextView getSession1() {
        return session1;
    }

    public TextView getSession2() {
        return session2;
    }

    public TextView getSession3() {
        return session3;
    }

    public TextView getSp1() {
        return sp1;
    }

    public TextView getSp2() {
        return sp2;
    }

    public TextView getSp3() {
        return sp3;
    }

    public TextView getSpHeader() {
        return spHeader;
    }

    public TextView getTable1() {
        return table1;
    }

    public TextView getTable2() {
        return table2;
    }

    public TextView getTable3() {
        return table3;
    }

    public TextView getTeam1() {
        return team1;
    }

    public TextView getTeam2() {
        return team2;
    }

    public TextView getTeam3() {
        return team3;
    }

    public TextView getTime1() {
        return time1;
    }

    public TextView getTime2() {
        return time2;
    }

    public TextView getTime3() {
        return time3;
    }
}
