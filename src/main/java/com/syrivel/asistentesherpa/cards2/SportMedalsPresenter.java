/*
 * Presents a medals table as a card with one fixed card type and saves it through the sport medals
 * DAO. Clicks reach the host only when the table carries feedback data. bindDetails fills the
 * title, subtitle and logo. It then walks the holder's medal rows in order, pairing each with the
 * table row at the same index.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.MedalsCardHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.MedalsTable;
import com.syrivel.db.entity.SportMedalsRow;

import text.util.TextMatcher;
import pa.sher.common.events.Section;
import pa.sher.common.util.image.ImageLoader;

public class SportMedalsPresenter extends CardPresenter<MedalsTable> {

    public SportMedalsPresenter(CardActionListener cardCallback, CardWidget widget) {
        super(cardCallback, widget);
    }

    @Override
    public void persist() {
        SherpaDatabase.getInstance().getSportMedalsDao().updateMedals(getEntity());
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_SPORT_MEDALS;
    }

    @Override
    public boolean onClick(View v, Section section) {
        // Both feedback and feedbackParams must be non-blank and a callback must be set before the
        // click is forwarded; true is returned either way.
        if (getEntity() != null &&
                !TextMatcher.isBlankString(getEntity().getFeedback()) &&
                !TextMatcher.isBlankString(getEntity().getFeedbackParams()) &&
                getCallback() != null) {
            getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), v, section);
        }
        return true;
    }

    @Override
    public void bindDetails(CardViewHolder h) {
        final MedalsTable item = getEntity();
        final MedalsCardHolder holder = (MedalsCardHolder) h;
        // The base binding runs before the medal-specific fields are set.
        super.bindDetails(holder);

        holder.title.setText(item.getTitular());
        holder.subtitle.setText(item.getSubTitular());
        holder.fillImage(holder.logo, item.getIconUrl());

        int pos = 0;
        SportMedalsRow row;
        for (MedalsCardHolder.TeamMedalRowHolder td : holder.medalsRows) {
            // pos counts up from 0, so the first holder row shows table row 0; for example, four
            // holder rows over a three-row table leave the fourth row blank.
            row = item.getRow(pos++);
            if (row != null) {
                td.name.setText(row.getName());
                td.gold.setText(String.valueOf(row.getOros()));
                td.silver.setText(String.valueOf(row.getPlatas()));
                td.bronze.setText(String.valueOf(row.getBronces()));
                td.total.setText(String.valueOf(row.getTotal()));
                ImageLoader shieldLoader = ImageLoader.with(getContext());
                shieldLoader.url(row.getShieldUrl());
                shieldLoader.into(td.shield);
            } else {
                // A missing row gets a single space in each text field, and its shield image is
                // left as it is.
                td.name.setText(" ");
                td.gold.setText(" ");
                td.silver.setText(" ");
                td.bronze.setText(" ");
                td.total.setText(" ");
            }
        }

        // Alpha drops by 0.2 per team row from the second row down, and is set again on every
        // bind.
        holder.team2.setAlpha(0.8f);
        holder.team3.setAlpha(0.6f);
        holder.team4.setAlpha(0.4f);
    }
}
