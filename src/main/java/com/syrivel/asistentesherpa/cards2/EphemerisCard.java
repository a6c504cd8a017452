/*
 * Shows an ephemeris entity as a card. setEntity precomputes the HTML-parsed body and a title
 * built from year text and year, so bindDetails only copies cached values into a
 * GenericCardHolder. bindDetails also marks the entity visible, and persist writes it through
 * updateEntity. Clicks reach the host only when there is a context, a host and a link.
 */
package com.syrivel.asistentesherpa.cards2;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.GenericCardHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.EphemerisEntity;

import text.util.TextMatcher;
import text.util.StringHelper;
import pa.sher.common.events.Section;

public class EphemerisCard extends CardPresenter<EphemerisEntity> {

    /**
     * Parsed body text cached by setEntity; null until setEntity has run.
     */
    private Spanned htmlText;
    private String title;

    public EphemerisCard(CardActionListener host, CardWidget widget) {
        super(host, widget);
    }

    @Override
    public void persist(){
        SherpaDatabase.getInstance().getEphemerisDao().updateEntity(getEntity());
    }

    @Override
    public void setEntity(EphemerisEntity ephemeris) {
        // The ephemeris must be non-null, since it is dereferenced right after the base call.
        super.setEntity(ephemeris);

        // Parsing happens once per entity here instead of on every bind.
        htmlText = Html.fromHtml(StringHelper.nullToEmpty(ephemeris.getText()));
        // Example: year text "En" and year "1969" give "En 1969"; year text alone leaves a
        // trailing space; both blank give an empty title.
        StringBuilder stringBuilder = new StringBuilder(50);
        if (!TextMatcher.isBlankString(ephemeris.getYearText())){
            stringBuilder.append(ephemeris.getYearText()).append(" ");
        }
        if (!TextMatcher.isBlankString(ephemeris.getYear())){
            stringBuilder.append(ephemeris.getYear());
        }
        title = stringBuilder.toString();
    }

    public void setEntityVisible(boolean visible){
        getEntity().setVisible(visible);
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_EPHEMERIS;
    }

    @Override
    public boolean onClick(View view, Section cardsSection) {
        EphemerisEntity ephemeris = getEntity();
        // The host action needs a context, a host and a link that does not pass the isBlankString check.
        // The method returns true either way.
        if(getContext() !=null && getHost() != null && !TextMatcher.isBlankString(ephemeris.getLink())) {
            getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), view, cardsSection);
        }
        return true;
    }

    @Override
    public void bindDetails(CardViewHolder holder){
        // The visible flag lives on the entity, so a later persist passes it on.
        setEntityVisible(true);
        EphemerisEntity ephemeris = getEntity();

        // Fails with ClassCastException unless the holder is a GenericCardHolder.
        GenericCardHolder viewHolder = ((GenericCardHolder)holder);
        viewHolder.hideNonGenericViews();
        viewHolder.titleView.setText(title);

        viewHolder.subtitleView.setText(ephemeris.getSubtitleText());
        viewHolder.text1.setText(htmlText);
        // This card fills only text1, so the other two text views are hidden to clear recycled
        // content.
        viewHolder.text2.setVisibility(View.GONE);
        viewHolder.text3.setVisibility(View.GONE);
        viewHolder.fillCategoryIcon(null);
        // isClickable() fills the third argument of paintImage, the letRoundedCorners flag.
        viewHolder.paintImage(ephemeris.getImg(), R.drawable.default_news_bcknembg, isClickable());
    }
}
