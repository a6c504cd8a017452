/*
 * Caches a stock quote card's symbol, name, value, trend image, change and options icon behind
 * getters. It also sets one font asset on the four text views when the holder is created.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;
import pa.sher.common.util.TextUtil;

public class StockCardHolder extends CardViewHolder {

    private final TextView symbol;
    private final TextView name;
    private final TextView stockValue;
    private final ImageView trendImg;
    private final TextView shift;
    private final View optionsIcon;

    public StockCardHolder(View view, CardType card) {
        super(view, card);

        this.symbol = view.findViewById(R.id.symbol);
        this.name = view.findViewById(R.id.name);
        this.stockValue = view.findViewById(R.id.stock_value);
        this.trendImg = view.findViewById(R.id.trend_img);
        this.shift = view.findViewById(R.id.shift);
        this.optionsIcon = view.findViewById(R.id.options_icon);

        // Fonts are set once here, after the lookups so the getters return real views. Recycled
        // holders keep the font, so binding does not have to set it again. The trend image and
        // options icon get no font because they are not text views.
        TextUtil.setFont(view.getContext(), getSymbol(), "fonts/AvenirNextLTPro-MediumCn.otf");
        TextUtil.setFont(view.getContext(), getName(), "fonts/AvenirNextLTPro-MediumCn.otf");
        TextUtil.setFont(view.getContext(), getStockValue(), "fonts/AvenirNextLTPro-MediumCn.otf");
        TextUtil.setFont(view.getContext(), getShift(), "fonts/AvenirNextLTPro-MediumCn.otf");
    }

    public TextView getName() {
        return name;
    }

    public View getOptionsIcon() {
        return optionsIcon;
    }

    public TextView getShift() {
        return shift;
    }

    public TextView getStockValue() {
        return stockValue;
    }

    public TextView getSymbol() {
        return symbol;
    }

    public ImageView getTrendImg() {
        return trendImg;
    }
}
