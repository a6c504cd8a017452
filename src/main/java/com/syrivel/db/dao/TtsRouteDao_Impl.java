/*
 * Stores TtsCard and SpeechItem objects in their SQLite tables through Room and reads them back as
 * SpeechContainer objects that hold their items. The constructor builds six reusable helpers over
 * one RoomDatabase: an insert adapter and an update adapter for each table, plus two delete-all
 * statements. Each method opens a transaction on that database, runs its statement or statements,
 * and marks the transaction successful only if nothing threw. Reading goes through listCards,
 * which maps card rows to containers and collects them by Id. A second IN query on
 * SpeechItem.ownerId then fills each container's list. Converters turn AudioData into text and
 * Calendar into Long timestamps on write, and back again on read.
 */
package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.converter.VoiceEnumConverter;
import com.syrivel.db.entity.SpeechItem;
import com.syrivel.db.entity.TtsCard;
import com.syrivel.db.model.SpeechContainer;

import pa.sher.sherpavoice.tts.AudioData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Room implementation of RouteDao over the TtsCard and SpeechItem tables (the name RouteDao_Impl is taken by the Route table DAO).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TtsRouteDao_Impl extends RouteDao {
  // Database that every adapter and shared statement below is bound to; each method also opens its
  // transactions on it.
  private final RoomDatabase __db;

  // Reusable INSERT for TtsCard rows; insertHeader returns the new row id from it.
  private final EntityInsertionAdapter<TtsCard> __insertionAdapterOfTtsCard;

  private final EntityInsertionAdapter<SpeechItem> __insertionAdapterOfSpeechItem;

  // Update adapter keyed on Id; it binds the full row, so every column of the matched SpeechItem
  // is overwritten, not only the changed ones.
  private final EntityDeletionOrUpdateAdapter<SpeechItem> __updateAdapterOfSpeechItem;

  private final EntityDeletionOrUpdateAdapter<TtsCard> __updateAdapterOfTtsCard;

  // Shared DELETE statements are pooled by Room; each use must pair acquire with release, as
  // clearSlots and clearCards do in their finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfClearSlots;

  private final SharedSQLiteStatement __preparedStmtOfClearCards;

  public TtsRouteDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTtsCard = new EntityInsertionAdapter<TtsCard>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an Id of 0 as NULL, so a card whose Id was never set is not stored
        // under key 0. OR ABORT makes a constraint conflict throw instead of replacing the
        // existing row.
        return "INSERT OR ABORT INTO `TtsCard` (`Id`,`engine`,`expiration`,`createdAt`,`thumbUrl`,`headerTitle`,`headerSubtitle`,`demo`,`index`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TtsCard value) {
        // Placeholder positions follow the column list in createQuery exactly; adding or
        // reordering a column means changing both, or values land in the wrong column.
        stmt.bindLong(1, value.getId());
        final String _tmp_2;
        // Engine is stored as the converter's text; a null result is bound as SQL NULL rather than
        // passed to bindString.
        _tmp_2 = VoiceEnumConverter.audioDataToString(value.getEngine());
        if (_tmp_2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_2);
        }
        final Long _tmp_3;
        // Calendar fields go through DateConverter; when it yields null the column gets NULL, so a
        // missing date stays distinct from a stored number.
        _tmp_3 = DateConverter.toTimestamp(value.getExpiration());
        if (_tmp_3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbUrl());
        }
        if (value.getHeaderTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHeaderTitle());
        }
        if (value.getHeaderSubtitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeaderSubtitle());
        }
        final int _tmp_8;
        // Booleans are stored as 1 or 0; the cursor reader turns any non-zero value back into
        // true.
        _tmp_8 = value.isDemo() ? 1 : 0;
        stmt.bindLong(8, _tmp_8);
        stmt.bindLong(9, value.getIndex());
        final int _tmp_10;
        _tmp_10 = value.isVisible() ? 1 : 0;
        stmt.bindLong(10, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isLike() ? 1 : 0;
        stmt.bindLong(11, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.isImportant() ? 1 : 0;
        stmt.bindLong(12, _tmp_12);
        // Like, dislike and share counts come from String getters and are bound as text, not
        // numbers.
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
        // Weight is a primitive long, so it is always bound and never NULL.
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
    this.__insertionAdapterOfSpeechItem = new EntityInsertionAdapter<SpeechItem>(__db) {
      @Override
      public String createQuery() {
        // Same nullif rule as the card insert: an item key of 0 is sent as NULL instead of 0.
        return "INSERT OR ABORT INTO `SpeechItem` (`Id`,`itemId`,`text`,`title`,`logo`,`duration`,`ownerId`,`engine`,`position`,`url`,`label`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeechItem value) {
        // getKey feeds the Id column; the cursor reader maps Id back through setKey.
        stmt.bindLong(1, value.getKey());
        if (value.getItemId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemId());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogo());
        }
        stmt.bindLong(6, value.getDuration());
        // ownerId links the item to a TtsCard Id; listCards attaches items by this value, so an
        // item whose ownerId matches no card never appears in its result.
        stmt.bindLong(7, value.getOwnerId());
        final String _tmp_8;
        // getType is written to the engine column, while the reader restores that column through
        // setEngine.
        _tmp_8 = VoiceEnumConverter.audioDataToString(value.getType());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_8);
        }
        stmt.bindLong(9, value.getPosition());
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLabel());
        }
      }
    };
    this.__updateAdapterOfSpeechItem = new EntityDeletionOrUpdateAdapter<SpeechItem>(__db) {
      @Override
      public String createQuery() {
        // Id appears both in SET and in WHERE, and bind fills both from getKey, so this update
        // cannot change a key; a key with no row updates nothing and raises no error.
        return "UPDATE OR ABORT `SpeechItem` SET `Id` = ?,`itemId` = ?,`text` = ?,`title` = ?,`logo` = ?,`duration` = ?,`ownerId` = ?,`engine` = ?,`position` = ?,`url` = ?,`label` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeechItem value) {
        stmt.bindLong(1, value.getKey());
        if (value.getItemId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemId());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogo());
        }
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getOwnerId());
        final String _tmp_8;
        _tmp_8 = VoiceEnumConverter.audioDataToString(value.getType());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_8);
        }
        stmt.bindLong(9, value.getPosition());
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLabel());
        }
        // Parameter 12 is the WHERE key and must stay last to match createQuery.
        stmt.bindLong(12, value.getKey());
      }
    };
    this.__updateAdapterOfTtsCard = new EntityDeletionOrUpdateAdapter<TtsCard>(__db) {
      @Override
      public String createQuery() {
        // Same shape as the SpeechItem update: all 22 columns are rewritten and the row is found
        // by its current Id.
        return "UPDATE OR ABORT `TtsCard` SET `Id` = ?,`engine` = ?,`expiration` = ?,`createdAt` = ?,`thumbUrl` = ?,`headerTitle` = ?,`headerSubtitle` = ?,`demo` = ?,`index` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TtsCard value) {
        stmt.bindLong(1, value.getId());
        final String _tmp_2;
        _tmp_2 = VoiceEnumConverter.audioDataToString(value.getEngine());
        if (_tmp_2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.toTimestamp(value.getExpiration());
        if (_tmp_3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbUrl());
        }
        if (value.getHeaderTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHeaderTitle());
        }
        if (value.getHeaderSubtitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeaderSubtitle());
        }
        final int _tmp_8;
        _tmp_8 = value.isDemo() ? 1 : 0;
        stmt.bindLong(8, _tmp_8);
        stmt.bindLong(9, value.getIndex());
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
        // Parameter 23 is the WHERE key; it repeats getId so the row is matched by the same value
        // written to the Id column.
        stmt.bindLong(23, value.getId());
      }
    };
    this.__preparedStmtOfClearSlots = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every SpeechItem row is removed.
        final String _query = "DELETE FROM SpeechItem";
        return _query;
      }
    };
    this.__preparedStmtOfClearCards = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every TtsCard row is removed; this statement touches no SpeechItem
        // rows.
        final String _query = "DELETE FROM TtsCard";
        return _query;
      }
    };
  }

  // Loads every card with its items inside one transaction, so the card rows and the item rows are
  // read from the same state of the database. An empty card table gives an empty list and no item
  // query.
  @Override
  public List<SpeechContainer> listCards() {
    final String _sql = "SELECT * FROM TtsCard";
    // The query has no parameters, hence the bind count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Cursor and query are released in the inner finally, before the outer finally ends the
      // transaction.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Maps a card Id to the very list object handed to that container, so filling the list
        // later fills the container too.
        final LongSparseArray<ArrayList<SpeechItem>> _collectionSpeechItem = new LongSparseArray<ArrayList<SpeechItem>>();
        final List<SpeechContainer> _result = new ArrayList<SpeechContainer>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SpeechContainer _item = __entityCursorConverter_comSyrivelDbSpeechContainer(_cursor);
          // If two rows shared an Id, both containers would receive the same list object and the
          // same items.
          ArrayList<SpeechItem> _tmpSpeechItemCollection = _collectionSpeechItem.get(_item.getId());
          if (_tmpSpeechItemCollection == null) {
            _tmpSpeechItemCollection = new ArrayList<SpeechItem>();
            _collectionSpeechItem.put(_item.getId(), _tmpSpeechItemCollection);
          }
          // The list is still empty here. For cards 5 and 7 the map holds 5 and 7 with empty
          // lists, and the fetch below appends each item to the list of its ownerId.
          _item.setSpeeches(_tmpSpeechItemCollection);
          _result.add(_item);
        }
        // Runs after the loop so every card Id is known, giving one IN query per batch of keys
        // instead of one query per card.
        __fetchRelationshipSpeechItemAscomSyrivelDbEntitySpeechItem(_collectionSpeechItem);
        // Reached only when both queries succeeded; an exception skips it and endTransaction rolls
        // back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the row id of the inserted item. A conflict makes OR ABORT throw,
  // setTransactionSuccessful is skipped, and endTransaction rolls the insert back.
  @Override
  protected long insertSlot(final SpeechItem slot) {
    // Room check that this blocking call is not made inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSpeechItem.insertAndReturnId(slot);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts only the card columns and returns the new row id; items are stored separately through
  // insertSlot.
  @Override
  protected long insertHeader(final TtsCard card) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTtsCard.insertAndReturnId(card);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Finds the row by getKey and rewrites all its columns; a missing row is silently ignored
  // because the count from handle is discarded.
  @Override
  public void updateSlot(final SpeechItem slot) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSpeechItem.handle(slot);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // SpeechContainer is passed straight to the TtsCard adapter, so it must be a TtsCard subtype.
  // Only the card columns are written; items in its speeches list are not saved here.
  @Override
  public void updateContainer(final SpeechContainer container) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTtsCard.handle(container);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction begins and released after it ends, inside
  // finally, so it goes back to the pool even when the delete throws.
  @Override
  protected void clearSlots() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSlots.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSlots.release(_stmt);
    }
  }

  // Deletes card rows only; this method issues no delete on SpeechItem, which is what clearSlots
  // does.
  @Override
  protected void clearCards() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCards.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCards.release(_stmt);
    }
  }

  // Builds a SpeechContainer from the cursor's current row, looking each column up by name. When a
  // column is absent from the result, getColumnIndex gives -1 and that field keeps whatever new
  // SpeechContainer set.
  private SpeechContainer __entityCursorConverter_comSyrivelDbSpeechContainer(Cursor cursor) {
    final SpeechContainer _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfEngine = cursor.getColumnIndex("engine");
    final int _cursorIndexOfExpiration = cursor.getColumnIndex("expiration");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfThumbUrl = cursor.getColumnIndex("thumbUrl");
    final int _cursorIndexOfHeaderTitle = cursor.getColumnIndex("headerTitle");
    final int _cursorIndexOfHeaderSubtitle = cursor.getColumnIndex("headerSubtitle");
    final int _cursorIndexOfDemo = cursor.getColumnIndex("demo");
    final int _cursorIndexOfIndex = cursor.getColumnIndex("index");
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
    _entity = new SpeechContainer();
    // Id is read with getLong and stored on the container; listCards uses it as the key for
    // attaching items.
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfEngine != -1) {
      final AudioData _tmpEngine;
      _tmpEngine = VoiceEnumConverter.toAudioData(cursor.getString(_cursorIndexOfEngine));
      _entity.setEngine(_tmpEngine);
    }
    if (_cursorIndexOfExpiration != -1) {
      final Long _tmp;
      // isNull is checked first so a NULL date reaches the converter as null rather than as a
      // number.
      if (cursor.isNull(_cursorIndexOfExpiration)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfExpiration);
      }
      final Calendar _tmpExpiration;
      _tmpExpiration = DateConverter.fromTimestamp(_tmp);
      _entity.setExpiration(_tmpExpiration);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
      }
      final Calendar _tmpCreatedAt;
      _tmpCreatedAt = DateConverter.fromTimestamp(_tmp);
      _entity.setCreatedAt(_tmpCreatedAt);
    }
    if (_cursorIndexOfThumbUrl != -1) {
      final String _tmpThumbUrl;
      _tmpThumbUrl = cursor.getString(_cursorIndexOfThumbUrl);
      _entity.setThumbUrl(_tmpThumbUrl);
    }
    if (_cursorIndexOfHeaderTitle != -1) {
      final String _tmpHeaderTitle;
      _tmpHeaderTitle = cursor.getString(_cursorIndexOfHeaderTitle);
      _entity.setHeaderTitle(_tmpHeaderTitle);
    }
    if (_cursorIndexOfHeaderSubtitle != -1) {
      final String _tmpHeaderSubtitle;
      _tmpHeaderSubtitle = cursor.getString(_cursorIndexOfHeaderSubtitle);
      _entity.setHeaderSubtitle(_tmpHeaderSubtitle);
    }
    if (_cursorIndexOfDemo != -1) {
      final boolean _tmpDemo;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfDemo);
      // Any non-zero int, not only 1, reads as true.
      _tmpDemo = _tmp != 0;
      _entity.setDemo(_tmpDemo);
    }
    // The index column is read back as an int, matching the bindLong of getIndex on write.
    if (_cursorIndexOfIndex != -1) {
      final int _tmpIndex;
      _tmpIndex = cursor.getInt(_cursorIndexOfIndex);
      _entity.setIndex(_tmpIndex);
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
    // Counts are read back as strings, matching how the insert binds them.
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
    // Weight is read as a long, matching the primitive bound on insert.
    if (_cursorIndexOfWeight != -1) {
      final long _tmpWeight;
      _tmpWeight = cursor.getLong(_cursorIndexOfWeight);
      _entity.setWeight(_tmpWeight);
    }
    // Same NULL handling as expiration and createdAt: a NULL pinned column reaches the converter
    // as null.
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

  // Same name-lookup pattern for a SpeechItem row: the Id column goes to setKey, and the engine
  // column goes to setEngine.
  private SpeechItem __entityCursorConverter_comSyrivelDbSpeechItem(Cursor cursor) {
    final SpeechItem _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfItemId = cursor.getColumnIndex("itemId");
    final int _cursorIndexOfText = cursor.getColumnIndex("text");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfLogo = cursor.getColumnIndex("logo");
    final int _cursorIndexOfDuration = cursor.getColumnIndex("duration");
    final int _cursorIndexOfOwnerId = cursor.getColumnIndex("ownerId");
    final int _cursorIndexOfEngine = cursor.getColumnIndex("engine");
    final int _cursorIndexOfPosition = cursor.getColumnIndex("position");
    final int _cursorIndexOfUrl = cursor.getColumnIndex("url");
    final int _cursorIndexOfLabel = cursor.getColumnIndex("label");
    _entity = new SpeechItem();
    if (_cursorIndexOfId != -1) {
      final long _tmpKey;
      _tmpKey = cursor.getLong(_cursorIndexOfId);
      _entity.setKey(_tmpKey);
    }
    if (_cursorIndexOfItemId != -1) {
      final String _tmpItemId;
      _tmpItemId = cursor.getString(_cursorIndexOfItemId);
      _entity.setItemId(_tmpItemId);
    }
    if (_cursorIndexOfText != -1) {
      final String _tmpText;
      _tmpText = cursor.getString(_cursorIndexOfText);
      _entity.setText(_tmpText);
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      _entity.setTitle(_tmpTitle);
    }
    if (_cursorIndexOfLogo != -1) {
      final String _tmpLogo;
      _tmpLogo = cursor.getString(_cursorIndexOfLogo);
      _entity.setLogo(_tmpLogo);
    }
    // Duration is read as an int and position likewise below; both were bound with bindLong on
    // write.
    if (_cursorIndexOfDuration != -1) {
      final int _tmpDuration;
      _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
      _entity.setDuration(_tmpDuration);
    }
    if (_cursorIndexOfOwnerId != -1) {
      final long _tmpOwnerId;
      _tmpOwnerId = cursor.getLong(_cursorIndexOfOwnerId);
      _entity.setOwnerId(_tmpOwnerId);
    }
    if (_cursorIndexOfEngine != -1) {
      final AudioData _tmpEngine;
      _tmpEngine = VoiceEnumConverter.toAudioData(cursor.getString(_cursorIndexOfEngine));
      _entity.setEngine(_tmpEngine);
    }
    if (_cursorIndexOfPosition != -1) {
      final int _tmpPosition;
      _tmpPosition = cursor.getInt(_cursorIndexOfPosition);
      _entity.setPosition(_tmpPosition);
    }
    if (_cursorIndexOfUrl != -1) {
      final String _tmpUrl;
      _tmpUrl = cursor.getString(_cursorIndexOfUrl);
      _entity.setUrl(_tmpUrl);
    }
    if (_cursorIndexOfLabel != -1) {
      final String _tmpLabel;
      _tmpLabel = cursor.getString(_cursorIndexOfLabel);
      _entity.setLabel(_tmpLabel);
    }
    return _entity;
  }

  // Appends SpeechItem rows whose ownerId is one of the map's keys to the lists already held in
  // the map. An empty map returns at once, so no empty IN () clause is ever built.
  private void __fetchRelationshipSpeechItemAscomSyrivelDbEntitySpeechItem(final LongSparseArray<ArrayList<SpeechItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Above the bind-parameter limit, keys are split into chunks of MAX_BIND_PARAMETER_CNT and
    // each chunk recurses. With a limit of L and 2L+1 keys, two full chunks run inside the loop
    // and the one leftover key runs after it.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SpeechItem>> _tmpInnerMap = new LongSparseArray<ArrayList<SpeechItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
        // The values are the caller's own list objects, so each chunk query fills the containers
        // directly.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSpeechItemAscomSyrivelDbEntitySpeechItem(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SpeechItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 and nothing more runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipSpeechItemAscomSyrivelDbEntitySpeechItem(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per key, so three keys produce IN (?,?,?).
    _stringBuilder.append("SELECT * FROM `SpeechItem` WHERE `ownerId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    // SQLite parameters are 1-based, so binding starts at 1 and follows the map's key order.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs inside listCards' transaction, so it reads the same state as the card query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no ownerId column, no items can be matched, so the method returns and
      // leaves every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ownerId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // Rows with a NULL ownerId are skipped, since they belong to no card.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<SpeechItem> _tmpRelation = _map.get(_tmpKey);
          // The guard keeps a row from being added when its owner key is not in the map.
          if (_tmpRelation != null) {
            // Items are added in cursor order; the query has no ORDER BY, so lists are not sorted
            // by position.
            _tmpRelation.add(__entityCursorConverter_comSyrivelDbSpeechItem(_cursor));
          }
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
