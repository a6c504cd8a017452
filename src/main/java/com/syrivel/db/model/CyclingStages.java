/*
 * Extends a live cycling entity with a list of groups, built through the superclass constructor
 * from a competition and a stage bean. The list starts empty, is replaced by setStages, and
 * getSortedStages returns a position-ordered copy of it.
 */
package com.syrivel.db.model;

import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.CompetitionInfoResponseBean;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.StageResponseBean;
import com.syrivel.db.entity.CyclingLive;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.simpleframework.xml.Transient;

public class CyclingStages extends CyclingLive {
    @Transient
    private List<CyclingGroups> stages = new LinkedList<>();

    public CyclingStages() {}

    public List<CyclingGroups> getSortedStages() {
        LinkedList<CyclingGroups> sortedStages = new LinkedList<>(stages);
        // Ascending position order, e.g. 2, 0, 1 becomes 0, 1, 2; only the copy is sorted, so
        // getStages still returns the stored order.
        Collections.sort(sortedStages, (o1, o2) -> o1.getPosition() - o2.getPosition());
        return sortedStages;
    }

    public List<CyclingGroups> getStages() {
        return stages;
    }

    public void setStages(List<CyclingGroups> stages) {
        this.stages = stages;
    }

    public CyclingStages(CompetitionInfoResponseBean competition, StageResponseBean stage) {
        super(competition, stage);
    }
}
