/*
 * Presents a motor-racing grand prix as a card. It picks one of six card types from the category
 * and the race status, and saves the entity through the database's grand prix DAO. Clicks are
 * forwarded to the host. Setting an entity also rebuilds a status label from the race start time,
 * which bindDetails shows on past and future cards. bindDetails then fills a GrandPrixViewHolder
 * with podium drivers and teams, with pit stop values on live races, or with the session schedule
 * on upcoming ones.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.GrandPrixViewHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.SherpaGrandPrix;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import text.util.TextMatcher;
import pa.sher.common.events.Section;
import pa.sher.common.util.DateUtils;

public class GrandPrixPresenter extends CardPresenter<SherpaGrandPrix> {

    /**
     * Label built by updateStatusText for the current entity; it is kept between calls and read by
     * bindDetails for past and future cards.
     */
    private CharSequence statusText;

    public GrandPrixPresenter(CardActionListener cardCallback, CardWidget widget) {
        super(cardCallback, widget);
    }

    private void updateStatusText() {
        final SherpaGrandPrix item = getEntity();
        // Without a start time the label is left as it was.
        if (item.getRaceStart() == null) {
            return;
        }
        Calendar raceStart = item.getRaceStart();

        Calendar now = Calendar.getInstance();

        // Example: for a race today at 18:00, the label is the today string at 15:00 and the live
        // string at 19:00, whatever the entity's status field says.
        if (DateUtils.isSameDay(now, raceStart)) {
            if (now.before(raceStart)) {
                statusText = this.getContext().getText(R.string.today);
            } else {
                statusText = this.getContext().getText(R.string.live);
            }
        } else {
            // Moving now back one day tests whether the race was yesterday; races on any other
            // day, earlier or later, fall through to a formatted date.
            now.add(Calendar.DATE, -1);
            if (DateUtils.isSameDay(now, raceStart)) {
                statusText = this.getContext().getText(R.string.yesterday);
            } else {
                String dateFormatData = this.getContext().getString(R.string.date_on_card_format);
                // A SimpleDateFormat built from a pattern alone uses the device's default locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatData);
                statusText = dateFormat.format(raceStart.getTime());
            }
        }
    }

    @Override
    public void persist() {
        SherpaDatabase.getInstance().getGrandPrixDao().insert(getEntity());
    }

    @Override
    public void setEntity(SherpaGrandPrix race) {
        // The entity must be stored first because updateStatusText reads it through getEntity.
        super.setEntity(race);
        updateStatusText();
    }

    @Override
    public CardType resolveCardType() {
        CardType card;

        String status = getEntity().getStatus();

        // Category F1, in any letter case, selects the MOTOR card family; any other category, or
        // null, selects MOTO_GP.
        if ("F1".equalsIgnoreCase(getEntity().getCategory())) {
            // Null status and PLAYED both map to past and PLAYING maps to live; any other status,
            // such as an empty string, maps to future.
            if (status == null) {
                card = CardType.CARD_MOTOR_PAST;
            } else if ("PLAYING".equalsIgnoreCase(status)) {
                card = CardType.CARD_MOTOR_LIVE;
            } else if ("PLAYED".equalsIgnoreCase(status)) {
                card = CardType.CARD_MOTOR_PAST;
            } else {
                card = CardType.CARD_MOTOR_FUTURE;
            }
        } else {
            if (status == null) {
                card = CardType.CARD_MOTO_GP_PAST;
            } else if ("PLAYING".equalsIgnoreCase(status)) {
                card = CardType.CARD_MOTO_GP_LIVE;
            } else if ("PLAYED".equalsIgnoreCase(status)) {
                card = CardType.CARD_MOTO_GP_PAST;
            } else {
                card = CardType.CARD_MOTO_GP_FUTURE;
            }
        }

        return card;
    }

    @Override
    public boolean isSameEntity(Object entity) {
        SherpaGrandPrix item = getEntity();
        // Comparison is delegated to equalsRace; with no entity held, only null counts as the
        // same.
        if (item != null) {
            return item.equalsRace(entity);
        } else {
            return entity == null;
        }
    }

    @Override
    public boolean onClick(View v, Section section) {
        final SherpaGrandPrix item = getEntity();
        // A click is forwarded only when there is a callback, an entity and a non-blank race id.
        // The action id is the card type id as a decimal string, and true is returned in every
        // case.
        if(getCallback() != null && item != null && !TextMatcher.isBlankString(item.getRaceId())) {
            getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), v, section);
        }
        return true;
    }

    @Override
    public void bindDetails(CardViewHolder h) {
        final SherpaGrandPrix entity = getEntity();
        final GrandPrixViewHolder holder = (GrandPrixViewHolder) h;
        final CardType cardType = getCardType();

        // The circuit artwork depends only on the category, not on the card type.
        if ("F1".equalsIgnoreCase(entity.getCategory())) {
            holder.getDefaultImage().setImageResource(R.drawable.circuit_f1_drawable);
        } else {
            holder.getDefaultImage().setImageResource(R.drawable.circuit_moto_gp_drawable);
        }

        holder.getGpName().setText(entity.getName());

        if (cardType == CardType.CARD_MOTOR_PAST || cardType == CardType.CARD_MOTOR_LIVE || cardType == CardType.CARD_MOTO_GP_PAST
                || cardType == CardType.CARD_MOTO_GP_LIVE) {

            // Inside this branch only live types pass this test, so live cards show pit stops and
            // past cards show the status label.
            if (cardType != CardType.CARD_MOTOR_PAST && cardType != CardType.CARD_MOTO_GP_PAST) {

                // The header goes INVISIBLE, keeping its space, only when all three pit stop
                // values are blank; the null checks let holders without that header bind.
                if (TextMatcher.isBlankString(entity.getFirstPitStops()) && TextMatcher.isBlankString(entity.getSecondPitStops()) && TextMatcher.isBlankString(entity.getThirdPitStops())) {
                    if (holder.getSpHeader() != null) {
                        holder.getSpHeader().setVisibility(View.INVISIBLE);
                    }
                } else if (holder.getSpHeader() != null) {
                    holder.getSpHeader().setVisibility(View.VISIBLE);
                }

                holder.getSp1().setText(entity.getFirstPitStops());
                holder.getSp2().setText(entity.getSecondPitStops());
                holder.getSp3().setText(entity.getThirdPitStops());

            } else {
                holder.getGpInfo().setText(statusText);
            }

            // Past and live cards share the podium: drivers go in the table fields and their teams
            // beside them.
            holder.getTable1().setText(entity.getFirst());
            holder.getTable2().setText(entity.getSecond());
            holder.getTable3().setText(entity.getThird());

            holder.getTeam1().setText(entity.getFirstTeam());
            holder.getTeam2().setText(entity.getSecondTeam());
            holder.getTeam3().setText(entity.getThirdTeam());
        } else if (cardType == CardType.CARD_MOTOR_FUTURE || cardType == CardType.CARD_MOTO_GP_FUTURE) {

            // Future cards reuse the table fields for session dates, with session names and times
            // in their own rows.
            holder.getGpInfo().setText(statusText);

            holder.getSession1().setText(entity.getRaceName());
            holder.getSession2().setText(entity.getQualificationName());
            holder.getSession3().setText(entity.getPracticeName());

            holder.getTable1().setText(entity.getRaceDate());
            holder.getTable2().setText(entity.getQualificationDate());
            holder.getTable3().setText(entity.getPracticeDate());

            holder.getTime1().setText(entity.getRaceTime());
            holder.getTime2().setText(entity.getQualificationTime());
            holder.getTime3().setText(entity.getPracticeTime());
        }
    }
}
