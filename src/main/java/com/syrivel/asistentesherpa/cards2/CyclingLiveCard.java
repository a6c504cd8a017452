/*
 * Presents a cycling stage as a card: persist stores it through the cycling DAO, clicks reach the
 * host only when feedback data is present, and bindDetails fills a GroupStandingsHolder. Binding
 * builds a subtitle from km and stage name, then walks the holder's fixed group slots against the
 * sorted groups list. A slot and its runner rows are shown when data exists for them, and unused
 * slots and rows are hidden. The entity must be set before bindDetails, because its fields are
 * read without null checks.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.GroupStandingsHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.CyclingLive;
import com.syrivel.db.entity.RunnerEntity;
import com.syrivel.db.model.CyclingGroups;
import com.syrivel.db.model.CyclingStages;

import java.util.List;

import text.util.TextMatcher;
import pa.sher.common.events.Section;

public class CyclingLiveCard extends CardPresenter<CyclingStages> {


    public CyclingLiveCard(CardActionListener host, CardWidget widget) {
        super(host, widget);
    }

    @Override
    public void persist(){
        SherpaDatabase.getInstance().getCyclingDao().storeLive(getEntity());
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_CYCLING_LIVE;
    }

    @Override
    public boolean isSameEntity(Object entityToSwap) {
        // A null entity matches only a null candidate; otherwise equals decides, so an entity
        // never matches null.
        CyclingLive entity = getEntity();
        if(entity == null){
            return (entityToSwap == null);
        }
        return entity.equals(entityToSwap);
    }

    @Override
    public boolean onClick(View view, Section cardsSection) {
        // The host action fires only when an entity exists and neither its feedback nor its
        // feedback params pass the isBlankString check. The method returns true in every case.
        if(getEntity() != null && !TextMatcher.isBlankString(getEntity().getFeedback()) && !TextMatcher.isBlankString(getEntity().getFeedbackParams())) {
            if (getHost() != null) {
                // The card type id, turned into a string, serves as the action key passed to the
                // host.
                getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), view, cardsSection);
            }
        }
        return true;
    }

    @Override
    public void bindDetails(CardViewHolder holder) {
        // Base binding runs first, so the views set below override anything it wrote to them.
        super.bindDetails(holder);

        final CyclingStages cyclingLive = getEntity();
        // The cast throws ClassCastException unless the holder was created as a
        // GroupStandingsHolder.
        final GroupStandingsHolder standingsHolder = (GroupStandingsHolder) holder;
        holder.fillImage(standingsHolder.logo, cyclingLive.getIconUrl());

        // Example: km "12 km" and stage name "Alto" give "12 km - Alto"; km alone gives "12 km - "
        // with the separator kept; with both blank the subtitle is empty.
        StringBuilder subtitle = new StringBuilder();

        if(!TextMatcher.isBlankString(cyclingLive.getKm())){
            subtitle.append(cyclingLive.getKm()).append(" - ");
        }
        if(!TextMatcher.isBlankString(cyclingLive.getNombreEtapa())){
            subtitle.append(cyclingLive.getNombreEtapa());
        }

        standingsHolder.subtitle.setText(subtitle.toString());

        List<CyclingGroups> entityList = cyclingLive.getSortedStages();

        // Only the second group's time is shown, in group2_time; with fewer than two groups that
        // view is not touched.
        if(entityList.size() > 1){
            standingsHolder.group2_time.setText(entityList.get(1).getTime());
        }

        // Slot i is shown when the list has an element at index i and hidden otherwise, so groups
        // beyond the holder's slot count are not drawn.
        for(int i=0; i< standingsHolder.groups.length; i++){
            if(entityList.size() > i){
                CyclingGroups group = entityList.get(i);

                standingsHolder.groups[i].setVisibility(View.VISIBLE);

                standingsHolder.group_titles[i].setText(group.getGroupName());

                // The inner bound comes from shields[i], so rows, teams and names must have at
                // least as many entries in each slot.
                for(int j=0; j < standingsHolder.shields[i].length; j++){
                    if(group.getGroups().size() > j) {
                        if(standingsHolder.rows[i][j] != null) {
                            standingsHolder.rows[i][j].setVisibility(View.VISIBLE);
                            // rows beyond the third fade out progressively
                            if (group.getGroups().size() > 3) {
                                // Worked values with more than three runners: j=0 gives 1.0, j=1
                                // gives 0.8, j=3 gives 0.4, and j=6 gives -0.2, which is clamped
                                // to 0.
                                final float alpha = 1.0F - (j * 0.2F);
                                standingsHolder.rows[i][j].setAlpha(alpha < 0.0f ? 0.0f : alpha);
                            } else {
                                // With three or fewer runners, opacity is reset to full, clearing
                                // any fade left from an earlier bind of the same holder.
                                standingsHolder.rows[i][j].setAlpha(1.0f);
                            }
                        }

                        // Every entry in getGroups() must be a RunnerEntity, or this assignment throws.
                        RunnerEntity runner = group.getGroups().get(j);
                        standingsHolder.shields[i][j].setVisibility(View.VISIBLE);
                        // fillImage hides the shield when the flag URL is empty.
                        holder.fillImage(standingsHolder.shields[i][j], runner.getFlagUrl());
                        standingsHolder.teams[i][j].setVisibility(View.VISIBLE);
                        standingsHolder.teams[i][j].setText(runner.getShortTeamName());
                        standingsHolder.names[i][j].setVisibility(View.VISIBLE);
                        standingsHolder.names[i][j].setText(runner.getName());
                    }else{
                        // Positions past the group's runner count are hidden in all four views.
                        standingsHolder.rows[i][j].setVisibility(View.GONE);
                        standingsHolder.shields[i][j].setVisibility(View.GONE);
                        standingsHolder.teams[i][j].setVisibility(View.GONE);
                        standingsHolder.names[i][j].setVisibility(View.GONE);
                    }
                }
            }else {
                standingsHolder.groups[i].setVisibility(View.GONE);
            }
        }
    }

}
