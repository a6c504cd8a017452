/*
 * Room-style data access for the Birthday table: it reads rows into BirthdayEntity objects and
 * writes entities back through prepared statements. The constructor builds three reusable
 * statements over the one RoomDatabase: an insert, an update keyed by Id and a delete of every
 * row. The write methods run these statements inside transactions. observeAll and getAll share the
 * same row-to-entity mapping. The first is wrapped in a LiveData that re-queries whenever the
 * Birthday table changes, and the second runs once on the calling thread. The pinned date passes
 * through DateConverter in both directions.
 */
package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.entity.BirthdayEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Concrete FeedDao for BirthdayEntity; every statement, query and transaction goes through the
 * database passed to the constructor.
 */
public final class BirthdayDao extends FeedDao {
    /**
     * Single handle used for transactions, cursor queries and the invalidation tracker that drives
     * observeAll.
     */
    private final RoomDatabase database;
    /**
     * Binds an entity into the INSERT defined below and runs it; used only by insert.
     */
    private final EntityInsertionAdapter<BirthdayEntity> insertionAdapter;
    /**
     * Binds an entity into the UPDATE keyed by Id and runs it; used only by update.
     */
    private final EntityDeletionOrUpdateAdapter<BirthdayEntity> updateAdapter;
    /**
     * Shared compiled DELETE; deleteAll checks it out with acquire and must hand it back with
     * release so later calls can reuse it.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public BirthdayDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<BirthdayEntity>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, BirthdayEntity birthdayEntity) {
                // The query wraps this value in nullif(?, 0), so an entity whose id is still 0 is
                // inserted with NULL for Id rather than an explicit key of 0.
                statement.bindLong(1, birthdayEntity.getId());
                if (birthdayEntity.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, birthdayEntity.getKey());
                }
                if (birthdayEntity.getNombre() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, birthdayEntity.getNombre());
                }
                if (birthdayEntity.getSurname() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, birthdayEntity.getSurname());
                }
                if (birthdayEntity.getDetail() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, birthdayEntity.getDetail());
                }
                statement.bindLong(6, birthdayEntity.getAge());
                // Booleans are stored as the integers 1 and 0; both readers below turn any nonzero
                // value back into true.
                statement.bindLong(7, birthdayEntity.isVisible() ? 1 : 0);
                statement.bindLong(8, birthdayEntity.isLike() ? 1 : 0);
                statement.bindLong(9, birthdayEntity.isImportant() ? 1 : 0);
                if (birthdayEntity.getLikeCount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, birthdayEntity.getLikeCount());
                }
                if (birthdayEntity.getDislikeCount() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, birthdayEntity.getDislikeCount());
                }
                if (birthdayEntity.getShareCount() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, birthdayEntity.getShareCount());
                }
                if (birthdayEntity.getTopics() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, birthdayEntity.getTopics());
                }
                statement.bindLong(14, birthdayEntity.getWeight());
                // DateConverter turns the pinned date into a nullable Long; a null result is bound
                // as NULL so the column stays empty instead of holding a number.
                Long pinned = DateConverter.toTimestamp(birthdayEntity.getPinned());
                if (pinned == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, pinned.longValue());
                }
                if (birthdayEntity.getFeedback() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, birthdayEntity.getFeedback());
                }
                if (birthdayEntity.getFeedbackParams() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, birthdayEntity.getFeedbackParams());
                }
                if (birthdayEntity.getApiID() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, birthdayEntity.getApiID());
                }
                if (birthdayEntity.getShareInfo() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, birthdayEntity.getShareInfo());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR ABORT makes a constraint conflict abort this statement and surface as an
                // exception, which in insert happens before the transaction is marked successful.
                return "INSERT OR ABORT INTO `Birthday` (`Id`,`idUsuario`,`nombre`,`edad`,`foto`,`type`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds placeholders 1 to 19 exactly as the insert adapter does, then binds the entity's
        // Id once more as placeholder 20 for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BirthdayEntity>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, BirthdayEntity birthdayEntity) {
                // The SET list rewrites Id with the same value the WHERE clause matches on, so the
                // row keeps its key.
                statement.bindLong(1, birthdayEntity.getId());
                if (birthdayEntity.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, birthdayEntity.getKey());
                }
                if (birthdayEntity.getNombre() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, birthdayEntity.getNombre());
                }
                if (birthdayEntity.getSurname() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, birthdayEntity.getSurname());
                }
                if (birthdayEntity.getDetail() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, birthdayEntity.getDetail());
                }
                statement.bindLong(6, birthdayEntity.getAge());
                statement.bindLong(7, birthdayEntity.isVisible() ? 1 : 0);
                statement.bindLong(8, birthdayEntity.isLike() ? 1 : 0);
                statement.bindLong(9, birthdayEntity.isImportant() ? 1 : 0);
                if (birthdayEntity.getLikeCount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, birthdayEntity.getLikeCount());
                }
                if (birthdayEntity.getDislikeCount() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, birthdayEntity.getDislikeCount());
                }
                if (birthdayEntity.getShareCount() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, birthdayEntity.getShareCount());
                }
                if (birthdayEntity.getTopics() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, birthdayEntity.getTopics());
                }
                statement.bindLong(14, birthdayEntity.getWeight());
                Long pinned = DateConverter.toTimestamp(birthdayEntity.getPinned());
                if (pinned == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, pinned.longValue());
                }
                if (birthdayEntity.getFeedback() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, birthdayEntity.getFeedback());
                }
                if (birthdayEntity.getFeedbackParams() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, birthdayEntity.getFeedbackParams());
                }
                if (birthdayEntity.getApiID() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, birthdayEntity.getApiID());
                }
                if (birthdayEntity.getShareInfo() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, birthdayEntity.getShareInfo());
                }
                // Id used by the WHERE clause
                statement.bindLong(20, birthdayEntity.getId());
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter, androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Every listed column is overwritten, so any field left null on the entity
                // replaces the stored value with NULL.
                return "UPDATE OR ABORT `Birthday` SET `Id` = ?,`idUsuario` = ?,`nombre` = ?,`edad` = ?,`foto` = ?,`type` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // No WHERE clause, so every Birthday row is removed in one statement.
                return "DELETE FROM Birthday";
            }
        };
    }

    @Override // com.syrivel.db.dao.FeedDao
    public void deleteAll() {
        // Throws if the calling thread is inside a suspending transaction, because this delete
        // runs synchronously and would block it.
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and released in the finally block even when the
        // delete throws, so the shared statement is never left checked out.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Reached only when the delete succeeds; if it throws, endTransaction runs without
            // this mark and the change is rolled back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override // com.syrivel.db.dao.FeedDao
    public LiveData<List<BirthdayEntity>> observeAll() {
        // Acquired once with no bind arguments and reused by every run of the callable below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Birthday", 0);
        // The callable runs again each time the Birthday table is invalidated while the LiveData
        // is active; the false argument means the read is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Birthday"}, false, new Callable<List<BirthdayEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<BirthdayEntity> call() throws Exception {
                // The false and null arguments ask for no cursor copy and no cancellation signal;
                // the cursor is closed in the finally block on every run.
                Cursor cursor = DBUtil.query(BirthdayDao.this.database, query, false, null);
                try {
                    // Column positions are looked up by name once per run, before the loop, and a
                    // missing column throws instead of silently reading another one.
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
                    int indexOfIdUsuario = CursorUtil.getColumnIndexOrThrow(cursor, "idUsuario");
                    int indexOfNombre = CursorUtil.getColumnIndexOrThrow(cursor, "nombre");
                    int indexOfEdad = CursorUtil.getColumnIndexOrThrow(cursor, "edad");
                    int indexOfFoto = CursorUtil.getColumnIndexOrThrow(cursor, "foto");
                    int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int indexOfVisible = CursorUtil.getColumnIndexOrThrow(cursor, "visible");
                    int indexOfLike = CursorUtil.getColumnIndexOrThrow(cursor, "like");
                    int indexOfImportant = CursorUtil.getColumnIndexOrThrow(cursor, "important");
                    int indexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
                    int indexOfDislikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "dislikeCount");
                    int indexOfShareCount = CursorUtil.getColumnIndexOrThrow(cursor, "shareCount");
                    int indexOfTopics = CursorUtil.getColumnIndexOrThrow(cursor, "topics");
                    int indexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                    int indexOfPinned = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int indexOfFeedback = CursorUtil.getColumnIndexOrThrow(cursor, "feedback");
                    int indexOfFeedbackParams = CursorUtil.getColumnIndexOrThrow(cursor, "feedbackParams");
                    int indexOfApiID = CursorUtil.getColumnIndexOrThrow(cursor, "apiID");
                    int indexOfShareInfo = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
                    // Sized to the row count in advance; an empty table yields an empty list,
                    // never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        BirthdayEntity birthdayEntity = new BirthdayEntity();
                        birthdayEntity.setId(cursor.getLong(indexOfId));
                        // Each column feeds the setter on the same line; idUsuario, edad, foto and
                        // type go into setters whose names differ from the columns, so any change
                        // here has to be mirrored in getAll and kept in step with the bind order
                        // above.
                        birthdayEntity.setDirectActionCategory(cursor.getString(indexOfIdUsuario));
                        birthdayEntity.setNombre(cursor.getString(indexOfNombre));
                        birthdayEntity.setEmbeddedUrl(cursor.getString(indexOfEdad));
                        birthdayEntity.setExternalId(cursor.getString(indexOfFoto));
                        birthdayEntity.setUniqueId(cursor.getInt(indexOfType));
                        // important starts true and is cleared only when the stored integer is 0,
                        // giving the same nonzero-is-true rule used for visible and like.
                        boolean important = true;
                        birthdayEntity.setVisible(cursor.getInt(indexOfVisible) != 0);
                        birthdayEntity.setLike(cursor.getInt(indexOfLike) != 0);
                        if (cursor.getInt(indexOfImportant) == 0) {
                            important = false;
                        }
                        birthdayEntity.setImportant(important);
                        birthdayEntity.setLikeCount(cursor.getString(indexOfLikeCount));
                        birthdayEntity.setDislikeCount(cursor.getString(indexOfDislikeCount));
                        birthdayEntity.setShareCount(cursor.getString(indexOfShareCount));
                        birthdayEntity.setTopics(cursor.getString(indexOfTopics));
                        birthdayEntity.setWeight(cursor.getLong(indexOfWeight));
                        // isNull is checked first so an empty pinned column reaches DateConverter
                        // as null rather than as a number read from a NULL value.
                        birthdayEntity.setPinned(DateConverter.fromTimestamp(cursor.isNull(indexOfPinned) ? null : Long.valueOf(cursor.getLong(indexOfPinned))));
                        birthdayEntity.setFeedback(cursor.getString(indexOfFeedback));
                        birthdayEntity.setFeedbackParams(cursor.getString(indexOfFeedbackParams));
                        birthdayEntity.setApiID(cursor.getString(indexOfApiID));
                        birthdayEntity.setShareInfo(cursor.getString(indexOfShareInfo));
                        arrayList.add(birthdayEntity);
                    }
                    // A fresh list is built on every run, so each LiveData emission is a new
                    // object.
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            // the query is shared by every run of the LiveData, so it is released only with the callable
            @Override // java.lang.Object
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override // com.syrivel.db.dao.FeedDao
    public List<BirthdayEntity> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Birthday", 0);
        // Like deleteAll, this refuses to run inside a suspending transaction, since the read
        // blocks the calling thread until every row is mapped.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int indexOfIdUsuario = CursorUtil.getColumnIndexOrThrow(cursor, "idUsuario");
            int indexOfNombre = CursorUtil.getColumnIndexOrThrow(cursor, "nombre");
            int indexOfEdad = CursorUtil.getColumnIndexOrThrow(cursor, "edad");
            int indexOfFoto = CursorUtil.getColumnIndexOrThrow(cursor, "foto");
            int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int indexOfVisible = CursorUtil.getColumnIndexOrThrow(cursor, "visible");
            int indexOfLike = CursorUtil.getColumnIndexOrThrow(cursor, "like");
            int indexOfImportant = CursorUtil.getColumnIndexOrThrow(cursor, "important");
            int indexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
            int indexOfDislikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "dislikeCount");
            int indexOfShareCount = CursorUtil.getColumnIndexOrThrow(cursor, "shareCount");
            int indexOfTopics = CursorUtil.getColumnIndexOrThrow(cursor, "topics");
            int indexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            int indexOfPinned = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
            int indexOfFeedback = CursorUtil.getColumnIndexOrThrow(cursor, "feedback");
            int indexOfFeedbackParams = CursorUtil.getColumnIndexOrThrow(cursor, "feedbackParams");
            int indexOfApiID = CursorUtil.getColumnIndexOrThrow(cursor, "apiID");
            int indexOfShareInfo = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
            // For example, three stored rows give a list of three entities in cursor order; the
            // query has no ORDER BY, so that order is whatever SQLite returns.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                BirthdayEntity birthdayEntity = new BirthdayEntity();
                birthdayEntity.setId(cursor.getLong(indexOfId));
                birthdayEntity.setDirectActionCategory(cursor.getString(indexOfIdUsuario));
                birthdayEntity.setNombre(cursor.getString(indexOfNombre));
                birthdayEntity.setEmbeddedUrl(cursor.getString(indexOfEdad));
                birthdayEntity.setExternalId(cursor.getString(indexOfFoto));
                birthdayEntity.setUniqueId(cursor.getInt(indexOfType));
                boolean important = true;
                birthdayEntity.setVisible(cursor.getInt(indexOfVisible) != 0);
                birthdayEntity.setLike(cursor.getInt(indexOfLike) != 0);
                if (cursor.getInt(indexOfImportant) == 0) {
                    important = false;
                }
                birthdayEntity.setImportant(important);
                birthdayEntity.setLikeCount(cursor.getString(indexOfLikeCount));
                birthdayEntity.setDislikeCount(cursor.getString(indexOfDislikeCount));
                birthdayEntity.setShareCount(cursor.getString(indexOfShareCount));
                birthdayEntity.setTopics(cursor.getString(indexOfTopics));
                birthdayEntity.setWeight(cursor.getLong(indexOfWeight));
                // Same null handling for pinned as in observeAll, so a missing date stays null on
                // the entity.
                birthdayEntity.setPinned(DateConverter.fromTimestamp(cursor.isNull(indexOfPinned) ? null : Long.valueOf(cursor.getLong(indexOfPinned))));
                birthdayEntity.setFeedback(cursor.getString(indexOfFeedback));
                birthdayEntity.setFeedbackParams(cursor.getString(indexOfFeedbackParams));
                birthdayEntity.setApiID(cursor.getString(indexOfApiID));
                birthdayEntity.setShareInfo(cursor.getString(indexOfShareInfo));
                arrayList.add(birthdayEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            // Here the query serves one read only, so it is released right after the cursor
            // closes, unlike the one held by the observeAll callable.
            query.release();
        }
    }

    @Override // com.syrivel.db.dao.FeedDao
    protected Object insert(final BirthdayEntity birthdayEntity, Continuation<? super Long> continuation) {
        // The callable runs in a transaction on the calling thread.
        return this.database.runInTransaction(new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                // This begin nests inside the transaction opened by runInTransaction; if the inner
                // end runs without setTransactionSuccessful, the whole transaction rolls back.
                BirthdayDao.this.database.beginTransaction();
                try {
                    // A constraint conflict throws here because of OR ABORT; the exception skips
                    // setTransactionSuccessful and propagates out of runInTransaction.
                    long id = BirthdayDao.this.insertionAdapter.insertAndReturnId(birthdayEntity);
                    BirthdayDao.this.database.setTransactionSuccessful();
                    return Long.valueOf(id);
                } finally {
                    BirthdayDao.this.database.endTransaction();
                }
            }
        });
    }

    @Override // com.syrivel.db.dao.FeedDao
    public Object update(final BirthdayEntity birthdayEntity, Continuation<? super Unit> continuation) {
        return this.database.runInTransaction(new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                BirthdayDao.this.database.beginTransaction();
                try {
                    // handle binds the entity into the UPDATE and executes it; when no row has
                    // that Id, nothing changes and the call still completes normally.
                    BirthdayDao.this.updateAdapter.handle(birthdayEntity);
                    BirthdayDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BirthdayDao.this.database.endTransaction();
                }
            }
        });
    }
}
