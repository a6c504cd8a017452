/*
 * Shows race results for a grand-prix entity in a RaceResultViewHolder. resolveCardType maps the
 * entity's category and status to a card type and, as a side effect, sets isLargeLayout, which
 * bindDetails reads to pick the header placeholder; the flag only matches the category if
 * resolveCardType runs before binding. bindDetails fills up to three podium rows, face images, a
 * bottom border and a message, each only when the layout contains that view. Clicks forward the
 * card type id, entity and view to the host, and persist updates the entity through the grand-prix
 * DAO.
 */
package com.syrivel.asistentesherpa.cards2;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.RaceResultViewHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.SherpaGrandPrix;

import text.util.TextMatcher;
import pa.sher.common.events.Section;
import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;

public class MotorRaceStatusCard extends CardPresenter<SherpaGrandPrix> {

    /**
     * Starts true and changes only in resolveCardType; a category outside both known groups leaves
     * the previous value in place.
     */
    private boolean isLargeLayout = true;

    public MotorRaceStatusCard(CardActionListener host, CardWidget widget) {
        super(host, widget);
    }

    @Override
    public void persist() {
        SherpaDatabase.getInstance().getGrandPrixDao().update(getEntity());
    }

    @Override
    public CardType resolveCardType() {
        // Reads the entity without a null check, so resolving the type requires an entity.
        String status = getEntity().getStatus();
        String category = getEntity().getCategory();
        // Any of the three values "F1", "7" or "28" selects this group.
        if ("F1".equals(category) || "7".equals(category) || "28".equals(category)) {
            isLargeLayout = true;
            if ("PRACTICE_RESULTS".equals(status)) {
                return CardType.CARD_MOTOR_PRACTICE_RESULTS;
            }
            else if ("STARTING_GRID".equals(status)) {
                return CardType.CARD_MOTOR_STARTING_GRID;
            }
            else if ("HALF".equals(status)) {
                return CardType.CARD_MOTOR_RACE_HALF;
            }
            else if ("END".equals(status)) {
                return CardType.CARD_MOTOR_RACE_END;
            }
            else if ("SAFETY_CAR".equals(status)) {
                return CardType.CARD_MOTOR_SAFETY_CAR;
            }else{
                return CardType.CARD_MOTOR_RACE_START;
            }
        }else if ("MOTO_GP".equals(category) || "12".equals(category) || "29".equals(category)) {
            isLargeLayout = false;
            if ("PRACTICE_RESULTS".equals(status)) {
                return CardType.CARD_MOTO_GP_PRACTICE_RESULTS;
            }
            else if ("STARTING_GRID".equals(status)) {
                return CardType.CARD_MOTO_GP_STARTING_GRID;
            }
            else if ("HALF".equals(status)) {
                return CardType.CARD_MOTO_GP_RACE_HALF;
            }
            else if ("END".equals(status)) {
                return CardType.CARD_MOTO_GP_RACE_END;
            }else{
                return CardType.CARD_MOTO_GP_RACE_START;
            }
        }else{
            // Unknown categories also get the car race-start type but do not touch isLargeLayout.
            return CardType.CARD_MOTOR_RACE_START;
        }
    }

    @Override
    public boolean onClick(View v, Section section) {
        if (getEntity() != null) {
            getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), v, section);
        }
        return true;
    }

    @Override
    public void bindDetails(CardViewHolder rawHolder) {
        super.bindDetails(rawHolder);

        final SherpaGrandPrix grandPrix = getEntity();
        final RaceResultViewHolder holder = (RaceResultViewHolder)rawHolder;

        if(isLargeLayout){
            holder.image.setImageResource(R.drawable.default_date_half);
        } else {
            holder.image.setImageResource(R.drawable.default_date_half_square);
        }
        holder.title.setText(grandPrix.getTitulo());
        holder.subtitle.setText(grandPrix.getName());

        // A null pos view means the layout has no such row; when pos exists, driver and team are
        // expected to exist too, while time and pitstops are checked separately.
        if (holder.pos[0] != null) {
            // Positions are fixed literals, so row 0 always shows "1" whatever the entity holds.
            holder.pos[0].setText("1");
            holder.driver[0].setText(grandPrix.getFirst());
            holder.team[0].setText(grandPrix.getFirstTeam());
            if (holder.time[0] != null) {
                holder.time[0].setText(grandPrix.getFirstTime());
            }
            if (holder.pitstops[0] != null) {
                holder.pitstops[0].setText(grandPrix.getFirstPitStops());
            }
        }

        if (holder.pos[1] != null) {
            holder.pos[1].setText("2");
            holder.driver[1].setText(grandPrix.getSecond());
            holder.team[1].setText(grandPrix.getSecondTeam());
            if (holder.time[1] != null) {
                holder.time[1].setText(grandPrix.getSecondTime());
            }
            if (holder.pitstops[1] != null) {
                holder.pitstops[1].setText(grandPrix.getSecondPitStops());
            }
        }

        if (holder.pos[2] != null) {
            holder.pos[2].setText("3");
            holder.driver[2].setText(grandPrix.getThird());
            holder.team[2].setText(grandPrix.getThirdTeam());
            if (holder.time[2] != null) {
                holder.time[2].setText(grandPrix.getThirdTime());
            }
            if (holder.pitstops[2] != null) {
                holder.pitstops[2].setText(grandPrix.getThirdPitStops());
            }
        }

        // A face loads only when its URL is non-blank and the view exists; a blank URL leaves
        // whatever the view showed before.
        if (!TextMatcher.isBlankString(grandPrix.getFirstImage()) && holder.faces[0] != null) {
            ImageLoader faceLoader = ImageLoader.with(getContext());
            faceLoader.url(grandPrix.getFirstImage());
            faceLoader.into(holder.faces[0]);
        }
        if (!TextMatcher.isBlankString(grandPrix.getSecondImage()) && holder.faces[1] != null) {
            ImageLoader faceLoader = ImageLoader.with(getContext());
            faceLoader.url(grandPrix.getSecondImage());
            faceLoader.into(holder.faces[1]);
        }
        if (!TextMatcher.isBlankString(grandPrix.getThirdImage()) && holder.faces[2] != null) {
            ImageLoader faceLoader = ImageLoader.with(getContext());
            faceLoader.url(grandPrix.getThirdImage());
            faceLoader.into(holder.faces[2]);
        }
        if (holder.borderedBottom != null) {
            loadBorderedImage(holder.borderedBottom);
        }
        if(holder.message != null){
            // The message is parsed as HTML so its markup renders as styling.
            holder.message.setText(Html.fromHtml(grandPrix.getMessage()));
        }
    }

    /**
     * Loads a bundled drawable with only the bottom corners rounded. The lock on the class object
     * makes calls from every instance run one at a time, not just calls on this card.
     */
    private void loadBorderedImage(final ImageView borderView) {
        synchronized (MotorRaceStatusCard.class) {
            ImageLoader frameLoader = ImageLoader.with(getContext());
            frameLoader.resource(R.drawable.bg_card_border_bottom_timed_race_status);
            frameLoader.roundedCorners(CropMode.BOTTOM);
            frameLoader.fitCenterEnabled();
            frameLoader.into(borderView);
        }
    }
}
