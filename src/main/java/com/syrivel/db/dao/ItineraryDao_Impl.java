/*
 * Stores football-style match data: one SportMatch row per match, plus channel, event, scorer and
 * statistic rows that point back at the match's Id. Writes go one entity at a time, each in its
 * own transaction: insert with OR ABORT returning the row id, update by Id, or clear a whole
 * table. The three read methods turn each SportMatch row into a MatchDetail and give it four empty
 * child lists, kept in LongSparseArrays under the match Id. They then fill those lists with one IN
 * query per child table, split into chunks of at most RoomDatabase.MAX_BIND_PARAMETER_CNT keys.
 * The whole read runs inside one transaction.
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
import com.syrivel.db.entity.SportChannelEntity;
import com.syrivel.db.entity.SportEvent;
import com.syrivel.db.entity.SportMatch;
import com.syrivel.db.entity.SportScorer;
import com.syrivel.db.entity.SportStatistic;
import com.syrivel.db.model.MatchDetail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Room implementation of ItineraryDao: one SportMatch row per match, with its channel, event, scorer and statistic rows pointing at the match Id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItineraryDao_Impl extends ItineraryDao {
  // Database shared by all adapters and statements; each write and read method opens and ends its
  // own transaction on it.
  private final RoomDatabase __db;

  // Insert adapter for match rows using OR ABORT. A nonzero Id that already exists makes
  // insertHeader throw instead of replacing the row.
  private final EntityInsertionAdapter<SportMatch> __insertionAdapterOfSportMatch;

  // Update adapter that rewrites every SportMatch column of the row with the same Id.
  private final EntityDeletionOrUpdateAdapter<SportMatch> __updateAdapterOfSportMatch;

  // Channels are attached to matches through their channelId column, not relatedId as the other
  // three child types use.
  private final EntityInsertionAdapter<SportChannelEntity> __insertionAdapterOfSportChannelEntity;

  // Update adapter for channel rows, matched by Id.
  private final EntityDeletionOrUpdateAdapter<SportChannelEntity> __updateAdapterOfSportChannelEntity;

  // Compiled once and shared; clearChannels pairs acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfClearChannels;

  // Insert adapter for event rows, which point at a match through relatedId.
  private final EntityInsertionAdapter<SportEvent> __insertionAdapterOfSportEvent;

  private final EntityDeletionOrUpdateAdapter<SportEvent> __updateAdapterOfSportEvent;

  // Deletes all SportEvent rows, regardless of which match they point at.
  private final SharedSQLiteStatement __preparedStmtOfClearEvents;

  // Insert adapter for scorer rows, which point at a match through relatedId.
  private final EntityInsertionAdapter<SportScorer> __insertionAdapterOfSportScorer;

  private final EntityDeletionOrUpdateAdapter<SportScorer> __updateAdapterOfSportScorer;

  // Deletes all SportScorer rows.
  private final SharedSQLiteStatement __preparedStmtOfClearScorers;

  // Insert adapter for statistic rows, which point at a match through relatedId.
  private final EntityInsertionAdapter<SportStatistic> __insertionAdapterOfSportStatistic;

  private final EntityDeletionOrUpdateAdapter<SportStatistic> __updateAdapterOfSportStatistic;

  // Deletes all SportStatistic rows.
  private final SharedSQLiteStatement __preparedStmtOfClearStatistics;

  // Clears only the SportMatch table. The four child tables have their own clear statements above.
  private final SharedSQLiteStatement __preparedStmtOfClearMatches;

  public ItineraryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportMatch = new EntityInsertionAdapter<SportMatch>(__db) {
      @Override
      public String createQuery() {
        // 57 columns and 57 placeholders. nullif(?, 0) sends an Id of 0 as NULL so the database
        // assigns the key that insertHeader returns.
        return "INSERT OR ABORT INTO `SportMatch` (`Id`,`matchStatus`,`matchId`,`localTeamId`,`visitorTeamId`,`matchStatusText`,`localShield`,`code`,`matchday`,`visitorShield`,`localTeamName`,`visitorTeamName`,`playerImage`,`localTeamShortName`,`visitorTeamShortName`,`localResult`,`visitorResult`,`dateUtc`,`timeUtc`,`startTime`,`stadium`,`venue`,`competition`,`minute`,`localPenalties`,`visitorPenalties`,`winner`,`playerName`,`referee`,`shirtNumber`,`teamName`,`scoreTitle`,`scoreA`,`scoreB`,`status`,`category`,`titleEs`,`titleEng`,`message`,`thumbnail`,`playIcon`,`scorerTeam`,`scorer`,`titular`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportMatch value) {
        // The bind positions below must follow the column order of the SQL string exactly; adding
        // a column means shifting every later index.
        stmt.bindLong(1, value.getId());
        // Each nullable String column is bound as SQL NULL when its getter returns null, because
        // bindString does not take null. The same check repeats for every text field below.
        if (value.getMatchStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMatchStatus());
        }
        if (value.getMatchId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMatchId());
        }
        if (value.getLocalTeamId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocalTeamId());
        }
        if (value.getVisitorTeamId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVisitorTeamId());
        }
        if (value.getMatchStatusText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMatchStatusText());
        }
        if (value.getLocalShield() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalShield());
        }
        if (value.getCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCode());
        }
        // getJornada is stored in the column named matchday, and the cursor converter reads
        // matchday back through setJornada.
        if (value.getJornada() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getJornada());
        }
        if (value.getVisitorShield() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVisitorShield());
        }
        if (value.getLocalTeamName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocalTeamName());
        }
        if (value.getVisitorTeamName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVisitorTeamName());
        }
        if (value.getPlayerImage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPlayerImage());
        }
        if (value.getLocalTeamShortName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocalTeamShortName());
        }
        if (value.getVisitorTeamShortName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVisitorTeamShortName());
        }
        if (value.getLocalResult() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocalResult());
        }
        if (value.getVisitorResult() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVisitorResult());
        }
        // getFechaUTC goes to column dateUtc and getHoraUTC to timeUtc. Both are plain strings
        // with no date conversion, unlike pinned.
        if (value.getFechaUTC() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFechaUTC());
        }
        if (value.getHoraUTC() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHoraUTC());
        }
        // startTime is a primitive long, always bound, so it is never NULL in rows written here.
        stmt.bindLong(20, value.getStartTime());
        if (value.getStadium() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getStadium());
        }
        if (value.getVenue() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getVenue());
        }
        if (value.getCompetition() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCompetition());
        }
        if (value.getMinute() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMinute());
        }
        if (value.getLocalPenalties() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLocalPenalties());
        }
        if (value.getVisitorPenalties() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getVisitorPenalties());
        }
        // winner is a nullable Boolean with three states: null becomes SQL NULL, true becomes 1
        // and false becomes 0. The converter restores null from NULL instead of false.
        final Integer _tmp_27;
        _tmp_27 = value.getWinner() == null ? null : (value.getWinner() ? 1 : 0);
        if (_tmp_27 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_27);
        }
        if (value.getPlayerName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPlayerName());
        }
        if (value.getReferee() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getReferee());
        }
        if (value.getShirtNumber() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getShirtNumber());
        }
        if (value.getTeamName() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getTeamName());
        }
        if (value.getScoreTitle() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getScoreTitle());
        }
        if (value.getScoreA() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getScoreA());
        }
        if (value.getScoreB() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getScoreB());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getStatus());
        }
        // getCategoria is stored in the column named category.
        if (value.getCategoria() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCategoria());
        }
        if (value.getTitleEs() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getTitleEs());
        }
        if (value.getTitleEng() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getTitleEng());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getMessage());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getThumbnail());
        }
        if (value.getPlayIcon() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getPlayIcon());
        }
        if (value.getScorerTeam() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getScorerTeam());
        }
        if (value.getScorer() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getScorer());
        }
        if (value.getTitular() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getTitular());
        }
        // visible, like and important are primitive booleans stored as 1 or 0 at positions 45 to
        // 47.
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
        // weight is a primitive long and is always bound.
        stmt.bindLong(52, value.getWeight());
        // pinned is a Calendar turned into a Long by DateConverter. A null from the converter is
        // stored as NULL.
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
    this.__updateAdapterOfSportMatch = new EntityDeletionOrUpdateAdapter<SportMatch>(__db) {
      @Override
      public String createQuery() {
        // 58 placeholders: the 57 SET columns in the insert's order, plus the WHERE Id at 58. Id
        // is also rewritten at position 1 with the same value, so the key does not move.
        return "UPDATE OR ABORT `SportMatch` SET `Id` = ?,`matchStatus` = ?,`matchId` = ?,`localTeamId` = ?,`visitorTeamId` = ?,`matchStatusText` = ?,`localShield` = ?,`code` = ?,`matchday` = ?,`visitorShield` = ?,`localTeamName` = ?,`visitorTeamName` = ?,`playerImage` = ?,`localTeamShortName` = ?,`visitorTeamShortName` = ?,`localResult` = ?,`visitorResult` = ?,`dateUtc` = ?,`timeUtc` = ?,`startTime` = ?,`stadium` = ?,`venue` = ?,`competition` = ?,`minute` = ?,`localPenalties` = ?,`visitorPenalties` = ?,`winner` = ?,`playerName` = ?,`referee` = ?,`shirtNumber` = ?,`teamName` = ?,`scoreTitle` = ?,`scoreA` = ?,`scoreB` = ?,`status` = ?,`category` = ?,`titleEs` = ?,`titleEng` = ?,`message` = ?,`thumbnail` = ?,`playIcon` = ?,`scorerTeam` = ?,`scorer` = ?,`titular` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportMatch value) {
        // Positions 1 to 57 repeat the insert's mapping one for one, including matchday from
        // getJornada and category from getCategoria.
        stmt.bindLong(1, value.getId());
        if (value.getMatchStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMatchStatus());
        }
        if (value.getMatchId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMatchId());
        }
        if (value.getLocalTeamId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocalTeamId());
        }
        if (value.getVisitorTeamId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVisitorTeamId());
        }
        if (value.getMatchStatusText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMatchStatusText());
        }
        if (value.getLocalShield() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalShield());
        }
        if (value.getCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCode());
        }
        if (value.getJornada() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getJornada());
        }
        if (value.getVisitorShield() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVisitorShield());
        }
        if (value.getLocalTeamName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocalTeamName());
        }
        if (value.getVisitorTeamName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVisitorTeamName());
        }
        if (value.getPlayerImage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPlayerImage());
        }
        if (value.getLocalTeamShortName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocalTeamShortName());
        }
        if (value.getVisitorTeamShortName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVisitorTeamShortName());
        }
        if (value.getLocalResult() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocalResult());
        }
        if (value.getVisitorResult() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVisitorResult());
        }
        if (value.getFechaUTC() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFechaUTC());
        }
        if (value.getHoraUTC() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHoraUTC());
        }
        stmt.bindLong(20, value.getStartTime());
        if (value.getStadium() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getStadium());
        }
        if (value.getVenue() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getVenue());
        }
        if (value.getCompetition() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCompetition());
        }
        if (value.getMinute() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMinute());
        }
        if (value.getLocalPenalties() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLocalPenalties());
        }
        if (value.getVisitorPenalties() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getVisitorPenalties());
        }
        final Integer _tmp_27;
        // Same three-state winner mapping as the insert: null, 1 or 0.
        _tmp_27 = value.getWinner() == null ? null : (value.getWinner() ? 1 : 0);
        if (_tmp_27 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_27);
        }
        if (value.getPlayerName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPlayerName());
        }
        if (value.getReferee() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getReferee());
        }
        if (value.getShirtNumber() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getShirtNumber());
        }
        if (value.getTeamName() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getTeamName());
        }
        if (value.getScoreTitle() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getScoreTitle());
        }
        if (value.getScoreA() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getScoreA());
        }
        if (value.getScoreB() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getScoreB());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getStatus());
        }
        if (value.getCategoria() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCategoria());
        }
        if (value.getTitleEs() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getTitleEs());
        }
        if (value.getTitleEng() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getTitleEng());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getMessage());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getThumbnail());
        }
        if (value.getPlayIcon() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getPlayIcon());
        }
        if (value.getScorerTeam() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getScorerTeam());
        }
        if (value.getScorer() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getScorer());
        }
        if (value.getTitular() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getTitular());
        }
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
        // WHERE Id. It must equal position 1, otherwise the update would change the row's key. An
        // Id matching no row updates nothing and does not throw.
        stmt.bindLong(58, value.getId());
      }
    };
    this.__insertionAdapterOfSportChannelEntity = new EntityInsertionAdapter<SportChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // Four columns; nullif turns an Id of 0 into NULL so insertChannel gets a
        // database-assigned id.
        return "INSERT OR ABORT INTO `SportChannelEntity` (`Id`,`imageUrl`,`name`,`channelId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportChannelEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getImageUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // channelId is a nullable Long. A NULL is stored as NULL, and such a channel never matches
        // the IN list when channels are fetched, so it is attached to no match.
        if (value.getChannelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getChannelId());
        }
      }
    };
    this.__updateAdapterOfSportChannelEntity = new EntityDeletionOrUpdateAdapter<SportChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all four channel columns of the row with the same Id; position 5 is the WHERE
        // Id.
        return "UPDATE OR ABORT `SportChannelEntity` SET `Id` = ?,`imageUrl` = ?,`name` = ?,`channelId` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportChannelEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getImageUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getChannelId());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfClearChannels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every channel row, including those attached to matches that still exist.
        final String _query = "DELETE FROM SportChannelEntity";
        return _query;
      }
    };
    this.__insertionAdapterOfSportEvent = new EntityInsertionAdapter<SportEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an Id of 0 into NULL so insertEvent returns a new id. relatedId carries the
        // owning match's Id.
        return "INSERT OR ABORT INTO `SportEvent` (`Id`,`relatedId`,`code`,`minute`,`name`,`text`,`playerName`,`secondPlayerName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEvent value) {
        stmt.bindLong(1, value.getId());
        // A null relatedId is stored as NULL and is skipped when events are grouped by match, so
        // the event is never listed.
        if (value.getRelatedId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRelatedId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        // minute is a primitive int here, unlike the String minute of SportMatch.
        stmt.bindLong(4, value.getMinute());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getText());
        }
        if (value.getPlayerName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlayerName());
        }
        if (value.getSecondPlayerName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSecondPlayerName());
        }
      }
    };
    this.__updateAdapterOfSportEvent = new EntityDeletionOrUpdateAdapter<SportEvent>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all eight event columns of the row with the same Id; position 9 is the WHERE
        // Id.
        return "UPDATE OR ABORT `SportEvent` SET `Id` = ?,`relatedId` = ?,`code` = ?,`minute` = ?,`name` = ?,`text` = ?,`playerName` = ?,`secondPlayerName` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEvent value) {
        stmt.bindLong(1, value.getId());
        if (value.getRelatedId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRelatedId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        stmt.bindLong(4, value.getMinute());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getText());
        }
        if (value.getPlayerName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlayerName());
        }
        if (value.getSecondPlayerName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSecondPlayerName());
        }
        // WHERE Id, equal to position 1.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfClearEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SportEvent";
        return _query;
      }
    };
    this.__insertionAdapterOfSportScorer = new EntityInsertionAdapter<SportScorer>(__db) {
      @Override
      public String createQuery() {
        // Scorer rows use the same Id and relatedId scheme as events.
        return "INSERT OR ABORT INTO `SportScorer` (`Id`,`relatedId`,`minute`,`name`,`awayCase`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportScorer value) {
        stmt.bindLong(1, value.getId());
        if (value.getRelatedId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRelatedId());
        }
        stmt.bindLong(3, value.getMinute());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // awayCase is a char bound as its numeric code. The converter casts getInt back to char,
        // so a char written here reads back unchanged.
        stmt.bindLong(5, value.getAwayCase());
      }
    };
    this.__updateAdapterOfSportScorer = new EntityDeletionOrUpdateAdapter<SportScorer>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all five scorer columns of the row with the same Id; position 6 is the WHERE
        // Id.
        return "UPDATE OR ABORT `SportScorer` SET `Id` = ?,`relatedId` = ?,`minute` = ?,`name` = ?,`awayCase` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportScorer value) {
        stmt.bindLong(1, value.getId());
        if (value.getRelatedId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRelatedId());
        }
        stmt.bindLong(3, value.getMinute());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getAwayCase());
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfClearScorers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SportScorer";
        return _query;
      }
    };
    this.__insertionAdapterOfSportStatistic = new EntityInsertionAdapter<SportStatistic>(__db) {
      @Override
      public String createQuery() {
        // Statistic rows use the same Id and relatedId scheme; type here is a String, not an int.
        return "INSERT OR ABORT INTO `SportStatistic` (`Id`,`relatedId`,`type`,`teamA`,`teamB`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportStatistic value) {
        stmt.bindLong(1, value.getId());
        if (value.getRelatedId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRelatedId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        // teamA and teamB are primitive ints and are always bound.
        stmt.bindLong(4, value.getTeamA());
        stmt.bindLong(5, value.getTeamB());
      }
    };
    this.__updateAdapterOfSportStatistic = new EntityDeletionOrUpdateAdapter<SportStatistic>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all five statistic columns of the row with the same Id; position 6 is the WHERE
        // Id.
        return "UPDATE OR ABORT `SportStatistic` SET `Id` = ?,`relatedId` = ?,`type` = ?,`teamA` = ?,`teamB` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportStatistic value) {
        stmt.bindLong(1, value.getId());
        if (value.getRelatedId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRelatedId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        stmt.bindLong(4, value.getTeamA());
        stmt.bindLong(5, value.getTeamB());
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfClearStatistics = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SportStatistic";
        return _query;
      }
    };
    this.__preparedStmtOfClearMatches = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SportMatch";
        return _query;
      }
    };
  }

  // Rewrites the match row with the header's Id in its own transaction. Children are not touched;
  // they have their own update methods.
  @Override
  protected void updateHeader(final SportMatch header) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSportMatch.handle(header);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the new row id. Children must carry that value in relatedId, or in channelId for
  // channels, to be attached by listMatches, findMatch and findByName. A conflicting nonzero Id
  // throws and rolls back.
  @Override
  protected long insertHeader(final SportMatch header) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSportMatch.insertAndReturnId(header);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates one channel by Id in its own transaction; a failure rolls back only this update.
  @Override
  protected void updateChannel(final SportChannelEntity channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSportChannelEntity.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the channel's new row id; OR ABORT makes a duplicate nonzero Id throw.
  @Override
  protected long insertChannel(final SportChannelEntity channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSportChannelEntity.insertAndReturnId(channel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Acquire, transaction and release follow the same order as every clear method here. Release
  // sits in finally so the shared statement is freed even when the delete throws.
  @Override
  protected void clearChannels() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearChannels.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearChannels.release(_stmt);
    }
  }

  // Updates one event by Id in its own transaction.
  @Override
  protected void updateEvent(final SportEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSportEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the event's new row id.
  @Override
  protected long insertEvent(final SportEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSportEvent.insertAndReturnId(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Empties SportEvent in one DELETE inside a transaction.
  @Override
  protected void clearEvents() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearEvents.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearEvents.release(_stmt);
    }
  }

  // Updates one scorer by Id in its own transaction.
  @Override
  protected void updateScorer(final SportScorer scorer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSportScorer.handle(scorer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the scorer's new row id.
  @Override
  protected long insertScorer(final SportScorer scorer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSportScorer.insertAndReturnId(scorer);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Empties SportScorer in one DELETE inside a transaction.
  @Override
  protected void clearScorers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearScorers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearScorers.release(_stmt);
    }
  }

  // Updates one statistic by Id in its own transaction.
  @Override
  protected void updateStatistic(final SportStatistic statistic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSportStatistic.handle(statistic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the statistic's new row id.
  @Override
  protected long insertStatistic(final SportStatistic statistic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSportStatistic.insertAndReturnId(statistic);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Empties SportStatistic in one DELETE inside a transaction.
  @Override
  protected void clearStatistics() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearStatistics.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearStatistics.release(_stmt);
    }
  }

  // Empties SportMatch only; child rows whose relatedId or channelId pointed at the removed
  // matches remain until their own clear runs.
  @Override
  protected void clearMatches() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMatches.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearMatches.release(_stmt);
    }
  }

  // Returns every match with its four child lists filled. It costs one query for the matches and
  // at least one per child table, whatever the number of matches.
  @Override
  public List<MatchDetail> listMatches() {
    final String _sql = "SELECT * FROM SportMatch";
    // Pooled query object with zero arguments; released in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The match query and the four child queries run inside one transaction, so the children are
    // read from the same database state as the matches.
    __db.beginTransaction();
    try {
      // true allows DBUtil.query to copy the rows into an in-memory cursor before they are read;
      // the relation fetches below pass false.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Four maps keyed by match Id, each holding the very list objects set on the MatchDetail
        // items, so filling a map's list fills the item's list.
        final LongSparseArray<ArrayList<SportChannelEntity>> _collectionSportChannelEntity = new LongSparseArray<ArrayList<SportChannelEntity>>();
        final LongSparseArray<ArrayList<SportEvent>> _collectionSportEvent = new LongSparseArray<ArrayList<SportEvent>>();
        final LongSparseArray<ArrayList<SportScorer>> _collectionSportScorer = new LongSparseArray<ArrayList<SportScorer>>();
        final LongSparseArray<ArrayList<SportStatistic>> _collectionSportStatistic = new LongSparseArray<ArrayList<SportStatistic>>();
        // Sized by row count. With no matches the loop never runs, all four fetches return at once
        // on an empty map, and the result is an empty list.
        final List<MatchDetail> _result = new ArrayList<MatchDetail>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // Builds the match fields only; its child lists are empty until the fetch calls after
          // the loop.
          final MatchDetail _item = __entityCursorConverter_comSyrivelDbMatchDetail(_cursor);
          // Looks up a list under this match Id and creates and stores one if absent. A repeated
          // Id therefore reuses the stored list, and both items share it.
          ArrayList<SportChannelEntity> _tmpSportChannelEntityCollection = _collectionSportChannelEntity.get(_item.getId());
          if (_tmpSportChannelEntityCollection == null) {
            _tmpSportChannelEntityCollection = new ArrayList<SportChannelEntity>();
            _collectionSportChannelEntity.put(_item.getId(), _tmpSportChannelEntityCollection);
          }
          // Set now even though still empty, so the later fill needs no second pass over the
          // items.
          _item.setChannels(_tmpSportChannelEntityCollection);
          // Same create-or-reuse step for events, keyed by the same match Id.
          ArrayList<SportEvent> _tmpSportEventCollection = _collectionSportEvent.get(_item.getId());
          if (_tmpSportEventCollection == null) {
            _tmpSportEventCollection = new ArrayList<SportEvent>();
            _collectionSportEvent.put(_item.getId(), _tmpSportEventCollection);
          }
          _item.setEvents(_tmpSportEventCollection);
          // Same create-or-reuse step for scorers.
          ArrayList<SportScorer> _tmpSportScorerCollection = _collectionSportScorer.get(_item.getId());
          if (_tmpSportScorerCollection == null) {
            _tmpSportScorerCollection = new ArrayList<SportScorer>();
            _collectionSportScorer.put(_item.getId(), _tmpSportScorerCollection);
          }
          _item.setScorers(_tmpSportScorerCollection);
          // Same create-or-reuse step for statistics.
          ArrayList<SportStatistic> _tmpSportStatisticCollection = _collectionSportStatistic.get(_item.getId());
          if (_tmpSportStatisticCollection == null) {
            _tmpSportStatisticCollection = new ArrayList<SportStatistic>();
            _collectionSportStatistic.put(_item.getId(), _tmpSportStatisticCollection);
          }
          _item.setStatistics(_tmpSportStatisticCollection);
          _result.add(_item);
        }
        // Runs after every match row is read, so each child table is queried once per chunk of
        // collected Ids rather than once per match. A match with no children keeps an empty list,
        // never null.
        __fetchRelationshipSportChannelEntityAscomSyrivelDbEntitySportChannelEntity(_collectionSportChannelEntity);
        __fetchRelationshipSportEventAscomSyrivelDbEntitySportEvent(_collectionSportEvent);
        __fetchRelationshipSportScorerAscomSyrivelDbEntitySportScorer(_collectionSportScorer);
        __fetchRelationshipSportStatisticAscomSyrivelDbEntitySportStatistic(_collectionSportStatistic);
        // Reached only if all five queries succeeded; endTransaction in the outer finally then
        // ends the read.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the pooled query before the outer
        // finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MatchDetail findMatch(final int matchId) {
    // Looks up matches by the matchId column, not the Id key.
    final String _sql = "SELECT * FROM SportMatch WHERE matchId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound with bindLong at position 1; the insert adapters write matchId as
    // a string.
    _statement.bindLong(_argIndex, matchId);
    __db.assertNotSuspendingTransaction();
    // Same single-transaction read as listMatches, so the returned match and its children come
    // from one state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final LongSparseArray<ArrayList<SportChannelEntity>> _collectionSportChannelEntity = new LongSparseArray<ArrayList<SportChannelEntity>>();
        final LongSparseArray<ArrayList<SportEvent>> _collectionSportEvent = new LongSparseArray<ArrayList<SportEvent>>();
        final LongSparseArray<ArrayList<SportScorer>> _collectionSportScorer = new LongSparseArray<ArrayList<SportScorer>>();
        final LongSparseArray<ArrayList<SportStatistic>> _collectionSportStatistic = new LongSparseArray<ArrayList<SportStatistic>>();
        final List<MatchDetail> _result = new ArrayList<MatchDetail>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // Each matching row gets its four lists in the same way as in listMatches, even though
          // only the first item is returned.
          final MatchDetail _item = __entityCursorConverter_comSyrivelDbMatchDetail(_cursor);
          ArrayList<SportChannelEntity> _tmpSportChannelEntityCollection = _collectionSportChannelEntity.get(_item.getId());
          if (_tmpSportChannelEntityCollection == null) {
            _tmpSportChannelEntityCollection = new ArrayList<SportChannelEntity>();
            _collectionSportChannelEntity.put(_item.getId(), _tmpSportChannelEntityCollection);
          }
          _item.setChannels(_tmpSportChannelEntityCollection);
          ArrayList<SportEvent> _tmpSportEventCollection = _collectionSportEvent.get(_item.getId());
          if (_tmpSportEventCollection == null) {
            _tmpSportEventCollection = new ArrayList<SportEvent>();
            _collectionSportEvent.put(_item.getId(), _tmpSportEventCollection);
          }
          _item.setEvents(_tmpSportEventCollection);
          ArrayList<SportScorer> _tmpSportScorerCollection = _collectionSportScorer.get(_item.getId());
          if (_tmpSportScorerCollection == null) {
            _tmpSportScorerCollection = new ArrayList<SportScorer>();
            _collectionSportScorer.put(_item.getId(), _tmpSportScorerCollection);
          }
          _item.setScorers(_tmpSportScorerCollection);
          ArrayList<SportStatistic> _tmpSportStatisticCollection = _collectionSportStatistic.get(_item.getId());
          if (_tmpSportStatisticCollection == null) {
            _tmpSportStatisticCollection = new ArrayList<SportStatistic>();
            _collectionSportStatistic.put(_item.getId(), _tmpSportStatisticCollection);
          }
          _item.setStatistics(_tmpSportStatisticCollection);
          _result.add(_item);
        }
        // Children are fetched for every matched row, including rows that are then dropped from
        // the result.
        __fetchRelationshipSportChannelEntityAscomSyrivelDbEntitySportChannelEntity(_collectionSportChannelEntity);
        __fetchRelationshipSportEventAscomSyrivelDbEntitySportEvent(_collectionSportEvent);
        __fetchRelationshipSportScorerAscomSyrivelDbEntitySportScorer(_collectionSportScorer);
        __fetchRelationshipSportStatisticAscomSyrivelDbEntitySportStatistic(_collectionSportStatistic);
        __db.setTransactionSuccessful();
        // null when no row matched. When several rows share the matchId, the first in cursor order
        // is returned and the rest are discarded.
        return _result.isEmpty() ? null : _result.get(0);
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MatchDetail> findByName(final String name) {
    // Matches a row if the name equals either the local or the visitor team name. For example, a
    // name equal to the visitorTeamName of one match returns that match.
    final String _sql = "SELECT * FROM SportMatch WHERE ? IN (localTeamName, visitorTeamName)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL. NULL IN (...) is never true in SQL, so a null name returns an
    // empty list rather than matches with missing names.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same single-transaction, create-then-fill read as listMatches.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final LongSparseArray<ArrayList<SportChannelEntity>> _collectionSportChannelEntity = new LongSparseArray<ArrayList<SportChannelEntity>>();
        final LongSparseArray<ArrayList<SportEvent>> _collectionSportEvent = new LongSparseArray<ArrayList<SportEvent>>();
        final LongSparseArray<ArrayList<SportScorer>> _collectionSportScorer = new LongSparseArray<ArrayList<SportScorer>>();
        final LongSparseArray<ArrayList<SportStatistic>> _collectionSportStatistic = new LongSparseArray<ArrayList<SportStatistic>>();
        final List<MatchDetail> _result = new ArrayList<MatchDetail>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final MatchDetail _item = __entityCursorConverter_comSyrivelDbMatchDetail(_cursor);
          ArrayList<SportChannelEntity> _tmpSportChannelEntityCollection = _collectionSportChannelEntity.get(_item.getId());
          if (_tmpSportChannelEntityCollection == null) {
            _tmpSportChannelEntityCollection = new ArrayList<SportChannelEntity>();
            _collectionSportChannelEntity.put(_item.getId(), _tmpSportChannelEntityCollection);
          }
          _item.setChannels(_tmpSportChannelEntityCollection);
          ArrayList<SportEvent> _tmpSportEventCollection = _collectionSportEvent.get(_item.getId());
          if (_tmpSportEventCollection == null) {
            _tmpSportEventCollection = new ArrayList<SportEvent>();
            _collectionSportEvent.put(_item.getId(), _tmpSportEventCollection);
          }
          _item.setEvents(_tmpSportEventCollection);
          ArrayList<SportScorer> _tmpSportScorerCollection = _collectionSportScorer.get(_item.getId());
          if (_tmpSportScorerCollection == null) {
            _tmpSportScorerCollection = new ArrayList<SportScorer>();
            _collectionSportScorer.put(_item.getId(), _tmpSportScorerCollection);
          }
          _item.setScorers(_tmpSportScorerCollection);
          ArrayList<SportStatistic> _tmpSportStatisticCollection = _collectionSportStatistic.get(_item.getId());
          if (_tmpSportStatisticCollection == null) {
            _tmpSportStatisticCollection = new ArrayList<SportStatistic>();
            _collectionSportStatistic.put(_item.getId(), _tmpSportStatisticCollection);
          }
          _item.setStatistics(_tmpSportStatisticCollection);
          _result.add(_item);
        }
        __fetchRelationshipSportChannelEntityAscomSyrivelDbEntitySportChannelEntity(_collectionSportChannelEntity);
        __fetchRelationshipSportEventAscomSyrivelDbEntitySportEvent(_collectionSportEvent);
        __fetchRelationshipSportScorerAscomSyrivelDbEntitySportScorer(_collectionSportScorer);
        __fetchRelationshipSportStatisticAscomSyrivelDbEntitySportStatistic(_collectionSportStatistic);
        __db.setTransactionSuccessful();
        // An empty list, never null, when no team name matches.
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Builds a MatchDetail from the cursor's current row, looking each column up by name. A column
  // missing from the result (index -1) leaves its field as new MatchDetail() set it. The four
  // child lists are not touched here.
  private MatchDetail __entityCursorConverter_comSyrivelDbMatchDetail(Cursor cursor) {
    final MatchDetail _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfMatchStatus = cursor.getColumnIndex("matchStatus");
    final int _cursorIndexOfMatchId = cursor.getColumnIndex("matchId");
    final int _cursorIndexOfLocalTeamId = cursor.getColumnIndex("localTeamId");
    final int _cursorIndexOfVisitorTeamId = cursor.getColumnIndex("visitorTeamId");
    final int _cursorIndexOfMatchStatusText = cursor.getColumnIndex("matchStatusText");
    final int _cursorIndexOfLocalShield = cursor.getColumnIndex("localShield");
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final int _cursorIndexOfMatchday = cursor.getColumnIndex("matchday");
    final int _cursorIndexOfVisitorShield = cursor.getColumnIndex("visitorShield");
    final int _cursorIndexOfLocalTeamName = cursor.getColumnIndex("localTeamName");
    final int _cursorIndexOfVisitorTeamName = cursor.getColumnIndex("visitorTeamName");
    final int _cursorIndexOfPlayerImage = cursor.getColumnIndex("playerImage");
    final int _cursorIndexOfLocalTeamShortName = cursor.getColumnIndex("localTeamShortName");
    final int _cursorIndexOfVisitorTeamShortName = cursor.getColumnIndex("visitorTeamShortName");
    final int _cursorIndexOfLocalResult = cursor.getColumnIndex("localResult");
    final int _cursorIndexOfVisitorResult = cursor.getColumnIndex("visitorResult");
    final int _cursorIndexOfDateUtc = cursor.getColumnIndex("dateUtc");
    final int _cursorIndexOfTimeUtc = cursor.getColumnIndex("timeUtc");
    final int _cursorIndexOfStartTime = cursor.getColumnIndex("startTime");
    final int _cursorIndexOfStadium = cursor.getColumnIndex("stadium");
    final int _cursorIndexOfVenue = cursor.getColumnIndex("venue");
    final int _cursorIndexOfCompetition = cursor.getColumnIndex("competition");
    final int _cursorIndexOfMinute = cursor.getColumnIndex("minute");
    final int _cursorIndexOfLocalPenalties = cursor.getColumnIndex("localPenalties");
    final int _cursorIndexOfVisitorPenalties = cursor.getColumnIndex("visitorPenalties");
    final int _cursorIndexOfWinner = cursor.getColumnIndex("winner");
    final int _cursorIndexOfPlayerName = cursor.getColumnIndex("playerName");
    final int _cursorIndexOfReferee = cursor.getColumnIndex("referee");
    final int _cursorIndexOfShirtNumber = cursor.getColumnIndex("shirtNumber");
    final int _cursorIndexOfTeamName = cursor.getColumnIndex("teamName");
    final int _cursorIndexOfScoreTitle = cursor.getColumnIndex("scoreTitle");
    final int _cursorIndexOfScoreA = cursor.getColumnIndex("scoreA");
    final int _cursorIndexOfScoreB = cursor.getColumnIndex("scoreB");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    final int _cursorIndexOfCategory = cursor.getColumnIndex("category");
    final int _cursorIndexOfTitleEs = cursor.getColumnIndex("titleEs");
    final int _cursorIndexOfTitleEng = cursor.getColumnIndex("titleEng");
    final int _cursorIndexOfMessage = cursor.getColumnIndex("message");
    final int _cursorIndexOfThumbnail = cursor.getColumnIndex("thumbnail");
    final int _cursorIndexOfPlayIcon = cursor.getColumnIndex("playIcon");
    final int _cursorIndexOfScorerTeam = cursor.getColumnIndex("scorerTeam");
    final int _cursorIndexOfScorer = cursor.getColumnIndex("scorer");
    final int _cursorIndexOfTitular = cursor.getColumnIndex("titular");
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
    _entity = new MatchDetail();
    // Id is read as a primitive long. It is the key that every child list is grouped under by the
    // read methods.
    if (_cursorIndexOfId != -1) {
      final long _tmpEntityId;
      _tmpEntityId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpEntityId);
    }
    if (_cursorIndexOfMatchStatus != -1) {
      final String _tmpMatchStatus;
      _tmpMatchStatus = cursor.getString(_cursorIndexOfMatchStatus);
      _entity.setMatchStatus(_tmpMatchStatus);
    }
    if (_cursorIndexOfMatchId != -1) {
      final String _tmpMatchId;
      _tmpMatchId = cursor.getString(_cursorIndexOfMatchId);
      _entity.setMatchId(_tmpMatchId);
    }
    if (_cursorIndexOfLocalTeamId != -1) {
      final String _tmpLocalTeamId;
      _tmpLocalTeamId = cursor.getString(_cursorIndexOfLocalTeamId);
      _entity.setLocalTeamId(_tmpLocalTeamId);
    }
    if (_cursorIndexOfVisitorTeamId != -1) {
      final String _tmpVisitorTeamId;
      _tmpVisitorTeamId = cursor.getString(_cursorIndexOfVisitorTeamId);
      _entity.setVisitorTeamId(_tmpVisitorTeamId);
    }
    if (_cursorIndexOfMatchStatusText != -1) {
      final String _tmpMatchStatusText;
      _tmpMatchStatusText = cursor.getString(_cursorIndexOfMatchStatusText);
      _entity.setMatchStatusText(_tmpMatchStatusText);
    }
    if (_cursorIndexOfLocalShield != -1) {
      final String _tmpLocalShield;
      _tmpLocalShield = cursor.getString(_cursorIndexOfLocalShield);
      _entity.setLocalShield(_tmpLocalShield);
    }
    if (_cursorIndexOfCode != -1) {
      final String _tmpCode;
      _tmpCode = cursor.getString(_cursorIndexOfCode);
      _entity.setCode(_tmpCode);
    }
    // Column matchday is read back into the entity through setJornada, the pair of getJornada used
    // when writing.
    if (_cursorIndexOfMatchday != -1) {
      final String _tmpMatchday;
      _tmpMatchday = cursor.getString(_cursorIndexOfMatchday);
      _entity.setJornada(_tmpMatchday);
    }
    if (_cursorIndexOfVisitorShield != -1) {
      final String _tmpVisitorShield;
      _tmpVisitorShield = cursor.getString(_cursorIndexOfVisitorShield);
      _entity.setVisitorShield(_tmpVisitorShield);
    }
    if (_cursorIndexOfLocalTeamName != -1) {
      final String _tmpLocalTeamName;
      _tmpLocalTeamName = cursor.getString(_cursorIndexOfLocalTeamName);
      _entity.setLocalTeamName(_tmpLocalTeamName);
    }
    if (_cursorIndexOfVisitorTeamName != -1) {
      final String _tmpVisitorTeamName;
      _tmpVisitorTeamName = cursor.getString(_cursorIndexOfVisitorTeamName);
      _entity.setVisitorTeamName(_tmpVisitorTeamName);
    }
    if (_cursorIndexOfPlayerImage != -1) {
      final String _tmpPlayerImage;
      _tmpPlayerImage = cursor.getString(_cursorIndexOfPlayerImage);
      _entity.setPlayerImage(_tmpPlayerImage);
    }
    if (_cursorIndexOfLocalTeamShortName != -1) {
      final String _tmpLocalTeamShortName;
      _tmpLocalTeamShortName = cursor.getString(_cursorIndexOfLocalTeamShortName);
      _entity.setLocalTeamShortName(_tmpLocalTeamShortName);
    }
    if (_cursorIndexOfVisitorTeamShortName != -1) {
      final String _tmpVisitorTeamShortName;
      _tmpVisitorTeamShortName = cursor.getString(_cursorIndexOfVisitorTeamShortName);
      _entity.setVisitorTeamShortName(_tmpVisitorTeamShortName);
    }
    if (_cursorIndexOfLocalResult != -1) {
      final String _tmpLocalResult;
      _tmpLocalResult = cursor.getString(_cursorIndexOfLocalResult);
      _entity.setLocalResult(_tmpLocalResult);
    }
    if (_cursorIndexOfVisitorResult != -1) {
      final String _tmpVisitorResult;
      _tmpVisitorResult = cursor.getString(_cursorIndexOfVisitorResult);
      _entity.setVisitorResult(_tmpVisitorResult);
    }
    // dateUtc is read through setFechaUTC, and timeUtc through setHoraUTC below, as plain strings.
    if (_cursorIndexOfDateUtc != -1) {
      final String _tmpDateUtc;
      _tmpDateUtc = cursor.getString(_cursorIndexOfDateUtc);
      _entity.setFechaUTC(_tmpDateUtc);
    }
    if (_cursorIndexOfTimeUtc != -1) {
      final String _tmpTimeUtc;
      _tmpTimeUtc = cursor.getString(_cursorIndexOfTimeUtc);
      _entity.setHoraUTC(_tmpTimeUtc);
    }
    // startTime is read with getLong; a NULL would come back as 0.
    if (_cursorIndexOfStartTime != -1) {
      final long _tmpStartTime;
      _tmpStartTime = cursor.getLong(_cursorIndexOfStartTime);
      _entity.setStartTime(_tmpStartTime);
    }
    if (_cursorIndexOfStadium != -1) {
      final String _tmpStadium;
      _tmpStadium = cursor.getString(_cursorIndexOfStadium);
      _entity.setStadium(_tmpStadium);
    }
    if (_cursorIndexOfVenue != -1) {
      final String _tmpVenue;
      _tmpVenue = cursor.getString(_cursorIndexOfVenue);
      _entity.setVenue(_tmpVenue);
    }
    if (_cursorIndexOfCompetition != -1) {
      final String _tmpCompetition;
      _tmpCompetition = cursor.getString(_cursorIndexOfCompetition);
      _entity.setCompetition(_tmpCompetition);
    }
    if (_cursorIndexOfMinute != -1) {
      final String _tmpMinute;
      _tmpMinute = cursor.getString(_cursorIndexOfMinute);
      _entity.setMinute(_tmpMinute);
    }
    if (_cursorIndexOfLocalPenalties != -1) {
      final String _tmpLocalPenalties;
      _tmpLocalPenalties = cursor.getString(_cursorIndexOfLocalPenalties);
      _entity.setLocalPenalties(_tmpLocalPenalties);
    }
    if (_cursorIndexOfVisitorPenalties != -1) {
      final String _tmpVisitorPenalties;
      _tmpVisitorPenalties = cursor.getString(_cursorIndexOfVisitorPenalties);
      _entity.setVisitorPenalties(_tmpVisitorPenalties);
    }
    // A NULL winner reads as null, not false. Any nonzero value reads as true, which restores the
    // three states written by the adapters.
    if (_cursorIndexOfWinner != -1) {
      final Boolean _tmpWinner;
      if (cursor.isNull(_cursorIndexOfWinner)) {
        _tmpWinner = null;
      } else {
        _tmpWinner = cursor.getInt(_cursorIndexOfWinner) != 0;
      }
      _entity.setWinner(_tmpWinner);
    }
    if (_cursorIndexOfPlayerName != -1) {
      final String _tmpPlayerName;
      _tmpPlayerName = cursor.getString(_cursorIndexOfPlayerName);
      _entity.setPlayerName(_tmpPlayerName);
    }
    if (_cursorIndexOfReferee != -1) {
      final String _tmpReferee;
      _tmpReferee = cursor.getString(_cursorIndexOfReferee);
      _entity.setReferee(_tmpReferee);
    }
    if (_cursorIndexOfShirtNumber != -1) {
      final String _tmpShirtNumber;
      _tmpShirtNumber = cursor.getString(_cursorIndexOfShirtNumber);
      _entity.setShirtNumber(_tmpShirtNumber);
    }
    if (_cursorIndexOfTeamName != -1) {
      final String _tmpTeamName;
      _tmpTeamName = cursor.getString(_cursorIndexOfTeamName);
      _entity.setTeamName(_tmpTeamName);
    }
    if (_cursorIndexOfScoreTitle != -1) {
      final String _tmpScoreTitle;
      _tmpScoreTitle = cursor.getString(_cursorIndexOfScoreTitle);
      _entity.setScoreTitle(_tmpScoreTitle);
    }
    if (_cursorIndexOfScoreA != -1) {
      final String _tmpScoreA;
      _tmpScoreA = cursor.getString(_cursorIndexOfScoreA);
      _entity.setScoreA(_tmpScoreA);
    }
    if (_cursorIndexOfScoreB != -1) {
      final String _tmpScoreB;
      _tmpScoreB = cursor.getString(_cursorIndexOfScoreB);
      _entity.setScoreB(_tmpScoreB);
    }
    if (_cursorIndexOfStatus != -1) {
      final String _tmpStatus;
      _tmpStatus = cursor.getString(_cursorIndexOfStatus);
      _entity.setStatus(_tmpStatus);
    }
    // Column category is read back through setCategoria.
    if (_cursorIndexOfCategory != -1) {
      final String _tmpCategory;
      _tmpCategory = cursor.getString(_cursorIndexOfCategory);
      _entity.setCategoria(_tmpCategory);
    }
    if (_cursorIndexOfTitleEs != -1) {
      final String _tmpTitleEs;
      _tmpTitleEs = cursor.getString(_cursorIndexOfTitleEs);
      _entity.setTitleEs(_tmpTitleEs);
    }
    if (_cursorIndexOfTitleEng != -1) {
      final String _tmpTitleEng;
      _tmpTitleEng = cursor.getString(_cursorIndexOfTitleEng);
      _entity.setTitleEng(_tmpTitleEng);
    }
    if (_cursorIndexOfMessage != -1) {
      final String _tmpMessage;
      _tmpMessage = cursor.getString(_cursorIndexOfMessage);
      _entity.setMessage(_tmpMessage);
    }
    if (_cursorIndexOfThumbnail != -1) {
      final String _tmpThumbnail;
      _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
      _entity.setThumbnail(_tmpThumbnail);
    }
    if (_cursorIndexOfPlayIcon != -1) {
      final String _tmpPlayIcon;
      _tmpPlayIcon = cursor.getString(_cursorIndexOfPlayIcon);
      _entity.setPlayIcon(_tmpPlayIcon);
    }
    if (_cursorIndexOfScorerTeam != -1) {
      final String _tmpScorerTeam;
      _tmpScorerTeam = cursor.getString(_cursorIndexOfScorerTeam);
      _entity.setScorerTeam(_tmpScorerTeam);
    }
    if (_cursorIndexOfScorer != -1) {
      final String _tmpScorer;
      _tmpScorer = cursor.getString(_cursorIndexOfScorer);
      _entity.setScorer(_tmpScorer);
    }
    if (_cursorIndexOfTitular != -1) {
      final String _tmpTitular;
      _tmpTitular = cursor.getString(_cursorIndexOfTitular);
      _entity.setTitular(_tmpTitular);
    }
    // Any nonzero int reads as true, for example 1 or 2; only 0 reads as false. The same holds for
    // like and important below.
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
    // A NULL pinned is passed on as null rather than read with getLong, which would give 0;
    // DateConverter.fromTimestamp handles the null.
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

  // Builds a channel from the relation query's current row. Only columns present in the cursor are
  // set.
  private SportChannelEntity __entityCursorConverter_comSyrivelDbSportChannelEntity(Cursor cursor) {
    final SportChannelEntity _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfImageUrl = cursor.getColumnIndex("imageUrl");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfChannelId = cursor.getColumnIndex("channelId");
    _entity = new SportChannelEntity();
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfImageUrl != -1) {
      final String _tmpImageUrl;
      _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
      _entity.setImageUrl(_tmpImageUrl);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setName(_tmpName);
    }
    // A NULL channelId is kept as null instead of 0, matching the nullable Long bound by the
    // adapters.
    if (_cursorIndexOfChannelId != -1) {
      final Long _tmpChannelId;
      if (cursor.isNull(_cursorIndexOfChannelId)) {
        _tmpChannelId = null;
      } else {
        _tmpChannelId = cursor.getLong(_cursorIndexOfChannelId);
      }
      _entity.setChannelId(_tmpChannelId);
    }
    return _entity;
  }

  // Builds an event from the relation query's current row; missing columns are skipped.
  private SportEvent __entityCursorConverter_comSyrivelDbSportEvent(Cursor cursor) {
    final SportEvent _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfRelatedId = cursor.getColumnIndex("relatedId");
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final int _cursorIndexOfMinute = cursor.getColumnIndex("minute");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfText = cursor.getColumnIndex("text");
    final int _cursorIndexOfPlayerName = cursor.getColumnIndex("playerName");
    final int _cursorIndexOfSecondPlayerName = cursor.getColumnIndex("secondPlayerName");
    _entity = new SportEvent();
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    // A NULL relatedId stays null. Rows reaching this converter through the fetch always have a
    // non-null relatedId, because null keys are skipped first.
    if (_cursorIndexOfRelatedId != -1) {
      final Long _tmpRelatedId;
      if (cursor.isNull(_cursorIndexOfRelatedId)) {
        _tmpRelatedId = null;
      } else {
        _tmpRelatedId = cursor.getLong(_cursorIndexOfRelatedId);
      }
      _entity.setRelatedId(_tmpRelatedId);
    }
    if (_cursorIndexOfCode != -1) {
      final String _tmpCode;
      _tmpCode = cursor.getString(_cursorIndexOfCode);
      _entity.setCode(_tmpCode);
    }
    if (_cursorIndexOfMinute != -1) {
      final int _tmpMinute;
      _tmpMinute = cursor.getInt(_cursorIndexOfMinute);
      _entity.setMinute(_tmpMinute);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setName(_tmpName);
    }
    if (_cursorIndexOfText != -1) {
      final String _tmpText;
      _tmpText = cursor.getString(_cursorIndexOfText);
      _entity.setText(_tmpText);
    }
    if (_cursorIndexOfPlayerName != -1) {
      final String _tmpPlayerName;
      _tmpPlayerName = cursor.getString(_cursorIndexOfPlayerName);
      _entity.setPlayerName(_tmpPlayerName);
    }
    if (_cursorIndexOfSecondPlayerName != -1) {
      final String _tmpSecondPlayerName;
      _tmpSecondPlayerName = cursor.getString(_cursorIndexOfSecondPlayerName);
      _entity.setSecondPlayerName(_tmpSecondPlayerName);
    }
    return _entity;
  }

  // Builds a scorer from the relation query's current row.
  private SportScorer __entityCursorConverter_comSyrivelDbSportScorer(Cursor cursor) {
    final SportScorer _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfRelatedId = cursor.getColumnIndex("relatedId");
    final int _cursorIndexOfMinute = cursor.getColumnIndex("minute");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfAwayCase = cursor.getColumnIndex("awayCase");
    _entity = new SportScorer();
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfRelatedId != -1) {
      final Long _tmpRelatedId;
      if (cursor.isNull(_cursorIndexOfRelatedId)) {
        _tmpRelatedId = null;
      } else {
        _tmpRelatedId = cursor.getLong(_cursorIndexOfRelatedId);
      }
      _entity.setRelatedId(_tmpRelatedId);
    }
    if (_cursorIndexOfMinute != -1) {
      final int _tmpMinute;
      _tmpMinute = cursor.getInt(_cursorIndexOfMinute);
      _entity.setMinute(_tmpMinute);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setName(_tmpName);
    }
    // The int code is cast back to char, the reverse of the adapters binding the char as a number.
    if (_cursorIndexOfAwayCase != -1) {
      final char _tmpAwayCase;
      _tmpAwayCase = (char) cursor.getInt(_cursorIndexOfAwayCase);
      _entity.setAwayCase(_tmpAwayCase);
    }
    return _entity;
  }

  // Builds a statistic from the relation query's current row; teamA and teamB read as ints, with
  // NULL giving 0.
  private SportStatistic __entityCursorConverter_comSyrivelDbSportStatistic(Cursor cursor) {
    final SportStatistic _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("Id");
    final int _cursorIndexOfRelatedId = cursor.getColumnIndex("relatedId");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfTeamA = cursor.getColumnIndex("teamA");
    final int _cursorIndexOfTeamB = cursor.getColumnIndex("teamB");
    _entity = new SportStatistic();
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfRelatedId != -1) {
      final Long _tmpRelatedId;
      if (cursor.isNull(_cursorIndexOfRelatedId)) {
        _tmpRelatedId = null;
      } else {
        _tmpRelatedId = cursor.getLong(_cursorIndexOfRelatedId);
      }
      _entity.setRelatedId(_tmpRelatedId);
    }
    if (_cursorIndexOfType != -1) {
      final String _tmpType;
      _tmpType = cursor.getString(_cursorIndexOfType);
      _entity.setType(_tmpType);
    }
    if (_cursorIndexOfTeamA != -1) {
      final int _tmpTeamA;
      _tmpTeamA = cursor.getInt(_cursorIndexOfTeamA);
      _entity.setTeamA(_tmpTeamA);
    }
    if (_cursorIndexOfTeamB != -1) {
      final int _tmpTeamB;
      _tmpTeamB = cursor.getInt(_cursorIndexOfTeamB);
      _entity.setTeamB(_tmpTeamB);
    }
    return _entity;
  }

  // Fills the channel lists in the map, which are keyed by match Id, with every SportChannelEntity
  // whose channelId is one of those keys. The lists are the same objects the MatchDetail items
  // hold.
  private void __fetchRelationshipSportChannelEntityAscomSyrivelDbEntitySportChannelEntity(final LongSparseArray<ArrayList<SportChannelEntity>> _map) {
    // Nothing to bind when no match was read; an IN list with no values would not form a valid
    // query.
    if (_map.isEmpty()) {
      return;
    }
    // Above RoomDatabase.MAX_BIND_PARAMETER_CNT keys (999 in Room) one statement could not bind
    // them all, so the keys are split into chunks. For example, 2100 keys become calls of 999, 999
    // and 102. Exactly 999 keys still take the single-query path.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SportChannelEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<SportChannelEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
        // The chunk holds the same list objects as the full map, so filling the chunk fills the
        // items' lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _tmpIndex++;
        // A full chunk is queried at once and replaced with a new one. Each chunk is at most the
        // limit, so the nested call goes straight to the query path below.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSportChannelEntityAscomSyrivelDbEntitySportChannelEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SportChannelEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Queries the remainder, such as the last 102 of 2100 keys. When the key count is an exact
      // multiple of the limit, the remainder is 0 and no extra call is made.
      if (_tmpIndex > 0) {
        __fetchRelationshipSportChannelEntityAscomSyrivelDbEntitySportChannelEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Channels are matched on channelId, unlike the other three relations, which use relatedId.
    _stringBuilder.append("SELECT * FROM `SportChannelEntity` WHERE `channelId` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, comma-separated, for example ?,?,? for three matches.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Keys are bound in map order from position 1, one per placeholder.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // false: no copy of this cursor; it is read once and closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no channelId column, no row can be assigned, so the lists stay empty.
      // The finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "channelId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // Rows with a NULL key are skipped, since they cannot belong to any match.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // A key with no list in this map is skipped. With the IN filter every returned key
          // should be present, but the check keeps a stray row from throwing.
          final ArrayList<SportChannelEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            _tmpRelation.add(__entityCursorConverter_comSyrivelDbSportChannelEntity(_cursor));
          }
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Fills the event lists keyed by match Id with every SportEvent whose relatedId is one of those
  // keys, using the same empty, chunking and query steps as the channel fetch.
  private void __fetchRelationshipSportEventAscomSyrivelDbEntitySportEvent(final LongSparseArray<ArrayList<SportEvent>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Chunks keys above the bind limit, for example 1000 keys into 999 and 1.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SportEvent>> _tmpInnerMap = new LongSparseArray<ArrayList<SportEvent>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSportEventAscomSyrivelDbEntitySportEvent(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SportEvent>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipSportEventAscomSyrivelDbEntitySportEvent(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Events are matched on relatedId.
    _stringBuilder.append("SELECT * FROM `SportEvent` WHERE `relatedId` IN (");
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
      // Returns without filling if relatedId is absent from the result; the cursor is still closed
      // in finally.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "relatedId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // Events with a NULL relatedId are skipped and appear under no match.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<SportEvent> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            _tmpRelation.add(__entityCursorConverter_comSyrivelDbSportEvent(_cursor));
          }
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Fills the scorer lists keyed by match Id with every SportScorer whose relatedId is one of
  // those keys, following the same steps as the event fetch.
  private void __fetchRelationshipSportScorerAscomSyrivelDbEntitySportScorer(final LongSparseArray<ArrayList<SportScorer>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Chunks keys above the bind limit; each chunk reaches the query path directly.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SportScorer>> _tmpInnerMap = new LongSparseArray<ArrayList<SportScorer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSportScorerAscomSyrivelDbEntitySportScorer(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SportScorer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipSportScorerAscomSyrivelDbEntitySportScorer(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Scorers are matched on relatedId.
    _stringBuilder.append("SELECT * FROM `SportScorer` WHERE `relatedId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "relatedId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // Scorers with a NULL relatedId are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<SportScorer> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            _tmpRelation.add(__entityCursorConverter_comSyrivelDbSportScorer(_cursor));
          }
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Fills the statistic lists keyed by match Id with every SportStatistic whose relatedId is one
  // of those keys. It is the last of the four fetches that the read methods call.
  private void __fetchRelationshipSportStatisticAscomSyrivelDbEntitySportStatistic(final LongSparseArray<ArrayList<SportStatistic>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Chunks keys above the bind limit in the same way as the other three fetches.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SportStatistic>> _tmpInnerMap = new LongSparseArray<ArrayList<SportStatistic>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSportStatisticAscomSyrivelDbEntitySportStatistic(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SportStatistic>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipSportStatisticAscomSyrivelDbEntitySportStatistic(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Statistics are matched on relatedId.
    _stringBuilder.append("SELECT * FROM `SportStatistic` WHERE `relatedId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "relatedId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // Statistics with a NULL relatedId are skipped; rows within one list keep the order the
        // query returned them in.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<SportStatistic> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            _tmpRelation.add(__entityCursorConverter_comSyrivelDbSportStatistic(_cursor));
          }
        }
      }
    } finally {
      // The cursor is closed and the pooled query released on every path, including the early
      // return when the key column is missing.
      _cursor.close();
      _stmt.release();
    }
  }
}
