/*
 * Stores and reads News rows of the `New` table through Room's insert, delete and update adapters,
 * two shared delete statements and an Android Cursor. The constructor builds all five once, and
 * each write method runs one of them. getAllNews maps every cursor column back onto a fresh News.
 * Bind positions follow the column lists in the SQL strings, so a column's place in a list and its
 * index in bind() must change together, in both the insert and the update adapter. syncNews wraps
 * the inherited sync in one outer transaction.
 */
package com.syrivel.db.dao;

import android.database.Cursor;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.entity.News;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Every write below runs between database.beginTransaction() and database.endTransaction(). database.setTransactionSuccessful() is reached only when
 * the write returns without throwing, and endTransaction() runs in finally either way.
 */
public final class NewsDaoImpl extends BaseNewsDao {
  /**
   * Room database that owns the connection and transactions; every adapter and shared statement
   * below is created against it.
   */
  private final androidx.room.RoomDatabase database;

  /**
   * Built once in the constructor and reused for every insertNewsRow call.
   */
  private final androidx.room.EntityInsertionAdapter<News> insertAdapter;

  /**
   * Deletes by Id only, so every other field of the passed News is ignored.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<News> deleteAdapter;

  /**
   * Rewrites every column of the row whose Id matches the entity's Id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<News> updateAdapter;

  /**
   * Shared DELETE keyed on the pinned column, with one placeholder that deleteNewsBefore binds.
   */
  private final androidx.room.SharedSQLiteStatement deletePinnedStatement;

  /**
   * Shared DELETE with no WHERE clause, used by clearNewsAll to empty the table.
   */
  private final androidx.room.SharedSQLiteStatement deleteAllStatement;

