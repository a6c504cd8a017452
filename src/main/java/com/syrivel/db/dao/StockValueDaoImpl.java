/*
 * Implements AbstractStockValueDao on a Room database, mapping each StockValue to one row of the
 * StockValue table with twenty columns. Insert and update bind the same twenty fields in the same
 * order, and update adds the id once more for its WHERE clause. getAll reads the columns back into
 * new StockValue objects in matching pairs. Dates pass through DateConverter in both directions,
 * booleans are stored as 1 or 0, and counts and prices are kept as strings. The id returned by
 * insert is what AbstractStockValueDao.insertAndAssignId writes back onto the record.
 */
package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.entity.StockValue;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StockValueDaoImpl extends AbstractStockValueDao {
  // The database that every statement, transaction and query in this class runs against.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; holds the INSERT text and the
  // binding of a StockValue to it.
  private final EntityInsertionAdapter<StockValue> __insertionAdapterOfStockValue;

  // Compiled DELETE statement shared across deleteAll calls; each acquire must be paired with a
  // release.
  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Update counterpart of the insertion adapter, matching rows by Id.
  private final EntityDeletionOrUpdateAdapter<StockValue> __updateAdapterOfStockValue;

  public StockValueDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockValue = new EntityInsertionAdapter<StockValue>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so a record not yet stored leaves the key to the
        // database, while a nonzero id is inserted as given; OR ABORT makes a conflicting id
        // throw. The twenty placeholders are filled by bind below in the order of this column
        // list.
        return "INSERT OR ABORT INTO `StockValue` (`Id`,`name`,`date`,`symbol`,`price`,`change`,`changeInPercent`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final StockValue value) {
        // Parameter indices follow the column list: 1 is Id, 2 name, 3 date, and so on up to 20
        // for shareInfo. A new column has to be added to this query, this bind, the update adapter
        // and getAll together.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final Long _tmp;
        // The date is stored as the Long from DateConverter.toTimestamp; a null result is bound as
        // NULL, because passing a null Long to bindLong would throw on unboxing.
        _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getSymbol() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSymbol());
        }
        // Price, change and change in percent are text columns, bound as the strings the record
        // holds, with no parsing into numbers.
        if (value.getPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrice());
        }
        if (value.getChange() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChange());
        }
        if (value.getChangeInPercent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChangeInPercent());
        }
        final int _tmp_1;
        // visible, like and important are stored as 1 for true and 0 for false; getAll reads any
        // nonzero value back as true.
        _tmp_1 = value.isVisible() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isLike() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isImportant() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        // Like, dislike and share counts are also held as strings, each bound as NULL when unset.
        if (value.getLikeCount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTopics());
        }
        // weight is bound directly as a long, with no null check.
        stmt.bindLong(15, value.getWeight());
        final Long _tmp_4;
        // pinned goes through the same Long conversion as date, so both date columns can be NULL.
        _tmp_4 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getShareInfo());
        }
      }
    };
    this.__updateAdapterOfStockValue = new EntityDeletionOrUpdateAdapter<StockValue>(__db) {
      @Override
      public String createQuery() {
        // Same column order as the insert, followed by a twenty-first placeholder for the WHERE
        // clause; Id is set to its own value, so the key stays the same, and a record whose id
        // matches no row changes nothing.
        return "UPDATE OR ABORT `StockValue` SET `Id` = ?,`name` = ?,`date` = ?,`symbol` = ?,`price` = ?,`change` = ?,`changeInPercent` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final StockValue value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getSymbol() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSymbol());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrice());
        }
        if (value.getChange() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChange());
        }
        if (value.getChangeInPercent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChangeInPercent());
        }
        final int _tmp_1;
        _tmp_1 = value.isVisible() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isLike() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isImportant() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getLikeCount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTopics());
        }
        stmt.bindLong(15, value.getWeight());
        final Long _tmp_4;
        _tmp_4 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getShareInfo());
        }
        // The record's id fills the WHERE clause, so update only reaches a row stored under this
        // id, such as one set by insertAndAssignId or read by getAll.
        stmt.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row; AbstractStockValueDao.insertAll calls this before inserting its list.
        final String _query = "DELETE FROM StockValue";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room's check against running this blocking call while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside finally, so the shared statement is returned for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteAll.release(stmt);
    }
  }

  @Override
  protected long insert(final StockValue record) {
    __db.assertNotSuspendingTransaction();
    // Each insert is its own transaction unless a caller has already opened one, so when insertAll
    // runs on its own, its delete and each insert commit separately.
    __db.beginTransaction();
    try {
      // insertAndReturnId gives back the row id of the new row, which insertAndAssignId stores on
      // the record.
      final long _result = __insertionAdapterOfStockValue.insertAndReturnId(record);
      // Marking success before returning lets endTransaction commit; an exception skips this, and
      // the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StockValue stockValue) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is not used, so the caller cannot tell whether any row
      // matched.
      __updateAdapterOfStockValue.handle(stockValue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StockValue> getAll() {
    // There is no ORDER BY, so the list order is whatever SQLite returns and is not fixed by the
    // query.
    final String _sql = "SELECT * FROM StockValue";
    // No arguments to bind; the pooled query is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false keeps the cursor uncopied, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, before the loop; a missing column throws here, before
      // any row is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
      final int _cursorIndexOfChangeInPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "changeInPercent");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final int _cursorIndexOfIsImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "important");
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
      // Sized to the row count up front; an empty table gives an empty list, never null.
      final List<StockValue> _result = new ArrayList<StockValue>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while (_cursor.moveToNext()) {
        final StockValue _item;
        _item = new StockValue();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final Long _tmp;
        // isNull is checked so a NULL column stays a null Long instead of going through getLong;
        // that value is then passed to DateConverter.fromTimestamp.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.setDate(DateConverter.fromTimestamp(_tmp));
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        _item.setSymbol(_tmpSymbol);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final String _tmpChange;
        _tmpChange = _cursor.getString(_cursorIndexOfChange);
        _item.setChange(_tmpChange);
        final String _tmpChangeInPercent;
        _tmpChangeInPercent = _cursor.getString(_cursorIndexOfChangeInPercent);
        _item.setChangeInPercent(_tmpChangeInPercent);
        final boolean _tmpVisible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        // Any nonzero stored value reads as true, matching the 1 or 0 written by bind.
        _tmpVisible = _tmp_1 != 0;
        _item.setVisible(_tmpVisible);
        final boolean _tmpIsLike;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLike);
        _tmpIsLike = _tmp_2 != 0;
        _item.setLike(_tmpIsLike);
        final boolean _tmpIsImportant;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsImportant);
        _tmpIsImportant = _tmp_3 != 0;
        _item.setImportant(_tmpIsImportant);
        final String _tmpLikeCount;
        // getString returns null for a NULL column, so unset counts come back as null.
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
        // weight is read as a plain long, mirroring the direct bindLong on insert.
        _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final Long _tmp_4;
        // Same NULL handling as date, applied to pinned.
        if (_cursor.isNull(_cursorIndexOfPinned)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfPinned);
        }
        _item.setPinned(DateConverter.fromTimestamp(_tmp_4));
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
        // Each row becomes a new StockValue; nothing is cached between calls.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
