/*
 * Implements HiddenInformationDao over a RoomDatabase, binding parameters by position and mapping
 * result rows into TrackedEntity objects. Writes (insert, deleteOlderThan) run inside a database
 * transaction that commits only if the statement completes. Reads build a pooled RoomSQLiteQuery,
 * run it through DBUtil, and close the cursor and release the query in finally. Column type maps
 * to detail, primaryId to category, secondaryId to label and stamp to timestamp on TrackedEntity.
 */
package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivel.db.entity.TrackedEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HiddenInformationDaoImpl extends HiddenInformationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackedEntity> __insertionAdapterOfTrackedEntity;

  // One compiled DELETE statement reused across calls; each acquire must be paired with a release
  // so the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public HiddenInformationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackedEntity = new EntityInsertionAdapter<TrackedEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an entity id of 0 into NULL so SQLite can assign the Id; INSERT OR
        // ABORT makes the insert fail on a constraint conflict.
        return "INSERT OR ABORT INTO `HiddenInformation` (`Id`,`type`,`primaryId`,`secondaryId`,`stamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackedEntity value) {
        // Bind positions follow the column list: 1 Id, 2 type from detail, 3 primaryId from
        // category, 4 secondaryId from label, 5 stamp from timestamp; null strings bind as SQL
        // NULL.
        stmt.bindLong(1, value.getEntityId());
        if (value.getDetail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDetail());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        stmt.bindLong(5, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HiddenInformation WHERE stamp < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(TrackedEntity entity) {
    // Throws if called while a suspending Room transaction is open on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackedEntity.insert(entity);
      // Without this mark, endTransaction in finally would roll the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteOlderThan(long expiration) {
    __db.assertNotSuspendingTransaction();
    // Expiration is bound as argument 1 before the transaction opens, and release in finally
    // returns the statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, expiration);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  @Override
  protected TrackedEntity getHidden(String type, String primaryId, String secondaryId) {
    final String _sql = "SELECT * FROM HiddenInformation WHERE type = ? AND primaryId = ? AND secondaryId = ?";
    // Acquires a pooled query sized for three arguments; release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Null arguments bind as NULL, and because NULL = NULL is not true in SQL, a null argument
    // matches no row.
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once per query; a missing column throws rather than
      // reading the wrong field.
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryId");
      final int _cursorIndexOfSecondaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryId");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final TrackedEntity _result;
      // Only the first matching row is mapped, so any further matches are ignored; no match
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = new TrackedEntity();
        _result.setEntityId(_cursor.getLong(_cursorIndexOfEntityId));
        _result.setDetail(_cursor.getString(_cursorIndexOfType));
        _result.setCategory(_cursor.getString(_cursorIndexOfPrimaryId));
        _result.setLabel(_cursor.getString(_cursorIndexOfSecondaryId));
        _result.setTimestamp(_cursor.getLong(_cursorIndexOfStamp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected TrackedEntity getHiddenSince(String type, String primaryId, String secondaryId,
      long since) {
    // Same lookup as getHidden plus a lower bound, stamp >= since, so a row stamped exactly at
    // since still matches.
    final String _sql = "SELECT * FROM HiddenInformation WHERE type = ? AND primaryId = ? AND secondaryId = ? AND stamp >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    _argIndex = 4;
    _statement.bindLong(_argIndex, since);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryId");
      final int _cursorIndexOfSecondaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryId");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final TrackedEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new TrackedEntity();
        _result.setEntityId(_cursor.getLong(_cursorIndexOfEntityId));
        _result.setDetail(_cursor.getString(_cursorIndexOfType));
        _result.setCategory(_cursor.getString(_cursorIndexOfPrimaryId));
        _result.setLabel(_cursor.getString(_cursorIndexOfSecondaryId));
        _result.setTimestamp(_cursor.getLong(_cursorIndexOfStamp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TrackedEntity> getAllByType(String type) {
    final String _sql = "SELECT * FROM HiddenInformation WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryId");
      final int _cursorIndexOfSecondaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryId");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      // The list is presized to the cursor's row count; a type with no rows yields an empty list,
      // not null.
      final List<TrackedEntity> _result = new ArrayList<TrackedEntity>(_cursor.getCount());
      // Each row becomes a new TrackedEntity with the same column-to-field mapping as the
      // single-row lookups.
      while(_cursor.moveToNext()) {
        final TrackedEntity _item;
        _item = new TrackedEntity();
        _item.setEntityId(_cursor.getLong(_cursorIndexOfEntityId));
        _item.setDetail(_cursor.getString(_cursorIndexOfType));
        _item.setCategory(_cursor.getString(_cursorIndexOfPrimaryId));
        _item.setLabel(_cursor.getString(_cursorIndexOfSecondaryId));
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfStamp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