  /**
   * Passes the database up to BaseNewsDao and builds the three adapters and two shared statements
   * up front, so later calls reuse them instead of creating their own.
   */
  public NewsDaoImpl(final SherpaDatabase database) {
    super(database);
    this.database = database;
    this.insertAdapter = new androidx.room.EntityInsertionAdapter<News>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions 1 to 29 used below. nullif(?, 0) stores
        // NULL in place of an Id of 0 and keeps any other Id, so Id 15 is inserted as 15. OR ABORT
        // makes a constraint conflict abort this statement and throw, so the surrounding
        // transaction is never marked successful.
        return "INSERT OR ABORT INTO `New` (`Id`,`idNoticia`,`titulo`,`texto`,`url`,`fuente`,`urlFuente`,`fecha`,`clickURL`,`urlImage`,`defaultImageUrl`,`defaultImageType`,`imageWidth`,`imageHeight`,`ts`,`selected`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, News entity) {
        // Id is a primitive long and is bound unconditionally; the nullif in the SQL is what turns
        // 0 into NULL.
        statement.bindLong(1, entity.getId());
        // Each nullable field gets an explicit null test, so a missing value is stored as SQL NULL
        // rather than passed to bindLong or bindString.
        if (entity.getIdNoticia() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getIdNoticia());
        }
        if (entity.getTitulo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitulo());
        }
        if (entity.getTexto() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTexto());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrl());
        }
        if (entity.getFuente() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFuente());
        }
        if (entity.getUrlFuente() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUrlFuente());
        }
        if (entity.getFecha() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFecha());
        }
        if (entity.getClickURL() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getClickURL());
        }
        if (entity.getUrlImage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUrlImage());
        }
        if (entity.getDefaultImageUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDefaultImageUrl());
        }
        // Primitive int and long fields cannot be null and go straight to bindLong; widening an
        // int to long keeps its value.
        statement.bindLong(12, entity.getDefaultImageType());
        statement.bindLong(13, entity.getImageWidth());
        statement.bindLong(14, entity.getImageHeight());
        statement.bindLong(15, entity.getTimestamp());
        // Booleans are stored as integers, true as 1 and false as 0, and getAllNews reads any
        // non-zero value back as true.
        final int _tmp;
        _tmp = entity.isSelected() ? 1 : 0;
        statement.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isVisible() ? 1 : 0;
        statement.bindLong(17, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isLike() ? 1 : 0;
        statement.bindLong(18, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isImportant() ? 1 : 0;
        statement.bindLong(19, _tmp_3);
        // The like, dislike and share counts are bound as text, not numbers, and getAllNews reads
        // them back with getString.
        if (entity.getLikeCount() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getLikeCount());
        }
        if (entity.getDislikeCount() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getDislikeCount());
        }
        if (entity.getShareCount() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getShareCount());
        }
        if (entity.getTopics() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getTopics());
        }
        statement.bindLong(24, entity.getWeight());
        // pinned is converted by DateConverter.dateToTimestamp; a null result is stored as NULL
        // and any other as its long value, which deleteNewsBefore later compares against.
        final Long _tmp_4;
        _tmp_4 = DateConverter.dateToTimestamp(entity.getPinned());
        if (_tmp_4 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_4);
        }
        if (entity.getFeedback() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getFeedback());
        }
        if (entity.getFeedbackParams() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getFeedbackParams());
        }
        if (entity.getApiID() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getApiID());
        }
        if (entity.getShareInfo() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getShareInfo());
        }
      }
    };
    // Delete adapter: its only placeholder is the Id.
    this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<News>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `New` WHERE `Id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, News entity) {
        // A News whose Id matches no row deletes nothing.
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<News>(database) {
      @Override
      public String createQuery() {
        // 30 placeholders: the first 29 set the columns in the same order as the insert, and the
        // 30th picks the row in the WHERE clause.
        return "UPDATE OR ABORT `New` SET `Id` = ?,`idNoticia` = ?,`titulo` = ?,`texto` = ?,`url` = ?,`fuente` = ?,`urlFuente` = ?,`fecha` = ?,`clickURL` = ?,`urlImage` = ?,`defaultImageUrl` = ?,`defaultImageType` = ?,`imageWidth` = ?,`imageHeight` = ?,`ts` = ?,`selected` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, News entity) {
        // Positions 1 to 29 mirror the insert adapter's bind exactly, so a column added to one
        // adapter must be added to the other in the same place.
        statement.bindLong(1, entity.getId());
        if (entity.getIdNoticia() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getIdNoticia());
        }
        if (entity.getTitulo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitulo());
        }
        if (entity.getTexto() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTexto());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrl());
        }
        if (entity.getFuente() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFuente());
        }
        if (entity.getUrlFuente() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUrlFuente());
        }
        if (entity.getFecha() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFecha());
        }
        if (entity.getClickURL() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getClickURL());
        }
        if (entity.getUrlImage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUrlImage());
        }
        if (entity.getDefaultImageUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDefaultImageUrl());
        }
        statement.bindLong(12, entity.getDefaultImageType());
        statement.bindLong(13, entity.getImageWidth());
        statement.bindLong(14, entity.getImageHeight());
        statement.bindLong(15, entity.getTimestamp());
        final int _tmp;
        _tmp = entity.isSelected() ? 1 : 0;
        statement.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isVisible() ? 1 : 0;
        statement.bindLong(17, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isLike() ? 1 : 0;
        statement.bindLong(18, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isImportant() ? 1 : 0;
        statement.bindLong(19, _tmp_3);
        if (entity.getLikeCount() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getLikeCount());
        }
        if (entity.getDislikeCount() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getDislikeCount());
        }
        if (entity.getShareCount() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getShareCount());
        }
        if (entity.getTopics() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getTopics());
        }
        statement.bindLong(24, entity.getWeight());
        final Long _tmp_4;
        _tmp_4 = DateConverter.dateToTimestamp(entity.getPinned());
        if (_tmp_4 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_4);
        }
        if (entity.getFeedback() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getFeedback());
        }
        if (entity.getFeedbackParams() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getFeedbackParams());
        }
        if (entity.getApiID() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getApiID());
        }
        if (entity.getShareInfo() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getShareInfo());
        }
        // Position 30 binds the Id again for the WHERE clause; for a News with Id 42 the statement
        // sets Id = 42 on the row where Id = 42, so the key is rewritten to its own value.
        statement.bindLong(30, entity.getId());
      }
    };
    this.deletePinnedStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes rows whose pinned value is below the bound time; rows with NULL pinned do not
        // satisfy the comparison in SQL and are kept. The lower-case name reaches `New` because
        // SQLite matches table names without regard to case.
        return "DELETE FROM new WHERE pinned < ?";
      }
    };
    this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // No WHERE clause and no placeholders, so nothing needs binding before it runs.
        return "DELETE FROM new";
      }
    };
  }

  @Override
  public void deleteNews(News row) {
    // The adapter call sits inside beginTransaction() and endTransaction(). If it throws, setTransactionSuccessful() is skipped, while endTransaction() still
    // runs.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds the row's Id and runs the DELETE; the affected-row count it returns is not
      // used.
      deleteAdapter.handle(row);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected void deleteNewsBefore(long timeMillis) {
    // Room throws here if the calling thread is inside a suspending transaction, which this
    // blocking method does not join.
    database.assertNotSuspendingTransaction();
    // The shared statement is taken and bound before beginTransaction(). It is released in finally after endTransaction(), so
    // it goes back even when the delete throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deletePinnedStatement.acquire();
    // Example: timeMillis 1000 deletes a row pinned at 999 and keeps one pinned at 1000.
    _stmt.bindLong(1, timeMillis);
    database.beginTransaction();
    try {
      // executeUpdateDelete runs the DELETE and returns the number of rows removed, which is
      // dropped here.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deletePinnedStatement.release(_stmt);
    }
  }

  @Override
  public void clearNewsAll() {
    database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // Removes every row in one statement; on an empty table it deletes nothing and still
      // commits.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<News> getAllNews() {
    // Reads every row with no filter or ordering, so the list follows whatever order SQLite
    // returns.
    final String _sql = "SELECT * FROM new";
    // The 0 is the number of bind arguments; the pooled query object is released in finally.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // false asks for the cursor not to be copied into memory first, and null passes no
    // cancellation signal; this read opens no transaction of its own here.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the result lacks a column, and the finally block still frees the cursor.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfIdNoticia = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "idNoticia");
      final int _cursorIndexOfTitulo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
      final int _cursorIndexOfTexto = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "texto");
      final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFuente = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fuente");
      final int _cursorIndexOfUrlFuente = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "urlFuente");
      final int _cursorIndexOfFecha = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfClickURL = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "clickURL");
      final int _cursorIndexOfUrlImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "urlImage");
      final int _cursorIndexOfDefaultImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "defaultImageUrl");
      final int _cursorIndexOfDefaultImageType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "defaultImageType");
      final int _cursorIndexOfImageWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
      final int _cursorIndexOfImageHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
      final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfSelected = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfVisible = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfLike = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final int _cursorIndexOfImportant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "important");
      final int _cursorIndexOfLikeCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfDislikeCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dislikeCount");
      final int _cursorIndexOfShareCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shareCount");
      final int _cursorIndexOfTopics = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
      final int _cursorIndexOfWeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfPinned = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfFeedback = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
      final int _cursorIndexOfFeedbackParams = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackParams");
      final int _cursorIndexOfApiID = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "apiID");
      final int _cursorIndexOfShareInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shareInfo");
      // Sized to the row count so the list does not grow while it fills.
      final List<News> _result = new ArrayList<News>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so an empty table
      // yields an empty list.
      while(_cursor.moveToNext()) {
        final News _item;
        _item = new News();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        // isNull is tested first so a NULL idNoticia becomes null instead of a number.
        final Long _tmpIdNoticia;
        if (_cursor.isNull(_cursorIndexOfIdNoticia)) {
          _tmpIdNoticia = null;
        } else {
          _tmpIdNoticia = _cursor.getLong(_cursorIndexOfIdNoticia);
        }
        _item.setIdNoticia(_tmpIdNoticia);
        final String _tmpTitulo;
        // String columns are read directly with getString, with no isNull test.
        _tmpTitulo = _cursor.getString(_cursorIndexOfTitulo);
        _item.setTitulo(_tmpTitulo);
        final String _tmpTexto;
        _tmpTexto = _cursor.getString(_cursorIndexOfTexto);
        _item.setTexto(_tmpTexto);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpFuente;
        _tmpFuente = _cursor.getString(_cursorIndexOfFuente);
        _item.setFuente(_tmpFuente);
        final String _tmpUrlFuente;
        _tmpUrlFuente = _cursor.getString(_cursorIndexOfUrlFuente);
        _item.setUrlFuente(_tmpUrlFuente);
        final String _tmpFecha;
        _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        _item.setFecha(_tmpFecha);
        final String _tmpClickURL;
        _tmpClickURL = _cursor.getString(_cursorIndexOfClickURL);
        _item.setClickURL(_tmpClickURL);
        final String _tmpUrlImage;
        _tmpUrlImage = _cursor.getString(_cursorIndexOfUrlImage);
        _item.setUrlImage(_tmpUrlImage);
        final String _tmpDefaultImageUrl;
        _tmpDefaultImageUrl = _cursor.getString(_cursorIndexOfDefaultImageUrl);
        _item.setDefaultImageUrl(_tmpDefaultImageUrl);
        final int _tmpDefaultImageType;
        // Integer columns are read into primitives with no isNull test.
        _tmpDefaultImageType = _cursor.getInt(_cursorIndexOfDefaultImageType);
        _item.setDefaultImageType(_tmpDefaultImageType);
        final int _tmpImageWidth;
        _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
        _item.setImageWidth(_tmpImageWidth);
        final int _tmpImageHeight;
        _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
        _item.setImageHeight(_tmpImageHeight);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final boolean _tmpSelected;
        // The stored 1 or 0 is mapped back with != 0, so any non-zero value such as 2 also reads
        // as true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        _item.setSelected(_tmpSelected);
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
        final Calendar _tmpPinned;
        // A NULL pinned is passed to DateConverter.fromTimestamp as null, and a stored number as
        // its Long.
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPinned)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfPinned);
        }
        _tmpPinned = DateConverter.fromTimestamp(_tmp_4);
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
        _result.add(_item);
      }
      // The list is complete before finally runs, so the cursor is closed and the query released
      // only after every row is mapped.
      return _result;
    } finally {
      // The cursor and query are freed even when a column lookup or conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected long insertNewsRow(News row) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result;
      // insertAndReturnId returns the new row's rowid, which the caller can store back on the
      // News.
      _result = insertAdapter.insertAndReturnId(row);
      database.setTransactionSuccessful();
      // Returning inside try still runs finally, so the transaction is ended before the id reaches
      // the caller.
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateNews(News row) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds all 30 positions and runs the UPDATE; a News whose Id matches no row changes
      // nothing.
      updateAdapter.handle(row);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void syncNews(final List<News> toSave, final List<News> toDelete) {
    // The whole base sync runs inside one beginTransaction()/endTransaction() pair. setTransactionSuccessful() is reached only if super.syncNews
    // returns without throwing.
    database.beginTransaction();
    try {
      // If the base sync calls this class's write methods, their transactions nest inside this
      // one, and on Android's SQLite nested work only commits when this outer transaction does.
      super.syncNews(toSave, toDelete);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
