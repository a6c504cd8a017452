/*
 * Persists JokeEntity objects in the Joke table by mapping each of the entity's seventeen
 * properties to a column and back. The constructor builds three reusable statement holders tied to
 * one RoomDatabase: an insert, an update keyed on Id, and a delete of every row. Each public
 * method checks that it is not inside a suspending transaction, opens a transaction, runs its
 * holder and commits, so a failure leaves the table unchanged. getAll runs a plain select and
 * rebuilds entities column by column, turning stored longs back into Calendar values through
 * DateConverter and integers back into booleans.
 */
package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.entity.JokeEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Concrete DAO for JokeEntity that fills in the storage hooks declared by EntityDao2 (clearTable,
 * getAll, insertRow, insertAll, update).
 */
public final class JokeDaoImpl extends EntityDao2 {
    public JokeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfJokeEntity = new EntityInsertionAdapter<JokeEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound Id of 0 into NULL, so an entity whose Id was never
                // set reaches the database without a key of its own; OR ABORT makes a constraint
                // conflict fail the statement with an exception instead of replacing or skipping
                // the row.
                return "INSERT OR ABORT INTO `Joke` (`Id`,`jokeId`,`text`,`updatedAt`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, JokeEntity value) {
                // Placeholder positions are 1-based and must follow the column order of the INSERT
                // text exactly; adding a column means changing the query and every index after it
                // together.
                stmt.bindLong(1, value.getId());
                // Nullable text properties are bound as SQL NULL rather than skipped, since every
                // placeholder must receive a value.
                if (value.getExternalId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getExternalId());
                }
                if (value.getText() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getText());
                }
                // Calendar properties are stored as the long produced by DateConverter; a null
                // result is kept as NULL so getAll can give back null instead of a real date.
                final Long _tmp = DateConverter.toLong(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }
                // Booleans are stored as 1 or 0; getAll reads any non-zero value as true.
                final int _tmp_1 = value.isVisible() ? 1 : 0;
                stmt.bindLong(5, _tmp_1);
                final int _tmp_2 = value.isLike() ? 1 : 0;
                stmt.bindLong(6, _tmp_2);
                final int _tmp_3 = value.isImportant() ? 1 : 0;
                stmt.bindLong(7, _tmp_3);
                // The like, dislike and share counts are held as strings in the entity and are
                // bound as text, not as numbers.
                if (value.getLikeCount() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLikeCount());
                }
                if (value.getDislikeCount() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDislikeCount());
                }
                if (value.getShareCount() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getShareCount());
                }
                if (value.getTopics() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTopics());
                }
                // weight is a primitive long and is always bound, never NULL.
                stmt.bindLong(12, value.getWeight());
                // The pinned Calendar goes through the same DateConverter path as updatedAt, so a
                // null pin stays NULL in column 13.
                final Long _tmp_4 = DateConverter.toLong(value.getPinned());
                if (_tmp_4 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp_4);
                }
                if (value.getFeedback() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getFeedback());
                }
                if (value.getFeedbackParams() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getFeedbackParams());
                }
                if (value.getApiID() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getApiID());
                }
                if (value.getShareInfo() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getShareInfo());
                }
            }
        };
        this.__updateAdapterOfJokeEntity = new EntityDeletionOrUpdateAdapter<JokeEntity>(__db) {
            @Override
            public String createQuery() {
                // Every column, Id included, is rewritten, but the WHERE clause matches on the
                // same Id, so the row to change is found by the entity's current key; if no row
                // has that Id, nothing is changed and no error is raised.
                return "UPDATE OR ABORT `Joke` SET `Id` = ?,`jokeId` = ?,`text` = ?,`updatedAt` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, JokeEntity value) {
                // Positions 1 to 17 repeat the insert binding exactly, so the two adapters must be
                // edited together when a column changes.
                stmt.bindLong(1, value.getId());
                if (value.getExternalId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getExternalId());
                }
                if (value.getText() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getText());
                }
                final Long _tmp = DateConverter.toLong(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }
                final int _tmp_1 = value.isVisible() ? 1 : 0;
                stmt.bindLong(5, _tmp_1);
                final int _tmp_2 = value.isLike() ? 1 : 0;
                stmt.bindLong(6, _tmp_2);
                final int _tmp_3 = value.isImportant() ? 1 : 0;
                stmt.bindLong(7, _tmp_3);
                if (value.getLikeCount() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLikeCount());
                }
                if (value.getDislikeCount() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDislikeCount());
                }
                if (value.getShareCount() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getShareCount());
                }
                if (value.getTopics() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTopics());
                }
                stmt.bindLong(12, value.getWeight());
                final Long _tmp_4 = DateConverter.toLong(value.getPinned());
                if (_tmp_4 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp_4);
                }
                if (value.getFeedback() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getFeedback());
                }
                if (value.getFeedbackParams() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getFeedbackParams());
                }
                if (value.getApiID() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getApiID());
                }
                if (value.getShareInfo() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getShareInfo());
                }
                // Position 18 is the WHERE key; binding getId() here as well as at position 1 is
                // what keeps Id unchanged by the update.
                stmt.bindLong(18, value.getId());
            }
        };
        // Compiled once and handed out through acquire and release, so repeated calls to
        // clearTable reuse one prepared DELETE.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Joke";
                return _query;
            }
        };
    }

    /**
     * Owns transactions and query execution for every statement this DAO runs.
     */
    private final RoomDatabase __db;

    /**
     * Used only by insertRow, one entity per call.
     */
    private final EntityInsertionAdapter<JokeEntity> __insertionAdapterOfJokeEntity;

    /**
     * Used only by update; its WHERE clause works on Id alone.
     */
    private final EntityDeletionOrUpdateAdapter<JokeEntity> __updateAdapterOfJokeEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    @Override
    public void clearTable() {
        // Room's check that this blocking call is not made while a coroutine transaction is open.
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction starts and given back in the finally
        // block, so it returns to the shared holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Reached only when the delete succeeds; without it endTransaction rolls back instead
            // of committing.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<JokeEntity> getAll() {
        final String _sql = "SELECT * FROM Joke";
        // The query has no placeholders, hence an argument count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is used as returned, without a copy and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up by name once before the loop; a missing column throws here
            // rather than giving wrong values inside the loop.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            // The jokeId column is read into externalId, matching position 2 of the insert and
            // update bindings.
            final int _cursorIndexOfId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "jokeId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            // The updatedAt column is read into date.
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
            final int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "important");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
            final int _cursorIndexOfDislikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikeCount");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shareCount");
            final int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
            final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
            final int _cursorIndexOfFeedbackParams = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackParams");
            final int _cursorIndexOfApiID = CursorUtil.getColumnIndexOrThrow(_cursor, "apiID");
            final int _cursorIndexOfShareInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "shareInfo");
            // Sized to the row count so the list does not grow while rows are added; an empty
            // table gives an empty list, not null.
            final List<JokeEntity> _result = new ArrayList<JokeEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final JokeEntity _item;
                _item = new JokeEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpExternalId;
                // getString returns null for a NULL column, so nullable text properties come back
                // null with no separate check.
                _tmpExternalId = _cursor.getString(_cursorIndexOfId2);
                _item.setExternalId(_tmpExternalId);
                final String _tmpText;
                _tmpText = _cursor.getString(_cursorIndexOfText);
                _item.setText(_tmpText);
                final Long _tmp;
                // The explicit NULL check is needed because getLong would read NULL as 0, which
                // DateConverter would turn into a real date instead of null.
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                final Calendar _tmpDate;
                _tmpDate = DateConverter.fromLong(_tmp);
                _item.setDate(_tmpDate);
                final boolean _tmpVisible;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
                // Any non-zero stored value counts as true, not only 1.
                _tmpVisible = _tmp_1 != 0;
                _item.setVisible(_tmpVisible);
                final boolean _tmpLike;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfLike);
                _tmpLike = _tmp_2 != 0;
                _item.setLike(_tmpLike);
                final boolean _tmpImportant;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfImportant);
                _tmpImportant = _tmp_3 != 0;
                _item.setImportant(_tmpImportant);
                final String _tmpLikeCount;
                _tmpLikeCount = _cursor.getString(_cursorIndexOfLikeCount);
                _item.setLikeCount(_tmpLikeCount);
                final String _tmpDislikeCount;
                _tmpDislikeCount = _cursor.getString(_cursorIndexOfDislikeCount);
                _item.setDislikeCount(_tmpDislikeCount);
                final String _tmpShareCount;
                _tmpShareCount = _cursor.getString(_cursorIndexOfShareCount);
                _item.setShareCount(_tmpShareCount);
                final String _tmpTopics;
                _tmpTopics = _cursor.getString(_cursorIndexOfTopics);
                _item.setTopics(_tmpTopics);
                final long _tmpWeight;
                // weight has no NULL check, so a NULL stored value comes back as 0.
                _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
                _item.setWeight(_tmpWeight);
                final Long _tmp_4;
                // Same NULL guard as for updatedAt, so an unpinned row keeps a null pinned value.
                if (_cursor.isNull(_cursorIndexOfPinned)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfPinned);
                }
                final Calendar _tmpPinned;
                _tmpPinned = DateConverter.fromLong(_tmp_4);
                _item.setPinned(_tmpPinned);
                final String _tmpFeedback;
                _tmpFeedback = _cursor.getString(_cursorIndexOfFeedback);
                _item.setFeedback(_tmpFeedback);
                final String _tmpFeedbackParams;
                _tmpFeedbackParams = _cursor.getString(_cursorIndexOfFeedbackParams);
                _item.setFeedbackParams(_tmpFeedbackParams);
                final String _tmpApiID;
                _tmpApiID = _cursor.getString(_cursorIndexOfApiID);
                _item.setApiID(_tmpApiID);
                final String _tmpShareInfo;
                _tmpShareInfo = _cursor.getString(_cursorIndexOfShareInfo);
                _item.setShareInfo(_tmpShareInfo);
                _result.add(_item);
            }
            // The list is returned from inside try, and the finally block still closes the cursor
            // afterwards.
            return _result;
        } finally {
            // The cursor and the pooled query are released on every path, including an exception
            // from a column lookup or a setter.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected long insertRow(JokeEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id SQLite gives the new row; with Id 0 this is the key the database
            // generated. A conflict throws before the transaction is marked successful, so nothing
            // is written.
            long _result = __insertionAdapterOfJokeEntity.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<JokeEntity> data) {
        // The superclass's insertAll runs inside one transaction, so if it throws, none of the
        // rows it wrote in this call stay in the table.
        __db.beginTransaction();
        try {
            super.insertAll(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(JokeEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE; the number of changed rows it returns
            // is not used, so an entity with no matching Id passes silently.
            __updateAdapterOfJokeEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
