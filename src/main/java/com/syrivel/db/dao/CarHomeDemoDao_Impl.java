/*
 * Writes CarDemo and HomeDemo rows and empties their two tables through Room. Each insert binds
 * the entity's fields in the same order as the column list of its INSERT OR REPLACE statement. The
 * type and pinned fields go through converters, and booleans become 1 or 0. Each public method
 * runs its one statement inside its own transaction, which endTransaction rolls back if the
 * statement throws. The two clear statements are compiled once and shared, so each acquire must be
 * paired with a release.
 */
package com.syrivel.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivel.db.converter.CarTypeConverter;
import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.converter.HomeTypeConverter;
import com.syrivel.db.entity.CarDemo;
import com.syrivel.db.entity.HomeDemo;

/**
 * Room implementation of CarHomeDemoDao over the CarDemo and HomeDemo tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CarHomeDemoDao_Impl extends CarHomeDemoDao {
  // Database that every adapter and shared statement below is built on, and whose transactions
  // each public method opens and ends.
  private final RoomDatabase __db;

  // Because the statement uses OR REPLACE, an insert whose Id already exists deletes that row and
  // writes the new one instead of failing.
  private final EntityInsertionAdapter<CarDemo> __insertionAdapterOfCarDemo;

  private final EntityInsertionAdapter<HomeDemo> __insertionAdapterOfHomeDemo;

  private final SharedSQLiteStatement __preparedStmtOfClearCarDemo;

  private final SharedSQLiteStatement __preparedStmtOfClearHomeDemo;

  public CarHomeDemoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCarDemo = new EntityInsertionAdapter<CarDemo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an Id of 0 as NULL, so an unsaved entity gets a key from the
        // database. Any other Id is written as given and, with OR REPLACE, overwrites the row that
        // already holds it.
        return "INSERT OR REPLACE INTO `CarDemo` (`Id`,`type`,`temp`,`imageURL`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarDemo value) {
        stmt.bindLong(1, value.getId());
        final String _tmp_2;
        // The enum-like type is stored as the string CarTypeConverter returns. A null result is
        // bound as SQL NULL, because bindString does not accept null.
        _tmp_2 = CarTypeConverter.categoryToString(value.getType());
        if (_tmp_2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_2);
        }
        stmt.bindDouble(3, value.getTemp());
        if (value.getImageURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageURL());
        }
        final int _tmp_5;
        // Booleans are stored as 1 or 0; visible, like and important fill positions 5, 6 and 7.
        _tmp_5 = value.isVisible() ? 1 : 0;
        stmt.bindLong(5, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isLike() ? 1 : 0;
        stmt.bindLong(6, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isImportant() ? 1 : 0;
        stmt.bindLong(7, _tmp_7);
        if (value.getLikeCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTopics());
        }
        stmt.bindLong(12, value.getWeight());
        final Long _tmp_13;
        // pinned is stored as the Long timestamp from DateConverter. A null from the converter
        // becomes SQL NULL rather than 0.
        _tmp_13 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_13 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_13);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShareInfo());
        }
      }
    };
    this.__insertionAdapterOfHomeDemo = new EntityInsertionAdapter<HomeDemo>(__db) {
      @Override
      public String createQuery() {
        // Same layout as the CarDemo insert without temp, so every field after type sits one
        // position earlier: imageURL is at 3 and shareInfo is at 16 instead of 17.
        return "INSERT OR REPLACE INTO `HomeDemo` (`Id`,`type`,`imageURL`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeDemo value) {
        stmt.bindLong(1, value.getId());
        final String _tmp_2;
        // HomeDemo uses HomeTypeConverter.demoTypeToString, not the car converter, so the two
        // tables can store different string sets in their type column.
        _tmp_2 = HomeTypeConverter.demoTypeToString(value.getType());
        if (_tmp_2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_2);
        }
        if (value.getImageURL() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageURL());
        }
        final int _tmp_4;
        _tmp_4 = value.isVisible() ? 1 : 0;
        stmt.bindLong(4, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isLike() ? 1 : 0;
        stmt.bindLong(5, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isImportant() ? 1 : 0;
        stmt.bindLong(6, _tmp_6);
        if (value.getLikeCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTopics());
        }
        stmt.bindLong(11, value.getWeight());
        final Long _tmp_12;
        _tmp_12 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_12);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getShareInfo());
        }
      }
    };
    this.__preparedStmtOfClearCarDemo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every CarDemo row is removed; HomeDemo is untouched.
        final String _query = "DELETE FROM cardemo";
        return _query;
      }
    };
    this.__preparedStmtOfClearHomeDemo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM homedemo";
        return _query;
      }
    };
  }

  @Override
  public void insertCar(final CarDemo demo) {
    // Room check that throws if this blocking call is made from within a suspending transaction's
    // context, where it would not share that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCarDemo.insert(demo);
      // Reached only if insert returned normally. Without this call, endTransaction in finally
      // rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertHome(final HomeDemo demo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeDemo.insert(demo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCarDemo() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, even on failure. Without the release, the statement stays marked in use and every
    // later clear compiles a new one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCarDemo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCarDemo.release(_stmt);
    }
  }

  @Override
  public void clearHomeDemo() {
    // Same acquire, transaction and release order as clearCarDemo, applied to the HomeDemo table.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearHomeDemo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearHomeDemo.release(_stmt);
    }
  }
}
