/*
 * Implements the storage hooks of AbstractLikeDao on a Room database, mapping each TrackedItem to
 * one row of the Likes table. Insert, update and delete-all each run inside their own transaction,
 * and every statement or query is acquired and released around its use. findLike maps the first
 * matching row into a new TrackedItem. AbstractLikeDao then changes that item and passes it to
 * insert or update depending on whether its id is above zero.
 */
package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.syrivel.db.entity.TrackedItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LikeDaoImpl extends AbstractLikeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackedItem> __insertionAdapterOfTrackedItem;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityDeletionOrUpdateAdapter<TrackedItem> __updateAdapterOfTrackedItem;

  public LikeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackedItem = new EntityInsertionAdapter<TrackedItem>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an unsaved id of 0 into NULL, which is the case for every item built by
        // AbstractLikeDao.findOrCreate, since persist only sends ids above zero to update. OR
        // ABORT makes a constraint violation throw, ending the transaction without success.
        return "INSERT OR ABORT INTO `Likes` (`Id`,`status`,`selected`,`type`,`primaryId`,`secondaryId`,`stamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final TrackedItem value) {
        // Field to column pairs: count to status, enabled to selected as 1 or 0, detail to type,
        // category to primaryId, label to secondaryId, timestamp to stamp; findLike reads them
        // back in the same pairs.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
        final int _tmp;
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Null strings are bound as SQL NULL rather than passed to bindString.
        if (value.getDetail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDetail());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabel());
        }
        stmt.bindLong(7, value.getTimestamp());
      }
    };
    this.__updateAdapterOfTrackedItem = new EntityDeletionOrUpdateAdapter<TrackedItem>(__db) {
      @Override
      public String createQuery() {
        // The row is found by its current id, and Id is set to that same value, so the key does
        // not change; an item whose id matches no row changes nothing.
        return "UPDATE OR ABORT `Likes` SET `Id` = ?,`status` = ?,`selected` = ?,`type` = ?,`primaryId` = ?,`secondaryId` = ?,`stamp` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final TrackedItem value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
        final int _tmp;
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getDetail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDetail());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabel());
        }
        stmt.bindLong(7, value.getTimestamp());
        // The eighth parameter fills the WHERE clause with the item's id.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Likes";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is compiled once and reused; it is released in finally after the
    // transaction ends, even when the delete throws.
    final androidx.sqlite.db.SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(stmt);
    }
  }

  @Override
  protected TrackedItem findLike(final String type, final String primaryId,
      final String secondaryId) {
    // A NULL argument never satisfies '=' in SQL, so a null type or id would find nothing;
    // AbstractLikeDao rejects such inputs before calling.
    final String _sql = "SELECT * FROM likes WHERE type = ? AND primaryId = ? AND secondaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (primaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, primaryId);
    }
    _argIndex = 3;
    if (secondaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, secondaryId);
    }
    __db.assertNotSuspendingTransaction();
    // false keeps the cursor uncopied, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking up every column index first makes a missing column throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryId");
      final int _cursorIndexOfSecondaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryId");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final TrackedItem _result;
      // Only the first row is mapped; the query has no ORDER BY, so when several rows share the
      // same three values, the query does not fix which one is returned.
      if (_cursor.moveToFirst()) {
        _result = new TrackedItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfStatus);
        _result.setCount(_tmpCount);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        // Any nonzero stored value reads as enabled.
        _tmpEnabled = _tmp != 0;
        _result.setEnabled(_tmpEnabled);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setDetail(_tmpType);
        final String _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getString(_cursorIndexOfPrimaryId);
        _result.setCategory(_tmpPrimaryId);
        final String _tmpSecondaryId;
        _tmpSecondaryId = _cursor.getString(_cursorIndexOfSecondaryId);
        _result.setLabel(_tmpSecondaryId);
        final long _tmpStamp;
        _tmpStamp = _cursor.getLong(_cursorIndexOfStamp);
        _result.setTimestamp(_tmpStamp);
      } else {
        // No match yields null, which AbstractLikeDao reads as neutral or unselected, or as the
        // cue to build a new item.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected void insert(final TrackedItem persistent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id is not read back onto the item; later calls through AbstractLikeDao find
      // the stored row, with its id, through findLike again.
      __insertionAdapterOfTrackedItem.insert(persistent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(final TrackedItem persistent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is not used, so an item whose row was removed leaves
      // the table unchanged without any error.
      __updateAdapterOfTrackedItem.handle(persistent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
