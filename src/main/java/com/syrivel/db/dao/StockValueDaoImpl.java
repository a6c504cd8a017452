package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.room.d_2;
import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.o;
import androidx.room.w.b;
import androidx.room.w.c_2;

import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.entity.StockValue;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StockValueDaoImpl extends AbstractStockValueDao {
  private final l_2 __db;

  private final e_2<StockValue> __insertionAdapterOfStockValue;

  private final androidx.room.s __preparedStmtOfDeleteAll;

  private final d_2<StockValue> __updateAdapterOfStockValue;

  public StockValueDaoImpl(final l_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockValue = new e_2<StockValue>(__db) {
      @Override
      public String d() {
        // nullif turns an Id of 0 into NULL, so a record not yet stored is never written with Id
        // 0. The column order here fixes bind positions 1 to 20 below.
        return "INSERT OR ABORT INTO `StockValue` (`Id`,`name`,`date`,`symbol`,`price`,`change`,`changeInPercent`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final d.h.a.f_2 stmt, final StockValue value) {
        stmt.i0(1, value.getId());
        if (value.getName() == null) {
          stmt.S0(2);
        } else {
          stmt.E(2, value.getName());
        }
        final Long _tmp;
        // Dates go through DateConverter as a Long. A null result is handled by the other branch
        // instead of being bound as a number.
        _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.S0(3);
        } else {
          stmt.i0(3, _tmp);
        }
        if (value.getSymbol() == null) {
          stmt.S0(4);
        } else {
          stmt.E(4, value.getSymbol());
        }
        if (value.getPrice() == null) {
          stmt.S0(5);
        } else {
          stmt.E(5, value.getPrice());
        }
        if (value.getChange() == null) {
          stmt.S0(6);
        } else {
          stmt.E(6, value.getChange());
        }
        if (value.getChangeInPercent() == null) {
          stmt.S0(7);
        } else {
          stmt.E(7, value.getChangeInPercent());
        }
        final int _tmp_1;
        // visible, like and important are stored as 1 or 0; getAll reads any nonzero value as
        // true.
        _tmp_1 = value.isVisible() ? 1 : 0;
        stmt.i0(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isLike() ? 1 : 0;
        stmt.i0(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isImportant() ? 1 : 0;
        stmt.i0(10, _tmp_3);
        if (value.getLikeCount() == null) {
          stmt.S0(11);
        } else {
          stmt.E(11, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.S0(12);
        } else {
          stmt.E(12, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.S0(13);
        } else {
          stmt.E(13, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.S0(14);
        } else {
          stmt.E(14, value.getTopics());
        }
        stmt.i0(15, value.getWeight());
        final Long _tmp_4;
        // pinned uses the same conversion and null handling as date.
        _tmp_4 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_4 == null) {
          stmt.S0(16);
        } else {
          stmt.i0(16, _tmp_4);
        }
        if (value.getFeedback() == null) {
          stmt.S0(17);
        } else {
          stmt.E(17, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.S0(18);
        } else {
          stmt.E(18, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.S0(19);
        } else {
          stmt.E(19, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.S0(20);
        } else {
          stmt.E(20, value.getShareInfo());
        }
      }
    };
    this.__updateAdapterOfStockValue = new d_2<StockValue>(__db) {
      @Override
      public String d() {
        // SET lists every column, including Id, so positions 1 to 20 match the insert binder
        // exactly. Position 21 is the WHERE key.
        return "UPDATE OR ABORT `StockValue` SET `Id` = ?,`name` = ?,`date` = ?,`symbol` = ?,`price` = ?,`change` = ?,`changeInPercent` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void g(final d.h.a.f_2 stmt, final StockValue value) {
        stmt.i0(1, value.getId());
        if (value.getName() == null) {
          stmt.S0(2);
        } else {
          stmt.E(2, value.getName());
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.S0(3);
        } else {
          stmt.i0(3, _tmp);
        }
        if (value.getSymbol() == null) {
          stmt.S0(4);
        } else {
          stmt.E(4, value.getSymbol());
        }
        if (value.getPrice() == null) {
          stmt.S0(5);
        } else {
          stmt.E(5, value.getPrice());
        }
        if (value.getChange() == null) {
          stmt.S0(6);
        } else {
          stmt.E(6, value.getChange());
        }
        if (value.getChangeInPercent() == null) {
          stmt.S0(7);
        } else {
          stmt.E(7, value.getChangeInPercent());
        }
        final int _tmp_1;
        _tmp_1 = value.isVisible() ? 1 : 0;
        stmt.i0(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isLike() ? 1 : 0;
        stmt.i0(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isImportant() ? 1 : 0;
        stmt.i0(10, _tmp_3);
        if (value.getLikeCount() == null) {
          stmt.S0(11);
        } else {
          stmt.E(11, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.S0(12);
        } else {
          stmt.E(12, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.S0(13);
        } else {
          stmt.E(13, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.S0(14);
        } else {
          stmt.E(14, value.getTopics());
        }
        stmt.i0(15, value.getWeight());
        final Long _tmp_4;
        _tmp_4 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_4 == null) {
          stmt.S0(16);
        } else {
          stmt.i0(16, _tmp_4);
        }
        if (value.getFeedback() == null) {
          stmt.S0(17);
        } else {
          stmt.E(17, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.S0(18);
        } else {
          stmt.E(18, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.S0(19);
        } else {
          stmt.E(19, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.S0(20);
        } else {
          stmt.E(20, value.getShareInfo());
        }
        // This is the same Id as position 1, so the row keeps its key. A record whose Id has no
        // row updates nothing.
        stmt.i0(21, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new androidx.room.s(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM StockValue";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.d();
    final d.h.a.f_2 stmt = __preparedStmtOfDeleteAll.a();
    __db.e();
    // The finally block runs even if the delete throws, so both cleanup calls always follow the
    // attempt.
    try {
      stmt.I();
      __db.x();
    } finally {
      __db.j();
      __preparedStmtOfDeleteAll.f(stmt);
    }
  }

  @Override
  protected long insert(final StockValue record) {
    __db.d();
    __db.e();
    try {
      // insertAndAssignId stores this value as the record's Id.
      final long _result = __insertionAdapterOfStockValue.i(record);
      __db.x();
      return _result;
    } finally {
      __db.j();
    }
  }

  @Override
  public void update(final StockValue stockValue) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfStockValue.h(stockValue);
      __db.x();
    } finally {
      __db.j();
    }
  }

  @Override
  public List<StockValue> getAll() {
    // The query has no ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM StockValue";
    final o _statement = o.l(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b.c(_cursor, "Id");
      final int _cursorIndexOfName = b.c(_cursor, "name");
      final int _cursorIndexOfDate = b.c(_cursor, "date");
      final int _cursorIndexOfSymbol = b.c(_cursor, "symbol");
      final int _cursorIndexOfPrice = b.c(_cursor, "price");
      final int _cursorIndexOfChange = b.c(_cursor, "change");
      final int _cursorIndexOfChangeInPercent = b.c(_cursor, "changeInPercent");
      final int _cursorIndexOfVisible = b.c(_cursor, "visible");
      // Column `like` is mapped to setLike.
      final int _cursorIndexOfIsLike = b.c(_cursor, "like");
      final int _cursorIndexOfIsImportant = b.c(_cursor, "important");
      final int _cursorIndexOfLikeCount = b.c(_cursor, "likeCount");
      final int _cursorIndexOfDislikeCount = b.c(_cursor, "dislikeCount");
      final int _cursorIndexOfShareCount = b.c(_cursor, "shareCount");
      final int _cursorIndexOfTopics = b.c(_cursor, "topics");
      final int _cursorIndexOfWeight = b.c(_cursor, "weight");
      final int _cursorIndexOfPinned = b.c(_cursor, "pinned");
      final int _cursorIndexOfFeedback = b.c(_cursor, "feedback");
      final int _cursorIndexOfFeedbackParams = b.c(_cursor, "feedbackParams");
      final int _cursorIndexOfApiID = b.c(_cursor, "apiID");
      final int _cursorIndexOfShareInfo = b.c(_cursor, "shareInfo");
      // The list is sized from the row count so it does not regrow while filling.
      final List<StockValue> _result = new ArrayList<StockValue>(_cursor.getCount());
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
        // isNull is checked first, so a stored null date stays null instead of being read through
        // getLong as a number.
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
        // Any nonzero stored value reads as true, which matches the 1 or 0 written by both
        // binders.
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
        final Long _tmp_4;
        // Same null check as date, so an unpinned record keeps a null pinned value.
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
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor and statement even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
