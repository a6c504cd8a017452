/*
 * Maps EventEntity objects to rows of the EventEntity table and back through Room. The constructor
 * builds one insert adapter, one delete adapter and one update adapter, plus a shared DELETE
 * statement. Each write method runs its adapter or statement inside its own transaction, and
 * getConcerts turns every row of a full-table query into a new entity through the private cursor
 * converter. Calendar fields are stored as epoch milliseconds via DateConverter, booleans as 0 or
 * 1, and null strings as SQL NULL. Every public operation is blocking and refuses to run inside a
 * suspending Room transaction.
 */
package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.entity.EventEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Room implementation of BaseConcertDao over the EventEntity table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseConcertDao_Impl extends BaseConcertDao {
  // Database that every statement and transaction here runs on; it is the same object passed to
  // the superclass constructor.
  private final RoomDatabase __db;

  // Builds and binds the 30-column INSERT; the adapter compiles its statement once and reuses it
  // for later inserts.
  private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

  // Deletes by Id only, so every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<EventEntity> __deletionAdapterOfEventEntity;

  // Rewrites all 30 columns of the row whose Id matches the entity's Id.
  private final EntityDeletionOrUpdateAdapter<EventEntity> __updateAdapterOfEventEntity;

  // Empties the whole table; being shared, its compiled statement is reused by each clearConcerts
  // call.
  private final SharedSQLiteStatement __preparedStmtOfClearConcerts;

  public BaseConcertDao_Impl(final SherpaDatabase __db) {
    super(__db);
    this.__db = __db;
    // The bind order below must match the column list in createQuery position by position:
    // position 1 is Id and position 30 is shareInfo.
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound Id of 0 into NULL, so an entity with Id 0 is inserted without a key
        // of its own and SQLite picks the row id, while a non-zero Id is inserted as given. OR
        // ABORT makes a clash with an existing key throw instead of replacing the row.
        return "INSERT OR ABORT INTO `EventEntity` (`Id`,`headerV2`,`name`,`imageUrl`,`price`,`externalId`,`providerId`,`categoryName`,`categoryIcon`,`place`,`startLocalTime`,`endLocalTime`,`dateString`,`dateStringShort`,`dayShort`,`freeEvent`,`age`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        // Id is a primitive long and is always bound; 0 is the value that the nullif in the query
        // treats as absent.
        stmt.bindLong(1, value.getId());
        // Each nullable String is checked first because bindString does not take null. A null
        // field is stored as SQL NULL and read back as null by the cursor converter.
        if (value.getHeaderV2() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHeaderV2());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrice());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExternalId());
        }
        // providerId is an int bound as a long; the cursor converter reads it back with getInt.
        stmt.bindLong(7, value.getProviderId());
        if (value.getCategoryName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategoryName());
        }
        if (value.getCategoryIcon() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategoryIcon());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlace());
        }
        // Calendars are stored as epoch milliseconds. toTimestamp gives null for a null Calendar,
        // which is bound as SQL NULL here.
        final Long _tmp_11;
        _tmp_11 = DateConverter.toTimestamp(value.getStartLocalTime());
        if (_tmp_11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_11);
        }
        final Long _tmp_12;
        _tmp_12 = DateConverter.toTimestamp(value.getEndLocalTime());
        if (_tmp_12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_12);
        }
        if (value.getDateString() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDateString());
        }
        if (value.getDateStringShort() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDateStringShort());
        }
        if (value.getDayShort() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDayShort());
        }
        // Booleans become integers: true is bound as 1 and false as 0. The converter turns any
        // non-zero value back into true.
        final int _tmp_16;
        _tmp_16 = value.isFreeEvent() ? 1 : 0;
        stmt.bindLong(16, _tmp_16);
        if (value.getAge() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAge());
        }
        final int _tmp_18;
        _tmp_18 = value.isVisible() ? 1 : 0;
        stmt.bindLong(18, _tmp_18);
        final int _tmp_19;
        _tmp_19 = value.isLike() ? 1 : 0;
        stmt.bindLong(19, _tmp_19);
        final int _tmp_20;
        _tmp_20 = value.isImportant() ? 1 : 0;
        stmt.bindLong(20, _tmp_20);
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
        // weight is a primitive long, so this column is never bound as NULL.
        stmt.bindLong(25, value.getWeight());
        // pinned is a Calendar like the start and end times and follows the same null-to-NULL
        // rule.
        final Long _tmp_26;
        _tmp_26 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_26 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_26);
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
      }
    };
    // Only the Id is bound, so deleting an entity whose Id matches no row changes nothing and
    // raises no error.
    this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EventEntity` WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert columns in the same order, and the WHERE clause takes a
        // 31st parameter.
        return "UPDATE OR ABORT `EventEntity` SET `Id` = ?,`headerV2` = ?,`name` = ?,`imageUrl` = ?,`price` = ?,`externalId` = ?,`providerId` = ?,`categoryName` = ?,`categoryIcon` = ?,`place` = ?,`startLocalTime` = ?,`endLocalTime` = ?,`dateString` = ?,`dateStringShort` = ?,`dayShort` = ?,`freeEvent` = ?,`age` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        // Position 1 sets Id to the entity's own Id, so the key is rewritten with the value it
        // already had. Positions 2 to 30 mirror the insert bindings exactly.
        stmt.bindLong(1, value.getId());
        if (value.getHeaderV2() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHeaderV2());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrice());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExternalId());
        }
        stmt.bindLong(7, value.getProviderId());
        if (value.getCategoryName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategoryName());
        }
        if (value.getCategoryIcon() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategoryIcon());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlace());
        }
        final Long _tmp_11;
        _tmp_11 = DateConverter.toTimestamp(value.getStartLocalTime());
        if (_tmp_11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_11);
        }
        final Long _tmp_12;
        _tmp_12 = DateConverter.toTimestamp(value.getEndLocalTime());
        if (_tmp_12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_12);
        }
        if (value.getDateString() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDateString());
        }
        if (value.getDateStringShort() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDateStringShort());
        }
        if (value.getDayShort() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDayShort());
        }
        final int _tmp_16;
        _tmp_16 = value.isFreeEvent() ? 1 : 0;
        stmt.bindLong(16, _tmp_16);
        if (value.getAge() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAge());
        }
        final int _tmp_18;
        _tmp_18 = value.isVisible() ? 1 : 0;
        stmt.bindLong(18, _tmp_18);
        final int _tmp_19;
        _tmp_19 = value.isLike() ? 1 : 0;
        stmt.bindLong(19, _tmp_19);
        final int _tmp_20;
        _tmp_20 = value.isImportant() ? 1 : 0;
        stmt.bindLong(20, _tmp_20);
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
        final Long _tmp_26;
        _tmp_26 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_26 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_26);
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
        // The 31st parameter selects the row. An entity with Id 7 updates only the row whose Id is
        // 7, and an Id with no row updates nothing.
        stmt.bindLong(31, value.getId());
      }
    };
    this.__preparedStmtOfClearConcerts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM EventEntity";
        return _query;
      }
    };
  }

  // Returns every stored row as a new EventEntity, in whatever order SQLite yields them. An empty
  // table gives an empty list, never null.
  @Override
  public List<EventEntity> getConcerts() {
    final String _sql = "SELECT * FROM EventEntity";
    // The query takes no bind arguments. acquire takes the query object from Room's pool, and the
    // release in the finally block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if the current thread is inside a suspending Room transaction, where this blocking
    // call is not allowed. Every other public method here starts with the same check.
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory first, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the row count up front, so it never has to grow while rows are added.
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventEntity _item;
        _item = __entityCursorConverter_comSyrivelDbEventEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when conversion throws, so neither is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts one entity and returns the row id that SQLite assigned; for an entity with Id 0, that
  // id is the key it was given.
  @Override
  protected long insertConcert(final EventEntity concert) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only once setTransactionSuccessful has run. If insertAndReturnId throws,
    // for example on an OR ABORT key clash, that line is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      // insertAndReturnId runs the adapter's statement and returns the new row id; it does not
      // write that id into the passed entity.
      long _result = __insertionAdapterOfEventEntity.insertAndReturnId(concert);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every column of the entity over the row with the same Id. The count of changed rows
  // returned by handle is discarded, so a missing row goes unnoticed.
  @Override
  public void updateConcert(final EventEntity concert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity through the update adapter and runs the UPDATE; the delete adapter
      // works the same way with its own query and binding.
      __updateAdapterOfEventEntity.handle(concert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearConcerts() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, in
    // the finally block, so the shared instance is handed back even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearConcerts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearConcerts.release(_stmt);
    }
  }

  // Removes the row whose Id equals the entity's Id inside its own transaction; the entity object
  // itself is left unchanged.
  @Override
  public void deleteConcert(final EventEntity concert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same pattern as updateConcert: the adapter binds only the Id, and the delete commits only
      // if it does not throw.
      __deletionAdapterOfEventEntity.handle(concert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Builds one EventEntity from the cursor's current row. The caller positions the cursor; this
  // method does not move it.
  private EventEntity __entityCursorConverter_comSyrivelDbEventEntity(Cursor cursor) {
    final EventEntity _entity;
    // getColumnIndex returns -1 for a column the query did not select. Each field below is set
    // only when its index is not -1, and otherwise keeps whatever the no-argument constructor gave
    // it. With SELECT *, all 30 columns are present.
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfHeaderV2 = cursor.getColumnIndex("headerV2");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfImageUrl = cursor.getColumnIndex("imageUrl");
    final int _cursorIndexOfPrice = cursor.getColumnIndex("price");
    final int _cursorIndexOfExternalId = cursor.getColumnIndex("externalId");
    final int _cursorIndexOfProviderId = cursor.getColumnIndex("providerId");
    final int _cursorIndexOfCategoryName = cursor.getColumnIndex("categoryName");
    final int _cursorIndexOfCategoryIcon = cursor.getColumnIndex("categoryIcon");
    final int _cursorIndexOfPlace = cursor.getColumnIndex("place");
    final int _cursorIndexOfStartLocalTime = cursor.getColumnIndex("startLocalTime");
    final int _cursorIndexOfEndLocalTime = cursor.getColumnIndex("endLocalTime");
    final int _cursorIndexOfDateString = cursor.getColumnIndex("dateString");
    final int _cursorIndexOfDateStringShort = cursor.getColumnIndex("dateStringShort");
    final int _cursorIndexOfDayShort = cursor.getColumnIndex("dayShort");
    final int _cursorIndexOfFreeEvent = cursor.getColumnIndex("freeEvent");
    final int _cursorIndexOfAge = cursor.getColumnIndex("age");
    final int _cursorIndexOfVisible = cursor.getColumnIndex("visible");
    final int _cursorIndexOfLike = cursor.getColumnIndex("like");
    final int _cursorIndexOfImportant = cursor.getColumnIndex("important");
    final int _cursorIndexOfLikeCount = cursor.getColumnIndex("likeCount");
    final int _cursorIndexOfDislikeCount = cursor.getColumnIndex("dislikeCount");
    final int _cursorIndexOfShareCount = cursor.getColumnIndex("shareCount");
    final int _cursorIndexOfTopics = cursor.getColumnIndex("topics");
    final int _cursorIndexOfWeight = cursor.getColumnIndex("weight");
    final int _cursorIndexOfPinned = cursor.getColumnIndex("pinned");
    final int _cursorIndexOfFeedback = cursor.getColumnIndex("feedback");
    final int _cursorIndexOfFeedbackParams = cursor.getColumnIndex("feedbackParams");
    final int _cursorIndexOfApiID = cursor.getColumnIndex("apiID");
    final int _cursorIndexOfShareInfo = cursor.getColumnIndex("shareInfo");
    _entity = new EventEntity();
    // Primitive columns such as Id are read without a NULL check because their fields cannot hold
    // null.
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfHeaderV2 != -1) {
      final String _tmpHeaderV2;
      _tmpHeaderV2 = cursor.getString(_cursorIndexOfHeaderV2);
      _entity.setHeaderV2(_tmpHeaderV2);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setName(_tmpName);
    }
    if (_cursorIndexOfImageUrl != -1) {
      final String _tmpImageUrl;
      _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
      _entity.setImageUrl(_tmpImageUrl);
    }
    if (_cursorIndexOfPrice != -1) {
      final String _tmpPrice;
      _tmpPrice = cursor.getString(_cursorIndexOfPrice);
      _entity.setPrice(_tmpPrice);
    }
    if (_cursorIndexOfExternalId != -1) {
      final String _tmpExternalId;
      _tmpExternalId = cursor.getString(_cursorIndexOfExternalId);
      _entity.setExternalId(_tmpExternalId);
    }
    if (_cursorIndexOfProviderId != -1) {
      final int _tmpProviderId;
      _tmpProviderId = cursor.getInt(_cursorIndexOfProviderId);
      _entity.setProviderId(_tmpProviderId);
    }
    if (_cursorIndexOfCategoryName != -1) {
      final String _tmpCategoryName;
      _tmpCategoryName = cursor.getString(_cursorIndexOfCategoryName);
      _entity.setCategoryName(_tmpCategoryName);
    }
    if (_cursorIndexOfCategoryIcon != -1) {
      final String _tmpCategoryIcon;
      _tmpCategoryIcon = cursor.getString(_cursorIndexOfCategoryIcon);
      _entity.setCategoryIcon(_tmpCategoryIcon);
    }
    if (_cursorIndexOfPlace != -1) {
      final String _tmpPlace;
      _tmpPlace = cursor.getString(_cursorIndexOfPlace);
      _entity.setPlace(_tmpPlace);
    }
    // Nullable time columns are tested with isNull before getLong, so a NULL value maps to a null
    // Calendar instead of a number. A stored value of 86400000 becomes a Calendar set one day
    // after the epoch, in the default time zone.
    if (_cursorIndexOfStartLocalTime != -1) {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfStartLocalTime)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfStartLocalTime);
      }
      final Calendar _tmpStartLocalTime;
      _tmpStartLocalTime = DateConverter.fromTimestamp(_tmp);
      _entity.setStartLocalTime(_tmpStartLocalTime);
    }
    if (_cursorIndexOfEndLocalTime != -1) {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfEndLocalTime)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfEndLocalTime);
      }
      final Calendar _tmpEndLocalTime;
      _tmpEndLocalTime = DateConverter.fromTimestamp(_tmp);
      _entity.setEndLocalTime(_tmpEndLocalTime);
    }
    if (_cursorIndexOfDateString != -1) {
      final String _tmpDateString;
      _tmpDateString = cursor.getString(_cursorIndexOfDateString);
      _entity.setDateString(_tmpDateString);
    }
    if (_cursorIndexOfDateStringShort != -1) {
      final String _tmpDateStringShort;
      _tmpDateStringShort = cursor.getString(_cursorIndexOfDateStringShort);
      _entity.setDateStringShort(_tmpDateStringShort);
    }
    if (_cursorIndexOfDayShort != -1) {
      final String _tmpDayShort;
      _tmpDayShort = cursor.getString(_cursorIndexOfDayShort);
      _entity.setDayShort(_tmpDayShort);
    }
    // Any non-zero integer counts as true, so a stored 1 or 2 gives true and 0 gives false.
    if (_cursorIndexOfFreeEvent != -1) {
      final boolean _tmpFreeEvent;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfFreeEvent);
      _tmpFreeEvent = _tmp != 0;
      _entity.setFreeEvent(_tmpFreeEvent);
    }
    if (_cursorIndexOfAge != -1) {
      final String _tmpAge;
      _tmpAge = cursor.getString(_cursorIndexOfAge);
      _entity.setAge(_tmpAge);
    }
    if (_cursorIndexOfVisible != -1) {
      final boolean _tmpVisible;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfVisible);
      _tmpVisible = _tmp != 0;
      _entity.setVisible(_tmpVisible);
    }
    if (_cursorIndexOfLike != -1) {
      final boolean _tmpLike;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfLike);
      _tmpLike = _tmp != 0;
      _entity.setLike(_tmpLike);
    }
    if (_cursorIndexOfImportant != -1) {
      final boolean _tmpImportant;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfImportant);
      _tmpImportant = _tmp != 0;
      _entity.setImportant(_tmpImportant);
    }
    if (_cursorIndexOfLikeCount != -1) {
      final String _tmpLikeCount;
      _tmpLikeCount = cursor.getString(_cursorIndexOfLikeCount);
      _entity.setLikeCount(_tmpLikeCount);
    }
    if (_cursorIndexOfDislikeCount != -1) {
      final String _tmpDislikeCount;
      _tmpDislikeCount = cursor.getString(_cursorIndexOfDislikeCount);
      _entity.setDislikeCount(_tmpDislikeCount);
    }
    if (_cursorIndexOfShareCount != -1) {
      final String _tmpShareCount;
      _tmpShareCount = cursor.getString(_cursorIndexOfShareCount);
      _entity.setShareCount(_tmpShareCount);
    }
    if (_cursorIndexOfTopics != -1) {
      final String _tmpTopics;
      _tmpTopics = cursor.getString(_cursorIndexOfTopics);
      _entity.setTopics(_tmpTopics);
    }
    // weight is read back as a long, matching the bindLong used when writing.
    if (_cursorIndexOfWeight != -1) {
      final long _tmpWeight;
      _tmpWeight = cursor.getLong(_cursorIndexOfWeight);
      _entity.setWeight(_tmpWeight);
    }
    // pinned takes the same NULL-aware path as the start and end times, so a NULL pinned value
    // yields a null Calendar.
    if (_cursorIndexOfPinned != -1) {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfPinned)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfPinned);
      }
      final Calendar _tmpPinned;
      _tmpPinned = DateConverter.fromTimestamp(_tmp);
      _entity.setPinned(_tmpPinned);
    }
    if (_cursorIndexOfFeedback != -1) {
      final String _tmpFeedback;
      _tmpFeedback = cursor.getString(_cursorIndexOfFeedback);
      _entity.setFeedback(_tmpFeedback);
    }
    if (_cursorIndexOfFeedbackParams != -1) {
      final String _tmpFeedbackParams;
      _tmpFeedbackParams = cursor.getString(_cursorIndexOfFeedbackParams);
      _entity.setFeedbackParams(_tmpFeedbackParams);
    }
    if (_cursorIndexOfApiID != -1) {
      final String _tmpApiID;
      _tmpApiID = cursor.getString(_cursorIndexOfApiID);
      _entity.setApiID(_tmpApiID);
    }
    if (_cursorIndexOfShareInfo != -1) {
      final String _tmpShareInfo;
      _tmpShareInfo = cursor.getString(_cursorIndexOfShareInfo);
      _entity.setShareInfo(_tmpShareInfo);
    }
    // The entity is returned even if no column matched, in which case it holds only the values set
    // by its constructor.
    return _entity;
  }
}
