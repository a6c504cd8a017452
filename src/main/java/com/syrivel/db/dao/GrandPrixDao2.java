/*
 * Stores SherpaGrandPrix objects in the SQLite table GrandPrix through Room and implements the
 * data operations of GrandPrixDao on a single RoomDatabase. The constructor prepares three
 * reusable statement holders on that database: an insertion adapter and an update adapter, each
 * binding the entity's 63 columns by position, and a shared DELETE statement used by clear(). The
 * write methods insert, update, clear and replaceAll each wrap their work in a database
 * transaction. getAll and findByName run SELECT * queries and rebuild each cursor row as a new
 * SherpaGrandPrix. Calendar fields pass through DateConverter in both directions, and booleans are
 * stored as 1 or 0.
 */
package com.syrivel.db.dao;

import android.database.Cursor;

import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.entity.SherpaGrandPrix;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Gives GrandPrixDao concrete database-backed bodies. Every method here goes through the database
 * field, so an instance is tied for its whole life to the RoomDatabase passed to its constructor.
 */
public final class GrandPrixDao2 extends GrandPrixDao {
  /**
   * Single database behind all adapters and queries. Its beginTransaction,
   * setTransactionSuccessful and endTransaction calls frame each of the four write methods, and it
   * also runs both SELECT queries.
   */
  private final androidx.room.RoomDatabase database;

  /**
   * Builds and binds the INSERT OR ABORT statement for one entity at a time. insert() is its only
   * user in this class.
   */
  private final androidx.room.EntityInsertionAdapter<SherpaGrandPrix> insertionAdapter;

  /**
   * Binds the UPDATE statement keyed on Id. Only update() uses it, and the row count it produces
   * is not passed back to callers.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<SherpaGrandPrix> updateAdapter;

  /**
   * Holds the compiled DELETE FROM GrandPrix statement so clear() can reuse it instead of
   * recompiling the SQL on each call. acquire and release must stay paired; if a statement is
   * never released, later acquisitions each build a fresh statement instead of reusing the cached
   * one.
   */
  private final androidx.room.SharedSQLiteStatement deleteStatement;

