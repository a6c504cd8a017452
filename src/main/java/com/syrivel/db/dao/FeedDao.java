package com.syrivel.db.dao;

import androidx.lifecycle.LiveData;

import com.syrivel.db.entity.BirthdayEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import pa.sher.common.config.ConfigFactory;
import pa.sher.common.data.model.ContentWriter;

/**
 * Birthday feed storage. The suspending writes run blocking through insert(entity) and
 * update(entity); newInstance hands BirthdayProvider the rows to fill.
 */
public abstract class FeedDao implements ConfigFactory {

    public abstract void deleteAll();

    public abstract LiveData<List<BirthdayEntity>> observeAll();

    public abstract List<BirthdayEntity> getAll();

    protected abstract Object insert(BirthdayEntity birthdayEntity, Continuation<? super Long> continuation);

    public abstract Object update(BirthdayEntity birthdayEntity, Continuation<? super Unit> continuation);

    /**
     * A new, empty birthday row for BirthdayProvider to fill.
     */
    @Override
    public ContentWriter newInstance() {
        return new BirthdayEntity();
    }

    /**
     * Inserts the entity and stores the generated id on it.
     */
    public void insert(final BirthdayEntity birthdayEntity) {
        try {
            Long id = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> insert(birthdayEntity, continuation));
            birthdayEntity.setId(id);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void update(final BirthdayEntity birthdayEntity) {
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> update(birthdayEntity, continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
