/*
 * Maps Restaurant and TimeRange entities to the `Restaurant` and `RestaurantHours` tables through
 * Room adapters and shared statements. The constructor builds every SQL text once against the
 * shared RoomDatabase. The row methods then bind entity fields by position, and each write or
 * delete runs inside its own transaction on that database. The inherited public write methods wrap
 * the superclass logic in an outer transaction, so whatever row calls it makes commit or roll back
 * together. Reading takes two passes: getAllRestaurants loads every restaurant row and collects
 * the Ids, then fillHours fetches the matching hours rows with IN queries and attaches them as
 * lists.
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

import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.entity.Restaurant;
import com.syrivel.db.entity.TimeRange;
import com.syrivel.db.model.RestaurantWithHours;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Concrete DAO for RestaurantDao. All state is set once in the constructor and never reassigned,
 * so one instance can reuse its compiled statements for its whole life.
 */
public final class RestaurantDaoImpl extends RestaurantDao {
  /**
   * Every method begins and ends its transactions on this database. The adapters and shared
   * statements below are also bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one TimeRange per call and returns the new row id. The SQL and binding order are fixed
   * in the constructor.
   */
  private final EntityInsertionAdapter<TimeRange> __insertionAdapterOfTimeRange;

  /**
   * Writes one Restaurant row per call. The bind order must stay in step with the 40-column list
   * in its INSERT text.
   */
  private final EntityInsertionAdapter<Restaurant> __insertionAdapterOfRestaurant;

  /**
   * Rewrites a RestaurantHours row, matched by the entity's current Id.
   */
  private final EntityDeletionOrUpdateAdapter<TimeRange> __updateAdapterOfTimeRange;

  /**
   * Rewrites a Restaurant row, matched by the entity's current Id. It binds the same 40 values as
   * the insert adapter plus the Id again for WHERE.
   */
  private final EntityDeletionOrUpdateAdapter<Restaurant> __updateAdapterOfRestaurant;

