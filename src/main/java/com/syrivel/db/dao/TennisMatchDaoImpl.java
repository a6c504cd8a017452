/*
 * Stores tennis matches, their players and their TV channels as SQLite rows through Room, and
 * reads every match back as a TennisMatchWidget with its players and channels attached. The
 * constructor builds one insertion adapter, one update adapter and one shared delete statement per
 * table, and every single-row write wraps its adapter call in its own transaction. loadWidgets
 * reads the match table in two passes: the first registers an empty player list and channel list
 * under each match Id, loadPlayers and loadTvs then fill those lists with batched IN queries on
 * the `match` column, and the second pass builds the widgets. replaceWidgets runs the superclass
 * logic inside one transaction, so any of this class's write methods it reaches begin nested
 * transactions that join it.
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
import com.syrivel.db.entity.TennisChannel;
import com.syrivel.db.entity.TennisMatch;
import com.syrivel.db.entity.TennisPlayer;
import com.syrivel.db.model.TennisMatchWidget;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Room DAO for the TennisMatch, TennisMatchPlayer and TennisMatchTV tables. Player and TV rows
 * point to their match through the `match` column, which loadWidgets matches against
 * TennisMatch.Id.
 */
@SuppressWarnings("unchecked")
public final class TennisMatchDaoImpl extends MovieSync {
  /**
   * Shared by every adapter, statement and query below; the transactions opened in each method are
   * begun and ended on this instance.
   */
  private final RoomDatabase database;

  /**
   * Reused for every player insert; its query and bind order are fixed once in the constructor.
   */
  private final EntityInsertionAdapter<TennisPlayer> playerInsertionAdapter;

  private final EntityInsertionAdapter<TennisChannel> tvInsertionAdapter;

  private final EntityInsertionAdapter<TennisMatch> matchInsertionAdapter;

  /**
   * Writes every player column back to the row whose Id equals the entity's Id.
   */
  private final EntityDeletionOrUpdateAdapter<TennisPlayer> playerUpdateAdapter;

  private final EntityDeletionOrUpdateAdapter<TennisChannel> tvUpdateAdapter;

  private final EntityDeletionOrUpdateAdapter<TennisMatch> matchUpdateAdapter;

  /**
   * Holds one compiled DELETE that deleteAllPlayers acquires and releases around each run.
   */
  private final SharedSQLiteStatement deletePlayersStatement;

  private final SharedSQLiteStatement deleteTvsStatement;

