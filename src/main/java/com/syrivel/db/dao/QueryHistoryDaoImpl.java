/*
 * Implements the record store over the QueryHistory table of a RoomDatabase. The constructor
 * prepares an insert adapter, an update adapter and a shared delete statement once; each write
 * method then runs its one statement inside its own transaction, while findByTitle runs a pooled
 * query and copies the first matching row into a new Record. Record fields map to columns as label
 * to title, position to type, flags to numVisits and updatedAt to lastAccessTime.
 */
package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivel.db.entity.Record;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QueryHistoryDaoImpl extends QueryHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Record> __insertionAdapterOfRecord;

  private final EntityDeletionOrUpdateAdapter<Record> __updateAdapterOfRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public QueryHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binding an id of 0 makes nullif yield NULL, so SQLite assigns a fresh rowid, which
    // insertAndReturnId hands back; a positive id is inserted as given, and OR ABORT fails the
    // statement if that id already exists.
    this.__insertionAdapterOfRecord = new EntityInsertionAdapter<Record>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `QueryHistory` (`Id`,`title`,`type`,`numVisits`,`lastAccessTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        stmt.bindLong(1, value.getRecordId());
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        stmt.bindLong(3, value.getPosition());
        stmt.bindLong(4, value.getFlags());
        stmt.bindLong(5, value.getUpdatedAt());
      }
    };
    // The id is bound twice, as the new value and again at index 6 in the WHERE clause, so the row
    // keeps its key; a record whose id matches no row changes nothing.
    this.__updateAdapterOfRecord = new EntityDeletionOrUpdateAdapter<Record>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `QueryHistory` SET `Id` = ?,`title` = ?,`type` = ?,`numVisits` = ?,`lastAccessTime` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        stmt.bindLong(1, value.getRecordId());
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        stmt.bindLong(3, value.getPosition());
        stmt.bindLong(4, value.getFlags());
        stmt.bindLong(5, value.getUpdatedAt());
        stmt.bindLong(6, value.getRecordId());
      }
    };
    // One compiled DELETE is kept and reused; acquire and release around each use keep concurrent
    // callers from binding into the same statement.
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QueryHistory WHERE lastAccessTime < ?";
        return _query;
      }
    };
  }

  @Override
  public void update(final Record item) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecord.handle(item);
      // If handle throws, this line is skipped and endTransaction rolls the update back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected long insert(final Record item) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRecord.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteOlderThan(final long expirationDate) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    int _argIndex = 1;
    // Rows whose lastAccessTime is strictly below this cutoff are removed; a row exactly at the
    // cutoff stays.
    _stmt.bindLong(_argIndex, expirationDate);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is handed back even when the delete
      // throws.
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  @Override
  public Record findByTitle(final String name) {
    final String _sql = "SELECT * FROM QueryHistory WHERE title = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and title = NULL is never true in SQL, so the query then finds no
    // row and the method returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNumVisits = CursorUtil.getColumnIndexOrThrow(_cursor, "numVisits");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessTime");
      final Record _result;
      // Only the first row is read; if several records share a title, which one comes back depends
      // on the order SQLite returns them.
      if(_cursor.moveToFirst()) {
        _result = new Record();
        final long _tmpRecordId;
        _tmpRecordId = _cursor.getLong(_cursorIndexOfId);
        _result.setRecordId(_tmpRecordId);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfTitle);
        _result.setLabel(_tmpLabel);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfType);
        _result.setPosition(_tmpPosition);
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfNumVisits);
        _result.setFlags(_tmpFlags);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfLastAccessTime);
        _result.setUpdatedAt(_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
