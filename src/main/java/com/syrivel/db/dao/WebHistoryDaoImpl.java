/*
 * Implements WebHistoryDao over a RoomDatabase, mapping MediaItem fields onto WebHistory columns:
 * text to title, image to favicon as a blob, name to url, priority to numVisits, dateWeight to
 * lastAccessTime, and read to isFavorite stored as 0 or 1. Insert, update and delete each run in a
 * transaction that commits only when the statement finishes. getByUrl reads through a pooled query
 * and closes the cursor in finally.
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

import com.syrivel.db.entity.MediaItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WebHistoryDaoImpl extends WebHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MediaItem> __insertionAdapterOfMediaItem;

  // Used only by update; binds all seven columns plus the Id key.
  private final EntityDeletionOrUpdateAdapter<MediaItem> __updateAdapterOfMediaItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public WebHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaItem = new EntityInsertionAdapter<MediaItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes an Id of 0 bind as NULL so SQLite can assign a new id, which insert
        // then returns.
        return "INSERT OR ABORT INTO `WebHistory` (`Id`,`title`,`favicon`,`url`,`numVisits`,`lastAccessTime`,`isFavorite`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, value.getImage());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getPriority());
        stmt.bindLong(6, value.getDateWeight());
        final int _tmp;
        // The boolean is stored as integer 1 or 0, and getByUrl reads any nonzero value back as
        // true.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__updateAdapterOfMediaItem = new EntityDeletionOrUpdateAdapter<MediaItem>(__db) {
      @Override
      public String createQuery() {
        // Every column, Id included, is rewritten for the row whose Id equals the entity's current
        // Id.
        return "UPDATE OR ABORT `WebHistory` SET `Id` = ?,`title` = ?,`favicon` = ?,`url` = ?,`numVisits` = ?,`lastAccessTime` = ?,`isFavorite` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, value.getImage());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getPriority());
        stmt.bindLong(6, value.getDateWeight());
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // Argument 8 is the WHERE key; an entity whose Id matches no row updates nothing and
        // raises no error.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM webhistory WHERE lastAccessTime < ?";
        return _query;
      }
    };
  }

  @Override
  protected void deleteOlderThan(long expiration) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens, and it is released in
    // finally even if the delete throws.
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
  public MediaItem getByUrl(String url) {
    final String _sql = "SELECT * FROM webhistory WHERE url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds as NULL, which equality never matches, so the result is null.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name; a missing column throws instead of shifting fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "numVisits");
      final int _cursorIndexOfDateWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessTime");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final MediaItem _result;
      // Only the first row with that url is mapped; no matching row gives null.
      if(_cursor.moveToFirst()) {
        _result = new MediaItem();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setText(_cursor.getString(_cursorIndexOfText));
        // favicon is read back as raw bytes, the counterpart of bindBlob on insert and update.
        _result.setImage(_cursor.getBlob(_cursorIndexOfImage));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setPriority(_cursor.getInt(_cursorIndexOfPriority));
        _result.setDateWeight(_cursor.getLong(_cursorIndexOfDateWeight));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _result.setRead(_tmp != 0);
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
  protected long insert(MediaItem entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the new row id, say 42, which insertAndAssignId writes into the
      // entity; setTransactionSuccessful runs before the return so endTransaction commits.
      long _result = __insertionAdapterOfMediaItem.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MediaItem entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the bound UPDATE for this one entity.
      __updateAdapterOfMediaItem.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