  /**
   * Reusable compiled DELETE for the hours table. Callers must pair acquire with release, as
   * clearHours does.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearHours;

  /**
   * Reusable compiled DELETE for the restaurant table. Callers must pair acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearRestaurants;

  public RestaurantDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimeRange = new EntityInsertionAdapter<TimeRange>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound Id of 0 into NULL, which leaves the key to the database. Any
        // other Id is stored exactly as given, and a duplicate Id makes OR ABORT cancel this
        // statement with an exception.
        return "INSERT OR ABORT INTO `RestaurantHours` (`Id`,`restaurant`,`weekday`,`opentime`,`closetime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeRange value) {
        // Placeholder indexes 1 to 5 follow the column list in the INSERT text: Id, restaurant,
        // weekday, opentime, closetime.
        stmt.bindLong(1, value.getId());
        // A null group id is stored as SQL NULL in `restaurant`, so the hours row is linked to no
        // restaurant.
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGroupId());
        }
        // Period, start and end seconds are primitives here, so they are always bound and never
        // NULL.
        stmt.bindLong(3, value.getPeriod());
        stmt.bindLong(4, value.getStartSeconds());
        stmt.bindLong(5, value.getEndSeconds());
      }
    };
    this.__insertionAdapterOfRestaurant = new EntityInsertionAdapter<Restaurant>(__db) {
      @Override
      public String createQuery() {
        // The 40 columns here line up one-to-one with bind indexes 1 to 40 below. Inserting or
        // reordering a column means shifting every later index in both this adapter and the update
        // adapter.
        return "INSERT OR ABORT INTO `Restaurant` (`Id`,`isClaimed`,`urlMobile`,`urlRatingImg`,`countReview`,`nombre`,`urlRatingImgSmall`,`url`,`ulrImage`,`ulrRatingImgLarge`,`isClosed`,`externalId`,`ciudad`,`direccion`,`codigoPostal`,`latitude`,`longitud`,`codigoEstado`,`displayPhone`,`distanciaUsuario`,`menuProvider`,`ratingA`,`price`,`restaurantKey`,`nombreProveedor`,`logoProveedor`,`sherpaCategory`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Restaurant value) {
        stmt.bindLong(1, value.getId());
        final Integer _tmp;
        // Tri-state Boolean mapping: null is stored as NULL, true as 1 and false as 0.
        // getAllRestaurants reverses it, reading NULL back as null and any non-zero value as true.
        _tmp = value.getClaimed() == null ? null : (value.getClaimed() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getUrlMobile() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrlMobile());
        }
        if (value.getUrlRatingImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrlRatingImg());
        }
        // countReview is a primitive, so a Restaurant with no reviews is stored as 0, not NULL.
        stmt.bindLong(5, value.getCountReview());
        if (value.getNombre() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNombre());
        }
        if (value.getUrlRatingImgSmall() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrlRatingImgSmall());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getUrlImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrlImage());
        }
        if (value.getUrlRatingImgLarge() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrlRatingImgLarge());
        }
        final Integer _tmp_1;
        _tmp_1 = value.getClosed() == null ? null : (value.getClosed() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExternalId());
        }
        if (value.getCiudad() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCiudad());
        }
        if (value.getDireccion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDireccion());
        }
        if (value.getCodigoPostal() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCodigoPostal());
        }
        // Latitude and longitude are bound as text, so they are stored exactly as the strings held
        // on the entity.
        if (value.getLatitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLatitude());
        }
        if (value.getLongitud() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLongitud());
        }
        if (value.getCodigoEstado() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCodigoEstado());
        }
        if (value.getDisplayPhone() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDisplayPhone());
        }
        if (value.getDistanciaUsuario() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDistanciaUsuario());
        }
        if (value.getMenuProvider() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMenuProvider());
        }
        if (value.getRating() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRating());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPrice());
        }
        if (value.getKey() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getKey());
        }
        if (value.getNombreProveedor() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getNombreProveedor());
        }
        if (value.getLogoProveedor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLogoProveedor());
        }
        if (value.getSherpaCategory() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSherpaCategory());
        }
        // Unlike isClaimed and isClosed, these three flags come from primitive booleans. They are
        // always written as 0 or 1, never NULL.
        final int _tmp_2;
        _tmp_2 = value.isVisible() ? 1 : 0;
        stmt.bindLong(28, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isLike() ? 1 : 0;
        stmt.bindLong(29, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isImportant() ? 1 : 0;
        stmt.bindLong(30, _tmp_4);
        if (value.getLikeCount() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getTopics());
        }
        // Weight is a primitive long, so it is always bound and a missing value is written as 0.
        stmt.bindLong(35, value.getWeight());
        final Long _tmp_5;
        // The pinned Calendar goes through DateConverter.toTimestamp. A null timestamp from the
        // converter is stored as NULL, so the row reads back with pinned unset.
        _tmp_5 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_5 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_5);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getShareInfo());
        }
      }
    };
    this.__updateAdapterOfTimeRange = new EntityDeletionOrUpdateAdapter<TimeRange>(__db) {
      @Override
      public String createQuery() {
        // Id is both set and used in WHERE. The row is found by the entity's Id and that column is
        // written back to the same value, so this statement never moves a row to a new key.
        return "UPDATE OR ABORT `RestaurantHours` SET `Id` = ?,`restaurant` = ?,`weekday` = ?,`opentime` = ?,`closetime` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeRange value) {
        stmt.bindLong(1, value.getId());
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGroupId());
        }
        stmt.bindLong(3, value.getPeriod());
        stmt.bindLong(4, value.getStartSeconds());
        stmt.bindLong(5, value.getEndSeconds());
        // Index 6 is the WHERE Id. If no row has this Id, the update changes nothing and raises no
        // error.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__updateAdapterOfRestaurant = new EntityDeletionOrUpdateAdapter<Restaurant>(__db) {
      @Override
      public String createQuery() {
        // The statement has 41 placeholders: 40 SET values in insert order, then the WHERE Id at
        // the end.
        return "UPDATE OR ABORT `Restaurant` SET `Id` = ?,`isClaimed` = ?,`urlMobile` = ?,`urlRatingImg` = ?,`countReview` = ?,`nombre` = ?,`urlRatingImgSmall` = ?,`url` = ?,`ulrImage` = ?,`ulrRatingImgLarge` = ?,`isClosed` = ?,`externalId` = ?,`ciudad` = ?,`direccion` = ?,`codigoPostal` = ?,`latitude` = ?,`longitud` = ?,`codigoEstado` = ?,`displayPhone` = ?,`distanciaUsuario` = ?,`menuProvider` = ?,`ratingA` = ?,`price` = ?,`restaurantKey` = ?,`nombreProveedor` = ?,`logoProveedor` = ?,`sherpaCategory` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Restaurant value) {
        // Indexes 1 to 40 repeat the insert adapter's binding exactly, so the two must be edited
        // together.
        stmt.bindLong(1, value.getId());
        final Integer _tmp;
        _tmp = value.getClaimed() == null ? null : (value.getClaimed() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getUrlMobile() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrlMobile());
        }
        if (value.getUrlRatingImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrlRatingImg());
        }
        stmt.bindLong(5, value.getCountReview());
        if (value.getNombre() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNombre());
        }
        if (value.getUrlRatingImgSmall() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrlRatingImgSmall());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getUrlImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrlImage());
        }
        if (value.getUrlRatingImgLarge() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrlRatingImgLarge());
        }
        final Integer _tmp_1;
        _tmp_1 = value.getClosed() == null ? null : (value.getClosed() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExternalId());
        }
        if (value.getCiudad() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCiudad());
        }
        if (value.getDireccion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDireccion());
        }
        if (value.getCodigoPostal() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCodigoPostal());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLatitude());
        }
        if (value.getLongitud() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLongitud());
        }
        if (value.getCodigoEstado() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCodigoEstado());
        }
        if (value.getDisplayPhone() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDisplayPhone());
        }
        if (value.getDistanciaUsuario() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDistanciaUsuario());
        }
        if (value.getMenuProvider() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMenuProvider());
        }
        if (value.getRating() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRating());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPrice());
        }
        if (value.getKey() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getKey());
        }
        if (value.getNombreProveedor() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getNombreProveedor());
        }
        if (value.getLogoProveedor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLogoProveedor());
        }
        if (value.getSherpaCategory() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSherpaCategory());
        }
        final int _tmp_2;
        _tmp_2 = value.isVisible() ? 1 : 0;
        stmt.bindLong(28, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isLike() ? 1 : 0;
        stmt.bindLong(29, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isImportant() ? 1 : 0;
        stmt.bindLong(30, _tmp_4);
        if (value.getLikeCount() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getTopics());
        }
        stmt.bindLong(35, value.getWeight());
        final Long _tmp_5;
        _tmp_5 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_5 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_5);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getShareInfo());
        }
        // The 41st parameter selects the row. It uses the same getId() value that was bound to
        // index 1.
        stmt.bindLong(41, value.getId());
      }
    };
    this.__preparedStmtOfClearHours = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every hours row is deleted, including rows whose `restaurant` is
        // NULL.
        final String _query = "DELETE FROM restauranthours";
        return _query;
      }
    };
    this.__preparedStmtOfClearRestaurants = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM restaurant";
        return _query;
      }
    };
  }

  /**
   * This method runs "DELETE FROM restauranthours", so it empties the hours table. Rows in
   * `Restaurant` are left in place.
   */
  @Override
  protected void clearHours() {
    // Room's guard against running this blocking call from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The finally block must release it, or later
    // calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearHours.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded. Deleting from an empty table is a harmless no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, so it is never handed out again while
      // this transaction is still open.
      __preparedStmtOfClearHours.release(_stmt);
    }
  }

  /**
   * This method runs "DELETE FROM restaurant", the restaurant table itself. Use clearHours for
   * the hours table.
   */
  @Override
  protected void clearRestaurants() {
    // Same acquire, transaction and release sequence as clearHours, applied to the restaurant
    // table. Hours rows stay in place, so run clearHours as well to empty both tables.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearRestaurants.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearRestaurants.release(_stmt);
    }
  }

  /**
   * super.insertRestaurant runs between __db.beginTransaction() and __db.setTransactionSuccessful(). If it throws, setTransactionSuccessful() is skipped while
   * endTransaction() in finally still runs. updateRestaurant and replaceAll follow the same order.
   */
  @Override
  public void insertRestaurant(final RestaurantWithHours restaurant) {
    __db.beginTransaction();
    try {
      // Any row methods the superclass calls here open their own nested transactions. The whole
      // group is committed only when this outer transaction is marked successful.
      super.insertRestaurant(restaurant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass update in one transaction, so a failure part-way through rolls back every
   * row change it already made.
   */
  @Override
  public void updateRestaurant(final RestaurantWithHours restaurant) {
    __db.beginTransaction();
    try {
      super.updateRestaurant(restaurant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The superclass replace logic runs as one unit. If it throws, none of its deletes or inserts
   * are committed, so readers never see a half-replaced list.
   */
  @Override
  public void replaceAll(final List<RestaurantWithHours> restaurants) {
    __db.beginTransaction();
    try {
      super.replaceAll(restaurants);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id produced by the insert adapter. If Id was 0, this is the key the database
   * chose, which callers can use to link hours rows. A constraint conflict throws instead of
   * returning.
   */
  @Override
  protected long insertRestaurantRow(final Restaurant restaurant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRestaurant.insertAndReturnId(restaurant);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * This inserts a TimeRange into `RestaurantHours`. The `restaurant` column
   * links it to a Restaurant Id.
   */
  @Override
  protected long insertHoursRow(final TimeRange range) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives back the new row's id. With a nonzero Id already present, OR ABORT
      // raises a constraint exception and the finally block ends the transaction without success.
      long _result = __insertionAdapterOfTimeRange.insertAndReturnId(range);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle runs the 41-parameter UPDATE for this one entity. The changed-row count it returns is
   * discarded, so an unknown Id passes silently.
   */
  @Override
  protected void updateRestaurantRow(final Restaurant restaurant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRestaurant.handle(restaurant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one hours row by Id. Changing the group id here moves the range to another restaurant,
   * because `restaurant` is rewritten too.
   */
  @Override
  protected void updateHoursRow(final TimeRange range) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTimeRange.handle(range);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one RestaurantWithHours per restaurant row, each with its hours list filled. An empty
   * table yields an empty list rather than null.
   */
  @Override
  public List<RestaurantWithHours> getAllRestaurants() {
    final String _sql = "SELECT * FROM restaurant";
    // No placeholders are needed, so the query is acquired with zero arguments. It is released in
    // the inner finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The restaurant query and the hours queries in fillHours share this transaction, so both read
    // the same state of the database.
    __db.beginTransaction();
    try {
      // The third argument asks DBUtil to copy the cursor into memory when needed. That matters
      // because this cursor is traversed twice.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow fails fast if the table lacks any expected column. This differs
        // from fillHours, which skips missing columns.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
        final int _cursorIndexOfClaimed = CursorUtil.getColumnIndexOrThrow(_cursor, "isClaimed");
        final int _cursorIndexOfUrlMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMobile");
        final int _cursorIndexOfUrlRatingImg = CursorUtil.getColumnIndexOrThrow(_cursor, "urlRatingImg");
        final int _cursorIndexOfCountReview = CursorUtil.getColumnIndexOrThrow(_cursor, "countReview");
        final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
        final int _cursorIndexOfUrlRatingImgSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "urlRatingImgSmall");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ulrImage");
        final int _cursorIndexOfUrlRatingImgLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "ulrRatingImgLarge");
        final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
        final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
        final int _cursorIndexOfCiudad = CursorUtil.getColumnIndexOrThrow(_cursor, "ciudad");
        final int _cursorIndexOfDireccion = CursorUtil.getColumnIndexOrThrow(_cursor, "direccion");
        final int _cursorIndexOfCodigoPostal = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoPostal");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
        final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
        final int _cursorIndexOfCodigoEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoEstado");
        final int _cursorIndexOfDisplayPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPhone");
        final int _cursorIndexOfDistanciaUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "distanciaUsuario");
        final int _cursorIndexOfMenuProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "menuProvider");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingA");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantKey");
        final int _cursorIndexOfNombreProveedor = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreProveedor");
        final int _cursorIndexOfLogoProveedor = CursorUtil.getColumnIndexOrThrow(_cursor, "logoProveedor");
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
        // Maps each restaurant Id to the list that will hold its hours. Keys are kept sorted by
        // LongSparseArray, and each list object is shared with the final result.
        final androidx.collection.LongSparseArray<ArrayList<TimeRange>> _collectionHours = new androidx.collection.LongSparseArray<ArrayList<TimeRange>>();
        // First pass: it only registers Ids. Repeated Ids map to one shared list, so for Ids 5, 9,
        // 5 the map holds two keys.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<TimeRange> _tmpHoursCollection = _collectionHours.get(_tmpKey);
          if (_tmpHoursCollection == null) {
            _tmpHoursCollection = new ArrayList<TimeRange>();
            _collectionHours.put(_tmpKey, _tmpHoursCollection);
          }
        }
        // Rewinds to before the first row, so the second moveToNext loop starts again at row 0.
        _cursor.moveToPosition(-1);
        // Fills the lists in place. The map's values are the same ArrayList objects that setHours
        // receives below.
        fillHours(_collectionHours);
        // Sized to the row count, because the second pass adds exactly one item per row.
        final ArrayList<RestaurantWithHours> _result = new ArrayList<RestaurantWithHours>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final RestaurantWithHours _item;
          _item = new RestaurantWithHours();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item.setId(_tmpId);
          final Boolean _tmpClaimed;
          final Integer _tmp;
          // A NULL isClaimed is kept as null instead of collapsing to false.
          if (_cursor.isNull(_cursorIndexOfClaimed)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfClaimed);
          }
          // Any non-zero stored value counts as true, so a 2 reads as true and a 0 as false.
          _tmpClaimed = _tmp == null ? null : _tmp != 0;
          _item.setClaimed(_tmpClaimed);
          final String _tmpUrlMobile;
          // getString returns null for a NULL column, so absent text fields stay null on the item.
          _tmpUrlMobile = _cursor.getString(_cursorIndexOfUrlMobile);
          _item.setUrlMobile(_tmpUrlMobile);
          final String _tmpUrlRatingImg;
          _tmpUrlRatingImg = _cursor.getString(_cursorIndexOfUrlRatingImg);
          _item.setUrlRatingImg(_tmpUrlRatingImg);
          final int _tmpCountReview;
          _tmpCountReview = _cursor.getInt(_cursorIndexOfCountReview);
          _item.setCountReview(_tmpCountReview);
          final String _tmpNombre;
          _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
          _item.setNombre(_tmpNombre);
          final String _tmpUrlRatingImgSmall;
          _tmpUrlRatingImgSmall = _cursor.getString(_cursorIndexOfUrlRatingImgSmall);
          _item.setUrlRatingImgSmall(_tmpUrlRatingImgSmall);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _item.setUrl(_tmpUrl);
          final String _tmpUrlImage;
          _tmpUrlImage = _cursor.getString(_cursorIndexOfUrlImage);
          _item.setUrlImage(_tmpUrlImage);
          final String _tmpUrlRatingImgLarge;
          _tmpUrlRatingImgLarge = _cursor.getString(_cursorIndexOfUrlRatingImgLarge);
          _item.setUrlRatingImgLarge(_tmpUrlRatingImgLarge);
          final Boolean _tmpClosed;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfClosed)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
          }
          _tmpClosed = _tmp_1 == null ? null : _tmp_1 != 0;
          _item.setClosed(_tmpClosed);
          final String _tmpExternalId;
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
          _item.setExternalId(_tmpExternalId);
          final String _tmpCiudad;
          _tmpCiudad = _cursor.getString(_cursorIndexOfCiudad);
          _item.setCiudad(_tmpCiudad);
          final String _tmpDireccion;
          _tmpDireccion = _cursor.getString(_cursorIndexOfDireccion);
          _item.setDireccion(_tmpDireccion);
          final String _tmpCodigoPostal;
          _tmpCodigoPostal = _cursor.getString(_cursorIndexOfCodigoPostal);
          _item.setCodigoPostal(_tmpCodigoPostal);
          final String _tmpLatitude;
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
          _item.setLatitude(_tmpLatitude);
          final String _tmpLongitud;
          _tmpLongitud = _cursor.getString(_cursorIndexOfLongitud);
          _item.setLongitud(_tmpLongitud);
          final String _tmpCodigoEstado;
          _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
          _item.setCodigoEstado(_tmpCodigoEstado);
          final String _tmpDisplayPhone;
          _tmpDisplayPhone = _cursor.getString(_cursorIndexOfDisplayPhone);
          _item.setDisplayPhone(_tmpDisplayPhone);
          final String _tmpDistanciaUsuario;
          _tmpDistanciaUsuario = _cursor.getString(_cursorIndexOfDistanciaUsuario);
          _item.setDistanciaUsuario(_tmpDistanciaUsuario);
          final String _tmpMenuProvider;
          _tmpMenuProvider = _cursor.getString(_cursorIndexOfMenuProvider);
          _item.setMenuProvider(_tmpMenuProvider);
          final String _tmpRating;
          _tmpRating = _cursor.getString(_cursorIndexOfRating);
          _item.setRating(_tmpRating);
          final String _tmpPrice;
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
          _item.setPrice(_tmpPrice);
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
          _item.setKey(_tmpKey_1);
          final String _tmpNombreProveedor;
          _tmpNombreProveedor = _cursor.getString(_cursorIndexOfNombreProveedor);
          _item.setNombreProveedor(_tmpNombreProveedor);
          final String _tmpLogoProveedor;
          _tmpLogoProveedor = _cursor.getString(_cursorIndexOfLogoProveedor);
          _item.setLogoProveedor(_tmpLogoProveedor);
          final String _tmpSherpaCategory;
          _tmpSherpaCategory = _cursor.getString(_cursorIndexOfSherpaCategory);
          _item.setSherpaCategory(_tmpSherpaCategory);
          final boolean _tmpVisible;
          final int _tmp_2;
          // A primitive flag has no null state, so a 0 stored in `visible` comes back as false.
          _tmp_2 = _cursor.getInt(_cursorIndexOfVisible);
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
          _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
          _item.setWeight(_tmpWeight);
          final Calendar _tmpPinned;
          final Long _tmp_5;
          // A NULL pinned column is passed to the converter as null, so
          // DateConverter.fromTimestamp decides what the item receives.
          if (_cursor.isNull(_cursorIndexOfPinned)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfPinned);
          }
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
          ArrayList<TimeRange> _tmpHoursCollection_1 = null;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          // The Id is read again to find the list that fillHours filled during the first pass.
          _tmpHoursCollection_1 = _collectionHours.get(_tmpKey_2);
          // If the map holds no list for this Id, a fresh empty list is used, so setHours never
          // receives null.
          if (_tmpHoursCollection_1 == null) {
            _tmpHoursCollection_1 = new ArrayList<TimeRange>();
          }
          _item.setHours(_tmpHoursCollection_1);
          _result.add(_item);
        }
        // The transaction only reads, but marking it successful lets endTransaction close it
        // normally instead of rolling back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Appends TimeRange objects to the lists already stored in _map, keyed by restaurant Id. It
   * returns nothing and adds no keys. Keys with no hours rows keep their empty list.
   */
  private void fillHours(final androidx.collection.LongSparseArray<ArrayList<TimeRange>> _map) {
    // An empty map means no restaurants, so no SQL is run.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 to stay within SQLite's bind-argument limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Example with 2000 keys: batches of 999 and 999 are sent from inside the loop, then the 2
      // remaining keys after it. Each batch is at most the limit, so the recursive call takes the
      // single-query path below.
      final int _limit = RoomDatabase.MAX_BIND_PARAMETER_CNT;
      androidx.collection.LongSparseArray<ArrayList<TimeRange>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<TimeRange>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limitSize = _map.size();
      while (_mapIndex < _limitSize) {
        // The batch map holds references to the outer lists. Rows added inside a batch therefore
        // land in the caller's lists too.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is flushed right away and replaced by a fresh map. The old batch map is
        // then dropped.
        if (_tmpIndex == _limit) {
          fillHours(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<TimeRange>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch. When the key count is an exact multiple of the limit, this
      // batch is empty and skipped.
      if (_tmpIndex > 0) {
        fillHours(_tmpInnerMap);
      }
      return;
    }
    // Builds an IN list with one placeholder per key. For example, 3 keys give `restaurant` IN
    // (?,?,?).
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `Id`,`restaurant`,`weekday`,`opentime`,`closetime` FROM `RestaurantHours` WHERE `restaurant` IN (");
    final int _inputSize = _map.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count. It stays at or below the bind limit because larger
    // maps were split above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      // Keys are bound in the map's key order, starting at index 1, to match the placeholders.
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No copy is requested here, since the cursor is read only once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "restaurant");
      // Without a `restaurant` column, no row can be matched to a list, so the method returns
      // early. The finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "Id");
      final int _cursorIndexOfRestaurant = CursorUtil.getColumnIndex(_cursor, "restaurant");
      final int _cursorIndexOfWeekday = CursorUtil.getColumnIndex(_cursor, "weekday");
      final int _cursorIndexOfOpentime = CursorUtil.getColumnIndex(_cursor, "opentime");
      final int _cursorIndexOfCloseTime = CursorUtil.getColumnIndex(_cursor, "closetime");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Each hours row is routed to its restaurant's list by the `restaurant` value. Rows whose
        // key has no entry in the map are skipped.
        final ArrayList<TimeRange> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final TimeRange _item_1;
          _item_1 = new TimeRange();
          // Each column is read only if the query returned it. A missing column leaves that
          // TimeRange field at its default.
          if (_cursorIndexOfId != -1) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // The hours row's Id is set through setRecordId, while the insert and update adapters
            // read it back through getId.
            _item_1.setRecordId(_tmpId);
          }
          if (_cursorIndexOfRestaurant != -1) {
            final Long _tmpRestaurant;
            // A NULL `restaurant` stays null in the group id instead of becoming 0.
            if (_cursor.isNull(_cursorIndexOfRestaurant)) {
              _tmpRestaurant = null;
            } else {
              _tmpRestaurant = _cursor.getLong(_cursorIndexOfRestaurant);
            }
            _item_1.setGroupId(_tmpRestaurant);
          }
          if (_cursorIndexOfWeekday != -1) {
            final int _tmpWeekday;
            _tmpWeekday = _cursor.getInt(_cursorIndexOfWeekday);
            _item_1.setPeriod(_tmpWeekday);
          }
          if (_cursorIndexOfOpentime != -1) {
            final int _tmpOpenTime;
            _tmpOpenTime = _cursor.getInt(_cursorIndexOfOpentime);
            _item_1.setStartSeconds(_tmpOpenTime);
          }
          if (_cursorIndexOfCloseTime != -1) {
            final int _tmpCloseTime;
            _tmpCloseTime = _cursor.getInt(_cursorIndexOfCloseTime);
            _item_1.setEndSeconds(_tmpCloseTime);
          }
          // Rows are appended in cursor order. No ORDER BY is given, so the order of a
          // restaurant's hours is whatever SQLite returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return for a missing key column.
      _cursor.close();
    }
  }
}
