/*
 * Stores and reads VideoCard rows through Room for the save, insertAll and getAll paths of
 * EntityDao. insert and update bind a card's 22 fields in one fixed column order. publishedAt and
 * pinned become Long timestamps through DateConverter, and the flags become 1 or 0. getAll reads
 * the columns back by name into new VideoCard objects. Each write runs alone in its own
 * transaction, so the delete and the per-card inserts made by EntityDao.insertAll commit
 * separately, not as one unit.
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
import com.syrivel.db.entity.VideoCard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Room implementation of EntityDao over the VideoCard table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EntityDao_Impl extends EntityDao {
  // Database shared by the adapters and the delete statement; every write method opens and ends
  // its own transaction on it.
  private final RoomDatabase __db;

  // Insert adapter using OR ABORT. A card whose nonzero Id is already stored makes the insert
  // throw instead of replacing the row.
  private final EntityInsertionAdapter<VideoCard> __insertionAdapterOfVideoCard;

  // Update adapter that rewrites every column of the row whose Id equals the card's Id.
  private final EntityDeletionOrUpdateAdapter<VideoCard> __updateAdapterOfVideoCard;

  // Compiled once and reused by deleteVideos through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVideos;

  public EntityDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoCard = new EntityInsertionAdapter<VideoCard>(__db) {
      @Override
      public String createQuery() {
        // An Id of 0 is sent as NULL so the database assigns the key. insertAndReturnId then
        // returns that row id, which EntityDao.save and insertAll store on the card. This is why
        // save treats an Id above zero as already stored.
        return "INSERT OR ABORT INTO `VideoCard` (`Id`,`videoId`,`thumbUrl`,`playIconUrl`,`title`,`type`,`channel`,`url`,`publishedAt`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCard value) {
        stmt.bindLong(1, value.getId());
        // Every nullable String column follows this pattern: SQL NULL when the getter returns
        // null, otherwise the text. bindString does not accept null.
        if (value.getVideoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoId());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbUrl());
        }
        if (value.getPlayIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlayIconUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        // type is a primitive int, so it is bound directly with no null branch.
        stmt.bindLong(6, value.getType());
        if (value.getChannel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChannel());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        final Long _tmp_9;
        // publishedAt is written as the Long that DateConverter returns, or as NULL when that is
        // null. It is read back the same way in the cursor converter.
        _tmp_9 = DateConverter.toTimestamp(value.getPublishedAt());
        if (_tmp_9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_9);
        }
        final int _tmp_10;
        // Flags are stored as 1 or 0 at positions 10 to 12; the cursor converter reads any nonzero
        // value as true.
        _tmp_10 = value.isVisible() ? 1 : 0;
        stmt.bindLong(10, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isLike() ? 1 : 0;
        stmt.bindLong(11, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.isImportant() ? 1 : 0;
        stmt.bindLong(12, _tmp_12);
        if (value.getLikeCount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTopics());
        }
        // weight is a primitive long and is always bound, so it is never NULL in a row written
        // here.
        stmt.bindLong(17, value.getWeight());
        final Long _tmp_18;
        _tmp_18 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_18 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_18);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getShareInfo());
        }
      }
    };
    this.__updateAdapterOfVideoCard = new EntityDeletionOrUpdateAdapter<VideoCard>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites Id with the card's own Id at position 1, so the key does not
        // change. Position 23 binds the WHERE Id. A card whose Id matches no row changes nothing
        // and does not throw.
        return "UPDATE OR ABORT `VideoCard` SET `Id` = ?,`videoId` = ?,`thumbUrl` = ?,`playIconUrl` = ?,`title` = ?,`type` = ?,`channel` = ?,`url` = ?,`publishedAt` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCard value) {
        stmt.bindLong(1, value.getId());
        if (value.getVideoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoId());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbUrl());
        }
        if (value.getPlayIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlayIconUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        stmt.bindLong(6, value.getType());
        if (value.getChannel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChannel());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        final Long _tmp_9;
        _tmp_9 = DateConverter.toTimestamp(value.getPublishedAt());
        if (_tmp_9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_9);
        }
        final int _tmp_10;
        _tmp_10 = value.isVisible() ? 1 : 0;
        stmt.bindLong(10, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isLike() ? 1 : 0;
        stmt.bindLong(11, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.isImportant() ? 1 : 0;
        stmt.bindLong(12, _tmp_12);
        if (value.getLikeCount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTopics());
        }
        stmt.bindLong(17, value.getWeight());
        final Long _tmp_18;
        _tmp_18 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_18 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_18);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getShareInfo());
        }
        // WHERE Id. It must equal the value bound at position 1, otherwise the update would move
        // the row to a new key.
        stmt.bindLong(23, value.getId());
      }
    };
    this.__preparedStmtOfDeleteVideos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VideoCard";
        return _query;
      }
    };
  }

  @Override
  public List<VideoCard> getAll() {
    // Reads every VideoCard row with no filter or order clause, so the list comes back in whatever
    // order SQLite returns.
    final String _sql = "SELECT * FROM VideoCard";
    // Pooled query object declared with zero arguments. release in the finally block returns it to
    // Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned, with no copy. No transaction is opened for this
    // read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count. An empty table gives an empty list, never null.
      final List<VideoCard> _result = new ArrayList<VideoCard>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VideoCard _item;
        _item = __entityCursorConverter_comSyrivelDbVideoCard(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run even if conversion of a row throws, so the cursor is closed and the pooled
      // query returned on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteVideos() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally, so the next
    // deleteVideos can reuse the same compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideos.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVideos.release(_stmt);
    }
  }

  @Override
  protected long insert(final VideoCard video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row's id. This method does not set it on the card; EntityDao.save and insertAll do
      // that with the returned value.
      long _result = __insertionAdapterOfVideoCard.insertAndReturnId(video);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VideoCard video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the card through the update adapter and runs its UPDATE. If it throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      __updateAdapterOfVideoCard.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Builds a VideoCard from the cursor's current row, looking each column up by name. A column
  // missing from the result (index -1) is skipped and its field keeps whatever new VideoCard()
  // gave it. This lets a query with fewer columns still convert.
  private VideoCard __entityCursorConverter_comSyrivelDbVideoCard(Cursor cursor) {
    final VideoCard _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfVideoId = cursor.getColumnIndex("videoId");
    final int _cursorIndexOfThumbUrl = cursor.getColumnIndex("thumbUrl");
    final int _cursorIndexOfPlayIconUrl = cursor.getColumnIndex("playIconUrl");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfChannel = cursor.getColumnIndex("channel");
    final int _cursorIndexOfUrl = cursor.getColumnIndex("url");
    final int _cursorIndexOfPublishedAt = cursor.getColumnIndex("publishedAt");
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
    _entity = new VideoCard();
    // Id is read as a primitive long, so a NULL Id would read as 0 and look unsaved to
    // EntityDao.save.
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfVideoId != -1) {
      final String _tmpVideoId;
      _tmpVideoId = cursor.getString(_cursorIndexOfVideoId);
      _entity.setVideoId(_tmpVideoId);
    }
    if (_cursorIndexOfThumbUrl != -1) {
      final String _tmpThumbUrl;
      _tmpThumbUrl = cursor.getString(_cursorIndexOfThumbUrl);
      _entity.setThumbUrl(_tmpThumbUrl);
    }
    if (_cursorIndexOfPlayIconUrl != -1) {
      final String _tmpPlayIconUrl;
      _tmpPlayIconUrl = cursor.getString(_cursorIndexOfPlayIconUrl);
      _entity.setPlayIconUrl(_tmpPlayIconUrl);
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      _entity.setTitle(_tmpTitle);
    }
    if (_cursorIndexOfType != -1) {
      final int _tmpType;
      _tmpType = cursor.getInt(_cursorIndexOfType);
      _entity.setType(_tmpType);
    }
    if (_cursorIndexOfChannel != -1) {
      final String _tmpChannel;
      _tmpChannel = cursor.getString(_cursorIndexOfChannel);
      _entity.setChannel(_tmpChannel);
    }
    if (_cursorIndexOfUrl != -1) {
      final String _tmpUrl;
      _tmpUrl = cursor.getString(_cursorIndexOfUrl);
      _entity.setUrl(_tmpUrl);
    }
    if (_cursorIndexOfPublishedAt != -1) {
      final Long _tmp;
      // A NULL publishedAt is passed on as null rather than read with getLong, which would return
      // 0. DateConverter.fromTimestamp then decides the Calendar for null.
      if (cursor.isNull(_cursorIndexOfPublishedAt)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfPublishedAt);
      }
      final Calendar _tmpPublishedAt;
      _tmpPublishedAt = DateConverter.fromTimestamp(_tmp);
      _entity.setPublishedAt(_tmpPublishedAt);
    }
    if (_cursorIndexOfVisible != -1) {
      final boolean _tmpVisible;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfVisible);
      // Any nonzero int reads as true, for example 1 or 2; only 0 reads as false.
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
      final long _tmpWeight;
      _tmpWeight = cursor.getLong(_cursorIndexOfWeight);
      _entity.setWeight(_tmpWeight);
    }
    // pinned uses the same NULL check as publishedAt before DateConverter.fromTimestamp.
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
    return _entity;
  }
}
