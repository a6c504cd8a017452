/*
 * Stores and reloads two families of cycling data in a Room/SQLite database: classifications with
 * their ranked rows, and live entries with their rider groups and each group's members. The
 * constructor builds one insert adapter, one update adapter and one delete-all statement per
 * table. Each protected insert and delete method runs a single statement in its own transaction.
 * The public sync methods wrap the inherited CyclingSync logic in one outer transaction, so nested
 * writes commit or roll back together. The load methods read the parent rows, collect their Ids
 * into a LongSparseArray of empty lists, fill those lists through the private child loaders, and
 * attach the same lists to the results.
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
import com.syrivel.db.converter.SherpaBeanEnumConverter;
import com.syrivel.db.entity.CyclingClassification;
import com.syrivel.db.entity.CyclingClassificationRow;
import com.syrivel.db.entity.CyclingGroupEntity;
import com.syrivel.db.entity.CyclingLive;
import com.syrivel.db.entity.RunnerEntity;
import com.syrivel.db.model.CyclingClassificationFull;
import com.syrivel.db.model.CyclingGroups;
import com.syrivel.db.model.CyclingStages;

import java.util.ArrayList;
import java.util.List;

/**
 * Every statement runs against the single RoomDatabase given to the constructor. Each write method
 * opens its own transaction, so it can be called alone or inside the outer transaction opened by
 * syncClassifications or syncLives, where SQLite nesting folds it into one commit.
 */
public final class CyclingDaoImpl extends CyclingSync {
  /**
   * Shared by every adapter, statement and query below, and the object whose beginTransaction and
   * endTransaction calls bracket each method.
   */
  private final RoomDatabase database;

  /**
   * Inserts one CyclingClassification per call through insertAndReturnId. Because of OR ABORT, an
   * explicit Id that already exists makes the statement fail with a constraint error instead of
   * replacing the row.
   */
  private final EntityInsertionAdapter<CyclingClassification> classificationInsertionAdapter;

  /**
   * Inserts one CyclingClassificationRow. Its race column is the link that loadRowsForRaces uses
   * to attach the row to a classification.
   */
  private final EntityInsertionAdapter<CyclingClassificationRow> rowInsertionAdapter;

  /**
   * Inserts one RunnerEntity into CyclingLiveGroupMember. Its raceGroup column links the member to
   * a CyclingLiveGroup row.
   */
  private final EntityInsertionAdapter<RunnerEntity> groupMemberInsertionAdapter;

  /**
   * Inserts one CyclingGroupEntity into CyclingLiveGroup. Its race column links the group to a
   * CyclingLive row.
   */
  private final EntityInsertionAdapter<CyclingGroupEntity> groupInsertionAdapter;

  /**
   * Inserts one CyclingLive entry with all 22 columns, including the status and start date
   * converted to storable values.
   */
  private final EntityInsertionAdapter<CyclingLive> liveInsertionAdapter;

  /**
   * Rewrites every column of the CyclingClassification row whose Id matches the entity's Id.
   */
  private final EntityDeletionOrUpdateAdapter<CyclingClassification> classificationUpdateAdapter;

  /**
   * Rewrites every column of the CyclingClassificationRow whose Id matches the entity's Id.
   */
  private final EntityDeletionOrUpdateAdapter<CyclingClassificationRow> rowUpdateAdapter;

  /**
   * Rewrites every column of the CyclingLiveGroupMember row whose Id matches the entity's Id.
   */
  private final EntityDeletionOrUpdateAdapter<RunnerEntity> groupMemberUpdateAdapter;

  /**
   * Rewrites every column of the CyclingLiveGroup row whose Id matches the entity's Id.
   */
  private final EntityDeletionOrUpdateAdapter<CyclingGroupEntity> groupUpdateAdapter;

  /**
   * Rewrites every column of the CyclingLive row whose Id matches the entity's Id.
   */
  private final EntityDeletionOrUpdateAdapter<CyclingLive> liveUpdateAdapter;

  /**
   * Compiled once and reused through acquire and release. With no WHERE clause it removes every
   * row of CyclingClassification.
   */
  private final SharedSQLiteStatement deleteClassificationQuery;

  /**
   * Reusable statement that removes every row of CyclingClassificationRow.
   */
  private final SharedSQLiteStatement deleteRowQuery;

  /**
   * Reusable statement that removes every row of CyclingLiveGroupMember.
   */
  private final SharedSQLiteStatement deleteGroupMemberQuery;

  /**
   * Reusable statement that removes every row of CyclingLiveGroup.
   */
  private final SharedSQLiteStatement deleteGroupQuery;

  /**
   * Reusable statement that removes every row of CyclingLive.
   */
  private final SharedSQLiteStatement deleteLiveQuery;

