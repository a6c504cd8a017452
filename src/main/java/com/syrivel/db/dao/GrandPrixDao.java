/*
 * Declares storage operations for SherpaGrandPrix records and builds replaceAll on top of them: it
 * clears, then inserts each item in list order, so an empty list leaves the store empty.
 */
package com.syrivel.db.dao;

import com.syrivel.db.entity.SherpaGrandPrix;

import java.util.List;

public abstract class GrandPrixDao {

    public abstract List<SherpaGrandPrix> getAll();

    public abstract List<SherpaGrandPrix> findByName(String categoryName);

    public abstract void insert(SherpaGrandPrix gp);

    public abstract void update(SherpaGrandPrix gp);

    public abstract void clear();

    public void replaceAll(List<SherpaGrandPrix> grandPrixes) {
        clear();
        for (SherpaGrandPrix gp : grandPrixes) {
            insert(gp);
        }
    }

}
