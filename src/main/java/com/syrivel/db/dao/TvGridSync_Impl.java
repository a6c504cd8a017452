/*
 * Stores and reads TV grid data in five SQLite tables through Room: grids, their channels, the
 * entries under each channel, the schedules under each entry, and a separate show table. The
 * constructor builds one prepared statement adapter per write, and each write method runs that
 * adapter inside its own transaction. The transaction commits only when the statement returns
 * normally, so a failed insert or delete is rolled back. loadShows reads the show table as a flat
 * list. loadGrids builds a four-level tree in one transaction: grid rows first, then channels,
 * entries and schedules, each fetched in batches by the keys of the level above.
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
import com.syrivel.db.entity.TVGrid;
import com.syrivel.db.entity.TVGridChannel;
import com.syrivel.db.entity.TVShow;
import com.syrivel.db.entity.TvGridEntry;
import com.syrivel.db.entity.TvSchedule;
import com.syrivel.db.model.TvChannelGrid;
import com.syrivel.db.model.TvGridView;
import com.syrivel.db.model.TvShowGrid;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Room implementation of TvGridSync: grids hold channels (parent), channels hold shows (channelId), shows hold schedules (gridId); TV shows are stored on their own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TvGridSync_Impl extends TvGridSync {
  // The database every adapter, shared statement and query in this class binds to. Every method
  // calls assertNotSuspendingTransaction on it before doing any work, and every method except
  // loadShows opens and closes its own transaction on it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertGrid call; it compiles the INSERT text
  // from createQuery and binds one TVGrid per call.
  private final EntityInsertionAdapter<TVGrid> __insertionAdapterOfTVGrid;

  // Deletes a single grid by its Id only; the adapter reads no other field of the row passed in.
  private final EntityDeletionOrUpdateAdapter<TVGrid> __deletionAdapterOfTVGrid;

  // A reusable DELETE statement for the whole grid table. It must be paired as acquire then
  // release, and deleteAllGrids does that around its transaction.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGrids;

  private final EntityInsertionAdapter<TVGridChannel> __insertionAdapterOfTVGridChannel;

  private final EntityDeletionOrUpdateAdapter<TVGridChannel> __deletionAdapterOfTVGridChannel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChannels;

  // Inserts rows into the TvGridEntry table; loadGrids later reads these rows back as TvShowGrid
  // objects under their channel.
  private final EntityInsertionAdapter<TvGridEntry> __insertionAdapterOfTvGridEntry;

  private final EntityDeletionOrUpdateAdapter<TvGridEntry> __deletionAdapterOfTvGridEntry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEntries;

  // Inserts schedule rows. The Id column is filled from the entity's key rather than from an id
  // getter.
  private final EntityInsertionAdapter<TvSchedule> __insertionAdapterOfTvSchedule;

  private final EntityDeletionOrUpdateAdapter<TvSchedule> __deletionAdapterOfTvSchedule;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSchedules;

  private final EntityInsertionAdapter<TVShow> __insertionAdapterOfTVShow;

  private final EntityDeletionOrUpdateAdapter<TVShow> __deletionAdapterOfTVShow;

  // The only update adapter in the class, so TVShow is the only entity whose rows can be changed
  // in place instead of deleted and inserted again.
  private final EntityDeletionOrUpdateAdapter<TVShow> __updateAdapterOfTVShow;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllShows;

  public TvGridSync_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds the 21 grid columns by position. The index of each bind call must match the column's
    // place in the INSERT list, because a mismatch would silently store values in the wrong
    // columns.
    this.__insertionAdapterOfTVGrid = new EntityInsertionAdapter<TVGrid>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new grid is written without a fixed key
        // and the table assigns one; any other id is stored as given. OR ABORT makes a key clash
        // throw instead of overwriting the existing row.
        return "INSERT OR ABORT INTO `TVGrid` (`Id`,`idType`,`category`,`title`,`categoryImageURL`,`categoryColor`,`countryCode`,`genre`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVGrid value) {
        // The raw id is bound here, and the nullif in the SQL decides whether it is kept. For
        // example, id 0 becomes NULL and gets a generated key, while id 42 is inserted as 42.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdType());
        // Android's statement bindString rejects null, so every nullable text field is bound with
        // bindNull instead; the column then reads back as null through getString.
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getCategoryImageURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryImageURL());
        }
        if (value.getCategoryColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryColor());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountryCode());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGenre());
        }
        final int _tmp_9;
        // Booleans are stored as 1 or 0. The grid converter reads any non-zero value back as true,
        // so a 1 written here round-trips to true.
        _tmp_9 = value.isVisible() ? 1 : 0;
        stmt.bindLong(9, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isLike() ? 1 : 0;
        stmt.bindLong(10, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isImportant() ? 1 : 0;
        stmt.bindLong(11, _tmp_11);
        // likeCount, dislikeCount and shareCount are strings on the entity and are stored as text,
        // not numbers.
        if (value.getLikeCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTopics());
        }
        // weight is bound without a null check, so the getter yields a primitive long; the
        // converter reads it back with getLong.
        stmt.bindLong(16, value.getWeight());
        final Long _tmp_17;
        // The Calendar passes through DateConverter.toTimestamp. A null result is stored as NULL,
        // and DateConverter.fromTimestamp reverses the conversion when rows are read.
        _tmp_17 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_17 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_17);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getShareInfo());
        }
      }
    };
    // Deletion matches on Id alone, so an entity whose other fields are stale still removes the
    // right row. If no row has that Id, nothing is deleted and no error is raised.
    this.__deletionAdapterOfTVGrid = new EntityDeletionOrUpdateAdapter<TVGrid>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TVGrid` WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVGrid value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Removes every grid row and no other table. Channels, entries and schedules stay until their
    // own delete-all methods run.
    this.__preparedStmtOfDeleteAllGrids = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TVGrid";
        return _query;
      }
    };
    // Channel rows carry a parent value; loadGrids uses it to attach each channel to the grid
    // whose Id equals that value.
    this.__insertionAdapterOfTVGridChannel = new EntityInsertionAdapter<TVGridChannel>(__db) {
      @Override
      public String createQuery() {
        // Same nullif pattern as grids: a channel with id 0 gets a generated key.
        return "INSERT OR ABORT INTO `TVGridChannel` (`Id`,`parent`,`name`,`image`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVGridChannel value) {
        stmt.bindLong(1, value.getId());
        // parent is bound as a plain long without a null check, so every inserted channel has a
        // non-null parent. A parent of 0 matches no generated grid key.
        stmt.bindLong(2, value.getParent());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
      }
    };
    this.__deletionAdapterOfTVGridChannel = new EntityDeletionOrUpdateAdapter<TVGridChannel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TVGridChannel` WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVGridChannel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllChannels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TVGridChannel";
        return _query;
      }
    };
    // Entry rows link to a channel through channelId, which loadGrids matches against channel Ids.
    this.__insertionAdapterOfTvGridEntry = new EntityInsertionAdapter<TvGridEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `TvGridEntry` (`Id`,`channelId`,`title`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvGridEntry value) {
        stmt.bindLong(1, value.getId());
        // channelId may be null. A NULL channelId is stored, but the relationship fetch skips rows
        // with a NULL key, so such an entry never shows up under any channel.
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getChannelId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
      }
    };
    this.__deletionAdapterOfTvGridEntry = new EntityDeletionOrUpdateAdapter<TvGridEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TvGridEntry` WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvGridEntry value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TvGridEntry";
        return _query;
      }
    };
    // Schedule rows link upward through gridId, which loadGrids matches against entry Ids, not
    // against grid Ids.
    this.__insertionAdapterOfTvSchedule = new EntityInsertionAdapter<TvSchedule>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `TvSchedule` (`Id`,`from`,`to`,`fromFmt`,`toFmt`,`gridId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvSchedule value) {
        // The entity's key fills the Id column. A key of 0 is turned into NULL by nullif, so the
        // table assigns a new one.
        stmt.bindLong(1, value.getKey());
        // from and to are bound as primitives with no null check. fromFmt and toFmt are stored as
        // separate text columns next to them.
        stmt.bindLong(2, value.getFrom());
        stmt.bindLong(3, value.getTo());
        if (value.getFromFmt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFromFmt());
        }
        if (value.getToFmt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToFmt());
        }
        // A NULL gridId is allowed when storing, but such a schedule is never attached to an entry
        // when grids are loaded.
        if (value.getGridId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getGridId());
        }
      }
    };
    this.__deletionAdapterOfTvSchedule = new EntityDeletionOrUpdateAdapter<TvSchedule>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TvSchedule` WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvSchedule value) {
        stmt.bindLong(1, value.getKey());
      }
    };
    this.__preparedStmtOfDeleteAllSchedules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TvSchedule";
        return _query;
      }
    };
    // Writes all 39 show columns. The same bind order is repeated in the update adapter, and both
    // must stay in step with the column list.
    this.__insertionAdapterOfTVShow = new EntityInsertionAdapter<TVShow>(__db) {
      @Override
      public String createQuery() {
        // The placeholder count must equal the column count, 39 here. Adding a column means
        // extending the list, the placeholders and both bind methods together.
        return "INSERT OR ABORT INTO `TVShow` (`Id`,`showId`,`countryCode`,`title`,`category`,`channel`,`from1`,`to1`,`from1Fmt`,`to1Fmt`,`from2`,`to2`,`from2Fmt`,`to2Fmt`,`from3`,`to3`,`from3Fmt`,`to3Fmt`,`details`,`details2`,`details3`,`imageUrl`,`categoryImageUrl`,`channelImageURL`,`lowResImage`,`voteAverage`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVShow value) {
        stmt.bindLong(1, value.getId());
        if (value.getShowId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShowId());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChannel());
        }
        // The three from and to slot pairs hold nullable Long values, so an unused slot is stored
        // as NULL rather than 0. The converter keeps that NULL by checking isNull before reading.
        if (value.getFrom1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFrom1());
        }
        if (value.getTo1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTo1());
        }
        if (value.getFrom1Fmt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFrom1Fmt());
        }
        if (value.getTo1Fmt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTo1Fmt());
        }
        if (value.getFrom2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getFrom2());
        }
        if (value.getTo2() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTo2());
        }
        if (value.getFrom2Fmt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFrom2Fmt());
        }
        if (value.getTo2Fmt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTo2Fmt());
        }
        if (value.getFrom3() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFrom3());
        }
        if (value.getTo3() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getTo3());
        }
        if (value.getFrom3Fmt() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFrom3Fmt());
        }
        if (value.getTo3Fmt() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTo3Fmt());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDetails());
        }
        if (value.getDetails2() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDetails2());
        }
        if (value.getDetails3() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDetails3());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getImageUrl());
        }
        if (value.getCategoryImageUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCategoryImageUrl());
        }
        if (value.getChannelImageURL() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getChannelImageURL());
        }
        final int _tmp_25;
        // lowResImage is read from hasLowResImage and stored as 1 or 0.
        _tmp_25 = value.hasLowResImage() ? 1 : 0;
        stmt.bindLong(25, _tmp_25);
        // voteAverage is bound as a long but read back with getInt, so values outside the int
        // range would not round-trip.
        stmt.bindLong(26, value.getVoteAverage());
        final int _tmp_27;
        _tmp_27 = value.isVisible() ? 1 : 0;
        stmt.bindLong(27, _tmp_27);
        final int _tmp_28;
        _tmp_28 = value.isLike() ? 1 : 0;
        stmt.bindLong(28, _tmp_28);
        final int _tmp_29;
        _tmp_29 = value.isImportant() ? 1 : 0;
        stmt.bindLong(29, _tmp_29);
        if (value.getLikeCount() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getTopics());
        }
        stmt.bindLong(34, value.getWeight());
        final Long _tmp_35;
        _tmp_35 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_35 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_35);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getShareInfo());
        }
      }
    };
    // Deletes a show by Id only; deleteShow is the only caller.
    this.__deletionAdapterOfTVShow = new EntityDeletionOrUpdateAdapter<TVShow>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TVShow` WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVShow value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Rewrites every column of the show row whose Id matches. A show whose Id matches no row
    // changes nothing. OR ABORT makes a constraint failure throw, and the enclosing transaction in
    // updateShow then rolls back.
    this.__updateAdapterOfTVShow = new EntityDeletionOrUpdateAdapter<TVShow>(__db) {
      @Override
      public String createQuery() {
        // Id appears both in SET and in WHERE, so the statement has 40 parameters. Both are bound
        // from the same getId, so the key itself never changes through this update.
        return "UPDATE OR ABORT `TVShow` SET `Id` = ?,`showId` = ?,`countryCode` = ?,`title` = ?,`category` = ?,`channel` = ?,`from1` = ?,`to1` = ?,`from1Fmt` = ?,`to1Fmt` = ?,`from2` = ?,`to2` = ?,`from2Fmt` = ?,`to2Fmt` = ?,`from3` = ?,`to3` = ?,`from3Fmt` = ?,`to3Fmt` = ?,`details` = ?,`details2` = ?,`details3` = ?,`imageUrl` = ?,`categoryImageUrl` = ?,`channelImageURL` = ?,`lowResImage` = ?,`voteAverage` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVShow value) {
        // Parameters 1 to 39 follow the same order as the insert adapter. Only the trailing WHERE
        // parameter differs.
        stmt.bindLong(1, value.getId());
        if (value.getShowId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShowId());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChannel());
        }
        if (value.getFrom1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFrom1());
        }
        if (value.getTo1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTo1());
        }
        if (value.getFrom1Fmt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFrom1Fmt());
        }
        if (value.getTo1Fmt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTo1Fmt());
        }
        if (value.getFrom2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getFrom2());
        }
        if (value.getTo2() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTo2());
        }
        if (value.getFrom2Fmt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFrom2Fmt());
        }
        if (value.getTo2Fmt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTo2Fmt());
        }
        if (value.getFrom3() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFrom3());
        }
        if (value.getTo3() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getTo3());
        }
        if (value.getFrom3Fmt() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFrom3Fmt());
        }
        if (value.getTo3Fmt() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTo3Fmt());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDetails());
        }
        if (value.getDetails2() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDetails2());
        }
        if (value.getDetails3() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDetails3());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getImageUrl());
        }
        if (value.getCategoryImageUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCategoryImageUrl());
        }
        if (value.getChannelImageURL() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getChannelImageURL());
        }
        final int _tmp_25;
        _tmp_25 = value.hasLowResImage() ? 1 : 0;
        stmt.bindLong(25, _tmp_25);
        stmt.bindLong(26, value.getVoteAverage());
        final int _tmp_27;
        _tmp_27 = value.isVisible() ? 1 : 0;
        stmt.bindLong(27, _tmp_27);
        final int _tmp_28;
        _tmp_28 = value.isLike() ? 1 : 0;
        stmt.bindLong(28, _tmp_28);
        final int _tmp_29;
        _tmp_29 = value.isImportant() ? 1 : 0;
        stmt.bindLong(29, _tmp_29);
        if (value.getLikeCount() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getTopics());
        }
        stmt.bindLong(34, value.getWeight());
        final Long _tmp_35;
        _tmp_35 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_35 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_35);
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getShareInfo());
        }
        // Parameter 40 is the WHERE key. Without it the statement would fail for lacking a value,
        // or would update nothing.
        stmt.bindLong(40, value.getId());
      }
    };
    // Clears the whole show table; grid tables are unaffected.
    this.__preparedStmtOfDeleteAllShows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TVShow";
        return _query;
      }
    };
  }

  @Override
  protected long insertGrid(final TVGrid row) {
    // Room raises an error here if the call is made inside a coroutine-based transaction, where
    // blocking transactions on this thread are not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTVGrid.insertAndReturnId(row);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteGrid(final TVGrid row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the grid's Id and runs the DELETE; the affected row count it returns is
      // discarded.
      __deletionAdapterOfTVGrid.handle(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteAllGrids() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after endTransaction. This returns it to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGrids.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete runs the DELETE; the number of rows removed is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGrids.release(_stmt);
    }
  }

  @Override
  protected long insertChannel(final TVGridChannel row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTVGridChannel.insertAndReturnId(row);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteChannel(final TVGridChannel row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTVGridChannel.handle(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteAllChannels() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChannels.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChannels.release(_stmt);
    }
  }

  @Override
  protected long insertEntry(final TvGridEntry row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTvGridEntry.insertAndReturnId(row);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteEntry(final TvGridEntry row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTvGridEntry.handle(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteAllEntries() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEntries.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllEntries.release(_stmt);
    }
  }

  @Override
  protected long insertSchedule(final TvSchedule row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTvSchedule.insertAndReturnId(row);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteSchedule(final TvSchedule row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTvSchedule.handle(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteAllSchedules() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSchedules.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSchedules.release(_stmt);
    }
  }

  @Override
  protected long insertShow(final TVShow row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTVShow.insertAndReturnId(row);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteShow(final TVShow show) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTVShow.handle(show);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateShow(final TVShow show) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTVShow.handle(show);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllShows() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllShows.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllShows.release(_stmt);
    }
  }

  @Override
  public List<TVShow> loadShows() {
    final String _sql = "SELECT * FROM TVShow";
    // The query has no parameters, so the pooled statement is acquired with 0 bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the cursor's row count; each row is converted and added in cursor
      // order.
      final List<TVShow> _result = new ArrayList<TVShow>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TVShow _item;
        _item = __entityCursorConverter_comSyrivelDbTVShow(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to Room's pool, and both happen
      // even if conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TvGridView> loadGrids() {
    final String _sql = "SELECT * FROM TVGrid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // One transaction covers the grid query and all three relationship queries. Every level is
    // therefore read from the same database state, and a concurrent write cannot leave, for
    // example, channels whose parent grid was never loaded.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Maps each grid Id to the list that becomes that grid's channels. The map's keys are
        // exactly the parent values the channel query asks for.
        final LongSparseArray<ArrayList<TvChannelGrid>> _collectionTvChannelGrid = new LongSparseArray<ArrayList<TvChannelGrid>>();
        final List<TvGridView> _result = new ArrayList<TvGridView>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TvGridView _item = __entityCursorConverter_comSyrivelDbTvGridView(_cursor);
          // Reuses an existing list if two cursor rows share an Id. Each grid gets its list even
          // if it ends up with no channels, so getChannels is never null after loading.
          ArrayList<TvChannelGrid> _tmpTvChannelGridCollection = _collectionTvChannelGrid.get(_item.getId());
          if (_tmpTvChannelGridCollection == null) {
            _tmpTvChannelGridCollection = new ArrayList<TvChannelGrid>();
            _collectionTvChannelGrid.put(_item.getId(), _tmpTvChannelGridCollection);
          }
          // The list is attached while still empty. It is filled later by the channel fetch
          // through the same reference, which is why the same ArrayList must not be replaced
          // afterwards.
          _item.setChannels(_tmpTvChannelGridCollection);
          _result.add(_item);
        }
        // Fills every grid's channel list with channels whose parent equals the grid Id. For
        // example, grids 1 and 2 produce one query with parent IN (?,?) bound to 1 and 2.
        __fetchRelationshipTVGridChannelAscomSyrivelDbModelTvChannelGrid(_collectionTvChannelGrid);
        // Next level: maps each loaded channel's Id to a fresh list of shows, which is attached to
        // the channel before being filled.
        final LongSparseArray<ArrayList<TvShowGrid>> _collectionTvShowGrid = new LongSparseArray<ArrayList<TvShowGrid>>();
        for (int _i = 0; _i < _collectionTvChannelGrid.size(); _i++) {
          for (TvChannelGrid _channel : _collectionTvChannelGrid.valueAt(_i)) {
            final ArrayList<TvShowGrid> _tmpShows = new ArrayList<TvShowGrid>();
            // put replaces any earlier list for the same Id. Since channel Ids are the row keys,
            // each channel normally gets its own list.
            _collectionTvShowGrid.put(_channel.getId(), _tmpShows);
            _channel.setShows(_tmpShows);
          }
        }
        // Fills each channel's show list from TvGridEntry rows whose channelId matches. If no
        // channels were loaded, the map is empty and no query runs.
        __fetchRelationshipTvGridEntryAscomSyrivelDbModelTvShowGrid(_collectionTvShowGrid);
        // Last level: schedule lists are keyed by the Id of each show entry, and the schedule
        // fetch matches that Id against gridId.
        final LongSparseArray<ArrayList<TvSchedule>> _collectionTvSchedule = new LongSparseArray<ArrayList<TvSchedule>>();
        for (int _i = 0; _i < _collectionTvShowGrid.size(); _i++) {
          for (TvShowGrid _show : _collectionTvShowGrid.valueAt(_i)) {
            final ArrayList<TvSchedule> _tmpSchedules = new ArrayList<TvSchedule>();
            _collectionTvSchedule.put(_show.getId(), _tmpSchedules);
            _show.setSchedules(_tmpSchedules);
          }
        }
        // After this call every grid, channel and show in the result holds a non-null list, empty
        // where no child rows matched.
        __fetchRelationshipTvScheduleAscomSyrivelDbEntityTvSchedule(_collectionTvSchedule);
        // The transaction only read data; marking it successful lets endTransaction end it
        // normally rather than by rollback.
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

  // Builds a TVShow from the cursor's current row by looking up each column by name. A column the
  // cursor lacks returns index -1 and is skipped, so that field keeps whatever the TVShow
  // constructor set.
  private TVShow __entityCursorConverter_comSyrivelDbTVShow(Cursor cursor) {
    final TVShow _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfShowId = cursor.getColumnIndex("showId");
    final int _cursorIndexOfCountryCode = cursor.getColumnIndex("countryCode");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfCategory = cursor.getColumnIndex("category");
    final int _cursorIndexOfChannel = cursor.getColumnIndex("channel");
    final int _cursorIndexOfFrom1 = cursor.getColumnIndex("from1");
    final int _cursorIndexOfTo1 = cursor.getColumnIndex("to1");
    final int _cursorIndexOfFrom1Fmt = cursor.getColumnIndex("from1Fmt");
    final int _cursorIndexOfTo1Fmt = cursor.getColumnIndex("to1Fmt");
    final int _cursorIndexOfFrom2 = cursor.getColumnIndex("from2");
    final int _cursorIndexOfTo2 = cursor.getColumnIndex("to2");
    final int _cursorIndexOfFrom2Fmt = cursor.getColumnIndex("from2Fmt");
    final int _cursorIndexOfTo2Fmt = cursor.getColumnIndex("to2Fmt");
    final int _cursorIndexOfFrom3 = cursor.getColumnIndex("from3");
    final int _cursorIndexOfTo3 = cursor.getColumnIndex("to3");
    final int _cursorIndexOfFrom3Fmt = cursor.getColumnIndex("from3Fmt");
    final int _cursorIndexOfTo3Fmt = cursor.getColumnIndex("to3Fmt");
    final int _cursorIndexOfDetails = cursor.getColumnIndex("details");
    final int _cursorIndexOfDetails2 = cursor.getColumnIndex("details2");
    final int _cursorIndexOfDetails3 = cursor.getColumnIndex("details3");
    final int _cursorIndexOfImageUrl = cursor.getColumnIndex("imageUrl");
    final int _cursorIndexOfCategoryImageUrl = cursor.getColumnIndex("categoryImageUrl");
    final int _cursorIndexOfChannelImageURL = cursor.getColumnIndex("channelImageURL");
    final int _cursorIndexOfLowResImage = cursor.getColumnIndex("lowResImage");
    final int _cursorIndexOfVoteAverage = cursor.getColumnIndex("voteAverage");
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
    _entity = new TVShow();
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      // getLong on a NULL Id would yield 0, but a stored row always has a key.
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfShowId != -1) {
      final String _tmpShowId;
      _tmpShowId = cursor.getString(_cursorIndexOfShowId);
      _entity.setShowId(_tmpShowId);
    }
    if (_cursorIndexOfCountryCode != -1) {
      final String _tmpCountryCode;
      _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
      _entity.setCountryCode(_tmpCountryCode);
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      _entity.setTitle(_tmpTitle);
    }
    if (_cursorIndexOfCategory != -1) {
      final String _tmpCategory;
      _tmpCategory = cursor.getString(_cursorIndexOfCategory);
      _entity.setCategory(_tmpCategory);
    }
    if (_cursorIndexOfChannel != -1) {
      final String _tmpChannel;
      _tmpChannel = cursor.getString(_cursorIndexOfChannel);
      _entity.setChannel(_tmpChannel);
    }
    if (_cursorIndexOfFrom1 != -1) {
      final Long _tmpFrom1;
      // The isNull check keeps an empty slot as null. A plain getLong would turn it into 0, which
      // would look like a real time value.
      if (cursor.isNull(_cursorIndexOfFrom1)) {
        _tmpFrom1 = null;
      } else {
        _tmpFrom1 = cursor.getLong(_cursorIndexOfFrom1);
      }
      _entity.setFrom1(_tmpFrom1);
    }
    if (_cursorIndexOfTo1 != -1) {
      final Long _tmpTo1;
      if (cursor.isNull(_cursorIndexOfTo1)) {
        _tmpTo1 = null;
      } else {
        _tmpTo1 = cursor.getLong(_cursorIndexOfTo1);
      }
      _entity.setTo1(_tmpTo1);
    }
    if (_cursorIndexOfFrom1Fmt != -1) {
      final String _tmpFrom1Fmt;
      _tmpFrom1Fmt = cursor.getString(_cursorIndexOfFrom1Fmt);
      _entity.setFrom1Fmt(_tmpFrom1Fmt);
    }
    if (_cursorIndexOfTo1Fmt != -1) {
      final String _tmpTo1Fmt;
      _tmpTo1Fmt = cursor.getString(_cursorIndexOfTo1Fmt);
      _entity.setTo1Fmt(_tmpTo1Fmt);
    }
    if (_cursorIndexOfFrom2 != -1) {
      final Long _tmpFrom2;
      if (cursor.isNull(_cursorIndexOfFrom2)) {
        _tmpFrom2 = null;
      } else {
        _tmpFrom2 = cursor.getLong(_cursorIndexOfFrom2);
      }
      _entity.setFrom2(_tmpFrom2);
    }
    if (_cursorIndexOfTo2 != -1) {
      final Long _tmpTo2;
      if (cursor.isNull(_cursorIndexOfTo2)) {
        _tmpTo2 = null;
      } else {
        _tmpTo2 = cursor.getLong(_cursorIndexOfTo2);
      }
      _entity.setTo2(_tmpTo2);
    }
    if (_cursorIndexOfFrom2Fmt != -1) {
      final String _tmpFrom2Fmt;
      _tmpFrom2Fmt = cursor.getString(_cursorIndexOfFrom2Fmt);
      _entity.setFrom2Fmt(_tmpFrom2Fmt);
    }
    if (_cursorIndexOfTo2Fmt != -1) {
      final String _tmpTo2Fmt;
      _tmpTo2Fmt = cursor.getString(_cursorIndexOfTo2Fmt);
      _entity.setTo2Fmt(_tmpTo2Fmt);
    }
    if (_cursorIndexOfFrom3 != -1) {
      final Long _tmpFrom3;
      if (cursor.isNull(_cursorIndexOfFrom3)) {
        _tmpFrom3 = null;
      } else {
        _tmpFrom3 = cursor.getLong(_cursorIndexOfFrom3);
      }
      _entity.setFrom3(_tmpFrom3);
    }
    if (_cursorIndexOfTo3 != -1) {
      final Long _tmpTo3;
      if (cursor.isNull(_cursorIndexOfTo3)) {
        _tmpTo3 = null;
      } else {
        _tmpTo3 = cursor.getLong(_cursorIndexOfTo3);
      }
      _entity.setTo3(_tmpTo3);
    }
    if (_cursorIndexOfFrom3Fmt != -1) {
      final String _tmpFrom3Fmt;
      _tmpFrom3Fmt = cursor.getString(_cursorIndexOfFrom3Fmt);
      _entity.setFrom3Fmt(_tmpFrom3Fmt);
    }
    if (_cursorIndexOfTo3Fmt != -1) {
      final String _tmpTo3Fmt;
      _tmpTo3Fmt = cursor.getString(_cursorIndexOfTo3Fmt);
      _entity.setTo3Fmt(_tmpTo3Fmt);
    }
    if (_cursorIndexOfDetails != -1) {
      final String _tmpDetails;
      _tmpDetails = cursor.getString(_cursorIndexOfDetails);
      _entity.setDetails(_tmpDetails);
    }
    if (_cursorIndexOfDetails2 != -1) {
      final String _tmpDetails2;
      _tmpDetails2 = cursor.getString(_cursorIndexOfDetails2);
      _entity.setDetails2(_tmpDetails2);
    }
    if (_cursorIndexOfDetails3 != -1) {
      final String _tmpDetails3;
      _tmpDetails3 = cursor.getString(_cursorIndexOfDetails3);
      _entity.setDetails3(_tmpDetails3);
    }
    if (_cursorIndexOfImageUrl != -1) {
      final String _tmpImageUrl;
      _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
      _entity.setImageUrl(_tmpImageUrl);
    }
    if (_cursorIndexOfCategoryImageUrl != -1) {
      final String _tmpCategoryImageUrl;
      _tmpCategoryImageUrl = cursor.getString(_cursorIndexOfCategoryImageUrl);
      _entity.setCategoryImageUrl(_tmpCategoryImageUrl);
    }
    if (_cursorIndexOfChannelImageURL != -1) {
      final String _tmpChannelImageURL;
      _tmpChannelImageURL = cursor.getString(_cursorIndexOfChannelImageURL);
      _entity.setChannelImageURL(_tmpChannelImageURL);
    }
    if (_cursorIndexOfLowResImage != -1) {
      final boolean _tmpLowResImage;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfLowResImage);
      // Any non-zero integer reads as true, matching the 1 or 0 written by both bind methods.
      _tmpLowResImage = _tmp != 0;
      _entity.setLowResImage(_tmpLowResImage);
    }
    if (_cursorIndexOfVoteAverage != -1) {
      final int _tmpVoteAverage;
      // Read as int although written with bindLong; see the note on the insert binding.
      _tmpVoteAverage = cursor.getInt(_cursorIndexOfVoteAverage);
      _entity.setVoteAverage(_tmpVoteAverage);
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
    if (_cursorIndexOfWeight != -1) {
      final long _tmpWeight;
      _tmpWeight = cursor.getLong(_cursorIndexOfWeight);
      _entity.setWeight(_tmpWeight);
    }
    if (_cursorIndexOfPinned != -1) {
      final Long _tmp;
      // NULL is passed on as a null Long to DateConverter.fromTimestamp, so the pinned Calendar
      // stays unset rather than being built from 0.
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

  // Maps a TVGrid row onto the TvGridView model. The column names are the same 21 the grid insert
  // writes, and channels are attached separately by loadGrids.
  private TvGridView __entityCursorConverter_comSyrivelDbTvGridView(Cursor cursor) {
    final TvGridView _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfIdType = cursor.getColumnIndex("idType");
    final int _cursorIndexOfCategory = cursor.getColumnIndex("category");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfCategoryImageURL = cursor.getColumnIndex("categoryImageURL");
    final int _cursorIndexOfCategoryColor = cursor.getColumnIndex("categoryColor");
    final int _cursorIndexOfCountryCode = cursor.getColumnIndex("countryCode");
    final int _cursorIndexOfGenre = cursor.getColumnIndex("genre");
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
    _entity = new TvGridView();
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfIdType != -1) {
      final int _tmpIdType;
      // idType is read as int, though the insert binds it with bindLong.
      _tmpIdType = cursor.getInt(_cursorIndexOfIdType);
      _entity.setIdType(_tmpIdType);
    }
    if (_cursorIndexOfCategory != -1) {
      final String _tmpCategory;
      _tmpCategory = cursor.getString(_cursorIndexOfCategory);
      _entity.setCategory(_tmpCategory);
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      _entity.setTitle(_tmpTitle);
    }
    if (_cursorIndexOfCategoryImageURL != -1) {
      final String _tmpCategoryImageURL;
      _tmpCategoryImageURL = cursor.getString(_cursorIndexOfCategoryImageURL);
      _entity.setCategoryImageURL(_tmpCategoryImageURL);
    }
    if (_cursorIndexOfCategoryColor != -1) {
      final String _tmpCategoryColor;
      _tmpCategoryColor = cursor.getString(_cursorIndexOfCategoryColor);
      _entity.setCategoryColor(_tmpCategoryColor);
    }
    if (_cursorIndexOfCountryCode != -1) {
      final String _tmpCountryCode;
      _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
      _entity.setCountryCode(_tmpCountryCode);
    }
    if (_cursorIndexOfGenre != -1) {
      final String _tmpGenre;
      _tmpGenre = cursor.getString(_cursorIndexOfGenre);
      _entity.setGenre(_tmpGenre);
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
    if (_cursorIndexOfWeight != -1) {
      final long _tmpWeight;
      _tmpWeight = cursor.getLong(_cursorIndexOfWeight);
      _entity.setWeight(_tmpWeight);
    }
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

  // Builds a TvChannelGrid from a TVGridChannel row. It is called only from the channel fetch, on
  // a cursor that selects all columns.
  private TvChannelGrid __entityCursorConverter_comSyrivelDbTvChannelGrid(Cursor cursor) {
    final TvChannelGrid _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfParent = cursor.getColumnIndex("parent");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfImage = cursor.getColumnIndex("image");
    _entity = new TvChannelGrid();
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfParent != -1) {
      final long _tmpParent;
      _tmpParent = cursor.getLong(_cursorIndexOfParent);
      // parent is read with getLong, so a NULL here would come back as 0; the insert never writes
      // NULL to this column.
      _entity.setParent(_tmpParent);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setName(_tmpName);
    }
    if (_cursorIndexOfImage != -1) {
      final String _tmpImage;
      _tmpImage = cursor.getString(_cursorIndexOfImage);
      _entity.setImage(_tmpImage);
    }
    return _entity;
  }

  // Builds a TvShowGrid from a TvGridEntry row; its list of schedules is attached later by
  // loadGrids.
  private TvShowGrid __entityCursorConverter_comSyrivelDbTvShowGrid(Cursor cursor) {
    final TvShowGrid _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfChannelId = cursor.getColumnIndex("channelId");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    _entity = new TvShowGrid();
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfChannelId != -1) {
      final Long _tmpChannelId;
      // channelId stays null when the column is NULL, mirroring the nullable bind in the entry
      // insert.
      if (cursor.isNull(_cursorIndexOfChannelId)) {
        _tmpChannelId = null;
      } else {
        _tmpChannelId = cursor.getLong(_cursorIndexOfChannelId);
      }
      _entity.setChannelId(_tmpChannelId);
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      _entity.setTitle(_tmpTitle);
    }
    return _entity;
  }

  // Builds a TvSchedule, writing the Id column into the entity's key to match how the insert bound
  // it.
  private TvSchedule __entityCursorConverter_comSyrivelDbTvSchedule(Cursor cursor) {
    final TvSchedule _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfFrom = cursor.getColumnIndex("from");
    final int _cursorIndexOfTo = cursor.getColumnIndex("to");
    final int _cursorIndexOfFromFmt = cursor.getColumnIndex("fromFmt");
    final int _cursorIndexOfToFmt = cursor.getColumnIndex("toFmt");
    final int _cursorIndexOfGridId = cursor.getColumnIndex("gridId");
    _entity = new TvSchedule();
    if (_cursorIndexOfId != -1) {
      final long _tmpKey;
      _tmpKey = cursor.getLong(_cursorIndexOfId);
      _entity.setKey(_tmpKey);
    }
    if (_cursorIndexOfFrom != -1) {
      final long _tmpFrom;
      _tmpFrom = cursor.getLong(_cursorIndexOfFrom);
      _entity.setFrom(_tmpFrom);
    }
    if (_cursorIndexOfTo != -1) {
      final long _tmpTo;
      _tmpTo = cursor.getLong(_cursorIndexOfTo);
      _entity.setTo(_tmpTo);
    }
    if (_cursorIndexOfFromFmt != -1) {
      final String _tmpFromFmt;
      _tmpFromFmt = cursor.getString(_cursorIndexOfFromFmt);
      _entity.setFromFmt(_tmpFromFmt);
    }
    if (_cursorIndexOfToFmt != -1) {
      final String _tmpToFmt;
      _tmpToFmt = cursor.getString(_cursorIndexOfToFmt);
      _entity.setToFmt(_tmpToFmt);
    }
    if (_cursorIndexOfGridId != -1) {
      final Long _tmpGridId;
      // A NULL gridId stays null here, but the fetch skips such rows before this converter runs,
      // so in practice the value is always non-null here.
      if (cursor.isNull(_cursorIndexOfGridId)) {
        _tmpGridId = null;
      } else {
        _tmpGridId = cursor.getLong(_cursorIndexOfGridId);
      }
      _entity.setGridId(_tmpGridId);
    }
    return _entity;
  }

  // Fills the channel lists in the map, one list per grid Id key, by querying TVGridChannel with
  // the keys as an IN list. Lists in the map are mutated in place and the method returns nothing.
  private void __fetchRelationshipTVGridChannelAscomSyrivelDbModelTvChannelGrid(final LongSparseArray<ArrayList<TvChannelGrid>> _map) {
    // An empty map would produce an IN () clause, so the method returns before building any query.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys would exceed SQLite's bind-parameter cap, so the keys are split into batches
    // of at most the cap and each batch recurses. For example, with Room's cap of 999, 2100 keys
    // run as batches of 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<TvChannelGrid>> _tmpInnerMap = new LongSparseArray<ArrayList<TvChannelGrid>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
        // The inner map holds the same list objects as the outer map, so results found by the
        // batch land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _tmpIndex++;
        // A full batch is queried at once and a new inner map is started, so no query ever carries
        // more parameters than the cap.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTVGridChannelAscomSyrivelDbModelTvChannelGrid(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TvChannelGrid>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch; when the key count is an exact multiple of the cap, this
      // count is 0 and nothing extra runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipTVGridChannelAscomSyrivelDbModelTvChannelGrid(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds SELECT ... WHERE parent IN (?,?,...) with one placeholder per key; for 3 keys,
    // appendPlaceholders adds ?,?,?.
    _stringBuilder.append("SELECT * FROM `TVGridChannel` WHERE `parent` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled statement is sized to the key count so each placeholder has a bind slot.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Keys are bound in map order starting at parameter 1, matching the placeholders left to
    // right.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no parent column, no row can be matched to a grid, so the method returns
      // early; the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parent");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // A row with a NULL parent matches no grid and is skipped before conversion.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<TvChannelGrid> _tmpRelation = _map.get(_tmpKey);
          // A parent not in the map is ignored rather than creating a new entry, so only requested
          // grids receive channels.
          if (_tmpRelation != null) {
            _tmpRelation.add(__entityCursorConverter_comSyrivelDbTvChannelGrid(_cursor));
          }
        }
      }
    } finally {
      // The cursor and statement are released on every path, including the early return and a
      // conversion failure.
      _cursor.close();
      _stmt.release();
    }
  }

  // Fills show-entry lists keyed by channel Id. It uses the same empty check, batching at the
  // bind-parameter cap, and in-place filling as the channel fetch, but queries TvGridEntry on
  // channelId.
  private void __fetchRelationshipTvGridEntryAscomSyrivelDbModelTvShowGrid(final LongSparseArray<ArrayList<TvShowGrid>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<TvShowGrid>> _tmpInnerMap = new LongSparseArray<ArrayList<TvShowGrid>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTvGridEntryAscomSyrivelDbModelTvShowGrid(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TvShowGrid>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTvGridEntryAscomSyrivelDbModelTvShowGrid(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For channel Ids 5 and 9 this yields channelId IN (?,?) bound to 5 and 9; entries with
    // channelId 7 are not returned.
    _stringBuilder.append("SELECT * FROM `TvGridEntry` WHERE `channelId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing channelId column makes the fetch a no-op, leaving every show list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "channelId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Each matching entry is converted and appended to the list already attached to its
          // channel, in cursor order.
          final ArrayList<TvShowGrid> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            _tmpRelation.add(__entityCursorConverter_comSyrivelDbTvShowGrid(_cursor));
          }
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Fills schedule lists keyed by show-entry Id, querying TvSchedule by gridId. It follows the
  // same empty-map exit and batching as the two other fetches.
  private void __fetchRelationshipTvScheduleAscomSyrivelDbEntityTvSchedule(final LongSparseArray<ArrayList<TvSchedule>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<TvSchedule>> _tmpInnerMap = new LongSparseArray<ArrayList<TvSchedule>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTvScheduleAscomSyrivelDbEntityTvSchedule(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TvSchedule>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTvScheduleAscomSyrivelDbEntityTvSchedule(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The match column is gridId but the keys are entry Ids. A schedule attaches to the entry
    // whose Id equals its gridId, not to a TVGrid row.
    _stringBuilder.append("SELECT * FROM `TvSchedule` WHERE `gridId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "gridId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // Schedules stored with a NULL gridId are skipped and never appear in the loaded tree.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<TvSchedule> _tmpRelation = _map.get(_tmpKey);
          // Only schedules whose gridId is one of the requested entry Ids are added; any others in
          // the result are dropped.
          if (_tmpRelation != null) {
            _tmpRelation.add(__entityCursorConverter_comSyrivelDbTvSchedule(_cursor));
          }
        }
      }
    } finally {
      // Cleanup runs whether the loop finished, returned early for a missing column, or threw
      // during conversion.
      _cursor.close();
      _stmt.release();
    }
  }
}
