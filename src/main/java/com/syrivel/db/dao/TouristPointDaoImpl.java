/*
 * Implements tourist point storage over the TouristPoint table of a RoomDatabase. The constructor
 * prepares an insert adapter, an update adapter and a shared delete-all statement, the adapters
 * binding the same thirty columns in the same order, and loadAll reads those columns back by name
 * into new TouristPoint objects. insertPoint, updatePoint and prepare each wrap one statement in a
 * transaction, and insertAll wraps the inherited insertAll in one outer transaction. Strings and
 * nullable timestamps bind NULL when absent, booleans are stored as 1 or 0, and Calendar values
 * pass through DateConverter in both directions.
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

import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.entity.TouristPoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TouristPointDaoImpl extends TouristPointDaoBase {
  private final RoomDatabase __db;

  // Builds and binds the INSERT for a TouristPoint; insertPoint runs it through insertAndReturnId
  // to get the new row's id.
  private final EntityInsertionAdapter<TouristPoint> __insertionAdapterOfTouristPoint;

  // Builds and binds the UPDATE keyed on Id; updatePoint passes single items to it through handle.
  private final EntityDeletionOrUpdateAdapter<TouristPoint> __updateAdapterOfTouristPoint;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TouristPointDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in the query must match the bind indexes below: 1 is the id, 2 to 17 the
    // leading fields, 18 to 20 the flags and 21 to 30 the rest, so moving one column means
    // renumbering every later bind.
    this.__insertionAdapterOfTouristPoint = new EntityInsertionAdapter<TouristPoint>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL so SQLite picks a new rowid; any other id is
        // inserted as given, and OR ABORT fails the insert if that id is already taken.
        return "INSERT OR ABORT INTO `TouristPoint` (`Id`,`latitude`,`longitude`,`type`,`name`,`url`,`distance`,`mobileURL`,`imageUrl`,`idPoint`,`categoryImageURL`,`address`,`languageCode`,`openingTime`,`closingTime`,`price`,`sherpaCategory`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TouristPoint value) {
        stmt.bindLong(1, value.getId());
        // Latitude and longitude are bound as strings, not numbers, and loadAll reads them back
        // with getString.
        if (value.getLatitude() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLongitude());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDistance());
        }
        if (value.getMobileURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMobileURL());
        }
        // The getter is getImageURL but the column is imageUrl; column names, not getter names,
        // must match the lookups in loadAll.
        if (value.getImageURL() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageURL());
        }
        // getPointId feeds the idPoint column, a text identifier separate from the numeric Id key
        // bound at position 1.
        if (value.getPointId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPointId());
        }
        if (value.getCategoryImageURL() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCategoryImageURL());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAddress());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLanguageCode());
        }
        // DateConverter.toTimestamp turns the opening time into a Long; when that Long is null the
        // column gets SQL NULL rather than a number.
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getOpeningTime());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          // bindLong unboxes _tmp only on this branch, after the null check has ruled out a null
          // Long.
          stmt.bindLong(14, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.getClosingTime());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        if (value.getPrice() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPrice());
        }
        if (value.getSherpaCategory() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSherpaCategory());
        }
        // Booleans are stored as 1 for true and 0 for false in visible, like and important;
        // loadAll turns any nonzero value back into true.
        final int _tmp_2;
        _tmp_2 = value.isVisible() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isLike() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isImportant() ? 1 : 0;
        stmt.bindLong(20, _tmp_4);
        if (value.getLikeCount() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTopics());
        }
        // Apart from the id, weight is the only non-boolean field bound with no null branch, so it
        // always goes in as a number.
        stmt.bindLong(25, value.getWeight());
        final Long _tmp_5;
        // The pinned time goes through the same converter as the opening and closing times, and a
        // NULL stored here reaches fromTimestamp as null when read back.
        _tmp_5 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_5);
        }
        // Feedback and its parameters are two separate nullable text columns; a null in either
        // binds SQL NULL independently of the other.
        if (value.getFeedback() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getShareInfo());
        }
      }
    };
    // Binds the same thirty values in the same positions as the insert adapter and adds the id
    // again at position 31 for the WHERE clause, so any change to one bind method has to be
    // mirrored in the other.
    this.__updateAdapterOfTouristPoint = new EntityDeletionOrUpdateAdapter<TouristPoint>(__db) {
      @Override
      public String createQuery() {
        // Id is set to the same value it is matched on, so the key never changes; a point whose id
        // matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `TouristPoint` SET `Id` = ?,`latitude` = ?,`longitude` = ?,`type` = ?,`name` = ?,`url` = ?,`distance` = ?,`mobileURL` = ?,`imageUrl` = ?,`idPoint` = ?,`categoryImageURL` = ?,`address` = ?,`languageCode` = ?,`openingTime` = ?,`closingTime` = ?,`price` = ?,`sherpaCategory` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TouristPoint value) {
        // Position 1 sets the id column itself, the same value that position 31 matches on.
        stmt.bindLong(1, value.getId());
        if (value.getLatitude() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLongitude());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDistance());
        }
        if (value.getMobileURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMobileURL());
        }
        if (value.getImageURL() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageURL());
        }
        if (value.getPointId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPointId());
        }
        if (value.getCategoryImageURL() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCategoryImageURL());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAddress());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLanguageCode());
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getOpeningTime());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.getClosingTime());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        if (value.getPrice() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPrice());
        }
        if (value.getSherpaCategory() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSherpaCategory());
        }
        final int _tmp_2;
        _tmp_2 = value.isVisible() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isLike() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isImportant() ? 1 : 0;
        stmt.bindLong(20, _tmp_4);
        if (value.getLikeCount() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTopics());
        }
        stmt.bindLong(25, value.getWeight());
        final Long _tmp_5;
        _tmp_5 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_5);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getShareInfo());
        }
        // This final id fills the WHERE placeholder and selects the row to overwrite.
        stmt.bindLong(31, value.getId());
      }
    };
    // Table names are case-insensitive in SQLite, so touristpoint here names the same TouristPoint
    // table the adapters write to.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM touristpoint";
        return _query;
      }
    };
  }

  @Override
  protected long insertPoint(final TouristPoint item) {
    // assertNotMainThread throws when called on the main thread, so callers must run this from a
    // background thread.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the rowid of the new row, which for a bound id of 0 is the
      // number SQLite just assigned.
      long _result = __insertionAdapterOfTouristPoint.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The outer transaction makes any writes the inherited insertAll performs on this database one
  // batch: if an inner transaction ends without success or an exception escapes, endTransaction
  // here rolls back every row written.
  @Override
  public void insertAll(final List<TouristPoint> points) {
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if super.insertAll returns normally; an exception
      // skips it and the finally block rolls back.
      super.insertAll(points);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePoint(final TouristPoint item) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one item; its affected-row count is discarded here.
      __updateAdapterOfTouristPoint.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table with a DELETE that has no WHERE clause; the statement is acquired before the
  // transaction and released in finally, so it returns to the shared slot even on failure.
  @Override
  public void prepare() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TouristPoint> loadAll() {
    // Every row is read with no filter or ORDER BY, so the list follows whatever order SQLite
    // returns rows in.
    final String _sql = "SELECT * FROM touristpoint";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once before the loop; getColumnIndexOrThrow throws if the
      // table lacks any of them, so a renamed column fails here rather than reading the wrong
      // data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfMobileURL = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileURL");
      final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "idPoint");
      final int _cursorIndexOfCategoryImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryImageURL");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
      final int _cursorIndexOfOpeningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openingTime");
      final int _cursorIndexOfClosingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closingTime");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSherpaCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "sherpaCategory");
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
      // The list is sized to the row count up front; an empty table yields an empty list, never
      // null.
      final List<TouristPoint> _result = new ArrayList<TouristPoint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TouristPoint _item;
        _item = new TouristPoint();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // The id read here is the rowid SQLite stored, so passing this item back to updatePoint
        // targets the same row.
        _item.setId(_tmpId);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpDistance;
        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpMobileURL;
        _tmpMobileURL = _cursor.getString(_cursorIndexOfMobileURL);
        _item.setMobileURL(_tmpMobileURL);
        final String _tmpImageURL;
        _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
        _item.setImageURL(_tmpImageURL);
        final String _tmpPointId;
        _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
        _item.setPointId(_tmpPointId);
        final String _tmpCategoryImageURL;
        _tmpCategoryImageURL = _cursor.getString(_cursorIndexOfCategoryImageURL);
        _item.setCategoryImageURL(_tmpCategoryImageURL);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpLanguageCode;
        _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
        _item.setLanguageCode(_tmpLanguageCode);
        final Long _tmp;
        // NULL is checked before getLong so an absent opening time reaches fromTimestamp as null
        // instead of being read as a number.
        if (_cursor.isNull(_cursorIndexOfOpeningTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfOpeningTime);
        }
        final Calendar _tmpOpeningTime;
        // fromTimestamp receives the possibly null Long and decides what a missing time becomes on
        // the TouristPoint.
        _tmpOpeningTime = DateConverter.fromTimestamp(_tmp);
        _item.setOpeningTime(_tmpOpeningTime);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfClosingTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfClosingTime);
        }
        final Calendar _tmpClosingTime;
        _tmpClosingTime = DateConverter.fromTimestamp(_tmp_1);
        _item.setClosingTime(_tmpClosingTime);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final String _tmpSherpaCategory;
        _tmpSherpaCategory = _cursor.getString(_cursorIndexOfSherpaCategory);
        _item.setSherpaCategory(_tmpSherpaCategory);
        final boolean _tmpVisible;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfVisible);
        // Any nonzero stored value counts as true, so the 1 and 0 written by the adapters map back
        // to the original flag.
        _tmpVisible = _tmp_2 != 0;
        _item.setVisible(_tmpVisible);
        final boolean _tmpLike;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLike);
        _tmpLike = _tmp_3 != 0;
        _item.setLike(_tmpLike);
        final boolean _tmpImportant;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfImportant);
        _tmpImportant = _tmp_4 != 0;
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
        // Weight is read with getLong and no NULL check, matching the bind without a null branch
        // in the adapters.
        _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPinned)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfPinned);
        }
        final Calendar _tmpPinned;
        _tmpPinned = DateConverter.fromTimestamp(_tmp_5);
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
        // Each row becomes a new TouristPoint, so the returned objects do not depend on the
        // cursor, which is closed in finally.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even when a column lookup throws, so
      // neither is leaked.
      _cursor.close();
      _statement.release();
    }
  }
}
