/*
 * Stores WeatherItem rows in one SQLite table through Room, with a read of every row, a single-row
 * insert, a whole-row update matched by Id and a delete that empties the table. Every operation
 * runs on the one RoomDatabase passed to the constructor, which also builds the three reusable
 * statement holders that the write methods share. Writes bind the 57 entity properties to numbered
 * parameters in one fixed column order, and reads map columns back by name in the private cursor
 * converter, so the column lists, the bind indices and the converter must change together. Each
 * write runs in its own transaction, and no method may be called from inside a suspending
 * transaction.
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

import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.entity.WeatherItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Room implementation of RecordDao over the WeatherItem table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDao_Impl extends RecordDao {
  // Database that runs every query and transaction here; the insert, update and delete-all holders
  // are all built on this same instance in the constructor.
  private final RoomDatabase __db;

  // Supplies and binds the INSERT statement; only insert uses it, and always inside a transaction
  // that insert opens.
  private final EntityInsertionAdapter<WeatherItem> __insertionAdapterOfWeatherItem;

  // Supplies and binds the whole-row UPDATE statement; only update uses it, and despite the type
  // name this instance never deletes, since its query is an UPDATE.
  private final EntityDeletionOrUpdateAdapter<WeatherItem> __updateAdapterOfWeatherItem;

  // Holds the parameterless DELETE; deleteAll borrows the compiled statement with acquire and
  // hands it back with release, so repeated calls can reuse it instead of building a new one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only creates the three statement holders over the given database; nothing here reads or writes
  // the table.
  public RecordDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeatherItem = new EntityInsertionAdapter<WeatherItem>(__db) {
      @Override
      public String createQuery() {
        // Names 57 columns in the order bind fills parameters 1 to 57. nullif(?, 0) sends a bound
        // Id of 0 as SQL NULL, so an item whose Id is still 0 is inserted without an explicit key,
        // while an item with Id 12 is inserted with 12. OR ABORT makes any constraint conflict
        // fail the statement with an error instead of replacing an existing row.
        return "INSERT OR ABORT INTO `WeatherItem` (`Id`,`city`,`cityId`,`tempActual`,`tempMax`,`tempMin`,`forecastTemp`,`hour`,`weatherIcon`,`temperatureUnit`,`info`,`text`,`hour1`,`hour2`,`hour3`,`hour4`,`hour5`,`hour6`,`sortIndex`,`forecastIcon1`,`forecastIcon2`,`forecastIcon3`,`forecastIcon4`,`forecastIcon5`,`forecastIcon6`,`eventId`,`maxTemp`,`minTemp`,`uvIndex`,`image`,`extraUrl`,`weatherRecommendText`,`weatherText`,`recommendText`,`backgroundUrl`,`clothesUrl1`,`clothesUrl2`,`clothesUrl3`,`clothesUrl4`,`clothesUrl5`,`clothesUrl6`,`prioritizeClothes`,`imageUrl`,`alarmIconId`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills parameters in the same order as the column list above; moving a column in the SQL
      // without moving its bind call would write values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherItem value) {
        // getId yields a primitive long, so parameter 1 is always bound; a value of 0 is then
        // turned into NULL by the nullif in the SQL.
        stmt.bindLong(1, value.getId());
        // bindString takes a non-null value, so every nullable String goes through this pattern,
        // writing NULL for a null property and text otherwise.
        if (value.getCity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCity());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCityId());
        }
        if (value.getTempActual() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTempActual());
        }
        if (value.getTempMax() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTempMax());
        }
        if (value.getTempMin() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTempMin());
        }
        if (value.getForecastTemp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getForecastTemp());
        }
        if (value.getHour() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHour());
        }
        if (value.getWeatherIcon() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWeatherIcon());
        }
        if (value.getTemperatureUnit() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTemperatureUnit());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInfo());
        }
        if (value.getText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getText());
        }
        if (value.getHour1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHour1());
        }
        if (value.getHour2() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHour2());
        }
        if (value.getHour3() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHour3());
        }
        if (value.getHour4() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHour4());
        }
        if (value.getHour5() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHour5());
        }
        if (value.getHour6() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHour6());
        }
        // sortIndex is a primitive number, so it is bound directly with no null branch; eventId,
        // alarmIconId and weight below are handled the same way.
        stmt.bindLong(19, value.getSortIndex());
        if (value.getForecastIcon1() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getForecastIcon1());
        }
        if (value.getForecastIcon2() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getForecastIcon2());
        }
        if (value.getForecastIcon3() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getForecastIcon3());
        }
        if (value.getForecastIcon4() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getForecastIcon4());
        }
        if (value.getForecastIcon5() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getForecastIcon5());
        }
        if (value.getForecastIcon6() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getForecastIcon6());
        }
        stmt.bindLong(26, value.getEventId());
        // maxTemp and minTemp are bound as floating-point values that can never be NULL, unlike
        // the String temperatures in parameters 4 to 7, which may be NULL.
        stmt.bindDouble(27, value.getMaxTemp());
        stmt.bindDouble(28, value.getMinTemp());
        if (value.getUvIndex() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUvIndex());
        }
        if (value.getImage() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getImage());
        }
        if (value.getExtraUrl() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getExtraUrl());
        }
        if (value.getWeatherRecommendText() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getWeatherRecommendText());
        }
        if (value.getWeatherText() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getWeatherText());
        }
        if (value.getRecommendText() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRecommendText());
        }
        if (value.getBackgroundUrl() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getBackgroundUrl());
        }
        if (value.getClothesUrl1() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getClothesUrl1());
        }
        if (value.getClothesUrl2() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getClothesUrl2());
        }
        if (value.getClothesUrl3() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getClothesUrl3());
        }
        if (value.getClothesUrl4() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getClothesUrl4());
        }
        if (value.getClothesUrl5() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getClothesUrl5());
        }
        if (value.getClothesUrl6() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getClothesUrl6());
        }
        // The flag is stored as 1 for true and 0 for false; the cursor converter reads any
        // non-zero value back as true.
        final int _tmp_42;
        _tmp_42 = value.isPrioritizeClothes() ? 1 : 0;
        stmt.bindLong(42, _tmp_42);
        if (value.getImageUrl() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getImageUrl());
        }
        stmt.bindLong(44, value.getAlarmIconId());
        // visible, like and important use the same 1/0 encoding as prioritizeClothes, in
        // parameters 45 to 47.
        final int _tmp_45;
        _tmp_45 = value.isVisible() ? 1 : 0;
        stmt.bindLong(45, _tmp_45);
        final int _tmp_46;
        _tmp_46 = value.isLike() ? 1 : 0;
        stmt.bindLong(46, _tmp_46);
        final int _tmp_47;
        _tmp_47 = value.isImportant() ? 1 : 0;
        stmt.bindLong(47, _tmp_47);
        // likeCount, dislikeCount and shareCount are String properties, so parameters 48 to 50
        // hold text rather than integers.
        if (value.getLikeCount() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getTopics());
        }
        stmt.bindLong(52, value.getWeight());
        // pinned is a Calendar; DateConverter.toTimestamp turns it into a Long, and when that Long
        // is null the column gets NULL, otherwise the value is unboxed into bindLong.
        final Long _tmp_53;
        _tmp_53 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_53 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, _tmp_53);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getShareInfo());
        }
      }
    };
    // Built the same way as the insert holder, but its SQL writes over an existing row instead of
    // adding one.
    this.__updateAdapterOfWeatherItem = new EntityDeletionOrUpdateAdapter<WeatherItem>(__db) {
      @Override
      public String createQuery() {
        // Sets all 57 columns, including Id itself, then selects the row with WHERE Id = ? as
        // parameter 58. If no row has that Id, nothing changes and no error is raised. OR ABORT
        // makes a constraint conflict fail the statement.
        return "UPDATE OR ABORT `WeatherItem` SET `Id` = ?,`city` = ?,`cityId` = ?,`tempActual` = ?,`tempMax` = ?,`tempMin` = ?,`forecastTemp` = ?,`hour` = ?,`weatherIcon` = ?,`temperatureUnit` = ?,`info` = ?,`text` = ?,`hour1` = ?,`hour2` = ?,`hour3` = ?,`hour4` = ?,`hour5` = ?,`hour6` = ?,`sortIndex` = ?,`forecastIcon1` = ?,`forecastIcon2` = ?,`forecastIcon3` = ?,`forecastIcon4` = ?,`forecastIcon5` = ?,`forecastIcon6` = ?,`eventId` = ?,`maxTemp` = ?,`minTemp` = ?,`uvIndex` = ?,`image` = ?,`extraUrl` = ?,`weatherRecommendText` = ?,`weatherText` = ?,`recommendText` = ?,`backgroundUrl` = ?,`clothesUrl1` = ?,`clothesUrl2` = ?,`clothesUrl3` = ?,`clothesUrl4` = ?,`clothesUrl5` = ?,`clothesUrl6` = ?,`prioritizeClothes` = ?,`imageUrl` = ?,`alarmIconId` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      // Binds parameters 1 to 57 exactly as the insert binding does, then adds the WHERE key; the
      // two bind methods must stay in step, or inserted and updated rows would store the same
      // property differently.
      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherItem value) {
        // No nullif applies here, so an item with Id 0 is written with Id 0 and matched against a
        // row whose Id is 0.
        stmt.bindLong(1, value.getId());
        if (value.getCity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCity());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCityId());
        }
        if (value.getTempActual() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTempActual());
        }
        if (value.getTempMax() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTempMax());
        }
        if (value.getTempMin() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTempMin());
        }
        if (value.getForecastTemp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getForecastTemp());
        }
        if (value.getHour() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHour());
        }
        if (value.getWeatherIcon() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWeatherIcon());
        }
        if (value.getTemperatureUnit() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTemperatureUnit());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInfo());
        }
        if (value.getText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getText());
        }
        if (value.getHour1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHour1());
        }
        if (value.getHour2() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHour2());
        }
        if (value.getHour3() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHour3());
        }
        if (value.getHour4() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHour4());
        }
        if (value.getHour5() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHour5());
        }
        if (value.getHour6() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHour6());
        }
        // Same direct numeric binding as in insert; sortIndex, eventId, alarmIconId and weight
        // have no NULL case.
        stmt.bindLong(19, value.getSortIndex());
        if (value.getForecastIcon1() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getForecastIcon1());
        }
        if (value.getForecastIcon2() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getForecastIcon2());
        }
        if (value.getForecastIcon3() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getForecastIcon3());
        }
        if (value.getForecastIcon4() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getForecastIcon4());
        }
        if (value.getForecastIcon5() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getForecastIcon5());
        }
        if (value.getForecastIcon6() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getForecastIcon6());
        }
        stmt.bindLong(26, value.getEventId());
        stmt.bindDouble(27, value.getMaxTemp());
        stmt.bindDouble(28, value.getMinTemp());
        if (value.getUvIndex() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUvIndex());
        }
        if (value.getImage() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getImage());
        }
        if (value.getExtraUrl() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getExtraUrl());
        }
        if (value.getWeatherRecommendText() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getWeatherRecommendText());
        }
        if (value.getWeatherText() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getWeatherText());
        }
        if (value.getRecommendText() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRecommendText());
        }
        if (value.getBackgroundUrl() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getBackgroundUrl());
        }
        if (value.getClothesUrl1() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getClothesUrl1());
        }
        if (value.getClothesUrl2() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getClothesUrl2());
        }
        if (value.getClothesUrl3() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getClothesUrl3());
        }
        if (value.getClothesUrl4() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getClothesUrl4());
        }
        if (value.getClothesUrl5() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getClothesUrl5());
        }
        if (value.getClothesUrl6() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getClothesUrl6());
        }
        // Same 1/0 flag encoding as in the insert binding, for prioritizeClothes, visible, like
        // and important.
        final int _tmp_42;
        _tmp_42 = value.isPrioritizeClothes() ? 1 : 0;
        stmt.bindLong(42, _tmp_42);
        if (value.getImageUrl() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getImageUrl());
        }
        stmt.bindLong(44, value.getAlarmIconId());
        final int _tmp_45;
        _tmp_45 = value.isVisible() ? 1 : 0;
        stmt.bindLong(45, _tmp_45);
        final int _tmp_46;
        _tmp_46 = value.isLike() ? 1 : 0;
        stmt.bindLong(46, _tmp_46);
        final int _tmp_47;
        _tmp_47 = value.isImportant() ? 1 : 0;
        stmt.bindLong(47, _tmp_47);
        if (value.getLikeCount() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getTopics());
        }
        stmt.bindLong(52, value.getWeight());
        final Long _tmp_53;
        // Same Calendar-to-Long conversion as in the insert binding, with NULL written when the
        // converter returns null.
        _tmp_53 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_53 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, _tmp_53);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getShareInfo());
        }
        // Parameter 58 is the WHERE key and reuses getId, so the row rewritten is the one whose Id
        // equals the item's Id, and Id is set to that same value in parameter 1.
        stmt.bindLong(58, value.getId());
      }
    };
    // The DELETE has no WHERE clause and no parameters, so each run removes every row in the
    // table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WeatherItem";
        return _query;
      }
    };
  }

  // Reads every row with SELECT * and maps each one through the cursor converter; with no ORDER BY
  // the rows come in whatever order SQLite returns them. An empty table yields an empty list,
  // never null.
  @Override
  public List<WeatherItem> getAll() {
    final String _sql = "SELECT * FROM WeatherItem";
    // Takes a pooled query object declared with 0 arguments; it is handed back in the finally
    // block along with the cursor, so an exception while mapping a row still frees both.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard that throws if this blocking read is called from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor to be used directly rather than copied, and null means the read
    // has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list before the loop; for a table of 3 rows the list starts with
      // capacity 3 and receives 3 items.
      final List<WeatherItem> _result = new ArrayList<WeatherItem>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so each row is
      // converted exactly once.
      while (_cursor.moveToNext()) {
        final WeatherItem _item;
        _item = __entityCursorConverter_comSyrivelDbWeatherItem(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Protected, so callers reach it through RecordDao's own methods, subclasses or the same
  // package. The single insert runs in a transaction: setTransactionSuccessful is reached only if
  // insertAndReturnId returns, so a conflict under OR ABORT throws, endTransaction rolls back, and
  // the exception reaches the caller.
  @Override
  protected long insert(final WeatherItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId borrows the shared INSERT, runs bind for this item, executes it and
      // returns the new row id, for example the key SQLite chose when the item's Id was 0.
      long _result = __insertionAdapterOfWeatherItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row in one transaction. The shared statement is acquired before the transaction
  // begins and released only after it ends, so it goes back to its holder even when
  // executeUpdateDelete throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is returned here but dropped; on an empty table the call deletes
      // 0 rows and succeeds.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Rewrites one whole row, matched by the item's Id, in its own transaction; a failure before
  // setTransactionSuccessful makes endTransaction roll the change back.
  @Override
  public void update(final WeatherItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the item into the UPDATE and runs it; the count of matched rows it returns is
      // dropped, so an Id with no row passes silently.
      __updateAdapterOfWeatherItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Builds one WeatherItem from the cursor's current row without moving the cursor, so getAll's
  // loop controls iteration. Columns are found by name on each call, so the result's column order
  // does not matter; a column absent from the result gives index -1, its setter is skipped, and
  // that property keeps whatever value new WeatherItem() gave it.
  private WeatherItem __entityCursorConverter_comSyrivelDbWeatherItem(Cursor cursor) {
    final WeatherItem _entity;
    // getColumnIndex returns -1 for a name not present in the result set; every block below tests
    // for -1 before reading its column.
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfCity = cursor.getColumnIndex("city");
    final int _cursorIndexOfCityId = cursor.getColumnIndex("cityId");
    final int _cursorIndexOfTempActual = cursor.getColumnIndex("tempActual");
    final int _cursorIndexOfTempMax = cursor.getColumnIndex("tempMax");
    final int _cursorIndexOfTempMin = cursor.getColumnIndex("tempMin");
    final int _cursorIndexOfForecastTemp = cursor.getColumnIndex("forecastTemp");
    final int _cursorIndexOfHour = cursor.getColumnIndex("hour");
    final int _cursorIndexOfWeatherIcon = cursor.getColumnIndex("weatherIcon");
    final int _cursorIndexOfTemperatureUnit = cursor.getColumnIndex("temperatureUnit");
    final int _cursorIndexOfInfo = cursor.getColumnIndex("info");
    final int _cursorIndexOfText = cursor.getColumnIndex("text");
    final int _cursorIndexOfHour1 = cursor.getColumnIndex("hour1");
    final int _cursorIndexOfHour2 = cursor.getColumnIndex("hour2");
    final int _cursorIndexOfHour3 = cursor.getColumnIndex("hour3");
    final int _cursorIndexOfHour4 = cursor.getColumnIndex("hour4");
    final int _cursorIndexOfHour5 = cursor.getColumnIndex("hour5");
    final int _cursorIndexOfHour6 = cursor.getColumnIndex("hour6");
    final int _cursorIndexOfSortIndex = cursor.getColumnIndex("sortIndex");
    final int _cursorIndexOfForecastIcon1 = cursor.getColumnIndex("forecastIcon1");
    final int _cursorIndexOfForecastIcon2 = cursor.getColumnIndex("forecastIcon2");
    final int _cursorIndexOfForecastIcon3 = cursor.getColumnIndex("forecastIcon3");
    final int _cursorIndexOfForecastIcon4 = cursor.getColumnIndex("forecastIcon4");
    final int _cursorIndexOfForecastIcon5 = cursor.getColumnIndex("forecastIcon5");
    final int _cursorIndexOfForecastIcon6 = cursor.getColumnIndex("forecastIcon6");
    final int _cursorIndexOfEventId = cursor.getColumnIndex("eventId");
    final int _cursorIndexOfMaxTemp = cursor.getColumnIndex("maxTemp");
    final int _cursorIndexOfMinTemp = cursor.getColumnIndex("minTemp");
    final int _cursorIndexOfUvIndex = cursor.getColumnIndex("uvIndex");
    final int _cursorIndexOfImage = cursor.getColumnIndex("image");
    final int _cursorIndexOfExtraUrl = cursor.getColumnIndex("extraUrl");
    final int _cursorIndexOfWeatherRecommendText = cursor.getColumnIndex("weatherRecommendText");
    final int _cursorIndexOfWeatherText = cursor.getColumnIndex("weatherText");
    final int _cursorIndexOfRecommendText = cursor.getColumnIndex("recommendText");
    final int _cursorIndexOfBackgroundUrl = cursor.getColumnIndex("backgroundUrl");
    final int _cursorIndexOfClothesUrl1 = cursor.getColumnIndex("clothesUrl1");
    final int _cursorIndexOfClothesUrl2 = cursor.getColumnIndex("clothesUrl2");
    final int _cursorIndexOfClothesUrl3 = cursor.getColumnIndex("clothesUrl3");
    final int _cursorIndexOfClothesUrl4 = cursor.getColumnIndex("clothesUrl4");
    final int _cursorIndexOfClothesUrl5 = cursor.getColumnIndex("clothesUrl5");
    final int _cursorIndexOfClothesUrl6 = cursor.getColumnIndex("clothesUrl6");
    final int _cursorIndexOfPrioritizeClothes = cursor.getColumnIndex("prioritizeClothes");
    final int _cursorIndexOfImageUrl = cursor.getColumnIndex("imageUrl");
    final int _cursorIndexOfAlarmIconId = cursor.getColumnIndex("alarmIconId");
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
    // The entity is created with the no-argument constructor and filled only through setters, so
    // WeatherItem needs that constructor and a setter for each column read here.
    _entity = new WeatherItem();
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      // Id is read as a long, the counterpart of the bindLong used for parameter 1 on insert and
      // update.
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfCity != -1) {
      final String _tmpCity;
      // String columns are read with getString, the counterpart of the bindString/bindNull pair in
      // the binding code.
      _tmpCity = cursor.getString(_cursorIndexOfCity);
      _entity.setCity(_tmpCity);
    }
    if (_cursorIndexOfCityId != -1) {
      final String _tmpCityId;
      _tmpCityId = cursor.getString(_cursorIndexOfCityId);
      _entity.setCityId(_tmpCityId);
    }
    if (_cursorIndexOfTempActual != -1) {
      final String _tmpTempActual;
      _tmpTempActual = cursor.getString(_cursorIndexOfTempActual);
      _entity.setTempActual(_tmpTempActual);
    }
    if (_cursorIndexOfTempMax != -1) {
      final String _tmpTempMax;
      _tmpTempMax = cursor.getString(_cursorIndexOfTempMax);
      _entity.setTempMax(_tmpTempMax);
    }
    if (_cursorIndexOfTempMin != -1) {
      final String _tmpTempMin;
      _tmpTempMin = cursor.getString(_cursorIndexOfTempMin);
      _entity.setTempMin(_tmpTempMin);
    }
    if (_cursorIndexOfForecastTemp != -1) {
      final String _tmpForecastTemp;
      _tmpForecastTemp = cursor.getString(_cursorIndexOfForecastTemp);
      _entity.setForecastTemp(_tmpForecastTemp);
    }
    if (_cursorIndexOfHour != -1) {
      final String _tmpHour;
      _tmpHour = cursor.getString(_cursorIndexOfHour);
      _entity.setHour(_tmpHour);
    }
    if (_cursorIndexOfWeatherIcon != -1) {
      final String _tmpWeatherIcon;
      _tmpWeatherIcon = cursor.getString(_cursorIndexOfWeatherIcon);
      _entity.setWeatherIcon(_tmpWeatherIcon);
    }
    if (_cursorIndexOfTemperatureUnit != -1) {
      final String _tmpTemperatureUnit;
      _tmpTemperatureUnit = cursor.getString(_cursorIndexOfTemperatureUnit);
      _entity.setTemperatureUnit(_tmpTemperatureUnit);
    }
    if (_cursorIndexOfInfo != -1) {
      final String _tmpInfo;
      _tmpInfo = cursor.getString(_cursorIndexOfInfo);
      _entity.setInfo(_tmpInfo);
    }
    if (_cursorIndexOfText != -1) {
      final String _tmpText;
      _tmpText = cursor.getString(_cursorIndexOfText);
      _entity.setText(_tmpText);
    }
    if (_cursorIndexOfHour1 != -1) {
      final String _tmpHour1;
      _tmpHour1 = cursor.getString(_cursorIndexOfHour1);
      _entity.setHour1(_tmpHour1);
    }
    if (_cursorIndexOfHour2 != -1) {
      final String _tmpHour2;
      _tmpHour2 = cursor.getString(_cursorIndexOfHour2);
      _entity.setHour2(_tmpHour2);
    }
    if (_cursorIndexOfHour3 != -1) {
      final String _tmpHour3;
      _tmpHour3 = cursor.getString(_cursorIndexOfHour3);
      _entity.setHour3(_tmpHour3);
    }
    if (_cursorIndexOfHour4 != -1) {
      final String _tmpHour4;
      _tmpHour4 = cursor.getString(_cursorIndexOfHour4);
      _entity.setHour4(_tmpHour4);
    }
    if (_cursorIndexOfHour5 != -1) {
      final String _tmpHour5;
      _tmpHour5 = cursor.getString(_cursorIndexOfHour5);
      _entity.setHour5(_tmpHour5);
    }
    if (_cursorIndexOfHour6 != -1) {
      final String _tmpHour6;
      _tmpHour6 = cursor.getString(_cursorIndexOfHour6);
      _entity.setHour6(_tmpHour6);
    }
    if (_cursorIndexOfSortIndex != -1) {
      final int _tmpSortIndex;
      // Read as an int, the type setSortIndex takes; eventId and alarmIconId below are read the
      // same way.
      _tmpSortIndex = cursor.getInt(_cursorIndexOfSortIndex);
      _entity.setSortIndex(_tmpSortIndex);
    }
    if (_cursorIndexOfForecastIcon1 != -1) {
      final String _tmpForecastIcon1;
      _tmpForecastIcon1 = cursor.getString(_cursorIndexOfForecastIcon1);
      _entity.setForecastIcon1(_tmpForecastIcon1);
    }
    if (_cursorIndexOfForecastIcon2 != -1) {
      final String _tmpForecastIcon2;
      _tmpForecastIcon2 = cursor.getString(_cursorIndexOfForecastIcon2);
      _entity.setForecastIcon2(_tmpForecastIcon2);
    }
    if (_cursorIndexOfForecastIcon3 != -1) {
      final String _tmpForecastIcon3;
      _tmpForecastIcon3 = cursor.getString(_cursorIndexOfForecastIcon3);
      _entity.setForecastIcon3(_tmpForecastIcon3);
    }
    if (_cursorIndexOfForecastIcon4 != -1) {
      final String _tmpForecastIcon4;
      _tmpForecastIcon4 = cursor.getString(_cursorIndexOfForecastIcon4);
      _entity.setForecastIcon4(_tmpForecastIcon4);
    }
    if (_cursorIndexOfForecastIcon5 != -1) {
      final String _tmpForecastIcon5;
      _tmpForecastIcon5 = cursor.getString(_cursorIndexOfForecastIcon5);
      _entity.setForecastIcon5(_tmpForecastIcon5);
    }
    if (_cursorIndexOfForecastIcon6 != -1) {
      final String _tmpForecastIcon6;
      _tmpForecastIcon6 = cursor.getString(_cursorIndexOfForecastIcon6);
      _entity.setForecastIcon6(_tmpForecastIcon6);
    }
    if (_cursorIndexOfEventId != -1) {
      final int _tmpEventId;
      _tmpEventId = cursor.getInt(_cursorIndexOfEventId);
      _entity.setEventId(_tmpEventId);
    }
    if (_cursorIndexOfMaxTemp != -1) {
      final double _tmpMaxTemp;
      // maxTemp and minTemp are read back as doubles, matching the bindDouble calls in the binding
      // code.
      _tmpMaxTemp = cursor.getDouble(_cursorIndexOfMaxTemp);
      _entity.setMaxTemp(_tmpMaxTemp);
    }
    if (_cursorIndexOfMinTemp != -1) {
      final double _tmpMinTemp;
      _tmpMinTemp = cursor.getDouble(_cursorIndexOfMinTemp);
      _entity.setMinTemp(_tmpMinTemp);
    }
    if (_cursorIndexOfUvIndex != -1) {
      final String _tmpUvIndex;
      _tmpUvIndex = cursor.getString(_cursorIndexOfUvIndex);
      _entity.setUvIndex(_tmpUvIndex);
    }
    if (_cursorIndexOfImage != -1) {
      final String _tmpImage;
      _tmpImage = cursor.getString(_cursorIndexOfImage);
      _entity.setImage(_tmpImage);
    }
    if (_cursorIndexOfExtraUrl != -1) {
      final String _tmpExtraUrl;
      _tmpExtraUrl = cursor.getString(_cursorIndexOfExtraUrl);
      _entity.setExtraUrl(_tmpExtraUrl);
    }
    if (_cursorIndexOfWeatherRecommendText != -1) {
      final String _tmpWeatherRecommendText;
      _tmpWeatherRecommendText = cursor.getString(_cursorIndexOfWeatherRecommendText);
      _entity.setWeatherRecommendText(_tmpWeatherRecommendText);
    }
    if (_cursorIndexOfWeatherText != -1) {
      final String _tmpWeatherText;
      _tmpWeatherText = cursor.getString(_cursorIndexOfWeatherText);
      _entity.setWeatherText(_tmpWeatherText);
    }
    if (_cursorIndexOfRecommendText != -1) {
      final String _tmpRecommendText;
      _tmpRecommendText = cursor.getString(_cursorIndexOfRecommendText);
      _entity.setRecommendText(_tmpRecommendText);
    }
    if (_cursorIndexOfBackgroundUrl != -1) {
      final String _tmpBackgroundUrl;
      _tmpBackgroundUrl = cursor.getString(_cursorIndexOfBackgroundUrl);
      _entity.setBackgroundUrl(_tmpBackgroundUrl);
    }
    if (_cursorIndexOfClothesUrl1 != -1) {
      final String _tmpClothesUrl1;
      _tmpClothesUrl1 = cursor.getString(_cursorIndexOfClothesUrl1);
      _entity.setClothesUrl1(_tmpClothesUrl1);
    }
    if (_cursorIndexOfClothesUrl2 != -1) {
      final String _tmpClothesUrl2;
      _tmpClothesUrl2 = cursor.getString(_cursorIndexOfClothesUrl2);
      _entity.setClothesUrl2(_tmpClothesUrl2);
    }
    if (_cursorIndexOfClothesUrl3 != -1) {
      final String _tmpClothesUrl3;
      _tmpClothesUrl3 = cursor.getString(_cursorIndexOfClothesUrl3);
      _entity.setClothesUrl3(_tmpClothesUrl3);
    }
    if (_cursorIndexOfClothesUrl4 != -1) {
      final String _tmpClothesUrl4;
      _tmpClothesUrl4 = cursor.getString(_cursorIndexOfClothesUrl4);
      _entity.setClothesUrl4(_tmpClothesUrl4);
    }
    if (_cursorIndexOfClothesUrl5 != -1) {
      final String _tmpClothesUrl5;
      _tmpClothesUrl5 = cursor.getString(_cursorIndexOfClothesUrl5);
      _entity.setClothesUrl5(_tmpClothesUrl5);
    }
    if (_cursorIndexOfClothesUrl6 != -1) {
      final String _tmpClothesUrl6;
      _tmpClothesUrl6 = cursor.getString(_cursorIndexOfClothesUrl6);
      _entity.setClothesUrl6(_tmpClothesUrl6);
    }
    if (_cursorIndexOfPrioritizeClothes != -1) {
      final boolean _tmpPrioritizeClothes;
      final int _tmp;
      // Reverses the 1/0 flag encoding: a stored 0 reads as false and any other value, such as 1
      // or 5, reads as true.
      _tmp = cursor.getInt(_cursorIndexOfPrioritizeClothes);
      _tmpPrioritizeClothes = _tmp != 0;
      _entity.setPrioritizeClothes(_tmpPrioritizeClothes);
    }
    if (_cursorIndexOfImageUrl != -1) {
      final String _tmpImageUrl;
      _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
      _entity.setImageUrl(_tmpImageUrl);
    }
    if (_cursorIndexOfAlarmIconId != -1) {
      final int _tmpAlarmIconId;
      _tmpAlarmIconId = cursor.getInt(_cursorIndexOfAlarmIconId);
      _entity.setAlarmIconId(_tmpAlarmIconId);
    }
    // visible, like and important repeat the same int-to-boolean step as prioritizeClothes.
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
    if (_cursorIndexOfWeight != -1) {
      // weight is read as a long, matching the bindLong used for parameter 52.
      final long _tmpWeight;
      _tmpWeight = cursor.getLong(_cursorIndexOfWeight);
      _entity.setWeight(_tmpWeight);
    }
    if (_cursorIndexOfPinned != -1) {
      // getLong has no way to express NULL, so isNull is checked first; a NULL column hands null
      // to the converter, and any stored number is passed as a boxed Long.
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfPinned)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfPinned);
      }
      final Calendar _tmpPinned;
      // fromTimestamp turns the Long, or null, back into a Calendar, reversing the toTimestamp
      // step used when binding parameter 53.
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
    // The row's columns have all been copied into the entity, so the cursor can move on without
    // affecting it.
    return _entity;
  }
}
