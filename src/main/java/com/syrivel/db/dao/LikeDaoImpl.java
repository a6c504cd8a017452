package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.room.d_2;
import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.o;
import androidx.room.w.b;
import androidx.room.w.c_2;

import com.syrivel.db.entity.TrackedItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LikeDaoImpl extends AbstractLikeDao {
  private final l_2 __db;

  private final e_2<TrackedItem> __insertionAdapterOfTrackedItem;

  private final androidx.room.s __preparedStmtOfDeleteAll;

  private final d_2<TrackedItem> __updateAdapterOfTrackedItem;

  public LikeDaoImpl(final l_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackedItem = new e_2<TrackedItem>(__db) {
      @Override
      public String d() {
        // nullif turns an Id of 0 into NULL, so an item not yet stored is never written with Id 0.
        // This pairs with persist, which inserts whenever the Id is not above zero.
        return "INSERT OR ABORT INTO `Likes` (`Id`,`status`,`selected`,`type`,`primaryId`,`secondaryId`,`stamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void g(final d.h.a.f_2 stmt, final TrackedItem value) {
        // Bind positions 1 to 7 follow the column order in the INSERT text, so a new column must
        // be added to both.
        stmt.i0(1, value.getId());
        stmt.i0(2, value.getCount());
        final int _tmp;
        // The flag is stored as 1 or 0, and findLike reads any nonzero value back as true.
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.i0(3, _tmp);
        if (value.getType() == null) {
          stmt.S0(4);
        } else {
          stmt.E(4, value.getType());
        }
        if (value.getPrimaryId() == null) {
          stmt.S0(5);
        } else {
          stmt.E(5, value.getPrimaryId());
        }
        if (value.getSecondaryId() == null) {
          stmt.S0(6);
        } else {
          stmt.E(6, value.getSecondaryId());
        }
        stmt.i0(7, value.getStamp());
      }
    };
    this.__updateAdapterOfTrackedItem = new d_2<TrackedItem>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `Likes` SET `Id` = ?,`status` = ?,`selected` = ?,`type` = ?,`primaryId` = ?,`secondaryId` = ?,`stamp` = ? WHERE `Id` = ?";
      }

      @Override
      public void g(final d.h.a.f_2 stmt, final TrackedItem value) {
        stmt.i0(1, value.getId());
        stmt.i0(2, value.getCount());
        final int _tmp;
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.i0(3, _tmp);
        if (value.getType() == null) {
          stmt.S0(4);
        } else {
          stmt.E(4, value.getType());
        }
        if (value.getPrimaryId() == null) {
          stmt.S0(5);
        } else {
          stmt.E(5, value.getPrimaryId());
        }
        if (value.getSecondaryId() == null) {
          stmt.S0(6);
        } else {
          stmt.E(6, value.getSecondaryId());
        }
        stmt.i0(7, value.getStamp());
        // Position 8 feeds the WHERE clause with the same Id as position 1, so the row keeps its
        // key. An Id with no matching row updates nothing.
        stmt.i0(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new androidx.room.s(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM Likes";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.d();
    final d.h.a.f_2 stmt = __preparedStmtOfDeleteAll.a();
    __db.e();
    // The finally block runs even if the statement throws, so both cleanup calls always follow the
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
  protected TrackedItem findLike(final String type, final String primaryId,
      final String secondaryId) {
    final String _sql = "SELECT * FROM likes WHERE type = ? AND primaryId = ? AND secondaryId = ?";
    final o _statement = o.l(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.S0(_argIndex);
    } else {
      _statement.E(_argIndex, type);
    }
    _argIndex = 2;
    if (primaryId == null) {
      _statement.S0(_argIndex);
    } else {
      _statement.E(_argIndex, primaryId);
    }
    _argIndex = 3;
    if (secondaryId == null) {
      _statement.S0(_argIndex);
    } else {
      _statement.E(_argIndex, secondaryId);
    }
    __db.d();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b.c(_cursor, "Id");
      final int _cursorIndexOfStatus = b.c(_cursor, "status");
      final int _cursorIndexOfEnabled = b.c(_cursor, "selected");
      final int _cursorIndexOfType = b.c(_cursor, "type");
      final int _cursorIndexOfPrimaryId = b.c(_cursor, "primaryId");
      final int _cursorIndexOfSecondaryId = b.c(_cursor, "secondaryId");
      final int _cursorIndexOfStamp = b.c(_cursor, "stamp");
      final TrackedItem _result;
      // Only the first matching row is read. If several rows share type, primaryId and
      // secondaryId, the query has no ORDER BY to decide which one.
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
        _tmpEnabled = _tmp != 0;
        _result.setEnabled(_tmpEnabled);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getString(_cursorIndexOfPrimaryId);
        _result.setPrimaryId(_tmpPrimaryId);
        final String _tmpSecondaryId;
        _tmpSecondaryId = _cursor.getString(_cursorIndexOfSecondaryId);
        _result.setSecondaryId(_tmpSecondaryId);
        final long _tmpStamp;
        _tmpStamp = _cursor.getLong(_cursorIndexOfStamp);
        _result.setStamp(_tmpStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor and statement even when a column read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected void insert(final TrackedItem persistent) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfTrackedItem.h(persistent);
      __db.x();
    } finally {
      __db.j();
    }
  }

  @Override
  protected void update(final TrackedItem persistent) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfTrackedItem.h(persistent);
      __db.x();
    } finally {
      __db.j();
    }
  }
}
