/*
 * Replaces a joke table's contents: insertAll clears it through the subclass, then inserts each
 * entity in list order and stores the returned row id back on it.
 */
package com.syrivel.db.dao;

import com.syrivel.db.entity.JokeEntity;

import java.util.List;

public abstract class EntityDao2 {
    public void insertAndSetId(JokeEntity jokeEntity) {
        jokeEntity.setId(insertRow(jokeEntity));
    }

    public void insertAll(List<JokeEntity> list) {
        clearTable();
        for (JokeEntity jokeEntity : list) {
            insertAndSetId(jokeEntity);
        }
    }

    public abstract void clearTable();

    public abstract List<JokeEntity> getAll();

    protected abstract long insertRow(JokeEntity jokeEntity);

    public abstract void update(JokeEntity jokeEntity);
}
