/*
 * Writes cycling classification and live data as parent and child rows through abstract insert and
 * delete hooks, and writes each generated id back onto the objects. Storing goes top-down: the
 * parent is inserted first, its new id is copied onto every child, then each child is inserted and
 * takes its own returned id. The sync methods first wipe every stored row of that kind and then
 * store the given list, so they replace rather than merge. The per-object clear methods delete by
 * the ids the objects already carry.
 */
package com.syrivel.db.dao;

import com.syrivel.db.entity.CyclingClassification;
import com.syrivel.db.entity.CyclingClassificationRow;
import com.syrivel.db.entity.CyclingGroupEntity;
import com.syrivel.db.entity.CyclingLive;
import com.syrivel.db.entity.RunnerEntity;
import com.syrivel.db.model.CyclingClassificationFull;
import com.syrivel.db.model.CyclingGroups;
import com.syrivel.db.model.CyclingStages;

import java.util.List;

public abstract class CyclingSync {

    protected abstract void deleteClassificationTables();
    protected abstract void deleteClassificationRows();
    protected abstract void deleteLiveTables();
    protected abstract void deleteLiveStages();
    protected abstract void deleteLiveEntries();
    public abstract List<CyclingClassificationFull> loadClassifications();
    public abstract List<CyclingStages> loadLives();
    protected abstract long insertClassification(CyclingClassification classification);
    protected abstract long insertClassificationRow(CyclingClassificationRow row);
    protected abstract long insertLive(CyclingLive live);
    protected abstract long insertLiveStage(CyclingGroupEntity stage);
    protected abstract long insertLiveEntry(RunnerEntity runner);
    protected abstract void deleteClassification(CyclingClassification classification);
    protected abstract void deleteClassificationRow(CyclingClassificationRow row);
    protected abstract void deleteLive(CyclingLive live);
    protected abstract void deleteLiveStage(CyclingGroupEntity stage);
    protected abstract void deleteLiveEntry(RunnerEntity entry);

    /**
     * Rows are deleted before the tables that group them.
     */
    public void clearClassificationData() {
        deleteClassificationRows();
        deleteClassificationTables();
    }

    /**
     * Deletes the three live levels from the top down: tables, then stages, then entries.
     */
    public void clearLiveData() {
        deleteLiveTables();
        deleteLiveStages();
        deleteLiveEntries();
    }

    /**
     * Example: if insertClassification returns 7, the classification gets id 7, and each row is
     * given race 7 before its own insert and then takes the id that insert returns.
     */
    public void storeClassification(CyclingClassificationFull classification) {
        long id = insertClassification(classification);
        classification.setId(id);
        for (CyclingClassificationRow item : classification.getRows()) {
            item.setRace(id);
            long rowId = insertClassificationRow(item);
            item.setId(rowId);
        }
    }

    public void storeLive(CyclingStages live) {
        long id = insertLive(live);
        live.setId(id);
        for (CyclingGroups stageItem : live.getStages()) {
            stageItem.setLiveId(id);
            long stageId = insertLiveStage(stageItem);
            // The stage's id is set before its groups are visited, since they read it back through
            // getId.
            stageItem.setId(stageId);
            for (RunnerEntity groupItem : stageItem.getGroups()) {
                // The group id is set before the insert, so the row carries the stage's new id.
                groupItem.setGroupId(stageItem.getId());
                // Entries that already carry an id are stored under that id; new ones get theirs.
                groupItem.setId(insertLiveEntry(groupItem));
            }
        }
    }

    /**
     * The parent is deleted first, then each of its rows, using the ids the objects already carry.
     */
    public void clearClassification(CyclingClassificationFull classification) {
        deleteClassification(classification);
        for (CyclingClassificationRow item : classification.getRows()) {
            deleteClassificationRow(item);
        }
    }

    public void clearLive(CyclingStages live) {
        deleteLive(live);
        for (CyclingGroups stageItem : live.getStages()) {
            deleteLiveStage(stageItem);
            for (RunnerEntity groupItem : stageItem.getGroups()) {
                deleteLiveEntry(groupItem);
            }
        }
    }

    /**
     * An empty list leaves the classification data empty, since the clear still runs.
     */
    public void syncClassifications(List<CyclingClassificationFull> items) {
        clearClassificationData();
        for (CyclingClassificationFull item: items) {
            storeClassification(item);
        }
    }

    public void syncLives(List<CyclingStages> items) {
        clearLiveData();
        for (CyclingStages item: items) {
            storeLive(item);
        }
    }

}
