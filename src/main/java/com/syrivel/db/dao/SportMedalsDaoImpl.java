/*
 * Stores medal tables and their rows in SQLite through Room, and reads them back as MedalsTable
 * objects with their rows attached. The constructor builds insertion and update adapters that bind
 * each entity field to a positional parameter, plus two shared DELETE statements that each clear
 * one table. Every single-entity write and delete runs in its own transaction on the shared
 * RoomDatabase handle. getAllCompetitions reads every SportMedals record in two passes over one
 * cursor: it first collects the parent Ids, then loads the matching SportMedalsRow children in
 * batches by their competition column, then builds the result list.
 */
package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.entity.SportMedals;
import com.syrivel.db.entity.SportMedalsRow;
import com.syrivel.db.model.MedalsTable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SportMedalsDaoImpl extends SportMedalsDao {
  // The one database handle that every adapter, shared statement and query below is bound to; all
  // transactions are begun and ended on it.
  private final RoomDatabase __db;

  // Inserts one SportMedalsRow; insertMedalRow uses it inside its own transaction.
  private final EntityInsertionAdapter<SportMedalsRow> __insertionAdapterOfSportMedalsRow;

  // Inserts one SportMedals parent record; insertMedals uses it.
  private final EntityInsertionAdapter<SportMedals> __insertionAdapterOfSportMedals;

  // Rewrites every column of an existing SportMedalsRow, matched by its Id.
  private final EntityDeletionOrUpdateAdapter<SportMedalsRow> __updateAdapterOfSportMedalsRow;

  // Rewrites every column of an existing SportMedals record, matched by its Id.
  private final EntityDeletionOrUpdateAdapter<SportMedals> __updateAdapterOfSportMedals;

  // Reusable statement that empties the SportMedals table; deleteAllMedals acquires and releases
  // it around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMedals;

  // Reusable statement that empties the SportMedalsRow table, independently of the parent table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

  // Builds every adapter and shared statement once, each tied to the same database handle, so the
  // DAO methods only bind values and execute.
  public SportMedalsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportMedalsRow = new EntityInsertionAdapter<SportMedalsRow>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an Id of 0 into NULL, so SQLite assigns the key if Id is an integer
        // primary key. For example, a row with Id 0 gets a fresh key, while a row with Id 42 is
        // written as 42. OR ABORT makes a clashing Id fail the statement with an exception.
        return "INSERT OR ABORT INTO `SportMedalsRow` (`Id`,`competition`,`position`,`shieldUrl`,`name`,`oros`,`platas`,`bronces`,`total`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SportMedalsRow entity) {
        // Parameter numbers must follow the column list in createQuery exactly: 1 is Id, 2 is
        // competition, and so on through 9, which is total.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCompetition());
        statement.bindLong(3, entity.getPosition());
        // A null shieldUrl or name is bound with bindNull and stored as SQL NULL; non-null strings
        // go through bindString.
        if (entity.getShieldUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getShieldUrl());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        // The medal counts and the total are bound as they come from the entity; nothing here
        // computes or checks total against the three counts.
        statement.bindLong(6, entity.getOros());
        statement.bindLong(7, entity.getPlatas());
        statement.bindLong(8, entity.getBronces());
        statement.bindLong(9, entity.getTotal());
      }
    };
    this.__insertionAdapterOfSportMedals = new EntityInsertionAdapter<SportMedals>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Seventeen parameters in column order. like is backtick-quoted because LIKE is an SQL
        // keyword. As with rows, an Id of 0 becomes NULL through nullif so that a new key can be
        // assigned.
        return "INSERT OR ABORT INTO `SportMedals` (`Id`,`iconUrl`,`titular`,`subTitular`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SportMedals entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getIconUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIconUrl());
        }
        if (entity.getTitular() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitular());
        }
        if (entity.getSubTitular() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSubTitular());
        }
        // Booleans are stored as 1 or 0; getAllCompetitions turns any non-zero value back into
        // true.
        final int _tmp = entity.isVisible() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.isLike() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2 = entity.isImportant() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        // likeCount, dislikeCount and shareCount are stored as strings, not numbers, so no
        // arithmetic or numeric ordering is applied to them in SQL.
        if (entity.getLikeCount() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLikeCount());
        }
        if (entity.getDislikeCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDislikeCount());
        }
        if (entity.getShareCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getShareCount());
        }
        if (entity.getTopics() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTopics());
        }
        statement.bindLong(12, entity.getWeight());
        // pinned is a Calendar that DateConverter turns into a Long timestamp; a null result is
        // stored as SQL NULL, and getAllCompetitions reverses this through DateConverter.toDate.
        final Long _tmp_3 = DateConverter.toTimestamp(entity.getPinned());
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_3);
        }
        if (entity.getFeedback() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getFeedback());
        }
        if (entity.getFeedbackParams() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFeedbackParams());
        }
        if (entity.getApiID() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getApiID());
        }
        if (entity.getShareInfo() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getShareInfo());
        }
      }
    };
    this.__updateAdapterOfSportMedalsRow = new EntityDeletionOrUpdateAdapter<SportMedalsRow>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Ten parameters: nine in SET and the Id again for WHERE. If no row has that Id, nothing
        // is updated and no error is raised.
        return "UPDATE OR ABORT `SportMedalsRow` SET `Id` = ?,`competition` = ?,`position` = ?,`shieldUrl` = ?,`name` = ?,`oros` = ?,`platas` = ?,`bronces` = ?,`total` = ? WHERE `Id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SportMedalsRow entity) {
        // Binding order must match the SET list; the values mirror the insert binding for rows.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCompetition());
        statement.bindLong(3, entity.getPosition());
        if (entity.getShieldUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getShieldUrl());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        statement.bindLong(6, entity.getOros());
        statement.bindLong(7, entity.getPlatas());
        statement.bindLong(8, entity.getBronces());
        statement.bindLong(9, entity.getTotal());
        // Parameter 10 is the WHERE key. It is the same Id as parameter 1, so an update never
        // moves a record to a different key.
        statement.bindLong(10, entity.getId());
      }
    };
    this.__updateAdapterOfSportMedals = new EntityDeletionOrUpdateAdapter<SportMedals>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Eighteen parameters: seventeen SET columns followed by the Id for the WHERE clause.
        return "UPDATE OR ABORT `SportMedals` SET `Id` = ?,`iconUrl` = ?,`titular` = ?,`subTitular` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SportMedals entity) {
        // Same binding sequence as the SportMedals insert adapter, so a change to the column list
        // must be made in both places.
        statement.bindLong(1, entity.getId());
        if (entity.getIconUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIconUrl());
        }
        if (entity.getTitular() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitular());
        }
        if (entity.getSubTitular() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSubTitular());
        }
        final int _tmp = entity.isVisible() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.isLike() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2 = entity.isImportant() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        if (entity.getLikeCount() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLikeCount());
        }
        if (entity.getDislikeCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDislikeCount());
        }
        if (entity.getShareCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getShareCount());
        }
        if (entity.getTopics() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTopics());
        }
        statement.bindLong(12, entity.getWeight());
        final Long _tmp_3 = DateConverter.toTimestamp(entity.getPinned());
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_3);
        }
        if (entity.getFeedback() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getFeedback());
        }
        if (entity.getFeedbackParams() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFeedbackParams());
        }
        if (entity.getApiID() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getApiID());
        }
        if (entity.getShareInfo() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getShareInfo());
        }
        // The WHERE Id takes the last slot, number 18, after all the SET values.
        statement.bindLong(18, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllMedals = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every SportMedals record with no condition. SportMedalsRow entries are left in
        // place unless deleteAllMedalRows is also called.
        final String _query = "DELETE FROM sportmedals";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRows = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every SportMedalsRow entry for all competitions at once.
        final String _query = "DELETE FROM sportmedalsrow";
        return _query;
      }
    };
  }

  // Runs the insert in its own transaction and returns the row id that SQLite reports, which is
  // the newly assigned key when the entity's Id was 0. If OR ABORT fails, the exception escapes
  // before setTransactionSuccessful, so endTransaction rolls back.
  @Override
  protected long insertMedalRow(final SportMedalsRow row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSportMedalsRow.insertAndReturnId(row);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same pattern as insertMedalRow, for parent records; the returned id is the key that rows can
  // carry in their competition column to be attached on read.
  @Override
  protected long insertMedals(final SportMedals medals) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSportMedals.insertAndReturnId(medals);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates by Id inside a transaction. The affected-row count that handle returns is discarded,
  // so a missing Id passes silently.
  @Override
  protected void updateMedalRow(final SportMedalsRow row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSportMedalsRow.handle(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Public counterpart of updateMedalRow for parent records; it has the same transaction and
  // rollback behaviour.
  @Override
  public void updateMedals(final SportMedals medals) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSportMedals.handle(medals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is acquired before the transaction and released in finally only after
  // endTransaction, so it is returned for reuse even when the delete throws.
  @Override
  protected void deleteAllMedals() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMedals.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMedals.release(_stmt);
    }
  }

  // Same acquire, execute and release sequence as deleteAllMedals, applied to the row table.
  @Override
  protected void deleteAllMedalRows() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRows.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRows.release(_stmt);
    }
  }

  // Wraps both the parent query and the child queries in one transaction, so the rows attached to
  // each table come from the same database state as the parents.
  @Override
  public List<MedalsTable> getAllCompetitions() {
    final String _sql = "SELECT * FROM SportMedals";
    // Takes a pooled query object with zero bind arguments; it is handed back in the inner
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow makes a missing parent column fail the whole read. The child
        // loader, by contrast, tolerates missing columns.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
        final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
        final int _cursorIndexOfTitular = CursorUtil.getColumnIndexOrThrow(_cursor, "titular");
        final int _cursorIndexOfSubTitular = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitular");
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
        // First pass: map each distinct parent Id to an empty list. If an Id repeats, the later
        // records reuse the first list instead of creating a new one.
        final LongSparseArray<ArrayList<SportMedalsRow>> _collectionRows = new LongSparseArray<ArrayList<SportMedalsRow>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<SportMedalsRow> _tmpRelation = _collectionRows.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<SportMedalsRow>();
            _collectionRows.put(_tmpKey, _tmpRelation);
          }
        }
        // Rewinds to before the first record, so the second moveToNext loop starts again from the
        // top of the same cursor.
        _cursor.moveToPosition(-1);
        // Fills the lists in place with child rows whose competition equals the parent Id.
        __fetchRelationshipSportMedalsRowAscomSherpaDbEntitySportMedalsRow(_collectionRows);
        // Sized to the cursor count because exactly one MedalsTable is produced per record.
        final List<MedalsTable> _result = new ArrayList<MedalsTable>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MedalsTable _item;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<SportMedalsRow> _tmpRowsCollection = _collectionRows.get(_tmpKey_1);
          // Every Id was added in the first pass, so this fallback only guards the lookup; a
          // parent is never given a null list.
          if (_tmpRowsCollection == null) {
            _tmpRowsCollection = new ArrayList<SportMedalsRow>();
          }
          _item = new MedalsTable();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpIconUrl;
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
          _item.setIconUrl(_tmpIconUrl);
          final String _tmpTitular;
          _tmpTitular = _cursor.getString(_cursorIndexOfTitular);
          _item.setTitular(_tmpTitular);
          final String _tmpSubTitular;
          _tmpSubTitular = _cursor.getString(_cursorIndexOfSubTitular);
          _item.setSubTitular(_tmpSubTitular);
          final boolean _tmpVisible;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfVisible);
          // Any non-zero stored value reads as true, matching the 1/0 encoding used on insert.
          _tmpVisible = _tmp != 0;
          _item.setVisible(_tmpVisible);
          final boolean _tmpLike;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfLike);
          _tmpLike = _tmp_1 != 0;
          _item.setLike(_tmpLike);
          final boolean _tmpImportant;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfImportant);
          _tmpImportant = _tmp_2 != 0;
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
          _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
          _item.setWeight(_tmpWeight);
          final Calendar _tmpPinned;
          final Long _tmp_3;
          // NULL is checked first so that an unpinned record stays null through
          // DateConverter.toDate instead of being read as a number.
          if (_cursor.isNull(_cursorIndexOfPinned)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfPinned);
          }
          _tmpPinned = DateConverter.toDate(_tmp_3);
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
          // The rows list is attached after all scalar fields are set; a parent with no children
          // gets an empty list.
          _item.setRows(_tmpRowsCollection);
          _result.add(_item);
        }
        // Nothing is written here, but without marking success endTransaction would roll back
        // rather than commit.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the inherited insertAllCompetitions in one transaction, so its work commits only if it
  // returns normally and is rolled back if it throws.
  @Override
  public void insertAllCompetitions(final List<MedalsTable> data) {
    __db.beginTransaction();
    try {
      super.insertAllCompetitions(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Fills each list in the map with the SportMedalsRow entries whose competition equals that
  // list's key. Large maps are split into batches, and each batch goes through this same method.
  private void __fetchRelationshipSportMedalsRowAscomSherpaDbEntitySportMedalsRow(
      @NonNull final LongSparseArray<ArrayList<SportMedalsRow>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Query in chunks to stay under SQLite's bind parameter limit
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each batch map holds the same list objects as the outer map, so rows added through a batch
      // appear in the caller's map. For example, if the limit were 999 and there were 2,100 keys,
      // there would be batches of 999, 999 and then 102.
      LongSparseArray<ArrayList<SportMedalsRow>> _tmpInnerMap = new LongSparseArray<ArrayList<SportMedalsRow>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSportMedalsRowAscomSherpaDbEntitySportMedalsRow(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SportMedalsRow>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch, which the loop leaves unsent when the key count is not a
      // multiple of the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipSportMedalsRowAscomSherpaDbEntitySportMedalsRow(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds an IN list with one placeholder per key; the batching above keeps the placeholder
    // count within the bind limit.
    _stringBuilder.append("SELECT `Id`,`competition`,`position`,`shieldUrl`,`name`,`oros`,`platas`,`bronces`,`total` FROM `SportMedalsRow` WHERE `competition` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in map order, starting at index 1 and matching the placeholders one for one.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is begun here, so this query runs inside the caller's transaction, which
    // getAllCompetitions has already opened.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is absent, no rows can be matched to a parent, so the method returns and
      // the finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "competition");
      if (_itemKeyIndex == -1) {
        return;
      }
      // getColumnIndex returns -1 for an absent column; each setter below is guarded so that the
      // field keeps the default from the SportMedalsRow constructor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "Id");
      final int _cursorIndexOfCompetition = CursorUtil.getColumnIndex(_cursor, "competition");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfShieldUrl = CursorUtil.getColumnIndex(_cursor, "shieldUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfOros = CursorUtil.getColumnIndex(_cursor, "oros");
      final int _cursorIndexOfPlatas = CursorUtil.getColumnIndex(_cursor, "platas");
      final int _cursorIndexOfBronces = CursorUtil.getColumnIndex(_cursor, "bronces");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose competition is not a key in this map are skipped.
        final ArrayList<SportMedalsRow> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SportMedalsRow _item_1;
          _item_1 = new SportMedalsRow();
          if (_cursorIndexOfId != -1) {
            _item_1.setId(_cursor.getLong(_cursorIndexOfId));
          }
          if (_cursorIndexOfCompetition != -1) {
            _item_1.setCompetition(_cursor.getLong(_cursorIndexOfCompetition));
          }
          if (_cursorIndexOfPosition != -1) {
            _item_1.setPosition(_cursor.getInt(_cursorIndexOfPosition));
          }
          if (_cursorIndexOfShieldUrl != -1) {
            _item_1.setShieldUrl(_cursor.getString(_cursorIndexOfShieldUrl));
          }
          if (_cursorIndexOfName != -1) {
            _item_1.setName(_cursor.getString(_cursorIndexOfName));
          }
          if (_cursorIndexOfOros != -1) {
            _item_1.setOros(_cursor.getInt(_cursorIndexOfOros));
          }
          if (_cursorIndexOfPlatas != -1) {
            _item_1.setPlatas(_cursor.getInt(_cursorIndexOfPlatas));
          }
          if (_cursorIndexOfBronces != -1) {
            _item_1.setBronces(_cursor.getInt(_cursorIndexOfBronces));
          }
          if (_cursorIndexOfTotal != -1) {
            _item_1.setTotal(_cursor.getInt(_cursorIndexOfTotal));
          }
          // Rows are appended in the order the cursor returns them. The query has no ORDER BY, so
          // the order within a list is not sorted by position or by any other column.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