  /**
   * Only stores the database and creates the statement holders. No SQL is compiled here, because
   * each holder asks for its createQuery text only when a statement is first acquired.
   */
  public GrandPrixDao2(androidx.room.RoomDatabase database) {
    this.database = database;
    // Anonymous adapter whose createQuery and bind together define the row layout for inserts. The
    // placeholder order in the SQL text and the bind indices 1 to 63 must line up exactly, or
    // values land in the wrong columns.
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<SherpaGrandPrix>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash, such as an Id that already exists, abort just this
        // statement and raise an exception rather than replacing or skipping the row. The first
        // placeholder is wrapped in nullif(?, 0): an entity with Id 0 writes NULL into Id, which
        // lets SQLite pick the key when Id is the integer primary key, while an entity with Id 7
        // is written as 7.
        return "INSERT OR ABORT INTO `GrandPrix` (`Id`,`raceId`,`name`,`category`,`status`,`first`,`second`,`third`,`fourth`,`firstTeam`,`secondTeam`,`thirdTeam`,`fourthTeam`,`firstPitStops`,`secondPitStops`,`thirdPitStops`,`fourthPitStops`,`raceStart`,`raceEnd`,`qualificationStart`,`qualificationEnd`,`practiceStart`,`practiceEnd`,`practiceDateString`,`qualificationDateString`,`raceDateString`,`practiceName`,`qualificationName`,`raceName`,`practiceDate`,`qualificationDate`,`raceDate`,`practiceTime`,`qualificationTime`,`raceTime`,`firstTime`,`secondTime`,`thirdTime`,`fourthTime`,`laps`,`titulo`,`firstImage`,`secondImage`,`thirdImage`,`fourthImage`,`message`,`driver5`,`team5`,`iconUrl`,`frameUrl`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by the adapter with a fresh or reused statement. Each entity property goes to a
      // fixed index that follows the column list of the INSERT text, from Id at 1 through
      // shareInfo at 63.
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SherpaGrandPrix entity) {
        // Id is a primitive long, so it is bound with no null branch. A value of 0 becomes NULL
        // through the nullif in the SQL, not here.
        stmt.bindLong(1, entity.getId());
        // Each nullable String column uses this shape because the platform's bindString rejects
        // null. A null property is stored as SQL NULL and reads back as null through getString in
        // getAll and findByName.
        if (entity.getRaceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getRaceId());
        }
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        if (entity.getCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getCategory());
        }
        if (entity.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getStatus());
        }
        // The first-to-fourth position columns and their Team, PitStops, Time and Image
        // counterparts are all nullable text. Each group is bound in the same first, second,
        // third, fourth order that the INSERT column list uses.
        if (entity.getFirst() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getFirst());
        }
        if (entity.getSecond() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getSecond());
        }
        if (entity.getThird() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getThird());
        }
        if (entity.getFourth() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getFourth());
        }
        if (entity.getFirstTeam() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getFirstTeam());
        }
        if (entity.getSecondTeam() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getSecondTeam());
        }
        if (entity.getThirdTeam() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getThirdTeam());
        }
        if (entity.getFourthTeam() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getFourthTeam());
        }
        if (entity.getFirstPitStops() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getFirstPitStops());
        }
        if (entity.getSecondPitStops() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getSecondPitStops());
        }
        if (entity.getThirdPitStops() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getThirdPitStops());
        }
        if (entity.getFourthPitStops() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getFourthPitStops());
        }
        // Calendar fields are stored as numbers. DateConverter.toTimestamp turns the Calendar into
        // a Long, and a null result is bound as NULL. The else branch unboxes the Long for
        // bindLong, which would throw NullPointerException if the null branch were removed.
        // DateConverter.toDate undoes this on read, so the two converter methods must agree on the
        // unit.
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(entity.getRaceStart());
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(entity.getRaceEnd());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(entity.getQualificationStart());
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.toTimestamp(entity.getQualificationEnd());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = DateConverter.toTimestamp(entity.getPracticeStart());
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_4);
        }
        final Long _tmp_5;
        _tmp_5 = DateConverter.toTimestamp(entity.getPracticeEnd());
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_5);
        }
        // These three text columns sit beside the numeric start and end timestamps above. They are
        // copied as given, and nothing here keeps them consistent with the Calendar values.
        if (entity.getPracticeDateString() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, entity.getPracticeDateString());
        }
        if (entity.getQualificationDateString() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, entity.getQualificationDateString());
        }
        if (entity.getRaceDateString() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.getRaceDateString());
        }
        if (entity.getPracticeName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, entity.getPracticeName());
        }
        if (entity.getQualificationName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.getQualificationName());
        }
        if (entity.getRaceName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getRaceName());
        }
        // practiceDate, qualificationDate and raceDate are Strings on the entity, unlike
        // practiceStart and the other Calendar fields. They therefore skip DateConverter and are
        // stored as plain text.
        if (entity.getPracticeDate() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, entity.getPracticeDate());
        }
        if (entity.getQualificationDate() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, entity.getQualificationDate());
        }
        if (entity.getRaceDate() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, entity.getRaceDate());
        }
        if (entity.getPracticeTime() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, entity.getPracticeTime());
        }
        if (entity.getQualificationTime() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, entity.getQualificationTime());
        }
        if (entity.getRaceTime() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, entity.getRaceTime());
        }
        // The four finishing-time columns are text like the positions and pit stops. No numeric
        // conversion is applied on either the write or the read path.
        if (entity.getFirstTime() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, entity.getFirstTime());
        }
        if (entity.getSecondTime() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, entity.getSecondTime());
        }
        if (entity.getThirdTime() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, entity.getThirdTime());
        }
        if (entity.getFourthTime() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, entity.getFourthTime());
        }
        if (entity.getLaps() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, entity.getLaps());
        }
        if (entity.getTitulo() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, entity.getTitulo());
        }
        if (entity.getFirstImage() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, entity.getFirstImage());
        }
        if (entity.getSecondImage() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, entity.getSecondImage());
        }
        if (entity.getThirdImage() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, entity.getThirdImage());
        }
        if (entity.getFourthImage() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, entity.getFourthImage());
        }
        if (entity.getMessage() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, entity.getMessage());
        }
        if (entity.getDriver5() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, entity.getDriver5());
        }
        if (entity.getTeam5() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, entity.getTeam5());
        }
        if (entity.getIconUrl() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, entity.getIconUrl());
        }
        if (entity.getFrameUrl() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, entity.getFrameUrl());
        }
        // SQLite has no boolean type, so visible, like and important are written as 1 for true and
        // 0 for false. The readers treat any nonzero value as true.
        final int _tmp_6;
        _tmp_6 = entity.isVisible() ? 1 : 0;
        stmt.bindLong(51, _tmp_6);
        final int _tmp_7;
        _tmp_7 = entity.isLike() ? 1 : 0;
        stmt.bindLong(52, _tmp_7);
        final int _tmp_8;
        _tmp_8 = entity.isImportant() ? 1 : 0;
        stmt.bindLong(53, _tmp_8);
        // likeCount, dislikeCount and shareCount are Strings on the entity and are bound as text,
        // not numbers. A null count is therefore stored as NULL rather than 0.
        if (entity.getLikeCount() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, entity.getLikeCount());
        }
        if (entity.getDislikeCount() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, entity.getDislikeCount());
        }
        if (entity.getShareCount() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, entity.getShareCount());
        }
        if (entity.getTopics() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, entity.getTopics());
        }
        // weight is a primitive long and is bound on every insert, so a row written here never has
        // a NULL weight. getAll and findByName likewise read it back with no null check.
        stmt.bindLong(58, entity.getWeight());
        // pinned is a Calendar like the race and session times and takes the same toTimestamp
        // path. Whatever Long the converter returns is stored, or NULL when it returns null.
        final Long _tmp_9;
        _tmp_9 = DateConverter.toTimestamp(entity.getPinned());
        if (_tmp_9 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, _tmp_9);
        }
        if (entity.getFeedback() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, entity.getFeedback());
        }
        if (entity.getFeedbackParams() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, entity.getFeedbackParams());
        }
        if (entity.getApiID() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, entity.getApiID());
        }
        if (entity.getShareInfo() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, entity.getShareInfo());
        }
      }
    };
    // Uses the same binding scheme as the insertion adapter plus one extra placeholder for the
    // WHERE clause. EntityDeletionOrUpdateAdapter.handle acquires the statement, calls this bind,
    // runs it as an update and releases it.
    this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<SherpaGrandPrix>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure raise an exception for this statement. Every column,
        // Id included, is overwritten from the entity, so fields left null on the object become
        // NULL in the row instead of keeping their stored values. Only a row whose Id equals the
        // 64th placeholder is touched.
        return "UPDATE OR ABORT `GrandPrix` SET `Id` = ?,`raceId` = ?,`name` = ?,`category` = ?,`status` = ?,`first` = ?,`second` = ?,`third` = ?,`fourth` = ?,`firstTeam` = ?,`secondTeam` = ?,`thirdTeam` = ?,`fourthTeam` = ?,`firstPitStops` = ?,`secondPitStops` = ?,`thirdPitStops` = ?,`fourthPitStops` = ?,`raceStart` = ?,`raceEnd` = ?,`qualificationStart` = ?,`qualificationEnd` = ?,`practiceStart` = ?,`practiceEnd` = ?,`practiceDateString` = ?,`qualificationDateString` = ?,`raceDateString` = ?,`practiceName` = ?,`qualificationName` = ?,`raceName` = ?,`practiceDate` = ?,`qualificationDate` = ?,`raceDate` = ?,`practiceTime` = ?,`qualificationTime` = ?,`raceTime` = ?,`firstTime` = ?,`secondTime` = ?,`thirdTime` = ?,`fourthTime` = ?,`laps` = ?,`titulo` = ?,`firstImage` = ?,`secondImage` = ?,`thirdImage` = ?,`fourthImage` = ?,`message` = ?,`driver5` = ?,`team5` = ?,`iconUrl` = ?,`frameUrl` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SherpaGrandPrix entity) {
        // Index 1 sets the Id column and index 64 selects the row, and both take their value from
        // getId(). An update therefore never moves a row to a different key, and an entity whose
        // Id matches no row changes nothing and raises no error.
        stmt.bindLong(1, entity.getId());
        if (entity.getRaceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getRaceId());
        }
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        if (entity.getCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getCategory());
        }
        if (entity.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getStatus());
        }
        if (entity.getFirst() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getFirst());
        }
        if (entity.getSecond() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getSecond());
        }
        if (entity.getThird() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getThird());
        }
        if (entity.getFourth() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getFourth());
        }
        if (entity.getFirstTeam() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getFirstTeam());
        }
        if (entity.getSecondTeam() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getSecondTeam());
        }
        if (entity.getThirdTeam() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getThirdTeam());
        }
        if (entity.getFourthTeam() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getFourthTeam());
        }
        if (entity.getFirstPitStops() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getFirstPitStops());
        }
        if (entity.getSecondPitStops() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getSecondPitStops());
        }
        if (entity.getThirdPitStops() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getThirdPitStops());
        }
        if (entity.getFourthPitStops() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getFourthPitStops());
        }
        // Same Calendar-to-Long conversion as on insert. An entity written by insert and later by
        // update therefore stores its times the same way.
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(entity.getRaceStart());
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(entity.getRaceEnd());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(entity.getQualificationStart());
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.toTimestamp(entity.getQualificationEnd());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = DateConverter.toTimestamp(entity.getPracticeStart());
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_4);
        }
        final Long _tmp_5;
        _tmp_5 = DateConverter.toTimestamp(entity.getPracticeEnd());
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_5);
        }
        if (entity.getPracticeDateString() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, entity.getPracticeDateString());
        }
        if (entity.getQualificationDateString() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, entity.getQualificationDateString());
        }
        if (entity.getRaceDateString() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.getRaceDateString());
        }
        if (entity.getPracticeName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, entity.getPracticeName());
        }
        if (entity.getQualificationName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.getQualificationName());
        }
        if (entity.getRaceName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getRaceName());
        }
        if (entity.getPracticeDate() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, entity.getPracticeDate());
        }
        if (entity.getQualificationDate() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, entity.getQualificationDate());
        }
        if (entity.getRaceDate() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, entity.getRaceDate());
        }
        if (entity.getPracticeTime() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, entity.getPracticeTime());
        }
        if (entity.getQualificationTime() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, entity.getQualificationTime());
        }
        if (entity.getRaceTime() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, entity.getRaceTime());
        }
        if (entity.getFirstTime() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, entity.getFirstTime());
        }
        if (entity.getSecondTime() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, entity.getSecondTime());
        }
        if (entity.getThirdTime() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, entity.getThirdTime());
        }
        if (entity.getFourthTime() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, entity.getFourthTime());
        }
        if (entity.getLaps() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, entity.getLaps());
        }
        if (entity.getTitulo() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, entity.getTitulo());
        }
        if (entity.getFirstImage() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, entity.getFirstImage());
        }
        if (entity.getSecondImage() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, entity.getSecondImage());
        }
        if (entity.getThirdImage() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, entity.getThirdImage());
        }
        if (entity.getFourthImage() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, entity.getFourthImage());
        }
        if (entity.getMessage() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, entity.getMessage());
        }
        if (entity.getDriver5() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, entity.getDriver5());
        }
        if (entity.getTeam5() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, entity.getTeam5());
        }
        if (entity.getIconUrl() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, entity.getIconUrl());
        }
        if (entity.getFrameUrl() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, entity.getFrameUrl());
        }
        // Same 1/0 boolean encoding as the insert path, so readers decode both kinds of write
        // alike.
        final int _tmp_6;
        _tmp_6 = entity.isVisible() ? 1 : 0;
        stmt.bindLong(51, _tmp_6);
        final int _tmp_7;
        _tmp_7 = entity.isLike() ? 1 : 0;
        stmt.bindLong(52, _tmp_7);
        final int _tmp_8;
        _tmp_8 = entity.isImportant() ? 1 : 0;
        stmt.bindLong(53, _tmp_8);
        if (entity.getLikeCount() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, entity.getLikeCount());
        }
        if (entity.getDislikeCount() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, entity.getDislikeCount());
        }
        if (entity.getShareCount() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, entity.getShareCount());
        }
        if (entity.getTopics() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, entity.getTopics());
        }
        // weight is bound directly, as on insert, so this adapter has no way to set it to NULL.
        stmt.bindLong(58, entity.getWeight());
        final Long _tmp_9;
        _tmp_9 = DateConverter.toTimestamp(entity.getPinned());
        if (_tmp_9 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, _tmp_9);
        }
        if (entity.getFeedback() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, entity.getFeedback());
        }
        if (entity.getFeedbackParams() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, entity.getFeedbackParams());
        }
        if (entity.getApiID() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, entity.getApiID());
        }
        if (entity.getShareInfo() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, entity.getShareInfo());
        }
        // Fills the WHERE Id = ? placeholder, the only binding beyond the 63 shared with insert.
        // Without it, the WHERE clause would not compare against this entity's Id.
        stmt.bindLong(64, entity.getId());
      }
    };
    // Parameterless statement used by clear(). acquire() hands back the cached compiled statement
    // when no other caller holds it.
    this.deleteStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so running it removes every row of GrandPrix. The table and its
        // schema remain.
        final String _query = "DELETE FROM GrandPrix";
        return _query;
      }
    };
  }

  /**
   * Empties the table inside one transaction and discards the deleted-row count. On an already
   * empty table it deletes zero rows and completes normally.
   */
  @Override
  public void clear() {
    // Room check that throws when this blocking call is made from a coroutine context that
    // inherited a suspending transaction, because that transaction runs on another thread.
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block.
    // It is handed back whether or not the delete succeeds.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      // Runs the DELETE. The returned count of removed rows is ignored.
      _stmt.executeUpdateDelete();
      // Marks the transaction for commit. If executeUpdateDelete throws, this line is skipped and
      // endTransaction rolls the delete back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Gives the statement back after database.endTransaction(), even when the delete throws, so later calls
      // to clear() can obtain it again.
      deleteStatement.release(_stmt);
    }
  }

  /**
   * Loads every row of GrandPrix in whatever order SQLite returns them, since the query has no
   * ORDER BY. An empty table gives an empty list, never null.
   */
  @Override
  public List<SherpaGrandPrix> getAll() {
    final String _sql = "SELECT * FROM GrandPrix";
    // Takes a pooled query object sized for zero arguments. It must be released exactly once,
    // which the finally block does after the cursor is closed.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory (false) and with no cancellation
    // signal (null). The returned cursor must be closed by this method.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a table lacking any of these 63 columns fails here rather than
      // part way through a row.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfRaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "raceId");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFirst = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "first");
      final int _cursorIndexOfSecond = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "second");
      final int _cursorIndexOfThird = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "third");
      final int _cursorIndexOfFourth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fourth");
      final int _cursorIndexOfFirstTeam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstTeam");
      final int _cursorIndexOfSecondTeam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondTeam");
      final int _cursorIndexOfThirdTeam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thirdTeam");
      final int _cursorIndexOfFourthTeam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fourthTeam");
      final int _cursorIndexOfFirstPitStops = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstPitStops");
      final int _cursorIndexOfSecondPitStops = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondPitStops");
      final int _cursorIndexOfThirdPitStops = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPitStops");
      final int _cursorIndexOfFourthPitStops = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fourthPitStops");
      final int _cursorIndexOfRaceStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "raceStart");
      final int _cursorIndexOfRaceEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "raceEnd");
      final int _cursorIndexOfQualificationStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "qualificationStart");
      final int _cursorIndexOfQualificationEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "qualificationEnd");
      final int _cursorIndexOfPracticeStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "practiceStart");
      final int _cursorIndexOfPracticeEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "practiceEnd");
      final int _cursorIndexOfPracticeDateString = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "practiceDateString");
      final int _cursorIndexOfQualificationDateString = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "qualificationDateString");
      final int _cursorIndexOfRaceDateString = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "raceDateString");
      final int _cursorIndexOfPracticeName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "practiceName");
      final int _cursorIndexOfQualificationName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "qualificationName");
      final int _cursorIndexOfRaceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "raceName");
      final int _cursorIndexOfPracticeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "practiceDate");
      final int _cursorIndexOfQualificationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "qualificationDate");
      final int _cursorIndexOfRaceDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
      final int _cursorIndexOfPracticeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "practiceTime");
      final int _cursorIndexOfQualificationTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "qualificationTime");
      final int _cursorIndexOfRaceTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "raceTime");
      final int _cursorIndexOfFirstTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstTime");
      final int _cursorIndexOfSecondTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondTime");
      final int _cursorIndexOfThirdTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thirdTime");
      final int _cursorIndexOfFourthTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fourthTime");
      final int _cursorIndexOfLaps = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfTitulo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
      final int _cursorIndexOfFirstImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstImage");
      final int _cursorIndexOfSecondImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondImage");
      final int _cursorIndexOfThirdImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thirdImage");
      final int _cursorIndexOfFourthImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fourthImage");
      final int _cursorIndexOfMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDriver5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "driver5");
      final int _cursorIndexOfTeam5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "team5");
      final int _cursorIndexOfIconUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfFrameUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frameUrl");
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
      // Sized from the cursor's row count so the list does not need to grow while rows are added.
      final List<SherpaGrandPrix> _result = new ArrayList<SherpaGrandPrix>(_cursor.getCount());
      // The cursor starts before the first row, so each row, including the first, is visited once.
      // The loop ends when moveToNext returns false.
      while (_cursor.moveToNext()) {
        final SherpaGrandPrix _item;
        // A new entity is filled through setters for every column. The class therefore needs a
        // no-argument constructor and a setter for each mapped property.
        _item = new SherpaGrandPrix();
        final long _tmpId;
        // Id is read straight into a primitive long, without the isNull check used for the
        // timestamp columns.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpRaceId;
        // getString returns null for a NULL column, so absent text values come back as null on the
        // entity.
        _tmpRaceId = _cursor.getString(_cursorIndexOfRaceId);
        _item.setRaceId(_tmpRaceId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpFirst;
        _tmpFirst = _cursor.getString(_cursorIndexOfFirst);
        _item.setFirst(_tmpFirst);
        final String _tmpSecond;
        _tmpSecond = _cursor.getString(_cursorIndexOfSecond);
        _item.setSecond(_tmpSecond);
        final String _tmpThird;
        _tmpThird = _cursor.getString(_cursorIndexOfThird);
        _item.setThird(_tmpThird);
        final String _tmpFourth;
        _tmpFourth = _cursor.getString(_cursorIndexOfFourth);
        _item.setFourth(_tmpFourth);
        final String _tmpFirstTeam;
        _tmpFirstTeam = _cursor.getString(_cursorIndexOfFirstTeam);
        _item.setFirstTeam(_tmpFirstTeam);
        final String _tmpSecondTeam;
        _tmpSecondTeam = _cursor.getString(_cursorIndexOfSecondTeam);
        _item.setSecondTeam(_tmpSecondTeam);
        final String _tmpThirdTeam;
        _tmpThirdTeam = _cursor.getString(_cursorIndexOfThirdTeam);
        _item.setThirdTeam(_tmpThirdTeam);
        final String _tmpFourthTeam;
        _tmpFourthTeam = _cursor.getString(_cursorIndexOfFourthTeam);
        _item.setFourthTeam(_tmpFourthTeam);
        final String _tmpFirstPitStops;
        _tmpFirstPitStops = _cursor.getString(_cursorIndexOfFirstPitStops);
        _item.setFirstPitStops(_tmpFirstPitStops);
        final String _tmpSecondPitStops;
        _tmpSecondPitStops = _cursor.getString(_cursorIndexOfSecondPitStops);
        _item.setSecondPitStops(_tmpSecondPitStops);
        final String _tmpThirdPitStops;
        _tmpThirdPitStops = _cursor.getString(_cursorIndexOfThirdPitStops);
        _item.setThirdPitStops(_tmpThirdPitStops);
        final String _tmpFourthPitStops;
        _tmpFourthPitStops = _cursor.getString(_cursorIndexOfFourthPitStops);
        _item.setFourthPitStops(_tmpFourthPitStops);
        final Long _tmp;
        // A primitive getLong cannot express NULL, so each timestamp column is checked first. A
        // NULL becomes a null Long before DateConverter.toDate builds the Calendar.
        if (_cursor.isNull(_cursorIndexOfRaceStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRaceStart);
        }
        final Calendar _tmpRaceStart;
        // toDate receives a null Long for a NULL column. Whether it returns a Calendar in that
        // case is decided by DateConverter.
        _tmpRaceStart = DateConverter.toDate(_tmp);
        _item.setRaceStart(_tmpRaceStart);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRaceEnd)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfRaceEnd);
        }
        final Calendar _tmpRaceEnd;
        _tmpRaceEnd = DateConverter.toDate(_tmp_1);
        _item.setRaceEnd(_tmpRaceEnd);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfQualificationStart)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfQualificationStart);
        }
        final Calendar _tmpQualificationStart;
        _tmpQualificationStart = DateConverter.toDate(_tmp_2);
        _item.setQualificationStart(_tmpQualificationStart);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfQualificationEnd)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfQualificationEnd);
        }
        final Calendar _tmpQualificationEnd;
        _tmpQualificationEnd = DateConverter.toDate(_tmp_3);
        _item.setQualificationEnd(_tmpQualificationEnd);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPracticeStart)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfPracticeStart);
        }
        final Calendar _tmpPracticeStart;
        _tmpPracticeStart = DateConverter.toDate(_tmp_4);
        _item.setPracticeStart(_tmpPracticeStart);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPracticeEnd)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfPracticeEnd);
        }
        final Calendar _tmpPracticeEnd;
        _tmpPracticeEnd = DateConverter.toDate(_tmp_5);
        _item.setPracticeEnd(_tmpPracticeEnd);
        final String _tmpPracticeDateString;
        _tmpPracticeDateString = _cursor.getString(_cursorIndexOfPracticeDateString);
        _item.setPracticeDateString(_tmpPracticeDateString);
        final String _tmpQualificationDateString;
        _tmpQualificationDateString = _cursor.getString(_cursorIndexOfQualificationDateString);
        _item.setQualificationDateString(_tmpQualificationDateString);
        final String _tmpRaceDateString;
        _tmpRaceDateString = _cursor.getString(_cursorIndexOfRaceDateString);
        _item.setRaceDateString(_tmpRaceDateString);
        final String _tmpPracticeName;
        _tmpPracticeName = _cursor.getString(_cursorIndexOfPracticeName);
        _item.setPracticeName(_tmpPracticeName);
        final String _tmpQualificationName;
        _tmpQualificationName = _cursor.getString(_cursorIndexOfQualificationName);
        _item.setQualificationName(_tmpQualificationName);
        final String _tmpRaceName;
        _tmpRaceName = _cursor.getString(_cursorIndexOfRaceName);
        _item.setRaceName(_tmpRaceName);
        final String _tmpPracticeDate;
        _tmpPracticeDate = _cursor.getString(_cursorIndexOfPracticeDate);
        _item.setPracticeDate(_tmpPracticeDate);
        final String _tmpQualificationDate;
        _tmpQualificationDate = _cursor.getString(_cursorIndexOfQualificationDate);
        _item.setQualificationDate(_tmpQualificationDate);
        final String _tmpRaceDate;
        _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
        _item.setRaceDate(_tmpRaceDate);
        final String _tmpPracticeTime;
        _tmpPracticeTime = _cursor.getString(_cursorIndexOfPracticeTime);
        _item.setPracticeTime(_tmpPracticeTime);
        final String _tmpQualificationTime;
        _tmpQualificationTime = _cursor.getString(_cursorIndexOfQualificationTime);
        _item.setQualificationTime(_tmpQualificationTime);
        final String _tmpRaceTime;
        _tmpRaceTime = _cursor.getString(_cursorIndexOfRaceTime);
        _item.setRaceTime(_tmpRaceTime);
        final String _tmpFirstTime;
        _tmpFirstTime = _cursor.getString(_cursorIndexOfFirstTime);
        _item.setFirstTime(_tmpFirstTime);
        final String _tmpSecondTime;
        _tmpSecondTime = _cursor.getString(_cursorIndexOfSecondTime);
        _item.setSecondTime(_tmpSecondTime);
        final String _tmpThirdTime;
        _tmpThirdTime = _cursor.getString(_cursorIndexOfThirdTime);
        _item.setThirdTime(_tmpThirdTime);
        final String _tmpFourthTime;
        _tmpFourthTime = _cursor.getString(_cursorIndexOfFourthTime);
        _item.setFourthTime(_tmpFourthTime);
        final String _tmpLaps;
        _tmpLaps = _cursor.getString(_cursorIndexOfLaps);
        _item.setLaps(_tmpLaps);
        final String _tmpTitulo;
        _tmpTitulo = _cursor.getString(_cursorIndexOfTitulo);
        _item.setTitulo(_tmpTitulo);
        final String _tmpFirstImage;
        _tmpFirstImage = _cursor.getString(_cursorIndexOfFirstImage);
        _item.setFirstImage(_tmpFirstImage);
        final String _tmpSecondImage;
        _tmpSecondImage = _cursor.getString(_cursorIndexOfSecondImage);
        _item.setSecondImage(_tmpSecondImage);
        final String _tmpThirdImage;
        _tmpThirdImage = _cursor.getString(_cursorIndexOfThirdImage);
        _item.setThirdImage(_tmpThirdImage);
        final String _tmpFourthImage;
        _tmpFourthImage = _cursor.getString(_cursorIndexOfFourthImage);
        _item.setFourthImage(_tmpFourthImage);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpDriver5;
        _tmpDriver5 = _cursor.getString(_cursorIndexOfDriver5);
        _item.setDriver5(_tmpDriver5);
        final String _tmpTeam5;
        _tmpTeam5 = _cursor.getString(_cursorIndexOfTeam5);
        _item.setTeam5(_tmpTeam5);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _item.setIconUrl(_tmpIconUrl);
        final String _tmpFrameUrl;
        _tmpFrameUrl = _cursor.getString(_cursorIndexOfFrameUrl);
        _item.setFrameUrl(_tmpFrameUrl);
        final boolean _tmpVisible;
        final int _tmp_6;
        // Read as an int and mapped with != 0. 1 gives true, 0 gives false, and any other stored
        // number, such as 2, also gives true.
        _tmp_6 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_6 != 0;
        _item.setVisible(_tmpVisible);
        final boolean _tmpLike;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfLike);
        _tmpLike = _tmp_7 != 0;
        _item.setLike(_tmpLike);
        final boolean _tmpImportant;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfImportant);
        _tmpImportant = _tmp_8 != 0;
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
        // weight is read as a primitive long like Id, matching the unconditional bindLong used
        // when writing it.
        _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final Long _tmp_9;
        // pinned gets the same NULL check and DateConverter.toDate conversion as the race and
        // session timestamps.
        if (_cursor.isNull(_cursorIndexOfPinned)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfPinned);
        }
        final Calendar _tmpPinned;
        _tmpPinned = DateConverter.toDate(_tmp_9);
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
        // Rows are appended in cursor order, so the list follows the row order of the query
        // result.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query frees both even when a column
      // lookup or conversion throws. The query object must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on the category column, not on name. Returns every row whose category, upper-cased by
   * SQLite, equals the argument exactly, mapped field by field the same way as getAll.
   */
  @Override
  public List<SherpaGrandPrix> findByName(String category) {
    // Only the column is upper-cased, not the argument, so callers must pass upper-case text: a
    // stored 'Sprint' matches 'SPRINT' but not 'Sprint'. SQLite's built-in UPPER changes only
    // ASCII letters, so other letters are compared as stored.
    final String _sql = "SELECT * FROM GrandPrix WHERE UPPER(category) = ?";
    // Pooled query sized for the single ? placeholder, which is filled just below at index 1.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. NULL never compares equal with =, so this case returns
    // an empty list rather than the rows whose category is NULL.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    database.assertNotSuspendingTransaction();
    // Executed as in getAll. The row mapping below matches getAll field by field, so a change to
    // one method's mapping should be made in both.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfRaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "raceId");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFirst = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "first");
      final int _cursorIndexOfSecond = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "second");
      final int _cursorIndexOfThird = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "third");
      final int _cursorIndexOfFourth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fourth");
      final int _cursorIndexOfFirstTeam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstTeam");
      final int _cursorIndexOfSecondTeam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondTeam");
      final int _cursorIndexOfThirdTeam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thirdTeam");
      final int _cursorIndexOfFourthTeam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fourthTeam");
      final int _cursorIndexOfFirstPitStops = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstPitStops");
      final int _cursorIndexOfSecondPitStops = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondPitStops");
      final int _cursorIndexOfThirdPitStops = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPitStops");
      final int _cursorIndexOfFourthPitStops = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fourthPitStops");
      final int _cursorIndexOfRaceStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "raceStart");
      final int _cursorIndexOfRaceEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "raceEnd");
      final int _cursorIndexOfQualificationStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "qualificationStart");
      final int _cursorIndexOfQualificationEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "qualificationEnd");
      final int _cursorIndexOfPracticeStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "practiceStart");
      final int _cursorIndexOfPracticeEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "practiceEnd");
      final int _cursorIndexOfPracticeDateString = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "practiceDateString");
      final int _cursorIndexOfQualificationDateString = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "qualificationDateString");
      final int _cursorIndexOfRaceDateString = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "raceDateString");
      final int _cursorIndexOfPracticeName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "practiceName");
      final int _cursorIndexOfQualificationName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "qualificationName");
      final int _cursorIndexOfRaceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "raceName");
      final int _cursorIndexOfPracticeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "practiceDate");
      final int _cursorIndexOfQualificationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "qualificationDate");
      final int _cursorIndexOfRaceDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
      final int _cursorIndexOfPracticeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "practiceTime");
      final int _cursorIndexOfQualificationTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "qualificationTime");
      final int _cursorIndexOfRaceTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "raceTime");
      final int _cursorIndexOfFirstTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstTime");
      final int _cursorIndexOfSecondTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondTime");
      final int _cursorIndexOfThirdTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thirdTime");
      final int _cursorIndexOfFourthTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fourthTime");
      final int _cursorIndexOfLaps = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
      final int _cursorIndexOfTitulo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
      final int _cursorIndexOfFirstImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstImage");
      final int _cursorIndexOfSecondImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondImage");
      final int _cursorIndexOfThirdImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thirdImage");
      final int _cursorIndexOfFourthImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fourthImage");
      final int _cursorIndexOfMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDriver5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "driver5");
      final int _cursorIndexOfTeam5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "team5");
      final int _cursorIndexOfIconUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfFrameUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frameUrl");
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
      // Empty when no category matches, never null.
      final List<SherpaGrandPrix> _result = new ArrayList<SherpaGrandPrix>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SherpaGrandPrix _item;
        _item = new SherpaGrandPrix();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpRaceId;
        _tmpRaceId = _cursor.getString(_cursorIndexOfRaceId);
        _item.setRaceId(_tmpRaceId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpFirst;
        _tmpFirst = _cursor.getString(_cursorIndexOfFirst);
        _item.setFirst(_tmpFirst);
        final String _tmpSecond;
        _tmpSecond = _cursor.getString(_cursorIndexOfSecond);
        _item.setSecond(_tmpSecond);
        final String _tmpThird;
        _tmpThird = _cursor.getString(_cursorIndexOfThird);
        _item.setThird(_tmpThird);
        final String _tmpFourth;
        _tmpFourth = _cursor.getString(_cursorIndexOfFourth);
        _item.setFourth(_tmpFourth);
        final String _tmpFirstTeam;
        _tmpFirstTeam = _cursor.getString(_cursorIndexOfFirstTeam);
        _item.setFirstTeam(_tmpFirstTeam);
        final String _tmpSecondTeam;
        _tmpSecondTeam = _cursor.getString(_cursorIndexOfSecondTeam);
        _item.setSecondTeam(_tmpSecondTeam);
        final String _tmpThirdTeam;
        _tmpThirdTeam = _cursor.getString(_cursorIndexOfThirdTeam);
        _item.setThirdTeam(_tmpThirdTeam);
        final String _tmpFourthTeam;
        _tmpFourthTeam = _cursor.getString(_cursorIndexOfFourthTeam);
        _item.setFourthTeam(_tmpFourthTeam);
        final String _tmpFirstPitStops;
        _tmpFirstPitStops = _cursor.getString(_cursorIndexOfFirstPitStops);
        _item.setFirstPitStops(_tmpFirstPitStops);
        final String _tmpSecondPitStops;
        _tmpSecondPitStops = _cursor.getString(_cursorIndexOfSecondPitStops);
        _item.setSecondPitStops(_tmpSecondPitStops);
        final String _tmpThirdPitStops;
        _tmpThirdPitStops = _cursor.getString(_cursorIndexOfThirdPitStops);
        _item.setThirdPitStops(_tmpThirdPitStops);
        final String _tmpFourthPitStops;
        _tmpFourthPitStops = _cursor.getString(_cursorIndexOfFourthPitStops);
        _item.setFourthPitStops(_tmpFourthPitStops);
        // Same NULL-aware timestamp decoding as in getAll, so a NULL raceStart reaches
        // DateConverter.toDate as a null Long.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfRaceStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRaceStart);
        }
        final Calendar _tmpRaceStart;
        _tmpRaceStart = DateConverter.toDate(_tmp);
        _item.setRaceStart(_tmpRaceStart);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRaceEnd)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfRaceEnd);
        }
        final Calendar _tmpRaceEnd;
        _tmpRaceEnd = DateConverter.toDate(_tmp_1);
        _item.setRaceEnd(_tmpRaceEnd);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfQualificationStart)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfQualificationStart);
        }
        final Calendar _tmpQualificationStart;
        _tmpQualificationStart = DateConverter.toDate(_tmp_2);
        _item.setQualificationStart(_tmpQualificationStart);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfQualificationEnd)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfQualificationEnd);
        }
        final Calendar _tmpQualificationEnd;
        _tmpQualificationEnd = DateConverter.toDate(_tmp_3);
        _item.setQualificationEnd(_tmpQualificationEnd);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPracticeStart)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfPracticeStart);
        }
        final Calendar _tmpPracticeStart;
        _tmpPracticeStart = DateConverter.toDate(_tmp_4);
        _item.setPracticeStart(_tmpPracticeStart);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPracticeEnd)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfPracticeEnd);
        }
        final Calendar _tmpPracticeEnd;
        _tmpPracticeEnd = DateConverter.toDate(_tmp_5);
        _item.setPracticeEnd(_tmpPracticeEnd);
        final String _tmpPracticeDateString;
        _tmpPracticeDateString = _cursor.getString(_cursorIndexOfPracticeDateString);
        _item.setPracticeDateString(_tmpPracticeDateString);
        final String _tmpQualificationDateString;
        _tmpQualificationDateString = _cursor.getString(_cursorIndexOfQualificationDateString);
        _item.setQualificationDateString(_tmpQualificationDateString);
        final String _tmpRaceDateString;
        _tmpRaceDateString = _cursor.getString(_cursorIndexOfRaceDateString);
        _item.setRaceDateString(_tmpRaceDateString);
        final String _tmpPracticeName;
        _tmpPracticeName = _cursor.getString(_cursorIndexOfPracticeName);
        _item.setPracticeName(_tmpPracticeName);
        final String _tmpQualificationName;
        _tmpQualificationName = _cursor.getString(_cursorIndexOfQualificationName);
        _item.setQualificationName(_tmpQualificationName);
        final String _tmpRaceName;
        _tmpRaceName = _cursor.getString(_cursorIndexOfRaceName);
        _item.setRaceName(_tmpRaceName);
        final String _tmpPracticeDate;
        _tmpPracticeDate = _cursor.getString(_cursorIndexOfPracticeDate);
        _item.setPracticeDate(_tmpPracticeDate);
        final String _tmpQualificationDate;
        _tmpQualificationDate = _cursor.getString(_cursorIndexOfQualificationDate);
        _item.setQualificationDate(_tmpQualificationDate);
        final String _tmpRaceDate;
        _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
        _item.setRaceDate(_tmpRaceDate);
        final String _tmpPracticeTime;
        _tmpPracticeTime = _cursor.getString(_cursorIndexOfPracticeTime);
        _item.setPracticeTime(_tmpPracticeTime);
        final String _tmpQualificationTime;
        _tmpQualificationTime = _cursor.getString(_cursorIndexOfQualificationTime);
        _item.setQualificationTime(_tmpQualificationTime);
        final String _tmpRaceTime;
        _tmpRaceTime = _cursor.getString(_cursorIndexOfRaceTime);
        _item.setRaceTime(_tmpRaceTime);
        final String _tmpFirstTime;
        _tmpFirstTime = _cursor.getString(_cursorIndexOfFirstTime);
        _item.setFirstTime(_tmpFirstTime);
        final String _tmpSecondTime;
        _tmpSecondTime = _cursor.getString(_cursorIndexOfSecondTime);
        _item.setSecondTime(_tmpSecondTime);
        final String _tmpThirdTime;
        _tmpThirdTime = _cursor.getString(_cursorIndexOfThirdTime);
        _item.setThirdTime(_tmpThirdTime);
        final String _tmpFourthTime;
        _tmpFourthTime = _cursor.getString(_cursorIndexOfFourthTime);
        _item.setFourthTime(_tmpFourthTime);
        final String _tmpLaps;
        _tmpLaps = _cursor.getString(_cursorIndexOfLaps);
        _item.setLaps(_tmpLaps);
        final String _tmpTitulo;
        _tmpTitulo = _cursor.getString(_cursorIndexOfTitulo);
        _item.setTitulo(_tmpTitulo);
        final String _tmpFirstImage;
        _tmpFirstImage = _cursor.getString(_cursorIndexOfFirstImage);
        _item.setFirstImage(_tmpFirstImage);
        final String _tmpSecondImage;
        _tmpSecondImage = _cursor.getString(_cursorIndexOfSecondImage);
        _item.setSecondImage(_tmpSecondImage);
        final String _tmpThirdImage;
        _tmpThirdImage = _cursor.getString(_cursorIndexOfThirdImage);
        _item.setThirdImage(_tmpThirdImage);
        final String _tmpFourthImage;
        _tmpFourthImage = _cursor.getString(_cursorIndexOfFourthImage);
        _item.setFourthImage(_tmpFourthImage);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpDriver5;
        _tmpDriver5 = _cursor.getString(_cursorIndexOfDriver5);
        _item.setDriver5(_tmpDriver5);
        final String _tmpTeam5;
        _tmpTeam5 = _cursor.getString(_cursorIndexOfTeam5);
        _item.setTeam5(_tmpTeam5);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _item.setIconUrl(_tmpIconUrl);
        final String _tmpFrameUrl;
        _tmpFrameUrl = _cursor.getString(_cursorIndexOfFrameUrl);
        _item.setFrameUrl(_tmpFrameUrl);
        final boolean _tmpVisible;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfVisible);
        // Any nonzero stored value reads as true here as well, matching getAll.
        _tmpVisible = _tmp_6 != 0;
        _item.setVisible(_tmpVisible);
        final boolean _tmpLike;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfLike);
        _tmpLike = _tmp_7 != 0;
        _item.setLike(_tmpLike);
        final boolean _tmpImportant;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfImportant);
        _tmpImportant = _tmp_8 != 0;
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
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPinned)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfPinned);
        }
        final Calendar _tmpPinned;
        _tmpPinned = DateConverter.toDate(_tmp_9);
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
      // Same cleanup order as getAll: close the cursor first, then return the query object to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Adds one row in its own transaction. The key SQLite assigns for an Id of 0 is neither returned
   * nor written back into grandPrix, and a clash with an existing key makes the call throw.
   */
  @Override
  public void insert(SherpaGrandPrix grandPrix) {
    // Same suspending-transaction check as in clear(), made before the transaction is opened.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Acquires the shared INSERT statement, runs bind with this entity, executes the insert and
      // releases the statement.
      insertionAdapter.insert(grandPrix);
      database.setTransactionSuccessful();
    } finally {
      // Runs on both the success path and the exception path, so every database.beginTransaction() here is
      // matched by exactly one database.endTransaction().
      database.endTransaction();
    }
  }

  /**
   * Runs GrandPrixDao's own replaceAll inside a transaction, so the database work it performs on
   * this database from the calling thread commits together or not at all. If that work calls
   * insert or clear here, their transactions nest inside this one. Android then commits the outer
   * transaction only when each nested one was marked successful.
   */
  @Override
  public void replaceAll(List<SherpaGrandPrix> grandPrixList) {
    database.beginTransaction();
    try {
      // database.setTransactionSuccessful() below is reached only if this call returns normally. If it throws, the
      // exception leaves the method after database.endTransaction() has run.
      super.replaceAll(grandPrixList);
      database.setTransactionSuccessful();
    } finally {
      // Always runs, pairing the database.beginTransaction() at the top of the method whatever the superclass
      // call did.
      database.endTransaction();
    }
  }

  /**
   * Rewrites the row whose Id equals grandPrix.getId() with every field of the object, inside a
   * transaction. The number of rows changed is discarded, so an unknown Id does nothing and
   * reports nothing.
   */
  @Override
  public void update(SherpaGrandPrix grandPrix) {
    // Same check as in insert and clear, made before the transaction is opened.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle acquires the UPDATE statement, binds all 64 placeholders from this entity, runs it
      // and releases the statement. It returns the affected-row count, which is ignored here.
      updateAdapter.handle(grandPrix);
      // Skipped when handle throws, for example on an OR ABORT constraint failure, so
      // endTransaction then rolls the change back.
      database.setTransactionSuccessful();
    } finally {
      // Ends the transaction on both paths and commits only if it was marked successful.
      database.endTransaction();
    }
  }
}
