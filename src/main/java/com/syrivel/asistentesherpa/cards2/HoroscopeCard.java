/*
 * Presents a horoscope entity and persists it through the legacy horoscope DAO. The layout is
 * chosen by whether the love, wealth and health levels are set. Clicks are forwarded to the host,
 * and binding fills name, date, forecast, sign icon and level icons into a GenericCardHolder.
 * Static tables map levels 1 to 5 onto drawable ids, with a separate fallback id for anything
 * outside that range.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.GenericCardHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Horoscope;

import pa.sher.common.events.Section;
import pa.sher.common.util.HoroscopeUtils;

/**
 * Presenter del horóscopo
 */
public class HoroscopeCard extends CardPresenter<Horoscope> {


    public HoroscopeCard(CardActionListener host, CardWidget widget) {
        super(host, widget);
    }

    @Override
    public void persist() {
        SherpaDatabase.getInstance().getLegacyHoroscopeDao().updateHoroscope(getEntity());
    }

    @Override
    public CardType resolveCardType() {
        final Horoscope horoscope = getEntity();
        // The plain layout is chosen only when all three levels are -1 or lower. For example, love
        // 3, wealth -1, health -1 yields the lateral layout. The entity is dereferenced without a
        // null check, so it must be bound before this is called.
        if (horoscope.getLoveLevel() <= -1
                && horoscope.getWealthLevel() <= -1
                && horoscope.getHealthLevel() <= -1) {
            return CardType.CARD_HOROSCOPE;
        }
        return CardType.CARD_HOROSCOPE_LATERAL;
    }

    @Override
    public boolean onClick(View view, Section correlatedSection) {
        final Horoscope horoscope = getEntity();

        if (getHost() != null && horoscope != null) {
            getHost().onCardAction(
                    Integer.toString(getCardType().getId()),
                    getEntity(),
                    view, correlatedSection);
        }

        return true;
    }

    @Override
    public void bindDetails(CardViewHolder etv) {
        Horoscope horoscope = getEntity();

        // The cast runs before the null check, so a holder of another type throws even when no
        // entity is bound.
        GenericCardHolder holder = (GenericCardHolder) etv;

        if (horoscope == null) {
            return;
        }

        holder.hideNonGenericViews();

        holder.titleView.setText(horoscope.getHoroscopeName());
        holder.subtitleView.setText(horoscope.getHoroscopeDate());
        holder.text1.setText(horoscope.getForecast());
        // text2 and text3 may be absent from the layout, hence the null checks. When present they
        // are hidden, because only text1 carries the forecast.
        if (holder.text2 != null) {
            holder.text2.setVisibility(View.GONE);
        }
        if (holder.text3 != null) {
            holder.text3.setVisibility(View.GONE);
        }
        holder.fillCategoryIcon(null);
        holder.paintImage();

        if (holder.horoscopeImage != null) {
            // A zero result means no icon is known for this sign id. The view is then made
            // INVISIBLE rather than GONE, so it keeps its space.
            int drawable = HoroscopeUtils.getIconResId(horoscope.getHoroscopeId());
            if (drawable != 0) {
                holder.horoscopeImage.setImageResource(drawable);
                holder.horoscopeImage.setVisibility(View.VISIBLE);
            } else {
                holder.horoscopeImage.setVisibility(View.INVISIBLE);
            }
        }

        if (holder.horoscopeLayout != null) {
            holder.horoscopeLayout.setVisibility(View.VISIBLE);
        }
        // Each level icon is set only for levels 1 to 5, so the getter fallbacks are never reached
        // from here. A level outside that range leaves the view's current image in place.
        if (holder.loveLevel != null && horoscope.getLoveLevel() > 0 && horoscope.getLoveLevel() <= 5) {
            holder.loveLevel.setImageResource(getLoveIcon(horoscope.getLoveLevel()));
        }
        if (holder.healthLevel != null && horoscope.getHealthLevel() > 0 && horoscope.getHealthLevel() <= 5) {
            holder.healthLevel.setImageResource(getHealthIcon(horoscope.getHealthLevel()));
        }
        if (holder.wealthLevel != null && horoscope.getWealthLevel() > 0 && horoscope.getWealthLevel() <= 5) {
            holder.wealthLevel.setImageResource(getWealthIcon(horoscope.getWealthLevel()));
        }

    }

    // Drawables de nivel 1 a 5
    private static final int[] LOVE_ICONS = {
            2131165471,
            2131165472,
            2131165473,
            2131165474,
            2131165475};

    private static final int[] HEALTH_ICONS = {
            2131166159,
            2131166160,
            2131166161,
            2131166162,
            2131166163};

    private static final int[] WEALTH_ICONS = {
            2131165493,
            2131165494,
            2131165495,
            2131165496,
            2131165497};

    /**
     * Level 1 to 5 maps to LOVE_ICONS[level - 1], so level 3 gives the third entry. Any other
     * level, including 0 and negatives, returns the separate fallback drawable.
     */
    public static int getLoveIcon(int level) {
        if (level < 1 || level > LOVE_ICONS.length)
            return 2131165470;
        return LOVE_ICONS[level - 1];

    }

    /**
     * Same range rule as getLoveIcon, applied to HEALTH_ICONS, with its own fallback id.
     */
    public static int getHealthIcon(int level) {
        if (level < 1 || level > HEALTH_ICONS.length)
            return 2131166158;
        return HEALTH_ICONS[level - 1];
    }

    /**
     * Same range rule, applied to WEALTH_ICONS. For example, level 6 and level -1 both yield the
     * fallback.
     */
    public static int getWealthIcon(int level) {

        if (level < 1 || level > WEALTH_ICONS.length)
            return 2131165492;
        return WEALTH_ICONS[level - 1];
    }
}
