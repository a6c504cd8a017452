/*
 * Stores Movie objects in the Movie table with Room on SQLite and reads them back, mapping 23
 * columns in a fixed order. The insert and update statements bind the same fields in the same
 * positions. Booleans go in as 0 or 1, the pinned Calendar as a nullable timestamp through
 * DateConverter, and absent text fields as SQL NULL; getAll reverses each of these conversions.
 * deleteAll, insert and update each assert they are off the main thread and run in their own
 * transaction. insertAll wraps the base class's insertAll so that the whole batch commits as a
 * unit.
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

import com.syrivel.db.entity.Movie;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MovieDaoImpl extends AbstractMovieDao {
  /**
   * Database used by every statement below; transactions opened on it nest, which lets insertAll
   * hold one outer transaction around the writes the base class makes.
   */
  private final RoomDatabase __db;

  /**
   * Prepared once in the constructor and used by insert for each row.
   */
  private final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie;

  /**
   * Matches rows by Id; used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<Movie> __updateAdapterOfMovie;

  /**
   * Shared statement that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MovieDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The column order here must stay in step with bind below. Position 1 is Id, 2 to 9 are the
    // text fields up to imageUrl, 10 is voteAverage and 11 to 13 are the flags. Positions 14 to 17
    // are the count and topics text, 18 is weight, 19 is pinned, and 20 to 23 are the remaining
    // text fields.
    this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound Id of 0 into NULL, so a new Movie with Id 0 gets a row Id assigned
        // by SQLite. OR ABORT makes a constraint violation throw and undo only this statement.
        return "INSERT OR ABORT INTO `Movie` (`Id`,`movieId`,`title`,`theater`,`director`,`projection1`,`projection2`,`projection3`,`imageUrl`,`voteAverage`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        // Id is bound even for a new row; the nullif in the SQL decides whether it is used.
        stmt.bindLong(1, value.getId());
        // Each nullable text field is bound as SQL NULL when absent, because bindString rejects
        // null.
        if (value.getMovieId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getTheater() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTheater());
        }
        if (value.getDirector() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDirector());
        }
        if (value.getProjection1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProjection1());
        }
        if (value.getProjection2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProjection2());
        }
        if (value.getProjection3() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProjection3());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        // voteAverage is bound as a long here and read back with getInt in getAll.
        stmt.bindLong(10, value.getVoteAverage());
        final int _tmp;
        // Flags are stored as integers, true as 1 and false as 0, and getAll treats any non-zero
        // value as true.
        _tmp = value.isVisible() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isLike() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isImportant() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        // The like, dislike and share counts are stored as text, not as numbers.
        if (value.getLikeCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTopics());
        }
        // weight is bound as a plain integer with no null case.
        stmt.bindLong(18, value.getWeight());
        final Long _tmp_3;
        // DateConverter turns the pinned Calendar into a Long that may be null, and a null result
        // is stored as SQL NULL, so getAll can hand back null again.
        _tmp_3 = com.syrivel.db.converter.DateConverter.dateToTimestamp(value.getPinned());
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_3);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getShareInfo());
        }
      }
    };
    // Binds the same 23 values in the same order as the insert adapter, then the Id again at
    // position 24 for the WHERE clause, so the Id column is set to its own value.
    this.__updateAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo only this statement. A Movie whose
        // Id matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `Movie` SET `Id` = ?,`movieId` = ?,`title` = ?,`theater` = ?,`director` = ?,`projection1` = ?,`projection2` = ?,`projection3` = ?,`imageUrl` = ?,`voteAverage` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        // A change to the column list has to be made in both bind methods and in getAll, because
        // positions are not checked against column names.
        stmt.bindLong(1, value.getId());
        if (value.getMovieId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getTheater() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTheater());
        }
        if (value.getDirector() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDirector());
        }
        if (value.getProjection1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProjection1());
        }
        if (value.getProjection2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProjection2());
        }
        if (value.getProjection3() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProjection3());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        // Same long binding as on the insert path, so both writes store voteAverage alike.
        stmt.bindLong(10, value.getVoteAverage());
        final int _tmp;
        _tmp = value.isVisible() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isLike() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isImportant() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        if (value.getLikeCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTopics());
        }
        stmt.bindLong(18, value.getWeight());
        final Long _tmp_3;
        // Same conversion as on insert, so an update can clear pinned by storing NULL.
        _tmp_3 = com.syrivel.db.converter.DateConverter.dateToTimestamp(value.getPinned());
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_3);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getShareInfo());
        }
        // Position 24 is the WHERE value. With Id 0 no row matches, so update does not write a
        // Movie that has never been inserted.
        stmt.bindLong(24, value.getId());
      }
    };
    // Removes every row without conditions; the shared statement is compiled on first acquire and
    // reused when free.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM movie";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // Acquired before the transaction and released in finally after endTransaction, so it is
    // returned even if the delete throws.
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
  public List<Movie> getAll() {
    // Reads every row with no ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM movie";
    // Takes no bind arguments; the pooled query object goes back to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    // false means the cursor is used as returned, without copying it first, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so a missing column throws
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movieId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTheater = CursorUtil.getColumnIndexOrThrow(_cursor, "theater");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
      final int _cursorIndexOfProjection1 = CursorUtil.getColumnIndexOrThrow(_cursor, "projection1");
      final int _cursorIndexOfProjection2 = CursorUtil.getColumnIndexOrThrow(_cursor, "projection2");
      final int _cursorIndexOfProjection3 = CursorUtil.getColumnIndexOrThrow(_cursor, "projection3");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfVoteAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "voteAverage");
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
      // Sized from the row count so the list does not need to grow while it is filled.
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Movie _item;
        _item = new Movie();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMovieId;
        _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
        _item.setMovieId(_tmpMovieId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpTheater;
        _tmpTheater = _cursor.getString(_cursorIndexOfTheater);
        _item.setTheater(_tmpTheater);
        final String _tmpDirector;
        _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
        _item.setDirector(_tmpDirector);
        final String _tmpProjection1;
        _tmpProjection1 = _cursor.getString(_cursorIndexOfProjection1);
        _item.setProjection1(_tmpProjection1);
        final String _tmpProjection2;
        _tmpProjection2 = _cursor.getString(_cursorIndexOfProjection2);
        _item.setProjection2(_tmpProjection2);
        final String _tmpProjection3;
        _tmpProjection3 = _cursor.getString(_cursorIndexOfProjection3);
        _item.setProjection3(_tmpProjection3);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final int _tmpVoteAverage;
        _tmpVoteAverage = _cursor.getInt(_cursorIndexOfVoteAverage);
        _item.setVoteAverage(_tmpVoteAverage);
        final boolean _tmpVisible;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVisible);
        // Any non-zero value counts as true, so the 1 written by the adapters reads back as true.
        _tmpVisible = _tmp != 0;
        _item.setVisible(_tmpVisible);
        final boolean _tmpLike;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLike);
        _tmpLike = _tmp_1 != 0;
        _item.setLike(_tmpLike);
        final boolean _tmpImportant;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfImportant);
        _tmpImportant = _tmp_2 != 0;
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
        final Long _tmp_3;
        // pinned is the only column checked with isNull first, so a NULL timestamp reaches
        // DateConverter as null rather than as a number.
        if (_cursor.isNull(_cursorIndexOfPinned)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfPinned);
        }
        _tmpPinned = com.syrivel.db.converter.DateConverter.fromTimestamp(_tmp_3);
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
      return _result;
    } finally {
      // The cursor and the pooled query are released whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected long insert(Movie movie) {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Returns the SQLite row Id of the new row, including the one SQLite assigns when the Id was
      // 0.
      long _result = __insertionAdapterOfMovie.insertAndReturnId(movie);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Movie> movies) {
    // Opens an outer transaction so the writes made by the base class's insertAll commit together.
    // If one throws, setTransactionSuccessful is skipped and everything rolls back.
    __db.beginTransaction();
    try {
      super.insertAll(movies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Movie movie) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this single Movie, matched by its Id.
      __updateAdapterOfMovie.handle(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
