/*
 * Binds a grand-prix entity to a RaceCardHolder: header placeholder, title, subtitle and optional
 * HTML message, then one of two driver layouts chosen by whether the second place is blank. When
 * only a winner is present, a face picture and then a frame picture are loaded in a chain: the
 * face loader's ready callback starts the frame load, and an error in either loader falls back to
 * the icon-only view. When a second place exists, up to five driver rows with bracketed teams are
 * shown and only the icon is loaded. Clicks forward the card type id, entity and view to the host,
 * and persist writes the entity back through the grand-prix DAO.
 */
package com.syrivel.asistentesherpa.cards2;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.RaceCardHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.SherpaGrandPrix;

import text.util.TextMatcher;
import pa.sher.common.events.Section;
import pa.sher.common.util.image.ImageLoader;

public class MotorGrandPrixCard extends CardPresenter<SherpaGrandPrix> {
    /**
     * True selects the default_date_half placeholder and false the square variant.
     */
    private boolean imageLarge = true;

    public MotorGrandPrixCard(CardActionListener host, CardWidget widget) {
        super(host, widget);
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_MOTOR_IN_RACE_EVENT;
    }

    @Override
    public boolean onClick(View v, Section section) {
        // With no entity the host is not told, yet the click is still reported as handled by
        // returning true.
        if (getEntity() != null) {
            getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), v, section);
        }
        return true;
    }

    @Override
    public void bindDetails(CardViewHolder rawHolder) {
        super.bindDetails(rawHolder);

        // The entity is used below without a null check, so binding requires a non-null entity.
        final SherpaGrandPrix grandPrix = getEntity();
        final RaceCardHolder holder = (RaceCardHolder)rawHolder;

        if (imageLarge) {
            holder.image.setImageResource(R.drawable.default_date_half);
        } else {
            holder.image.setImageResource(R.drawable.default_date_half_square);
        }
        holder.title.setText(grandPrix.getTitulo());
        holder.subtitle.setText(grandPrix.getName());

        if (holder.message != null) {
            // Only layouts that include a message view get it; the text is parsed as HTML so
            // markup in it renders as styling.
            holder.message.setText(Html.fromHtml(grandPrix.getMessage()));
        }

        // The gradient depends only on a fifth driver; for example, three drivers hide it and five
        // show it.
        if (!TextMatcher.isBlankString(grandPrix.getDriver5())) {
            holder.gradient.setVisibility(View.VISIBLE);
        } else {
            holder.gradient.setVisibility(View.GONE);
        }

        // A blank second place means a lone winner. Every team and driver row is hidden first, so
        // rows left visible by an earlier multi-driver bind of a recycled holder do not remain,
        // and then only driver[0] and team_lone are shown.
        if (TextMatcher.isBlankString(grandPrix.getSecond())) {
            for (TextView team: holder.team) {
                team.setVisibility(View.GONE);
            }
            for (TextView driver: holder.driver) {
                driver.setVisibility(View.GONE);
            }

            holder.driver[0].setVisibility(View.VISIBLE);
            holder.driver[0].setText(grandPrix.getFirst());

            holder.team_lone.setVisibility(View.VISIBLE);
            // The lone-winner team goes in team_lone without the parentheses the multi-driver rows
            // add.
            holder.team_lone.setText(grandPrix.getFirstTeam());

            // Both URLs are required because the frame load starts only after the face has loaded;
            // missing either one gives the icon straight away.
            if (TextMatcher.isBlankString(grandPrix.getFirstImage()) || TextMatcher.isBlankString(grandPrix.getFrameUrl())) {
                /* missing required images, load the icon only */
                showIconOnly(grandPrix, holder);
            } else {
                /* main face image container */
                showFaceImage(grandPrix, holder);
            }

        } else {
            // Each of the five positions below is handled on its own: a blank name hides both its
            // driver and team rows, and a blank team hides only the team row. For example, a first
            // place with no team shows the name with team[0] hidden.
            holder.team_lone.setVisibility(View.GONE);

            if (!TextMatcher.isBlankString(grandPrix.getFirst())) {
                holder.driver[0].setVisibility(View.VISIBLE);
                holder.driver[0].setText(grandPrix.getFirst());
                if (!TextMatcher.isBlankString(grandPrix.getFirstTeam())) {
                    holder.team[0].setVisibility(View.VISIBLE);
                    // Team names are wrapped in parentheses, so a team "X" displays as "(X)".
                    holder.team[0].setText("(" + grandPrix.getFirstTeam() + ")");
                } else {
                    holder.team[0].setVisibility(View.GONE);
                }
            } else {
                holder.driver[0].setVisibility(View.GONE);
                holder.team[0].setVisibility(View.GONE);
            }

            if (!TextMatcher.isBlankString(grandPrix.getSecond())) {
                holder.driver[1].setVisibility(View.VISIBLE);
                holder.driver[1].setText(grandPrix.getSecond());
                if (!TextMatcher.isBlankString(grandPrix.getSecondTeam())) {
                    holder.team[1].setVisibility(View.VISIBLE);
                    holder.team[1].setText("(" + grandPrix.getSecondTeam() + ")");
                } else {
                    holder.team[1].setVisibility(View.GONE);
                }
            } else {
                holder.driver[1].setVisibility(View.GONE);
                holder.team[1].setVisibility(View.GONE);
            }

            if (!TextMatcher.isBlankString(grandPrix.getThird())) {
                holder.driver[2].setVisibility(View.VISIBLE);
                holder.driver[2].setText(grandPrix.getThird());
                if (!TextMatcher.isBlankString(grandPrix.getThirdTeam())) {
                    holder.team[2].setVisibility(View.VISIBLE);
                    holder.team[2].setText("(" + grandPrix.getThirdTeam() + ")");
                } else {
                    holder.team[2].setVisibility(View.GONE);
                }
            } else {
                holder.driver[2].setVisibility(View.GONE);
                holder.team[2].setVisibility(View.GONE);
            }

            if (!TextMatcher.isBlankString(grandPrix.getFourth())) {
                holder.driver[3].setVisibility(View.VISIBLE);
                holder.driver[3].setText(grandPrix.getFourth());
                if (!TextMatcher.isBlankString(grandPrix.getFourthTeam())) {
                    holder.team[3].setVisibility(View.VISIBLE);
                    holder.team[3].setText("(" + grandPrix.getFourthTeam() + ")");
                } else {
                    holder.team[3].setVisibility(View.GONE);
                }
            } else {
                holder.driver[3].setVisibility(View.GONE);
                holder.team[3].setVisibility(View.GONE);
            }

            if (!TextMatcher.isBlankString(grandPrix.getDriver5())) {
                holder.driver[4].setVisibility(View.VISIBLE);
                holder.driver[4].setText(grandPrix.getDriver5());
                if (!TextMatcher.isBlankString(grandPrix.getTeam5())) {
                    holder.team[4].setVisibility(View.VISIBLE);
                    holder.team[4].setText("(" + grandPrix.getTeam5() + ")");
                } else {
                    holder.team[4].setVisibility(View.GONE);
                }
            } else {
                holder.driver[4].setVisibility(View.GONE);
                holder.team[4].setVisibility(View.GONE);
            }

            // The multi-driver layout always uses the icon, even when face and frame URLs are
            // present.
            showIconOnly(grandPrix, holder);
        }
    }

    /**
     * Loads the icon if a frame or top driver picture can't be loaded
     */
    private void showIconOnly(SherpaGrandPrix grandPrix, RaceCardHolder holder) {
        holder.face_board.setVisibility(View.GONE);
        holder.face.setVisibility(View.GONE);
        holder.icon.setVisibility(View.VISIBLE);
        holder.fillImage(holder.icon, grandPrix.getIconUrl());
    }

    /**
     * Shows the driver's picture, then the frame
     * If something fails, then it just loads the icon
     */
    private void showFaceImage(SherpaGrandPrix grandPrix, RaceCardHolder holder) {
        holder.face_board.setVisibility(View.VISIBLE);
        holder.face.setVisibility(View.VISIBLE);
        holder.icon.setVisibility(View.GONE);

        final ImageLoader faceLoader = ImageLoader.with(getContext());
        faceLoader.url(grandPrix.getFirstImage());
        faceLoader.fitCenterEnabled();
        faceLoader.addErrorCallback(() -> {
            onFaceLoadFailed(grandPrix, holder);
        });
        // The frame is requested only once the face is ready, so the two pictures load one after
        // the other, never in parallel.
        faceLoader.addReadyCallback(() -> {
            showFrameImage(grandPrix, holder);
        });
        // Both callbacks are registered before into() starts the load, so neither outcome is
        // missed.
        faceLoader.into(holder.face);
    }

    private void onFaceLoadFailed(SherpaGrandPrix grandPrix, RaceCardHolder holder) {
        showIconOnly(grandPrix, holder);
    }

    /**
     * Shows the frame image. If something fails, then it just loads the icon
     */
    private void showFrameImage(SherpaGrandPrix grandPrix, RaceCardHolder holder) {
        final ImageLoader frameLoader = ImageLoader.with(getContext());
        frameLoader.url(grandPrix.getFrameUrl());
        frameLoader.fitCenterEnabled();
        frameLoader.addErrorCallback(() -> {
            onFrameLoadFailed(grandPrix, holder);
        });
        frameLoader.addReadyCallback(() -> {
            // On success both picture views are shown again, in case anything hid them while the
            // frame was loading.
            holder.face_board.setVisibility(View.VISIBLE);
            holder.face.setVisibility(View.VISIBLE);
        });
        frameLoader.into(holder.face_board);
    }

    private void onFrameLoadFailed(SherpaGrandPrix grandPrix, RaceCardHolder holder) {
        showIconOnly(grandPrix, holder);
    }

    @Override
    public void persist() {
        // Passes the current entity straight to the DAO's update.
        SherpaDatabase.getInstance().getGrandPrixDao().update(getEntity());
    }
}