  private final SharedSQLiteStatement deleteMatchesStatement;

  
  /**
   * Adapters and statements are only created here; nothing touches the database until a method is
   * called.
   */
  public TennisMatchDaoImpl(RoomDatabase database) {
    this.database = database;
    this.playerInsertionAdapter = new EntityInsertionAdapter<TennisPlayer>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an Id of 0 into NULL, so SQLite chooses the key for new rows; a
        // non-zero Id is inserted as given, and OR ABORT fails the statement if it conflicts with
        // a constraint such as an existing key.
        return "INSERT OR ABORT INTO `TennisMatchPlayer` (`Id`,`match`,`name`,`nationalityFlagUrl`,`photoUrl`,`local`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TennisPlayer value) {
        // Placeholder order must match the column list in createQuery: Id, match, name,
        // nationalityFlagUrl, photoUrl, local.
        stmt.bindLong(1, value.getId());
        // Nullable values are bound as SQL NULL rather than skipped, because each of the six
        // placeholders must receive a value.
        if (value.getLinkedId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLinkedId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getFlagUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFlagUrl());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotoUrl());
        }
        // The `local` column holds isActive() as an integer, 1 for true and 0 for false;
        // loadPlayers reads any non-zero value back as true.
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.tvInsertionAdapter = new EntityInsertionAdapter<TennisChannel>(database) {
      @Override
      public String createQuery() {
        // Same nullif(?, 0) rule as the player insert: Id 0 lets SQLite pick the key.
        return "INSERT OR ABORT INTO `TennisMatchTV` (`Id`,`match`,`imageUrl`,`name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TennisChannel value) {
        // getSourceId() fills the `match` column, which is what links a channel to its match in
        // loadTvs.
        stmt.bindLong(1, value.getId());
        if (value.getSourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSourceId());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogo());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
      }
    };
    this.matchInsertionAdapter = new EntityInsertionAdapter<TennisMatch>(database) {
      @Override
      public String createQuery() {
        // Twenty-seven columns and twenty-seven placeholders; bind must fill them in exactly this
        // order or values land in the wrong columns.
        return "INSERT OR ABORT INTO `TennisMatch` (`Id`,`matchId`,`championship`,`status`,`startTime`,`location`,`points1`,`sets1`,`points2`,`sets2`,`round`,`championshipImage`,`possession1`,`titular`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TennisMatch value) {
        stmt.bindLong(1, value.getId());
        // The `matchId` column stores getCompetitionId(); loadWidgets reads it back into
        // setCompetitionId.
        stmt.bindLong(2, value.getCompetitionId());
        if (value.getChampionship() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChampionship());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        final Long _tmp;
        // The start date is stored as a Long from DateConverter; when the converter yields null,
        // the column gets NULL.
        _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getLocation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocation());
        }
        // `points1`/`points2` hold the integer scores and `sets1`/`sets2` hold the partial scores
        // as text, for the local and visitor sides in that order.
        stmt.bindLong(7, value.getScoreLocal());
        if (value.getPartialScoreLocal() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPartialScoreLocal());
        }
        stmt.bindLong(9, value.getScoreVisitor());
        if (value.getPartialScoreVisitor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPartialScoreVisitor());
        }
        if (value.getRound() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRound());
        }
        if (value.getChampionshipLogo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getChampionshipLogo());
        }
        final int _tmp_1;
        // possession1, visible, like and important are all stored as 1 or 0 integers.
        _tmp_1 = value.hasPossession() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        if (value.getTitular() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTitular());
        }
        final int _tmp_2;
        _tmp_2 = value.isVisible() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isLike() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isImportant() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        if (value.getLikeCount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTopics());
        }
        // weight is a primitive long, so it is never NULL in the row.
        stmt.bindLong(22, value.getWeight());
        final Long _tmp_5;
        // pinned goes through the same timestamp conversion as the start date, with NULL when the
        // converter returns null.
        _tmp_5 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_5);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getShareInfo());
        }
      }
    };
    this.playerUpdateAdapter = new EntityDeletionOrUpdateAdapter<TennisPlayer>(database) {
      @Override
      public String createQuery() {
        // Every column, Id included, is overwritten; the row is found by the seventh placeholder.
        return "UPDATE OR ABORT `TennisMatchPlayer` SET `Id` = ?,`match` = ?,`name` = ?,`nationalityFlagUrl` = ?,`photoUrl` = ?,`local` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TennisPlayer value) {
        stmt.bindLong(1, value.getId());
        if (value.getLinkedId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLinkedId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getFlagUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFlagUrl());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotoUrl());
        }
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // The WHERE key and the SET Id both come from getId(), so an update never changes a
        // player's Id; an Id not present in the table matches no row and nothing is changed.
        stmt.bindLong(7, value.getId());
      }
    };
    this.tvUpdateAdapter = new EntityDeletionOrUpdateAdapter<TennisChannel>(database) {
      @Override
      public String createQuery() {
        // Same pattern as the player update: four SET values, then the Id again for WHERE.
        return "UPDATE OR ABORT `TennisMatchTV` SET `Id` = ?,`match` = ?,`imageUrl` = ?,`name` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TennisChannel value) {
        stmt.bindLong(1, value.getId());
        if (value.getSourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSourceId());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogo());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // Fifth placeholder is the WHERE key, equal to the value bound to the first.
        stmt.bindLong(5, value.getId());
      }
    };
    this.matchUpdateAdapter = new EntityDeletionOrUpdateAdapter<TennisMatch>(database) {
      @Override
      public String createQuery() {
        // Twenty-eight placeholders: the twenty-seven columns in insert order, then the Id for
        // WHERE.
        return "UPDATE OR ABORT `TennisMatch` SET `Id` = ?,`matchId` = ?,`championship` = ?,`status` = ?,`startTime` = ?,`location` = ?,`points1` = ?,`sets1` = ?,`points2` = ?,`sets2` = ?,`round` = ?,`championshipImage` = ?,`possession1` = ?,`titular` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TennisMatch value) {
        // Binding mirrors the insert adapter so the two stay column-for-column identical; a change
        // to one must be made in the other.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCompetitionId());
        if (value.getChampionship() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChampionship());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getLocation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocation());
        }
        stmt.bindLong(7, value.getScoreLocal());
        if (value.getPartialScoreLocal() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPartialScoreLocal());
        }
        stmt.bindLong(9, value.getScoreVisitor());
        if (value.getPartialScoreVisitor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPartialScoreVisitor());
        }
        if (value.getRound() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRound());
        }
        if (value.getChampionshipLogo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getChampionshipLogo());
        }
        final int _tmp_1;
        _tmp_1 = value.hasPossession() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        if (value.getTitular() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTitular());
        }
        final int _tmp_2;
        _tmp_2 = value.isVisible() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isLike() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isImportant() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        if (value.getLikeCount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTopics());
        }
        stmt.bindLong(22, value.getWeight());
        final Long _tmp_5;
        _tmp_5 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_5);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getShareInfo());
        }
        // WHERE key; with placeholder 1 bound to the same value, the match's Id stays the same.
        stmt.bindLong(28, value.getId());
      }
    };
    this.deletePlayersStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // No WHERE clause: every player row goes, whatever match it belongs to.
        final String _query = "DELETE FROM tennismatchplayer";
        return _query;
      }
    };
    this.deleteTvsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every channel row in one statement.
        final String _query = "DELETE FROM tennismatchtv";
        return _query;
      }
    };
    this.deleteMatchesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every match row; player and channel rows are cleared only by their own delete
        // methods.
        final String _query = "DELETE FROM tennismatch";
        return _query;
      }
    };
  }

  /**
   * Fills, in place, the player list stored under each match Id key; loadWidgets relies on these
   * being the same list objects it later attaches to widgets.
   */
  private void loadPlayers(LongSparseArray<ArrayList<TennisPlayer>> players) {
    // An empty map would produce `IN ()`, so the query is skipped entirely.
    if (players.isEmpty()) {
      return;
    }
    // SQLite caps bound parameters per statement, so a larger key set is split into chunks of at
    // most MAX_BIND_PARAMETER_CNT keys, each loaded by a recursive call; with 999 as the cap, 2100
    // keys become chunks of 999, 999 and 102.
    if(players.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<TennisPlayer>> _tmpInnerMap;
      _tmpInnerMap = new LongSparseArray<ArrayList<TennisPlayer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _collectionIndex = 0;
      final int _limit = players.size();
      while(true) {
        if(_collectionIndex < _limit) {
          // The chunk holds the caller's own list objects, so rows added during the recursive call
          // appear in the caller's map.
          _tmpInnerMap.put(players.keyAt(_collectionIndex), players.valueAt(_collectionIndex));
          _collectionIndex++;
          _tmpIndex++;
          // A full chunk is loaded immediately and a fresh map started, so no chunk exceeds the
          // cap.
          if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            loadPlayers(_tmpInnerMap);
            _tmpInnerMap = new LongSparseArray<ArrayList<TennisPlayer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            _tmpIndex = 0;
          }
          continue;
        }
        // Loads the last, partly filled chunk; when the key count is an exact multiple of the cap,
        // _tmpIndex is 0 here and nothing extra runs.
        if(_tmpIndex > 0) {
          loadPlayers(_tmpInnerMap);
        }
        // All chunks are done, so the unsplit query below must not run for the full map.
        return;
      }
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `Id`,`match`,`name`,`nationalityFlagUrl`,`photoUrl`,`local` FROM `TennisMatchPlayer` WHERE `match` IN (");
    final int _inputSize = players.size();
    // Appends one `?` per key, comma-separated, so the placeholder count equals the number of keys
    // bound next.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order starting at parameter 1, matching the placeholders
    // one for one.
    for (int i = 0; i < players.size(); i++) {
      final long _item = players.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The false argument requests no cursor copy, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "match");
      // Without a `match` column no row can be routed to a list, so the lists stay empty; the
      // finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "Id");
      final int _cursorIndexOfMatch = CursorUtil.getColumnIndex(_cursor, "match");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNationalityFlagUrl = CursorUtil.getColumnIndex(_cursor, "nationalityFlagUrl");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndex(_cursor, "photoUrl");
      final int _cursorIndexOfLocal = CursorUtil.getColumnIndex(_cursor, "local");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows are grouped by their `match` value; a value with no list in the map is skipped
        // rather than creating one.
        final ArrayList<TennisPlayer> _tmpRelation = players.get(_tmpKey);
        if (_tmpRelation != null) {
          final TennisPlayer _item_1;
          _item_1 = new TennisPlayer();
          // Each column is read only if present in the cursor; a missing column leaves the
          // entity's default for that field.
          if (_cursorIndexOfId != -1) {
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmp);
          }
          if (_cursorIndexOfMatch != -1) {
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMatch)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfMatch);
            }
            _item_1.setLinkedId(_tmp_1);
          }
          if (_cursorIndexOfName != -1) {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmp_2);
          }
          if (_cursorIndexOfNationalityFlagUrl != -1) {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfNationalityFlagUrl);
            _item_1.setFlagUrl(_tmp_3);
          }
          if (_cursorIndexOfPhotoUrl != -1) {
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfPhotoUrl);
            _item_1.setPhotoUrl(_tmp_4);
          }
          if (_cursorIndexOfLocal != -1) {
            final boolean _tmp_5;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfLocal);
            // Any non-zero `local` value becomes true.
            _tmp_5 = _tmp_6 != 0;
            _item_1.setActive(_tmp_5);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same batching and in-place filling as loadPlayers, for channel rows keyed by their `match`
   * column.
   */
  private void loadTvs(LongSparseArray<ArrayList<TennisChannel>> tvs) {
    if (tvs.isEmpty()) {
      return;
    }
    // Keys beyond MAX_BIND_PARAMETER_CNT are split into capped chunks handled by recursive calls,
    // as in loadPlayers.
    if(tvs.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<TennisChannel>> _tmpInnerMap;
      _tmpInnerMap = new LongSparseArray<ArrayList<TennisChannel>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _collectionIndex = 0;
      final int _limit = tvs.size();
      while(true) {
        if(_collectionIndex < _limit) {
          _tmpInnerMap.put(tvs.keyAt(_collectionIndex), tvs.valueAt(_collectionIndex));
          _collectionIndex++;
          _tmpIndex++;
          if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            loadTvs(_tmpInnerMap);
            _tmpInnerMap = new LongSparseArray<ArrayList<TennisChannel>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            _tmpIndex = 0;
          }
          continue;
        }
        if(_tmpIndex > 0) {
          loadTvs(_tmpInnerMap);
        }
        return;
      }
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One `?` per match Id follows this prefix.
    _stringBuilder.append("SELECT `Id`,`match`,`imageUrl`,`name` FROM `TennisMatchTV` WHERE `match` IN (");
    final int _inputSize = tvs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < tvs.size(); i++) {
      final long _item = tvs.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "match");
      // If `match` is missing from the result, no channel can be grouped, so nothing is added.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "Id");
      final int _cursorIndexOfMatch = CursorUtil.getColumnIndex(_cursor, "match");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "imageUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only channels whose `match` is one of the requested keys are attached.
        final ArrayList<TennisChannel> _tmpRelation = tvs.get(_tmpKey);
        if (_tmpRelation != null) {
          final TennisChannel _item_1;
          _item_1 = new TennisChannel();
          if (_cursorIndexOfId != -1) {
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmp);
          }
          if (_cursorIndexOfMatch != -1) {
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMatch)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfMatch);
            }
            // A NULL `match` is kept as null rather than read as 0.
            _item_1.setSourceId(_tmp_1);
          }
          if (_cursorIndexOfImageUrl != -1) {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfImageUrl);
            _item_1.setLogo(_tmp_2);
          }
          if (_cursorIndexOfName != -1) {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmp_3);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected void deleteAllMatches() {
    // Room throws here if the call comes from inside a suspending transaction's context, before
    // any statement is taken.
    database.assertNotSuspendingTransaction();
    // The shared statement is borrowed and must be handed back with release.
    final SupportSQLiteStatement _stmt = deleteMatchesStatement.acquire();
    database.beginTransaction();
    try {
      // The count of deleted rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // This runs whether or not the delete throws, and the shared statement is handed back either
      // way. database.setTransactionSuccessful() is reached only when the delete returns normally.
      database.endTransaction();
      deleteMatchesStatement.release(_stmt);
    }
  }

  @Override
  protected void deleteAllPlayers() {
    // Same acquire, transaction and release sequence as deleteAllMatches, for the player table.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deletePlayersStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deletePlayersStatement.release(_stmt);
    }
  }

  @Override
  protected void deleteAllChannels() {
    // Same sequence again for the channel table.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteTvsStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteTvsStatement.release(_stmt);
    }
  }

  @Override
  public List<TennisMatchWidget> loadWidgets() {
    // SELECT * means columns are found by name, not position, so the lookups below depend on the
    // table's column names.
    final String _sql = "SELECT * FROM TennisMatch";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // The match read and the two relation queries run in one transaction, so they see the same
    // data.
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        // getColumnIndexOrThrow raises an exception if a column is absent, unlike the optional
        // lookups in loadPlayers and loadTvs.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
        final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
        final int _cursorIndexOfChampionship = CursorUtil.getColumnIndexOrThrow(_cursor, "championship");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfPoints1 = CursorUtil.getColumnIndexOrThrow(_cursor, "points1");
        final int _cursorIndexOfSets1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sets1");
        final int _cursorIndexOfPoints2 = CursorUtil.getColumnIndexOrThrow(_cursor, "points2");
        final int _cursorIndexOfSets2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sets2");
        final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
        final int _cursorIndexOfChampionshipImage = CursorUtil.getColumnIndexOrThrow(_cursor, "championshipImage");
        final int _cursorIndexOfPossession1 = CursorUtil.getColumnIndexOrThrow(_cursor, "possession1");
        final int _cursorIndexOfTitular = CursorUtil.getColumnIndexOrThrow(_cursor, "titular");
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
        // Both maps are keyed by match Id; their lists are filled by loadPlayers and loadTvs and
        // later attached to the widgets.
        final LongSparseArray<ArrayList<TennisPlayer>> _collectionPlayers = new LongSparseArray<ArrayList<TennisPlayer>>();
        final LongSparseArray<ArrayList<TennisChannel>> _collectionTvs = new LongSparseArray<ArrayList<TennisChannel>>();
        while (_cursor.moveToNext()) {
          // First pass: only the Id is read, to register an empty list per match; a repeated Id
          // reuses the list already stored.
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<TennisPlayer> _tmpPlayersCollection = _collectionPlayers.get(_tmpKey);
          if (_tmpPlayersCollection == null) {
            _tmpPlayersCollection = new ArrayList<TennisPlayer>();
            _collectionPlayers.put(_tmpKey, _tmpPlayersCollection);
          }
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<TennisChannel> _tmpTvsCollection = _collectionTvs.get(_tmpKey_1);
          if (_tmpTvsCollection == null) {
            _tmpTvsCollection = new ArrayList<TennisChannel>();
            _collectionTvs.put(_tmpKey_1, _tmpTvsCollection);
          }
        }
        // Rewinds to before the first row so the second loop starts again at row one.
        _cursor.moveToPosition(-1);
        // Runs after the first pass so every Id has a list to fill; with no matches both calls
        // return at once.
        loadPlayers(_collectionPlayers);
        loadTvs(_collectionTvs);
        // Sized to the row count, since one widget is made per row.
        final List<TennisMatchWidget> _result = new ArrayList<TennisMatchWidget>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TennisMatchWidget _item;
          // Looks up the lists that the first pass created and the relation loaders filled for
          // this match.
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<TennisPlayer> _tmpPlayersCollection_1 = _collectionPlayers.get(_tmpKey_2);
          if (_tmpPlayersCollection_1 == null) {
            _tmpPlayersCollection_1 = new ArrayList<TennisPlayer>();
          }
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<TennisChannel> _tmpTvsCollection_1 = _collectionTvs.get(_tmpKey_3);
          if (_tmpTvsCollection_1 == null) {
            _tmpTvsCollection_1 = new ArrayList<TennisChannel>();
          }
          _item = new TennisMatchWidget();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item.setId(_tmpId);
          final int _tmpMatchId;
          // matchId is read as an int here, while inserts bind it as a long.
          _tmpMatchId = _cursor.getInt(_cursorIndexOfMatchId);
          _item.setCompetitionId(_tmpMatchId);
          final String _tmpChampionship;
          _tmpChampionship = _cursor.getString(_cursorIndexOfChampionship);
          _item.setChampionship(_tmpChampionship);
          final String _tmpStatus;
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          _item.setStatus(_tmpStatus);
          final Calendar _tmpStartTime;
          {
            final Long _tmp_2;
            // A NULL startTime is passed to DateConverter.toDate as null rather than read as 0.
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfStartTime);
            }
            _tmpStartTime = DateConverter.toDate(_tmp_2);
          }
          _item.setDate(_tmpStartTime);
          final String _tmpLocation;
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          _item.setLocation(_tmpLocation);
          final int _tmpPoints1;
          _tmpPoints1 = _cursor.getInt(_cursorIndexOfPoints1);
          // points1 and points2 go to the local and visitor scores; sets1 and sets2 go to the
          // partial scores.
          _item.setScoreLocal(_tmpPoints1);
          final String _tmpSets1;
          _tmpSets1 = _cursor.getString(_cursorIndexOfSets1);
          _item.setPartialScoreLocal(_tmpSets1);
          final int _tmpPoints2;
          _tmpPoints2 = _cursor.getInt(_cursorIndexOfPoints2);
          _item.setScoreVisitor(_tmpPoints2);
          final String _tmpSets2;
          _tmpSets2 = _cursor.getString(_cursorIndexOfSets2);
          _item.setPartialScoreVisitor(_tmpSets2);
          final String _tmpRound;
          _tmpRound = _cursor.getString(_cursorIndexOfRound);
          _item.setRound(_tmpRound);
          final String _tmpChampionshipImageUrl;
          _tmpChampionshipImageUrl = _cursor.getString(_cursorIndexOfChampionshipImage);
          _item.setChampionshipLogo(_tmpChampionshipImageUrl);
          final boolean _tmpPossession1;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfPossession1);
          // Stored booleans are read back as true for any non-zero integer.
          _tmpPossession1 = _tmp_3 != 0;
          _item.setHasPossession(_tmpPossession1);
          final String _tmpTitular;
          _tmpTitular = _cursor.getString(_cursorIndexOfTitular);
          _item.setTitular(_tmpTitular);
          final boolean _tmpVisible;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfVisible);
          _tmpVisible = _tmp_4 != 0;
          _item.setVisible(_tmpVisible);
          final boolean _tmpLike;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfLike);
          _tmpLike = _tmp_5 != 0;
          _item.setLike(_tmpLike);
          final boolean _tmpImportant;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfImportant);
          _tmpImportant = _tmp_6 != 0;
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
          {
            final Long _tmp_7;
            // pinned follows the same NULL-aware conversion as startTime.
            if (_cursor.isNull(_cursorIndexOfPinned)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfPinned);
            }
            _tmpPinned = DateConverter.toDate(_tmp_7);
          }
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
          // The widget gets the map's own list objects, filled earlier by the relation loaders.
          _item.setPlayers(_tmpPlayersCollection_1);
          _item.setChannels(_tmpTvsCollection_1);
          _result.add(_item);
        }
        // Marked successful only after every row has become a widget; an exception before this
        // leaves the transaction unmarked when endTransaction runs.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released before the transaction ends in the outer
        // finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts one match through matchInsertionAdapter and returns its long result. database.setTransactionSuccessful() is
   * skipped when the insert throws, for example on an OR ABORT conflict.
   */
  @Override
  protected long insertMatch(TennisMatch match) {
    // Guard runs before the transaction begins, as in every write method here.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the new row; for a match with Id 0 this is the key
      // SQLite assigned.
      long _result = matchInsertionAdapter.insertAndReturnId(match);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected long insertPlayer(TennisPlayer player) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same pattern as insertMatch: Id 0 gets a chosen key, and the rowid is returned.
      long _result = playerInsertionAdapter.insertAndReturnId(player);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected long insertChannel(TennisChannel channel) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same single-insert transaction, for a channel row.
      long _result = tvInsertionAdapter.insertAndReturnId(channel);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Everything super.replaceWidgets does for the list runs between database.beginTransaction() and database.endTransaction().
   * database.setTransactionSuccessful() is reached only if it returns without throwing.
   */
  @Override
  public void replaceWidgets(List<TennisMatchWidget> models) {
    database.beginTransaction();
    try {
      // Android nests a beginTransaction inside an open one, so the write methods of this class
      // reached from here join this transaction and commit or roll back with it.
      super.replaceWidgets(models);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected void updateMatch(TennisMatch match) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the full-row UPDATE keyed by the match's Id; the number of rows changed is not passed
      // back to the caller.
      matchUpdateAdapter.handle(match);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected void updatePlayer(TennisPlayer player) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Full-row UPDATE of the player keyed by its Id, inside its own transaction.
      playerUpdateAdapter.handle(player);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected void updateChannel(TennisChannel channel) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Full-row UPDATE of the channel keyed by its Id; a missing Id changes nothing and raises no
      // error.
      tvUpdateAdapter.handle(channel);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
