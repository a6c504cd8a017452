/*
 * Resolves a standings card: header texts, a live dot, a channel strip, a header row of nine round
 * labels, and up to four table rows, each with a position, a name, a total, a points text and nine
 * round cells. Header lookups are scoped to the top row and cell lookups to their own row. Every
 * field is public and final, for binding code to read directly.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.views.ObservableHorizontalScrollView;
import com.syrivel.asistentesherpa.util.CardType;

public class StandingsHolder extends CardViewHolder {

    public final ImageView defaultImage;

    public final TextView title;
    public final ImageView liveDot;
    public final TextView subtitle;
    public final TextView mainInfo, extraInfo, timeInfo, locationInfo;

    public final ViewGroup channelsContainer;
    public final ObservableHorizontalScrollView channelsScroll;
    public final ImageView channelsScrollLeft;
    public final ImageView channelsScrollRight;

    public final TextView[] roundHeaders;

    public final TableRow[] rows;

    public final TextView[] positions, names,tot,strks;

    public final TextView[][] rounds;

    public final TableRow topRow;

    public StandingsHolder(View itemView, CardType cardType) {
        super(itemView, cardType);

        defaultImage = itemView.findViewById(R.id.detail_background_image);

        title = itemView.findViewById(R.id.title);
        liveDot = itemView.findViewById(R.id.live_dot);
        subtitle = itemView.findViewById(R.id.subtitle_text);
        mainInfo = itemView.findViewById(R.id.main_info_text);
        extraInfo = itemView.findViewById(R.id.extra_info_text);
        timeInfo = itemView.findViewById(R.id.time_info_text);
        locationInfo = itemView.findViewById(R.id.location_info_text);

        channelsContainer = itemView.findViewById(R.id.channels_container);
        channelsScroll = itemView.findViewById(R.id.channels_scroll);
        channelsScrollLeft = itemView.findViewById(R.id.channels_scroll_left);
        channelsScrollRight = itemView.findViewById(R.id.channels_scroll_right);

        // Each round header is looked up inside topRow rather than itemView, because the data rows
        // reuse the same standings_round_text ids and itemView.findViewById would return the first
        // match in the tree. If the layout has no top row, all nine headers are null instead of
        // the lookup throwing NullPointerException.
        topRow = itemView.findViewById(R.id.main_standings_top_row);
        roundHeaders = new TextView[]{topRow != null ? (TextView) topRow.findViewById(R.id.standings_round_text1) : null,
                topRow != null ? (TextView) topRow.findViewById(R.id.standings_round_text2) : null,
                topRow != null ? (TextView) topRow.findViewById(R.id.standings_round_text3) : null,
                topRow != null ? (TextView) topRow.findViewById(R.id.standings_round_text4) : null,
                topRow != null ? (TextView) topRow.findViewById(R.id.standings_round_text5) : null,
                topRow != null ? (TextView) topRow.findViewById(R.id.standings_round_text6) : null,
                topRow != null ? (TextView) topRow.findViewById(R.id.standings_round_text7) : null,
                topRow != null ? (TextView) topRow.findViewById(R.id.standings_round_text8) : null,
                topRow != null ? (TextView) topRow.findViewById(R.id.standings_round_text9) : null};

        rows = new TableRow[]{itemView.findViewById(R.id.row_1),
                itemView.findViewById(R.id.row_2),
                itemView.findViewById(R.id.row_3),
                itemView.findViewById(R.id.row_4)};

        // The per-row arrays take their length from rows, which has four entries here, so adding a
        // row id above grows them with no other change.
        positions = new TextView[rows.length];
        names = new TextView[rows.length];
        tot = new TextView[rows.length];
        strks = new TextView[rows.length];
        rounds = new TextView[rows.length][];

        for (int r=0;r<rows.length;r++) {
            // A missing row leaves positions[r], names[r], tot[r], strks[r] and rounds[r] null
            // while the other rows are still filled, so binding code has to check each entry.
            if (rows[r] == null) continue;

            // Lookups go through rows[r] because every row uses the same child ids; for r = 1,
            // R.id.name resolves to the name view inside row_2. rounds[r] holds nine cells whose
            // ids match roundHeaders, so rounds[r][k] and roundHeaders[k] share the id
            // standings_round_text(k + 1).
            positions[r] = rows[r].findViewById(R.id.position);
            names[r] = rows[r].findViewById(R.id.name);
            tot[r] = rows[r].findViewById(R.id.points_total);
            strks[r] = rows[r].findViewById(R.id.points);
            rounds[r] = new TextView[]{rows[r].findViewById(R.id.standings_round_text1),
                    rows[r].findViewById(R.id.standings_round_text2),
                    rows[r].findViewById(R.id.standings_round_text3),
                    rows[r].findViewById(R.id.standings_round_text4),
                    rows[r].findViewById(R.id.standings_round_text5),
                    rows[r].findViewById(R.id.standings_round_text6),
                    rows[r].findViewById(R.id.standings_round_text7),
                    rows[r].findViewById(R.id.standings_round_text8),
                    rows[r].findViewById(R.id.standings_round_text9)};
        }
    }
}