  /**
   * Only builds the adapters and statements and runs no SQL. Each one compiles its query when it
   * is first acquired.
   */
  public CyclingDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    // createQuery and bind must agree: the column list fixes which value goes to which ? index.
    this.classificationInsertionAdapter = new EntityInsertionAdapter<CyclingClassification>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when the bound Id is 0 and stores any other Id as given. An
        // entity with id 0 therefore gets a key chosen by SQLite, and insertAndReturnId reports
        // the resulting rowid. The column order here fixes bind indexes 1 to 22 below.
        return "INSERT OR ABORT INTO `CyclingClassification` (`Id`,`idCompeticion`,`idEtapa`,`type`,`iconUrl`,`nombreCompeticion`,`titular`,`subTitular`,`distance`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by the adapter for each entity before the insert runs. Binds values by position, so
      // a column added to the query means renumbering every later bind.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CyclingClassification entity) {
        // Index 1 is the value nullif inspects. An id of 0 here becomes NULL in the table.
        statement.bindLong(1, entity.getId());
        // Each nullable String is bound as SQL NULL when absent, not as an empty string, so the
        // loaders read null back through getString.
        if (entity.getIdCompeticion() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdCompeticion());
        }
        if (entity.getIdEtapa() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdEtapa());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIconUrl());
        }
        if (entity.getNombreCompeticion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNombreCompeticion());
        }
        if (entity.getTitular() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTitular());
        }
        if (entity.getSubTitular() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSubTitular());
        }
        if (entity.getDistance() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDistance());
        }
        // Booleans are stored as the integers 1 or 0. loadClassifications turns any non-zero value
        // back into true.
        final int _tmp;
        _tmp = entity.isVisible() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isLike() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isImportant() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        if (entity.getLikeCount() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLikeCount());
        }
        if (entity.getDislikeCount() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDislikeCount());
        }
        if (entity.getShareCount() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getShareCount());
        }
        if (entity.getTopics() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTopics());
        }
        // weight is bound as a plain long with no null check, so this adapter never stores it as
        // NULL.
        statement.bindLong(17, entity.getWeight());
        // pinned is turned into a Long by DateConverter. A null result is stored as NULL, which
        // the loader checks with isNull before converting back, so an unset date stays null rather
        // than reading back as 0.
        final Long _tmp_3 = DateConverter.toTimestamp(entity.getPinned());
        if (_tmp_3 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_3);
        }
        if (entity.getFeedback() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getFeedback());
        }
        if (entity.getFeedbackParams() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFeedbackParams());
        }
        if (entity.getApiID() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getApiID());
        }
        if (entity.getShareInfo() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getShareInfo());
        }
      }
    };
    // Same positional binding scheme as above, for the eight columns of CyclingClassificationRow.
    this.rowInsertionAdapter = new EntityInsertionAdapter<CyclingClassificationRow>(__db) {
      @Override
      public String createQuery() {
        // Id again passes through nullif, so a row with id 0 gets a new key. race and position are
        // bound as plain longs and can never be NULL from here.
        return "INSERT OR ABORT INTO `CyclingClassificationRow` (`Id`,`race`,`position`,`shieldUrl`,`name`,`team`,`time`,`timeDiff`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CyclingClassificationRow entity) {
        // race at index 2 must hold the owning classification's Id, because loadRowsForRaces
        // attaches rows by matching this column against classification Ids.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRace());
        statement.bindLong(3, entity.getPosition());
        // The entity's shield value is stored in the shieldUrl column, and loadRowsForRaces maps
        // it back through setShield.
        if (entity.getShield() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getShield());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getTeam() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTeam());
        }
        if (entity.getTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTime());
        }
        if (entity.getTimeDiff() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTimeDiff());
        }
      }
    };
    // Members of a live group. This adapter's columns mirror the SELECT in loadMembersForGroups.
    this.groupMemberInsertionAdapter = new EntityInsertionAdapter<RunnerEntity>(__db) {
      @Override
      public String createQuery() {
        // The Id goes through nullif like the other tables. raceGroup holds the owning group's Id.
        return "INSERT OR ABORT INTO `CyclingLiveGroupMember` (`Id`,`raceGroup`,`shieldUrl`,`name`,`team`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final RunnerEntity entity) {
        statement.bindLong(1, entity.getId());
        // getGroupId fills raceGroup. A member whose group Id matches no CyclingLiveGroup row is
        // never attached by loadMembersForGroups.
        statement.bindLong(2, entity.getGroupId());
        // The flag URL is stored in the shieldUrl column and the short team name in team.
        // loadMembersForGroups maps them back to setFlagUrl and setShortTeamName.
        if (entity.getFlagUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFlagUrl());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getShortTeamName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getShortTeamName());
        }
      }
    };
    // Groups within a live entry. The column names differ from the entity getters: race comes from
    // getLiveId and timeDiff from getTimeDiffWithFirstGroup.
    this.groupInsertionAdapter = new EntityInsertionAdapter<CyclingGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // race links each group to a CyclingLive row, and loadGroupsForRaces matches it against
        // CyclingLive Ids.
        return "INSERT OR ABORT INTO `CyclingLiveGroup` (`Id`,`race`,`name`,`position`,`time`,`timeDiff`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CyclingGroupEntity entity) {
        // An id of 0 lets SQLite choose the key through nullif.
        statement.bindLong(1, entity.getId());
        // getLiveId should return the Id reported when the parent live entry was inserted, or the
        // group is not found under that entry when loaded.
        statement.bindLong(2, entity.getLiveId());
        if (entity.getGroupName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGroupName());
        }
        statement.bindLong(4, entity.getPosition());
        if (entity.getTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTime());
        }
        // The gap to the first group is stored in the timeDiff column.
        if (entity.getTimeDiffWithFirstGroup() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTimeDiffWithFirstGroup());
        }
      }
    };
    // Same 22-slot layout as the classification adapter, but with nombreEtapa, km, status and
    // start in place of type, titular, subTitular and distance.
    this.liveInsertionAdapter = new EntityInsertionAdapter<CyclingLive>(__db) {
      @Override
      public String createQuery() {
        // As with the other tables, nullif turns an id of 0 into a key chosen by SQLite. Status
        // and start need converters before they can be bound.
        return "INSERT OR ABORT INTO `CyclingLive` (`Id`,`idCompeticion`,`idEtapa`,`iconUrl`,`nombreCompeticion`,`nombreEtapa`,`km`,`status`,`start`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CyclingLive entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getIdCompeticion() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdCompeticion());
        }
        if (entity.getIdEtapa() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdEtapa());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIconUrl());
        }
        if (entity.getNombreCompeticion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNombreCompeticion());
        }
        if (entity.getNombreEtapa() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNombreEtapa());
        }
        if (entity.getKm() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getKm());
        }
        // The status is turned into a String by SherpaBeanEnumConverter, and loadLives converts it
        // back with toMatchStatus. The two conversions must stay inverse to each other, or stored
        // statuses would not round-trip.
        final String _tmp = SherpaBeanEnumConverter.matchStatusToString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        // start becomes a Long timestamp through DateConverter, or NULL when the converter returns
        // null. loadLives checks isNull so NULL is not read back as 0.
        final Long _tmp_1 = DateConverter.toTimestamp(entity.getStart());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        // Booleans visible, like and important are stored as 1 or 0 and read back as non-zero
        // means true.
        final int _tmp_2;
        _tmp_2 = entity.isVisible() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isLike() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.isImportant() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        if (entity.getLikeCount() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLikeCount());
        }
        if (entity.getDislikeCount() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDislikeCount());
        }
        if (entity.getShareCount() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getShareCount());
        }
        if (entity.getTopics() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTopics());
        }
        // weight is bound without a null check, as in the classification adapter.
        statement.bindLong(17, entity.getWeight());
        final Long _tmp_5 = DateConverter.toTimestamp(entity.getPinned());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_5);
        }
        if (entity.getFeedback() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getFeedback());
        }
        if (entity.getFeedbackParams() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFeedbackParams());
        }
        if (entity.getApiID() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getApiID());
        }
        if (entity.getShareInfo() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getShareInfo());
        }
      }
    };
    // Update adapters bind the same 22 or fewer SET values as their insert counterparts, plus one
    // trailing Id for the WHERE clause.
    this.classificationUpdateAdapter = new EntityDeletionOrUpdateAdapter<CyclingClassification>(__db) {
      @Override
      public String createQuery() {
        // Sets Id to the entity's own Id and matches on that same Id, so an update rewrites the
        // other columns but never moves a row to a new key. A missing Id updates nothing, and a
        // constraint violation aborts the statement.
        return "UPDATE OR ABORT `CyclingClassification` SET `Id` = ?,`idCompeticion` = ?,`idEtapa` = ?,`type` = ?,`iconUrl` = ?,`nombreCompeticion` = ?,`titular` = ?,`subTitular` = ?,`distance` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CyclingClassification entity) {
        // Unlike the insert, Id is bound as is with no nullif, so an entity with id 0 would only
        // match a row whose Id really is 0.
        statement.bindLong(1, entity.getId());
        if (entity.getIdCompeticion() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdCompeticion());
        }
        if (entity.getIdEtapa() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdEtapa());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIconUrl());
        }
        if (entity.getNombreCompeticion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNombreCompeticion());
        }
        if (entity.getTitular() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTitular());
        }
        if (entity.getSubTitular() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSubTitular());
        }
        if (entity.getDistance() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDistance());
        }
        final int _tmp;
        _tmp = entity.isVisible() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isLike() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isImportant() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        if (entity.getLikeCount() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLikeCount());
        }
        if (entity.getDislikeCount() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDislikeCount());
        }
        if (entity.getShareCount() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getShareCount());
        }
        if (entity.getTopics() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTopics());
        }
        statement.bindLong(17, entity.getWeight());
        final Long _tmp_3 = DateConverter.toTimestamp(entity.getPinned());
        if (_tmp_3 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_3);
        }
        if (entity.getFeedback() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getFeedback());
        }
        if (entity.getFeedbackParams() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFeedbackParams());
        }
        if (entity.getApiID() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getApiID());
        }
        if (entity.getShareInfo() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getShareInfo());
        }
        // Index 23 is the WHERE Id. It must remain the last bind because the SET list occupies
        // indexes 1 to 22.
        statement.bindLong(23, entity.getId());
      }
    };
    // Updates a classification row by Id. The race column can be rewritten here, which moves the
    // row to a different classification when loaded.
    this.rowUpdateAdapter = new EntityDeletionOrUpdateAdapter<CyclingClassificationRow>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders: eight SET values and the WHERE Id.
        return "UPDATE OR ABORT `CyclingClassificationRow` SET `Id` = ?,`race` = ?,`position` = ?,`shieldUrl` = ?,`name` = ?,`team` = ?,`time` = ?,`timeDiff` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CyclingClassificationRow entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRace());
        statement.bindLong(3, entity.getPosition());
        if (entity.getShield() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getShield());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getTeam() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTeam());
        }
        if (entity.getTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTime());
        }
        if (entity.getTimeDiff() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTimeDiff());
        }
        // Index 9 binds the WHERE Id after the eight SET values.
        statement.bindLong(9, entity.getId());
      }
    };
    // Updates a group member by Id. Rewriting raceGroup moves the member to a different group when
    // loaded.
    this.groupMemberUpdateAdapter = new EntityDeletionOrUpdateAdapter<RunnerEntity>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: five SET values and the WHERE Id.
        return "UPDATE OR ABORT `CyclingLiveGroupMember` SET `Id` = ?,`raceGroup` = ?,`shieldUrl` = ?,`name` = ?,`team` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final RunnerEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getGroupId());
        if (entity.getFlagUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFlagUrl());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getShortTeamName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getShortTeamName());
        }
        // Index 6 binds the WHERE Id.
        statement.bindLong(6, entity.getId());
      }
    };
    // Updates a live group by Id. Rewriting race moves the group to a different live entry when
    // loaded.
    this.groupUpdateAdapter = new EntityDeletionOrUpdateAdapter<CyclingGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: six SET values and the WHERE Id.
        return "UPDATE OR ABORT `CyclingLiveGroup` SET `Id` = ?,`race` = ?,`name` = ?,`position` = ?,`time` = ?,`timeDiff` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CyclingGroupEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getLiveId());
        if (entity.getGroupName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGroupName());
        }
        statement.bindLong(4, entity.getPosition());
        if (entity.getTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTime());
        }
        if (entity.getTimeDiffWithFirstGroup() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTimeDiffWithFirstGroup());
        }
        // Index 7 binds the WHERE Id.
        statement.bindLong(7, entity.getId());
      }
    };
    // Updates a live entry by Id, with the same status and date conversions as its insert adapter.
    this.liveUpdateAdapter = new EntityDeletionOrUpdateAdapter<CyclingLive>(__db) {
      @Override
      public String createQuery() {
        // Same 22 SET columns as the live insert, plus the WHERE Id at index 23.
        return "UPDATE OR ABORT `CyclingLive` SET `Id` = ?,`idCompeticion` = ?,`idEtapa` = ?,`iconUrl` = ?,`nombreCompeticion` = ?,`nombreEtapa` = ?,`km` = ?,`status` = ?,`start` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CyclingLive entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getIdCompeticion() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdCompeticion());
        }
        if (entity.getIdEtapa() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdEtapa());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIconUrl());
        }
        if (entity.getNombreCompeticion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNombreCompeticion());
        }
        if (entity.getNombreEtapa() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNombreEtapa());
        }
        if (entity.getKm() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getKm());
        }
        final String _tmp = SherpaBeanEnumConverter.matchStatusToString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final Long _tmp_1 = DateConverter.toTimestamp(entity.getStart());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = entity.isVisible() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isLike() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.isImportant() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        if (entity.getLikeCount() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLikeCount());
        }
        if (entity.getDislikeCount() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDislikeCount());
        }
        if (entity.getShareCount() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getShareCount());
        }
        if (entity.getTopics() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTopics());
        }
        statement.bindLong(17, entity.getWeight());
        final Long _tmp_5 = DateConverter.toTimestamp(entity.getPinned());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_5);
        }
        if (entity.getFeedback() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getFeedback());
        }
        if (entity.getFeedbackParams() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFeedbackParams());
        }
        if (entity.getApiID() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getApiID());
        }
        if (entity.getShareInfo() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getShareInfo());
        }
        // Index 23 binds the WHERE Id after all 22 SET values.
        statement.bindLong(23, entity.getId());
      }
    };
    // The delete-all statements take no arguments, so one compiled statement per table can be
    // reused across calls.
    this.deleteClassificationQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // An unfiltered DELETE clears the whole table in one statement.
        final String _query = "DELETE FROM CyclingClassification";
        return _query;
      }
    };
    // Clears CyclingClassificationRow entirely.
    this.deleteRowQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CyclingClassificationRow";
        return _query;
      }
    };
    // Clears CyclingLiveGroupMember entirely.
    this.deleteGroupMemberQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CyclingLiveGroupMember";
        return _query;
      }
    };
    // Clears CyclingLiveGroup entirely.
    this.deleteGroupQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CyclingLiveGroup";
        return _query;
      }
    };
    // Clears CyclingLive entirely.
    this.deleteLiveQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CyclingLive";
        return _query;
      }
    };
  }

  /**
   * Runs deleteClassificationQuery, so this statement itself touches only the
   * CyclingClassification table. Rows in CyclingClassificationRow are handled by
   * deleteClassificationRows.
   */
  @Override
  protected void deleteClassificationTables() {
    this.database.assertNotSuspendingTransaction();
    // Room's guard throws if this blocking call runs on a coroutine context inherited from a
    // suspending transaction. The shared statement is then acquired before the transaction begins.
    final SupportSQLiteStatement _stmt = this.deleteClassificationQuery.acquire();
    // The delete runs inside a transaction so it joins any outer transaction opened by a sync
    // method.
    this.database.beginTransaction();
    try {
      // Returns the number of deleted rows, which is ignored. An empty table simply deletes 0
      // rows.
      _stmt.executeUpdateDelete();
      // Reached only when the delete returns normally. Otherwise endTransaction rolls back and, if
      // nested, marks the outer transaction as failed.
      this.database.setTransactionSuccessful();
    } finally {
      // Ends the transaction before the statement is released, on both the success and the failure
      // path.
      this.database.endTransaction();
      // Returns the compiled statement for reuse even when the delete threw.
      this.deleteClassificationQuery.release(_stmt);
    }
  }

  /**
   * Runs deleteRowQuery, clearing CyclingClassificationRow with the same acquire, transaction and
   * release sequence as above.
   */
  @Override
  protected void deleteClassificationRows() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteRowQuery.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteRowQuery.release(_stmt);
    }
  }

  /**
   * Runs deleteLiveQuery, clearing the CyclingLive table only. Groups and members are cleared by
   * their own methods.
   */
  @Override
  protected void deleteLiveEntries() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteLiveQuery.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteLiveQuery.release(_stmt);
    }
  }

  /**
   * Runs deleteGroupQuery, so it clears the CyclingLiveGroup table.
   */
  @Override
  protected void deleteLiveStages() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteGroupQuery.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteGroupQuery.release(_stmt);
    }
  }

  /**
   * Runs deleteGroupMemberQuery, so it clears the CyclingLiveGroupMember table.
   */
  @Override
  protected void deleteLiveTables() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteGroupMemberQuery.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteGroupMemberQuery.release(_stmt);
    }
  }

  /**
   * Builds one CyclingClassificationFull per CyclingClassification row, each holding the
   * CyclingClassificationRow entries whose race equals its Id. A classification with no rows gets
   * an empty list, never null.
   */
  @Override
  public List<CyclingClassificationFull> loadClassifications() {
    // The table name is lower case here. SQLite table names are case-insensitive, so this reads
    // the same CyclingClassification table the adapters write.
    final String _sql = "SELECT * FROM cyclingclassification";
    // No bind arguments, hence a count of 0. The pooled query object is released in the inner
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // The parent query and the child query in loadRowsForRaces run inside one transaction, so both
    // see the same data even if writes happen between them.
    this.database.beginTransaction();
    try {
      // Passing true lets Room copy the rows into memory when needed. This matters because this
      // cursor is walked twice, once for keys and once for building objects.
      final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
      try {
        // The OrThrow lookups make a missing column fail at once with an exception, instead of
        // silently leaving fields unset.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
        final int _cursorIndexOfIdCompeticion = CursorUtil.getColumnIndexOrThrow(_cursor, "idCompeticion");
        final int _cursorIndexOfIdEtapa = CursorUtil.getColumnIndexOrThrow(_cursor, "idEtapa");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
        final int _cursorIndexOfNombreCompeticion = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreCompeticion");
        final int _cursorIndexOfTitular = CursorUtil.getColumnIndexOrThrow(_cursor, "titular");
        final int _cursorIndexOfSubTitular = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitular");
        final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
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
        // Maps each classification Id to the list that will hold its rows. The keys are collected
        // in the first pass, the lists are filled by loadRowsForRaces, and they are read back in
        // the second pass.
        final LongSparseArray<ArrayList<CyclingClassificationRow>> _collectionRows = new LongSparseArray<ArrayList<CyclingClassificationRow>>();
        // The first pass only collects keys. Each Id gets one empty list, and a repeated Id reuses
        // the list already there.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          // get returns null for an Id not yet seen, which is the signal to create its list.
          ArrayList<CyclingClassificationRow> _tmpRelation = _collectionRows.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<CyclingClassificationRow>();
            _collectionRows.put(_tmpKey, _tmpRelation);
          }
        }
        // Rewinds to before the first row so the second moveToNext loop starts from the top.
        _cursor.moveToPosition(-1);
        // Fills the lists in place. The same ArrayList objects are later handed to setRows, so
        // nothing is copied.
        loadRowsForRaces(_collectionRows);
        // Pre-sized to the number of parent rows, since each row yields exactly one result.
        final List<CyclingClassificationFull> _result = new ArrayList<CyclingClassificationFull>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CyclingClassificationFull _item;
          _item = new CyclingClassificationFull();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpIdCompeticion;
          _tmpIdCompeticion = _cursor.getString(_cursorIndexOfIdCompeticion);
          _item.setIdCompeticion(_tmpIdCompeticion);
          final String _tmpIdEtapa;
          _tmpIdEtapa = _cursor.getString(_cursorIndexOfIdEtapa);
          _item.setIdEtapa(_tmpIdEtapa);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          _item.setType(_tmpType);
          final String _tmpIconUrl;
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
          _item.setIconUrl(_tmpIconUrl);
          final String _tmpNombreCompeticion;
          _tmpNombreCompeticion = _cursor.getString(_cursorIndexOfNombreCompeticion);
          _item.setNombreCompeticion(_tmpNombreCompeticion);
          final String _tmpTitular;
          _tmpTitular = _cursor.getString(_cursorIndexOfTitular);
          _item.setTitular(_tmpTitular);
          final String _tmpSubTitular;
          _tmpSubTitular = _cursor.getString(_cursorIndexOfSubTitular);
          _item.setSubTitular(_tmpSubTitular);
          final String _tmpDistance;
          _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
          _item.setDistance(_tmpDistance);
          final boolean _tmpVisible;
          final int _tmp;
          // getInt yields 0 for a NULL column, so a NULL flag reads as false.
          _tmp = _cursor.getInt(_cursorIndexOfVisible);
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
          // weight is read with getLong, so a NULL stored value would read as 0.
          _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
          _item.setWeight(_tmpWeight);
          final Long _tmp_3;
          // A NULL pinned is kept as null instead of taking getLong's 0, matching the null binding
          // in the adapter.
          if (_cursor.isNull(_cursorIndexOfPinned)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfPinned);
          }
          // fromTimestamp converts the nullable Long back to the entity's date type.
          _item.setPinned(DateConverter.fromTimestamp(_tmp_3));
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
          // The key is re-read from the same Id column used in the first pass, so the lookup finds
          // the list created there.
          ArrayList<CyclingClassificationRow> _tmpRowsCollection = null;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          // Every Id was put into the map in the first pass, so this lookup finds its list. The
          // empty-list branch keeps rows non-null in any case.
          _tmpRowsCollection = _collectionRows.get(_tmpKey_1);
          if (_tmpRowsCollection == null) {
            _tmpRowsCollection = new ArrayList<CyclingClassificationRow>();
          }
          // The row list is shared with the map that loadRowsForRaces filled, not a copy.
          _item.setRows(_tmpRowsCollection);
          _result.add(_item);
        }
        // Marked successful only after every row is built. A failure in any step leaves it
        // unmarked, and endTransaction rolls back.
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and the pooled query are released before the transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs last, even when the inner try threw, so the transaction never stays open.
      this.database.endTransaction();
    }
  }

  /**
   * Three-level read. Each CyclingLive row becomes a CyclingStages, whose stages are CyclingGroups
   * from CyclingLiveGroup, each holding RunnerEntity members from CyclingLiveGroupMember. Empty
   * levels give empty lists, never null.
   */
  @Override
  public List<CyclingStages> loadLives() {
    // No WHERE and no ORDER BY, so every live entry is returned in the order SQLite yields it.
    final String _sql = "SELECT * FROM CyclingLive";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Copy allowed because this cursor, like the classification one, is traversed twice.
      final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
        final int _cursorIndexOfIdCompeticion = CursorUtil.getColumnIndexOrThrow(_cursor, "idCompeticion");
        final int _cursorIndexOfIdEtapa = CursorUtil.getColumnIndexOrThrow(_cursor, "idEtapa");
        final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
        final int _cursorIndexOfNombreCompeticion = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreCompeticion");
        final int _cursorIndexOfNombreEtapa = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreEtapa");
        final int _cursorIndexOfKm = CursorUtil.getColumnIndexOrThrow(_cursor, "km");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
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
        // Keys are CyclingLive Ids. loadGroupsForRaces matches them against the race column of
        // CyclingLiveGroup.
        final LongSparseArray<ArrayList<CyclingGroups>> _collectionStages = new LongSparseArray<ArrayList<CyclingGroups>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<CyclingGroups> _tmpRelation = _collectionStages.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<CyclingGroups>();
            _collectionStages.put(_tmpKey, _tmpRelation);
          }
        }
        // Rewind so the building loop sees every row again.
        _cursor.moveToPosition(-1);
        // Loads groups and, inside that call, their members, all within this method's transaction.
        loadGroupsForRaces(_collectionStages);
        final List<CyclingStages> _result = new ArrayList<CyclingStages>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CyclingStages _item;
          _item = new CyclingStages();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpIdCompeticion;
          _tmpIdCompeticion = _cursor.getString(_cursorIndexOfIdCompeticion);
          _item.setIdCompeticion(_tmpIdCompeticion);
          final String _tmpIdEtapa;
          _tmpIdEtapa = _cursor.getString(_cursorIndexOfIdEtapa);
          _item.setIdEtapa(_tmpIdEtapa);
          final String _tmpIconUrl;
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
          _item.setIconUrl(_tmpIconUrl);
          final String _tmpNombreCompeticion;
          _tmpNombreCompeticion = _cursor.getString(_cursorIndexOfNombreCompeticion);
          _item.setNombreCompeticion(_tmpNombreCompeticion);
          final String _tmpNombreEtapa;
          _tmpNombreEtapa = _cursor.getString(_cursorIndexOfNombreEtapa);
          _item.setNombreEtapa(_tmpNombreEtapa);
          final String _tmpKm;
          _tmpKm = _cursor.getString(_cursorIndexOfKm);
          _item.setKm(_tmpKm);
          final String _tmp;
          // A NULL status is passed to toMatchStatus as null. What it returns then is up to that
          // converter.
          _tmp = _cursor.getString(_cursorIndexOfStatus);
          _item.setStatus(SherpaBeanEnumConverter.toMatchStatus(_tmp));
          final Long _tmp_1;
          // A NULL start stays null rather than becoming 0 before conversion.
          if (_cursor.isNull(_cursorIndexOfStart)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfStart);
          }
          // Same Long-to-date conversion that the adapters reverse with toTimestamp.
          _item.setStart(DateConverter.fromTimestamp(_tmp_1));
          final boolean _tmpVisible;
          final int _tmp_2;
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
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfPinned)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfPinned);
          }
          _item.setPinned(DateConverter.fromTimestamp(_tmp_5));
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
          ArrayList<CyclingGroups> _tmpStagesCollection = null;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpStagesCollection = _collectionStages.get(_tmpKey_1);
          if (_tmpStagesCollection == null) {
            _tmpStagesCollection = new ArrayList<CyclingGroups>();
          }
          // Attaches the list that loadGroupsForRaces filled, or an empty one.
          _item.setStages(_tmpStagesCollection);
          _result.add(_item);
        }
        // Only reached after all entries are built. Any exception skips it, and the outer finally
        // rolls back.
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Returns the rowid reported for the new row. For an id of 0 that is the key SQLite chose, which
   * the caller needs as race for the rows that follow.
   */
  @Override
  protected long insertClassification(final CyclingClassification classification) {
    // Throws if the call comes from a coroutine context inherited from a suspending transaction.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // A duplicate explicit Id throws from OR ABORT before setTransactionSuccessful, so the
      // transaction rolls back.
      final long _result = this.classificationInsertionAdapter.insertAndReturnId(classification);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * The row's race should hold the owning classification's Id, so the parent should be inserted
   * first and its returned Id used.
   */
  @Override
  protected long insertClassificationRow(final CyclingClassificationRow row) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Same OR ABORT and rollback behaviour as the classification insert.
      final long _result = this.rowInsertionAdapter.insertAndReturnId(row);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Inserts into CyclingLive. The returned Id is what groups must carry as their live Id to be
   * loaded under this entry.
   */
  @Override
  protected long insertLive(final CyclingLive live) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final long _result = this.liveInsertionAdapter.insertAndReturnId(live);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Inserts a CyclingGroupEntity into CyclingLiveGroup. The returned Id is what its members need
   * as their group Id.
   */
  @Override
  protected long insertLiveStage(final CyclingGroupEntity group) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The group's live Id should already point at an inserted CyclingLive row, because the
      // loader matches on it.
      final long _result = this.groupInsertionAdapter.insertAndReturnId(group);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Inserts a RunnerEntity into CyclingLiveGroupMember. Its group Id should be the value returned
   * when the owning group was inserted.
   */
  @Override
  protected long insertLiveEntry(final RunnerEntity runner) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the rowid of the new member row.
      final long _result = this.groupMemberInsertionAdapter.insertAndReturnId(runner);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Runs the inherited CyclingSync logic inside one transaction. On Android, each begin and end
   * pair inside it nests into this transaction. If any inner one ends without being marked
   * successful, the whole batch rolls back at the outer endTransaction.
   */
  @Override
  public void syncClassifications(final List<CyclingClassificationFull> items) {
    // Opened before the inherited logic so every write it makes belongs to this one transaction.
    this.database.beginTransaction();
    try {
      // An exception here skips setTransactionSuccessful, so the finally rolls back everything
      // written so far.
      super.syncClassifications(items);
      this.database.setTransactionSuccessful();
    } finally {
      // Commits only when both the inherited call and every nested transaction succeeded.
      this.database.endTransaction();
    }
  }

  /**
   * Same single-transaction wrapper as syncClassifications, for live entries, groups and members.
   */
  @Override
  public void syncLives(final List<CyclingStages> items) {
    this.database.beginTransaction();
    try {
      // Any failure inside rolls back all live-data writes made in this call.
      super.syncLives(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Deletes by Id only, so other fields of the passed entity are ignored. An Id with no matching
   * row is not an error; it just affects 0 rows.
   */
  @Override
  protected void deleteClassification(final CyclingClassification classification) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Compiled on each call instead of using a shared statement, since it runs once per deleted
      // entity.
      final SupportSQLiteStatement _stmt = this.database.compileStatement("DELETE FROM `CyclingClassification` WHERE `Id` = ?");
      // The entity's Id is bound directly. An entity with id 0 matches only a row whose stored Id
      // is 0.
      _stmt.bindLong(1, classification.getId());
      // The affected-row count is discarded, so callers cannot tell whether a row existed.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Deletes one CyclingClassificationRow by Id. Other rows with the same race are untouched.
   */
  @Override
  protected void deleteClassificationRow(final CyclingClassificationRow row) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final SupportSQLiteStatement _stmt = this.database.compileStatement("DELETE FROM `CyclingClassificationRow` WHERE `Id` = ?");
      _stmt.bindLong(1, row.getId());
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Deletes one CyclingLive row by Id. This statement touches no CyclingLiveGroup rows.
   */
  @Override
  protected void deleteLive(final CyclingLive live) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final SupportSQLiteStatement _stmt = this.database.compileStatement("DELETE FROM `CyclingLive` WHERE `Id` = ?");
      _stmt.bindLong(1, live.getId());
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Deletes one CyclingLiveGroup row by Id. This statement touches no member rows.
   */
  @Override
  protected void deleteLiveStage(final CyclingGroupEntity group) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final SupportSQLiteStatement _stmt = this.database.compileStatement("DELETE FROM `CyclingLiveGroup` WHERE `Id` = ?");
      _stmt.bindLong(1, group.getId());
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Deletes one CyclingLiveGroupMember row by Id.
   */
  @Override
  protected void deleteLiveEntry(final RunnerEntity runner) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final SupportSQLiteStatement _stmt = this.database.compileStatement("DELETE FROM `CyclingLiveGroupMember` WHERE `Id` = ?");
      _stmt.bindLong(1, runner.getId());
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Fills each list in _map with a CyclingGroups for every CyclingLiveGroup row whose race equals
   * that key. Each group carries its members, loaded one level deeper. It adds to the lists and
   * returns nothing.
   */
  private void loadGroupsForRaces(final LongSparseArray<ArrayList<CyclingGroups>> _map) {
    // An empty map returns at once, so no query with an empty IN list is ever built.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are processed in chunks of 999 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Example: 2,500 keys are split into chunks of 999, 999 and 502, each loaded by a recursive
      // call that takes the single-query path below. Each chunk holds the same ArrayList values as
      // _map, so results land in the caller's lists.
      LongSparseArray<ArrayList<CyclingGroups>> _tmpInnerMap = new LongSparseArray<ArrayList<CyclingGroups>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A chunk is full at exactly MAX_BIND_PARAMETER_CNT keys, the most one statement can bind
        // here.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadGroupsForRaces(_tmpInnerMap);
          // Starts a new chunk after each full one has been loaded.
          _tmpInnerMap = new LongSparseArray<ArrayList<CyclingGroups>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads the remainder, for example the last 502 of 2,500 keys. It is skipped when the total
      // is an exact multiple of the chunk size.
      if (_tmpIndex > 0) {
        loadGroupsForRaces(_tmpInnerMap);
      }
      // Returns so the oversized map never reaches the single IN query below.
      return;
    }
    // The IN list is built to match the number of keys, since SQLite has no way to bind a list to
    // one placeholder.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `Id`,`race`,`name`,`position`,`time`,`timeDiff` FROM `CyclingLiveGroup` WHERE `race` IN (");
    final int _inputSize = _map.size();
    // Appends one ? per key, comma separated: 3 keys give ?,?,? inside the parentheses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per placeholder, with no other bind arguments in this query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // keyAt walks the keys in LongSparseArray's ascending order. Bind indexes start at 1, as
    // SQLite requires.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // true allows a copy because this cursor is also walked twice, first for group Ids and then
    // for building objects.
    final Cursor _cursor = DBUtil.query(this.database, _stmt, true, null);
    try {
      // getColumnIndex returns -1 instead of throwing. Without a race column, rows cannot be
      // matched to parents, so the method returns and the finally closes the cursor, leaving the
      // lists empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "race");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "Id");
      final int _cursorIndexOfRace = CursorUtil.getColumnIndex(_cursor, "race");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfTimeDiff = CursorUtil.getColumnIndex(_cursor, "timeDiff");
      // Maps each group Id to its member list, the same two-pass pattern one level down.
      final LongSparseArray<ArrayList<RunnerEntity>> _collectionGroup = new LongSparseArray<ArrayList<RunnerEntity>>();
      // The first pass collects every returned group's Id as a key for the member query.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<RunnerEntity> _tmpRelation = _collectionGroup.get(_tmpKey);
        if (_tmpRelation == null) {
          _tmpRelation = new ArrayList<RunnerEntity>();
          _collectionGroup.put(_tmpKey, _tmpRelation);
        }
      }
      // Rewinds so the second loop builds one CyclingGroups per row.
      _cursor.moveToPosition(-1);
      // Fills the member lists in place before any group object is built, so each group gets a
      // complete list.
      loadMembersForGroups(_collectionGroup);
      // The second pass pairs each group row with its parent list and its member list.
      while (_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Looks up the parent live entry's list by this group's race value.
        final ArrayList<CyclingGroups> _tmpRelation_1 = _map.get(_tmpKey_1);
        // Null only when race is not among the keys. The IN clause means rows from this query
        // always have a matching key.
        if (_tmpRelation_1 != null) {
          final long _tmpRelationKey;
          _tmpRelationKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<RunnerEntity> _tmpGroupCollection = null;
          // Every group Id was added in the first pass, and the empty-list branch covers a lookup
          // that finds nothing.
          _tmpGroupCollection = _collectionGroup.get(_tmpRelationKey);
          if (_tmpGroupCollection == null) {
            _tmpGroupCollection = new ArrayList<RunnerEntity>();
          }
          final CyclingGroups _item_1;
          _item_1 = new CyclingGroups();
          // Each setter is guarded because getColumnIndex may return -1. A missing column leaves
          // that field at the new object's default.
          if (_cursorIndexOfId != -1) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
          }
          if (_cursorIndexOfRace != -1) {
            final long _tmpRace;
            _tmpRace = _cursor.getLong(_cursorIndexOfRace);
            // The race column is exposed on the model as the live Id.
            _item_1.setLiveId(_tmpRace);
          }
          if (_cursorIndexOfName != -1) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setGroupName(_tmpName);
          }
          if (_cursorIndexOfPosition != -1) {
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item_1.setPosition(_tmpPosition);
          }
          if (_cursorIndexOfTime != -1) {
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            _item_1.setTime(_tmpTime);
          }
          if (_cursorIndexOfTimeDiff != -1) {
            final String _tmpTimeDiff;
            _tmpTimeDiff = _cursor.getString(_cursorIndexOfTimeDiff);
            // The timeDiff column is exposed as the time gap to the first group.
            _item_1.setTimeDiffWithFirstGroup(_tmpTimeDiff);
          }
          // The member list is the one loadMembersForGroups filled, not a copy.
          _item_1.setGroups(_tmpGroupCollection);
          // Groups are appended in cursor order. The query has no ORDER BY, so their order within
          // an entry is not fixed by position.
          _tmpRelation_1.add(_item_1);
        }
      }
    } finally {
      // Runs on both the early return and normal completion.
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map with RunnerEntity objects from CyclingLiveGroupMember whose raceGroup
   * equals that key. It is the deepest level, so it makes no further child queries.
   */
  private void loadMembersForGroups(final LongSparseArray<ArrayList<RunnerEntity>> _map) {
    // An empty map, meaning no groups were found, skips the query entirely.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are processed in chunks of 999 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same chunking as loadGroupsForRaces: keys are split into groups of at most
      // MAX_BIND_PARAMETER_CNT, and each chunk is loaded recursively into shared lists.
      LongSparseArray<ArrayList<RunnerEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<RunnerEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadMembersForGroups(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<RunnerEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadMembersForGroups(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects only members of the requested groups, matched on raceGroup.
    _stringBuilder.append("SELECT `Id`,`raceGroup`,`shieldUrl`,`name`,`team` FROM `CyclingLiveGroupMember` WHERE `raceGroup` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each group Id in ascending key order to indexes 1 through n.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // false: members are read in a single pass, so no copy is requested.
    final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
    try {
      // Without a raceGroup column no member can be matched, so the lists are left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "raceGroup");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "Id");
      final int _cursorIndexOfRaceGroup = CursorUtil.getColumnIndex(_cursor, "raceGroup");
      final int _cursorIndexOfShieldUrl = CursorUtil.getColumnIndex(_cursor, "shieldUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfTeam = CursorUtil.getColumnIndex(_cursor, "team");
      // A single pass, because members have no children to collect keys for.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Finds the group's list. The IN clause means a returned row's raceGroup is always a key.
        final ArrayList<RunnerEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RunnerEntity _item_1;
          _item_1 = new RunnerEntity();
          // Setters are guarded against absent columns, as in the group loader.
          if (_cursorIndexOfId != -1) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
          }
          if (_cursorIndexOfRaceGroup != -1) {
            final long _tmpRaceGroup;
            _tmpRaceGroup = _cursor.getLong(_cursorIndexOfRaceGroup);
            // raceGroup becomes the member's group Id.
            _item_1.setGroupId(_tmpRaceGroup);
          }
          if (_cursorIndexOfShieldUrl != -1) {
            final String _tmpShieldUrl;
            _tmpShieldUrl = _cursor.getString(_cursorIndexOfShieldUrl);
            // The shieldUrl column holds the member's flag URL.
            _item_1.setFlagUrl(_tmpShieldUrl);
          }
          if (_cursorIndexOfName != -1) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
          }
          if (_cursorIndexOfTeam != -1) {
            final String _tmpTeam;
            _tmpTeam = _cursor.getString(_cursorIndexOfTeam);
            // The team column holds the short team name.
            _item_1.setShortTeamName(_tmpTeam);
          }
          // Members are appended in cursor order, with no ORDER BY in the query.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even on the early return above.
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map with the CyclingClassificationRow entries whose race equals that
   * classification Id. It reads a single level, so the cursor is walked once.
   */
  private void loadRowsForRaces(final LongSparseArray<ArrayList<CyclingClassificationRow>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are processed in chunks of 999 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks above MAX_BIND_PARAMETER_CNT keys work as in the other loaders. For example, 1,000
      // keys become one chunk of 999 and one of 1.
      LongSparseArray<ArrayList<CyclingClassificationRow>> _tmpInnerMap = new LongSparseArray<ArrayList<CyclingClassificationRow>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadRowsForRaces(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CyclingClassificationRow>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadRowsForRaces(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // There is no ORDER BY, so rows arrive in whatever order SQLite returns them, not by position.
    _stringBuilder.append("SELECT `Id`,`race`,`position`,`shieldUrl`,`name`,`team`,`time`,`timeDiff` FROM `CyclingClassificationRow` WHERE `race` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // false: a single pass over the rows, so no copy is requested.
    final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
    try {
      // Without a race column no row can be matched to a classification, so the lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "race");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "Id");
      final int _cursorIndexOfRace = CursorUtil.getColumnIndex(_cursor, "race");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfShield = CursorUtil.getColumnIndex(_cursor, "shieldUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfTeam = CursorUtil.getColumnIndex(_cursor, "team");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfTimeDiff = CursorUtil.getColumnIndex(_cursor, "timeDiff");
      // Each returned row is added to the list of the classification it belongs to.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Null only for a race outside the keys, which the IN clause rules out for returned rows.
        final ArrayList<CyclingClassificationRow> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CyclingClassificationRow _item_1;
          _item_1 = new CyclingClassificationRow();
          if (_cursorIndexOfId != -1) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
          }
          if (_cursorIndexOfRace != -1) {
            final long _tmpRace;
            _tmpRace = _cursor.getLong(_cursorIndexOfRace);
            // race is set back on the row, so each row still carries its parent classification Id.
            _item_1.setRace(_tmpRace);
          }
          if (_cursorIndexOfPosition != -1) {
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item_1.setPosition(_tmpPosition);
          }
          if (_cursorIndexOfShield != -1) {
            final String _tmpShield;
            _tmpShield = _cursor.getString(_cursorIndexOfShield);
            // The shieldUrl column maps back to the row's shield.
            _item_1.setShield(_tmpShield);
          }
          if (_cursorIndexOfName != -1) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
          }
          if (_cursorIndexOfTeam != -1) {
            final String _tmpTeam;
            _tmpTeam = _cursor.getString(_cursorIndexOfTeam);
            _item_1.setTeam(_tmpTeam);
          }
          if (_cursorIndexOfTime != -1) {
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            _item_1.setTime(_tmpTime);
          }
          if (_cursorIndexOfTimeDiff != -1) {
            final String _tmpTimeDiff;
            _tmpTimeDiff = _cursor.getString(_cursorIndexOfTimeDiff);
            _item_1.setTimeDiff(_tmpTimeDiff);
          }
          // Adds to the list shared with loadClassifications, which then passes it to setRows.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed after the loop or on the early return.
      _cursor.close();
    }
  }
}
