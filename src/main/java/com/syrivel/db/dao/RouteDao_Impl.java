/*
 * Maps Route entities to and from the Route table through Room. The constructor builds an
 * insertion adapter, an update adapter and a shared delete statement once, and every call reuses
 * them. insertRoute, update, clearAll and replaceAll each write inside a transaction on the same
 * RoomDatabase. getAll reads every row with one query and rebuilds Route objects column by column.
 * Nullable strings are stored as SQL NULL and booleans as 1 or 0, while transport and pinned pass
 * through TransportConverter and DateConverter in both directions.
 */
package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.converter.TransportConverter;
import com.syrivel.db.entity.Route;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class RouteDao_Impl extends RouteDao2 {
  /**
   * Every adapter, statement and transaction call in this class goes through this database, which
   * is fixed at construction.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement text and the binder that fills its 31 parameters from a Route.
   */
  private final EntityInsertionAdapter<Route> __insertionAdapterOfRoute;

  /**
   * Holds the UPDATE statement, which finds the row by Id and rewrites all 31 columns.
   */
  private final EntityDeletionOrUpdateAdapter<Route> __updateAdapterOfRoute;

  /**
   * Reusable DELETE statement. Each use must acquire it and then release it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRoutes;

  /**
   * Each adapter and statement is tied to the database passed here, so they all share its
   * connection and transaction state.
   */
  public RouteDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. Its SQL and its bind() must agree on column order, because parameters are bound
    // by position.
    this.__insertionAdapterOfRoute = new EntityInsertionAdapter<Route>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a Route whose id was never set reaches
        // the Id column as NULL instead of 0, and any other id is stored as given. OR ABORT makes
        // a constraint conflict fail this statement with an exception rather than replace a row.
        return "INSERT OR ABORT INTO `Route` (`Id`,`location`,`trafficColor`,`trafficStatus`,`city`,`backgroundImage`,`backgroundImageCopyright`,`transport`,`duration`,`durationUnit`,`departTime`,`departText`,`defineLocation`,`demo`,`startInstant`,`temperature`,`weatherImageIcon`,`extra`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Route value) {
        // The id is bound as a number even when it is 0, because the nullif in the SQL, not this
        // binder, handles the unset case.
        stmt.bindLong(1, value.getId());
        // Each nullable string follows the same pattern: null binds SQL NULL, and any other value
        // binds the text unchanged.
        if (value.getLocation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocation());
        }
        if (value.getTrafficColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTrafficColor());
        }
        if (value.getTrafficStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTrafficStatus());
        }
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getBackgroundImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBackgroundImage());
        }
        if (value.getBackgroundImageCopyright() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBackgroundImageCopyright());
        }
        final String _tmp;
        // The converter's string form is what gets stored, and a null result binds NULL.
        _tmp = TransportConverter.transportToString(value.getTransport());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // duration, durationUnit, departTime and the like, dislike and share counts are all
        // strings, so they are bound as text rather than as numbers.
        if (value.getDuration() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDuration());
        }
        if (value.getDurationUnit() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDurationUnit());
        }
        if (value.getDepartTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDepartTime());
        }
        if (value.getDepartText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDepartText());
        }
        if (value.getDefineLocation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDefineLocation());
        }
        final int _tmp_1;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. getAll reads any
        // nonzero value back as true.
        _tmp_1 = value.isDemo() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        // startInstant and weight are primitive longs, so they are always bound as numbers and
        // never as NULL.
        stmt.bindLong(15, value.getStartInstant());
        if (value.getTemperature() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTemperature());
        }
        if (value.getWeatherImageIcon() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getWeatherImageIcon());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExtra());
        }
        final int _tmp_2;
        _tmp_2 = value.isVisible() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isLike() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isImportant() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        if (value.getLikeCount() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTopics());
        }
        stmt.bindLong(26, value.getWeight());
        final Long _tmp_5;
        // pinned is stored as the Long that DateConverter produces, and a null Long binds NULL.
        // getAll checks isNull before reading it back.
        _tmp_5 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_5);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getShareInfo());
        }
      }
    };
    this.__updateAdapterOfRoute = new EntityDeletionOrUpdateAdapter<Route>(__db) {
      @Override
      public String createQuery() {
        // Id is both set, at position 1, and used in the WHERE clause, at position 32, and both
        // take the same getId() value. The matched row therefore keeps its id, and a Route whose
        // id matches no row changes nothing.
        return "UPDATE OR ABORT `Route` SET `Id` = ?,`location` = ?,`trafficColor` = ?,`trafficStatus` = ?,`city` = ?,`backgroundImage` = ?,`backgroundImageCopyright` = ?,`transport` = ?,`duration` = ?,`durationUnit` = ?,`departTime` = ?,`departText` = ?,`defineLocation` = ?,`demo` = ?,`startInstant` = ?,`temperature` = ?,`weatherImageIcon` = ?,`extra` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Route value) {
        // Positions 1 to 31 mirror the insert binder exactly, so a change to one column's binding
        // must be made in both binders.
        stmt.bindLong(1, value.getId());
        if (value.getLocation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocation());
        }
        if (value.getTrafficColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTrafficColor());
        }
        if (value.getTrafficStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTrafficStatus());
        }
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getBackgroundImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBackgroundImage());
        }
        if (value.getBackgroundImageCopyright() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBackgroundImageCopyright());
        }
        final String _tmp;
        _tmp = TransportConverter.transportToString(value.getTransport());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getDuration() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDuration());
        }
        if (value.getDurationUnit() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDurationUnit());
        }
        if (value.getDepartTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDepartTime());
        }
        if (value.getDepartText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDepartText());
        }
        if (value.getDefineLocation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDefineLocation());
        }
        final int _tmp_1;
        _tmp_1 = value.isDemo() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        stmt.bindLong(15, value.getStartInstant());
        if (value.getTemperature() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTemperature());
        }
        if (value.getWeatherImageIcon() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getWeatherImageIcon());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExtra());
        }
        final int _tmp_2;
        _tmp_2 = value.isVisible() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isLike() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isImportant() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        if (value.getLikeCount() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTopics());
        }
        stmt.bindLong(26, value.getWeight());
        final Long _tmp_5;
        // Same conversion as the insert binder, so a pinned value is stored identically whether
        // the route was inserted or updated.
        _tmp_5 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_5);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getShareInfo());
        }
        // Parameter 32 is the Id in the WHERE clause. It comes from the same getter as position 1.
        stmt.bindLong(32, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllRoutes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in Route is removed.
        final String _query = "DELETE FROM Route";
        return _query;
      }
    };
  }

  @Override
  protected long insertRoute(final Route route) {
    // assertNotSuspendingTransaction() runs before beginTransaction(). setTransactionSuccessful() is reached only if the insert does not throw, and endTransaction() runs either
    // way.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The value from insertAndReturnId() is returned only after setTransactionSuccessful() has run, and it is the id saveRoute-style
      // callers store back on the entity.
      final long _result = __insertionAdapterOfRoute.insertAndReturnId(route);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<Route> list) {
    // The base implementation runs between beginTransaction() and endTransaction(), so every insert it makes shares one
    // bracket. An exception from any of them skips setTransactionSuccessful().
    __db.beginTransaction();
    try {
      // If the superclass version calls insertRoute or clearAll on this object, their own begin
      // and end pairs nest inside this transaction. An exception from any of them then rolls back
      // the whole replacement.
      super.replaceAll(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Route route) {
    // Same bracket as insertRoute. setTransactionSuccessful() is skipped when the update throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns the number of rows it changed, and that count is discarded here. An
      // update that matches no row therefore returns normally.
      __updateAdapterOfRoute.handle(route);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before beginTransaction() and handed back through release() in the finally, after endTransaction(). It
    // is therefore returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRoutes.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count that executeUpdateDelete() returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRoutes.release(_stmt);
    }
  }

  /**
   * Runs without an explicit transaction. The query has no ORDER BY, so rows come back in whatever
   * order SQLite returns them.
   */
  @Override
  public List<Route> getAll() {
    final String _sql = "SELECT * FROM Route";
    // The query binds no arguments, hence 0. The pooled statement is released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor first, and null passes no cancellation signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up once, before the loop. A missing column throws here,
      // before any row is read, so a table that lacks any of these 31 names fails the whole call.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfTrafficColor = CursorUtil.getColumnIndexOrThrow(_cursor, "trafficColor");
      final int _cursorIndexOfTrafficStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trafficStatus");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
      final int _cursorIndexOfBackgroundImageCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageCopyright");
      final int _cursorIndexOfTransport = CursorUtil.getColumnIndexOrThrow(_cursor, "transport");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDurationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "durationUnit");
      final int _cursorIndexOfDepartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departTime");
      final int _cursorIndexOfDepartText = CursorUtil.getColumnIndexOrThrow(_cursor, "departText");
      final int _cursorIndexOfDefineLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "defineLocation");
      final int _cursorIndexOfDemo = CursorUtil.getColumnIndexOrThrow(_cursor, "demo");
      final int _cursorIndexOfStartInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "startInstant");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfWeatherImageIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherImageIcon");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      // like is an SQL keyword, which is why the INSERT and UPDATE statements wrap every column
      // name in backticks. The cursor lookup uses the bare name.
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
      // The list is sized to the row count, so an empty table yields an empty list, never null.
      final List<Route> _result = new ArrayList<Route>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Route _item;
        // Route needs a no-argument constructor and one setter per column, because every field is
        // filled in after construction.
        _item = new Route();
        final long _tmpId;
        // getLong and getInt return primitives and cannot report NULL, so Id, the boolean flags,
        // startInstant and weight always come back as numbers. getString returns null for a NULL
        // text column.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpTrafficColor;
        _tmpTrafficColor = _cursor.getString(_cursorIndexOfTrafficColor);
        _item.setTrafficColor(_tmpTrafficColor);
        final String _tmpTrafficStatus;
        _tmpTrafficStatus = _cursor.getString(_cursorIndexOfTrafficStatus);
        _item.setTrafficStatus(_tmpTrafficStatus);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final String _tmpBackgroundImage;
        _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
        _item.setBackgroundImage(_tmpBackgroundImage);
        final String _tmpBackgroundImageCopyright;
        _tmpBackgroundImageCopyright = _cursor.getString(_cursorIndexOfBackgroundImageCopyright);
        _item.setBackgroundImageCopyright(_tmpBackgroundImageCopyright);
        final String _tmpTransport;
        _tmpTransport = _cursor.getString(_cursorIndexOfTransport);
        // The stored string goes back through TransportConverter, mirroring transportToString on
        // the write side.
        _item.setTransport(TransportConverter.toTransport(_tmpTransport));
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpDurationUnit;
        _tmpDurationUnit = _cursor.getString(_cursorIndexOfDurationUnit);
        _item.setDurationUnit(_tmpDurationUnit);
        final String _tmpDepartTime;
        _tmpDepartTime = _cursor.getString(_cursorIndexOfDepartTime);
        _item.setDepartTime(_tmpDepartTime);
        final String _tmpDepartText;
        _tmpDepartText = _cursor.getString(_cursorIndexOfDepartText);
        _item.setDepartText(_tmpDepartText);
        final String _tmpDefineLocation;
        _tmpDefineLocation = _cursor.getString(_cursorIndexOfDefineLocation);
        _item.setDefineLocation(_tmpDefineLocation);
        final boolean _tmpDemo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDemo);
        // Any nonzero integer reads as true: 1 gives true and 0 gives false.
        _tmpDemo = _tmp != 0;
        _item.setDemo(_tmpDemo);
        final long _tmpStartInstant;
        _tmpStartInstant = _cursor.getLong(_cursorIndexOfStartInstant);
        _item.setStartInstant(_tmpStartInstant);
        final String _tmpTemperature;
        _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        _item.setTemperature(_tmpTemperature);
        final String _tmpWeatherImageIcon;
        _tmpWeatherImageIcon = _cursor.getString(_cursorIndexOfWeatherImageIcon);
        _item.setWeatherImageIcon(_tmpWeatherImageIcon);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        _item.setExtra(_tmpExtra);
        final boolean _tmpVisible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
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
        _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final Long _tmpPinned;
        // pinned is the only column checked with isNull first, because a primitive getLong could
        // not tell NULL apart from a number. The nullable Long then goes to
        // DateConverter.fromTimestamp.
        if (_cursor.isNull(_cursorIndexOfPinned)) {
          _tmpPinned = null;
        } else {
          _tmpPinned = _cursor.getLong(_cursorIndexOfPinned);
        }
        _item.setPinned(DateConverter.fromTimestamp(_tmpPinned));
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
      // The cursor is closed, and then the pooled query is released, even when a column lookup or
      // a conversion throws.
      _cursor.close();
      _statement.release();
    }
  }
}
