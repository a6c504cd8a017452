/*
 * Presents one stock quote. Binding chooses a trend icon and change text from the form of the
 * change string, then fills name, symbol and price into a StockCardHolder. Clicks reach the host
 * only when symbol and name are both non-blank, isClickable returns false, and the value is
 * updated through the stock value DAO.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.StockCardHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.StockValue;

import pa.sher.common.events.Section;

import text.util.TextMatcher;

/**
 * Tarjeta de bolsa.
 */
public class StockCard extends CardPresenter<StockValue> {
    public StockCard(CardActionListener host, CardWidget widget) {
        super(host, widget);
    }

    @Override
    public void persist() {
        SherpaDatabase.getInstance().getStockValueDao().update(getEntity());
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_STOCK;
    }

    @Override
    public boolean onClick(View view, Section correlatedSection) {
        final StockValue entity = getEntity();
        if (entity != null) {
            // A blank symbol or name means no host call; true is still returned.
            if (!TextMatcher.isBlankString(entity.getSymbol())
                    && !TextMatcher.isBlankString(entity.getName())) {
                if (getHost() != null) {
                    getHost().onCardAction(Integer.toString(getCardType().getId()),
                            getEntity(), view, correlatedSection);
                }
            }
        }

        return true;
    }

    @Override
    public void bindDetails(CardViewHolder etv) {
        StockCardHolder holder = (StockCardHolder) etv;
        // The entity is used without a null check, so it must be bound before binding.
        final StockValue entity = getEntity();

        // Only the exact string "0.00" takes this branch, and its text is shown unchanged. A blank
        // change clears both the trend icon and the shift text.
        if ("0.00".equals(entity.getChange())) {
            holder.getTrendImg().setImageResource(2131165856);
            holder.getShift().setText(entity.getChange() + " (" + entity.getChangeInPercent() + ")");
        } else if (!TextMatcher.isBlankString(entity.getChange())
                && entity.getChange().startsWith("+")) {
            // Every plus sign is removed from the combined text, so "+1.25" with "+0.8%" shows
            // "1.25 (0.8%)".
            holder.getTrendImg().setImageResource(2131166286);
            holder.getShift().setText(entity.getChange()
                    .concat(" (" + entity.getChangeInPercent())
                    .concat(")")
                    .replaceAll("\\" + '+', ""));
        } else if (!TextMatcher.isBlankString(entity.getChange())) {
            // Any other non-blank change lands here, including one without a leading sign such as
            // "0.50". Every minus sign is removed, so "-2.10" with "-1.5%" shows "2.10 (1.5%)".
            holder.getTrendImg().setImageResource(2131166285);
            holder.getShift().setText(entity.getChange()
                    .concat(" (" + entity.getChangeInPercent())
                    .concat(")")
                    .replaceAll("\\" + '-', ""));
        } else {
            holder.getTrendImg().setImageResource(0);
            holder.getShift().setText("");
        }
        holder.getName().setText(entity.getName());
        holder.getSymbol().setText(entity.getSymbol());
        holder.getStockValue().setText(entity.getPrice());
    }

    @Override
    public boolean isClickable() {
        // Returns false for every entity.
        return false;
    }
}
