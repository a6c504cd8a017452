/*
 * Stores sports rounds and their team standings rows in SQLite through Room, and reads them back
 * as RoundStandings objects that each carry their round's result list. Writes use prepared insert
 * and update adapters built in the constructor, and each single-row write runs in its own
 * transaction that commits only if the statement returns without throwing. getRounds passes twice
 * over one cursor of SportRound rows: the first pass gathers the distinct Ids into a
 * LongSparseArray of empty lists, fillTeamResults fills those lists with batched IN queries on
 * SportTeamResult.round, and the second pass builds the RoundStandings.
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

import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.entity.SportRound;
import com.syrivel.db.entity.SportTeamResult;
import com.syrivel.db.model.RoundStandings;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * SportDaoImpl reads and writes the SportRound and SportTeamResult tables. getRounds links them by
 * SportTeamResult.round = SportRound.Id. Each SQL string below is paired with a bind() binder, and
 * the two must stay in step column for column.
 */
@SuppressWarnings("all")
public final class SportDaoImpl extends RoundDao {
  /**
   * Every method here uses this database: the adapters and shared statements compile against it,
   * and each read or write opens and ends its transaction on it.
   */
  private final RoomDatabase database;

  /**
   * Holds the 11-column SportTeamResult insert; insertResultRow runs it and returns the rowid it
   * produces.
   */
  private final EntityInsertionAdapter<SportTeamResult> insertAdapterResult;

  /**
   * Holds the 31-column SportRound insert; insertRoundRow is the method in this class that runs
   * it.
   */
  private final EntityInsertionAdapter<SportRound> insertAdapterRound;

  /**
   * Updates one SportTeamResult, matched on its Id; updateResultRow runs it.
   */
  private final EntityDeletionOrUpdateAdapter<SportTeamResult> updateAdapterResult;

  /**
   * Updates one SportRound, matched on its Id; updateRoundRow runs it.
   */
  private final EntityDeletionOrUpdateAdapter<SportRound> updateAdapterRound;

  /**
   * A reusable DELETE of every SportTeamResult row, which clearResults borrows with acquire() and
   * must return with release().
   */
  private final SharedSQLiteStatement deleteAllResultsStatement;

  /**
   * A reusable DELETE of every SportRound row, borrowed and returned by clearRounds in the same
   * way.
   */
  private final SharedSQLiteStatement deleteAllRoundsStatement;

  /**
   * All SQL text is fixed here. In every bind(), the bind index is the 1-based position of the
   * matching placeholder in its createQuery() string, so adding or reordering a column means changing both
   * together.
   */
  public SportDaoImpl(RoomDatabase __db) {
    super();
    this.database = __db;
    // The result insert names 11 columns with 11 placeholders, and bind() fills them in that order
    // with Id first.
    this.insertAdapterResult = new EntityInsertionAdapter<SportTeamResult>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound Id of 0 into NULL, so a SportTeamResult whose Id is still 0
        // is not stored with the value 0 in its Id column. OR ABORT makes a constraint conflict
        // throw, and the caller's transaction is then never marked successful.
        return "INSERT OR ABORT INTO `SportTeamResult` (`Id`,`round`,`position`,`name`,`Pt`,`Pj`,`G`,`E`,`P`,`Gf`,`Gc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SportTeamResult entity) {
        // Id, position and the seven counters Pt through Gc go through bindLong with no null
        // check; round and name are the only fields here that can bind SQL NULL.
        statement.bindLong(1, entity.getId());
        // round is boxed, so a result without a round stores NULL there. getRounds never attaches
        // such a row to a round, because NULL IN (...) is not true in SQL.
        if (entity.getRound() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getRound());
        }
        statement.bindLong(3, entity.getPosition());
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        statement.bindLong(5, entity.getPt());
        statement.bindLong(6, entity.getPj());
        statement.bindLong(7, entity.getG());
        statement.bindLong(8, entity.getE());
        statement.bindLong(9, entity.getP());
        statement.bindLong(10, entity.getGf());
        statement.bindLong(11, entity.getGc());
      }
    };
    // The round insert names 31 columns with 31 placeholders. A new SportRound column has to be
    // added to this list, to the placeholders, to this bind(), to the update statement and its
    // bind(), and to the cursor reads in getRounds.
    this.insertAdapterRound = new EntityInsertionAdapter<SportRound>(__db) {
      @Override
      public String createQuery() {
        // Like the result insert, an Id of 0 is bound as NULL through nullif.
        return "INSERT OR ABORT INTO `SportRound` (`Id`,`categoria`,`nombreCompeticion`,`imageCompeticion`,`idCompeticion`,`jornada`,`date`,`time`,`titular`,`idRonda`,`nombreRonda`,`paisCompeticion`,`fechaInicioTemporada`,`fechaFinTemporada`,`fechaInicioRondareLiga`,`fechaFinRondareLiga`,`tipoClasificacion`,`numeroGrupos`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SportRound entity) {
        // String fields that may be null go through bindNull. idRonda, numeroGrupos and weight are
        // bound straight as longs.
        statement.bindLong(1, entity.getId());
        if (entity.getCategoria() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCategoria());
        }
        if (entity.getNombreCompeticion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNombreCompeticion());
        }
        if (entity.getImageCompeticion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageCompeticion());
        }
        if (entity.getIdCompeticion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIdCompeticion());
        }
        if (entity.getJornada() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getJornada());
        }
        // FechaUTC and HoraUTC are stored in the columns named date and time, and getRounds reads
        // them back under those names.
        if (entity.getFechaUTC() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFechaUTC());
        }
        if (entity.getHoraUTC() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getHoraUTC());
        }
        if (entity.getTitular() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTitular());
        }
        statement.bindLong(10, entity.getIdRonda());
        if (entity.getNombreRonda() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNombreRonda());
        }
        if (entity.getPaisCompeticion() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPaisCompeticion());
        }
        if (entity.getFechaInicioTemporada() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getFechaInicioTemporada());
        }
        if (entity.getFechaFinTemporada() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getFechaFinTemporada());
        }
        if (entity.getFechaInicioRondareLiga() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFechaInicioRondareLiga());
        }
        if (entity.getFechaFinRondareLiga() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getFechaFinRondareLiga());
        }
        if (entity.getTipoClasificacion() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getTipoClasificacion());
        }
        statement.bindLong(18, entity.getNumeroGrupos());
        // visible, like and important are stored as 1 or 0; getRounds reads any non-zero value
        // back as true.
        final int _tmp = entity.isVisible() ? 1 : 0;
        statement.bindLong(19, _tmp);
        final int _tmp_1 = entity.isLike() ? 1 : 0;
        statement.bindLong(20, _tmp_1);
        final int _tmp_2 = entity.isImportant() ? 1 : 0;
        statement.bindLong(21, _tmp_2);
        // The like, dislike and share counts are bound as strings, not numbers, and are read back
        // with getString.
        if (entity.getLikeCount() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getLikeCount());
        }
        if (entity.getDislikeCount() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getDislikeCount());
        }
        if (entity.getShareCount() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getShareCount());
        }
        if (entity.getTopics() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getTopics());
        }
        statement.bindLong(26, entity.getWeight());
        // DateConverter.toTimestamp converts pinned; when it returns null the column gets SQL
        // NULL, and getRounds passes that null back through DateConverter.fromTimestamp.
        final Long _tmp_3 = DateConverter.toTimestamp(entity.getPinned());
        if (_tmp_3 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_3);
        }
        if (entity.getFeedback() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getFeedback());
        }
        if (entity.getFeedbackParams() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getFeedbackParams());
        }
        if (entity.getApiID() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getApiID());
        }
        if (entity.getShareInfo() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getShareInfo());
        }
      }
    };
    // The result update sets all 11 columns, Id included, and selects the row with a twelfth
    // parameter that is also the entity's Id, so the Id in SET and the Id in WHERE are always
    // equal.
    this.updateAdapterResult = new EntityDeletionOrUpdateAdapter<SportTeamResult>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw. An Id that matches no row updates nothing and
        // raises no error.
        return "UPDATE OR ABORT `SportTeamResult` SET `Id` = ?,`round` = ?,`position` = ?,`name` = ?,`Pt` = ?,`Pj` = ?,`G` = ?,`E` = ?,`P` = ?,`Gf` = ?,`Gc` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SportTeamResult entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getRound() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getRound());
        }
        statement.bindLong(3, entity.getPosition());
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        statement.bindLong(5, entity.getPt());
        statement.bindLong(6, entity.getPj());
        statement.bindLong(7, entity.getG());
        statement.bindLong(8, entity.getE());
        statement.bindLong(9, entity.getP());
        statement.bindLong(10, entity.getGf());
        statement.bindLong(11, entity.getGc());
        // Index 12 is the WHERE Id placeholder and is bound from the same getter as index 1.
        statement.bindLong(12, entity.getId());
      }
    };
    // The round update repeats the insert's 31 SET columns and adds a 32nd parameter for WHERE Id.
    this.updateAdapterRound = new EntityDeletionOrUpdateAdapter<SportRound>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SportRound` SET `Id` = ?,`categoria` = ?,`nombreCompeticion` = ?,`imageCompeticion` = ?,`idCompeticion` = ?,`jornada` = ?,`date` = ?,`time` = ?,`titular` = ?,`idRonda` = ?,`nombreRonda` = ?,`paisCompeticion` = ?,`fechaInicioTemporada` = ?,`fechaFinTemporada` = ?,`fechaInicioRondareLiga` = ?,`fechaFinRondareLiga` = ?,`tipoClasificacion` = ?,`numeroGrupos` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SportRound entity) {
        // Indexes 1 to 31 follow the insert binder's order, so a column change must go into both
        // binders at the same position.
        statement.bindLong(1, entity.getId());
        if (entity.getCategoria() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCategoria());
        }
        if (entity.getNombreCompeticion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNombreCompeticion());
        }
        if (entity.getImageCompeticion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageCompeticion());
        }
        if (entity.getIdCompeticion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIdCompeticion());
        }
        if (entity.getJornada() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getJornada());
        }
        if (entity.getFechaUTC() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFechaUTC());
        }
        if (entity.getHoraUTC() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getHoraUTC());
        }
        if (entity.getTitular() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTitular());
        }
        statement.bindLong(10, entity.getIdRonda());
        if (entity.getNombreRonda() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNombreRonda());
        }
        if (entity.getPaisCompeticion() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPaisCompeticion());
        }
        if (entity.getFechaInicioTemporada() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getFechaInicioTemporada());
        }
        if (entity.getFechaFinTemporada() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getFechaFinTemporada());
        }
        if (entity.getFechaInicioRondareLiga() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFechaInicioRondareLiga());
        }
        if (entity.getFechaFinRondareLiga() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getFechaFinRondareLiga());
        }
        if (entity.getTipoClasificacion() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getTipoClasificacion());
        }
        statement.bindLong(18, entity.getNumeroGrupos());
        final int _tmp = entity.isVisible() ? 1 : 0;
        statement.bindLong(19, _tmp);
        final int _tmp_1 = entity.isLike() ? 1 : 0;
        statement.bindLong(20, _tmp_1);
        final int _tmp_2 = entity.isImportant() ? 1 : 0;
        statement.bindLong(21, _tmp_2);
        if (entity.getLikeCount() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getLikeCount());
        }
        if (entity.getDislikeCount() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getDislikeCount());
        }
        if (entity.getShareCount() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getShareCount());
        }
        if (entity.getTopics() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getTopics());
        }
        statement.bindLong(26, entity.getWeight());
        final Long _tmp_3 = DateConverter.toTimestamp(entity.getPinned());
        if (_tmp_3 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_3);
        }
        if (entity.getFeedback() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getFeedback());
        }
        if (entity.getFeedbackParams() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getFeedbackParams());
        }
        if (entity.getApiID() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getApiID());
        }
        if (entity.getShareInfo() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getShareInfo());
        }
        // Index 32 binds the Id again for the WHERE clause.
        statement.bindLong(32, entity.getId());
      }
    };
    // Neither delete takes parameters or has a WHERE clause, so each one empties its whole table.
    this.deleteAllResultsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SportTeamResult";
      }
    };
    this.deleteAllRoundsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SportRound";
      }
    };
  }

  /**
   * setTransactionSuccessful() is reached only when the insert returns without throwing. endTransaction() in finally runs on every
   * path.
   */
  @Override
  protected long insertResultRow(final SportTeamResult result) {
    // Room's assertNotSuspendingTransaction() throws if this blocking call is made while a
    // suspending transaction is in progress, before any transaction is opened here.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // insertAndReturnId returns the rowid of the row just inserted. Nothing here writes that
      // value back into the entity.
      final long _result = this.insertAdapterResult.insertAndReturnId(result);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  protected void updateResultRow(final SportTeamResult result) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle() runs the UPDATE for this one entity. The affected-row count it returns is
      // dropped, so the caller gets no sign of whether any row matched.
      this.updateAdapterResult.handle(result);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  protected long insertRoundRow(final SportRound round) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Same pattern as insertResultRow: the rowid is returned only after the transaction is
      // marked successful, and if the insert throws, endTransaction() rolls the transaction back.
      final long _result = this.insertAdapterRound.insertAndReturnId(round);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  protected void updateRoundRow(final SportRound round) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The row is matched on the round's Id, bound as the 32nd parameter.
      this.updateAdapterRound.handle(round);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<RoundStandings> getRounds() {
    // Selecting * exposes every SportRound column. The indexes below are looked up by name, so the
    // table's column order does not matter.
    final String _sql = "SELECT * FROM SportRound";
    // The query has no arguments, so acquire() gets a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // The SportRound query and the SportTeamResult queries from fillTeamResults run inside this
    // one transaction and see the same data.
    this.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
      try {
        // getColumnIndexOrThrow makes a missing column fail the whole call, unlike
        // fillTeamResults, which skips columns that are absent.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
        final int _cursorIndexOfCategoria = CursorUtil.getColumnIndexOrThrow(_cursor, "categoria");
        final int _cursorIndexOfNombreCompeticion = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreCompeticion");
        final int _cursorIndexOfImageCompeticion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCompeticion");
        final int _cursorIndexOfIdCompeticion = CursorUtil.getColumnIndexOrThrow(_cursor, "idCompeticion");
        final int _cursorIndexOfJornada = CursorUtil.getColumnIndexOrThrow(_cursor, "jornada");
        final int _cursorIndexOfFechaUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfHoraUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfTitular = CursorUtil.getColumnIndexOrThrow(_cursor, "titular");
        final int _cursorIndexOfIdRonda = CursorUtil.getColumnIndexOrThrow(_cursor, "idRonda");
        final int _cursorIndexOfNombreRonda = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreRonda");
        final int _cursorIndexOfPaisCompeticion = CursorUtil.getColumnIndexOrThrow(_cursor, "paisCompeticion");
        final int _cursorIndexOfFechaInicioTemporada = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaInicioTemporada");
        final int _cursorIndexOfFechaFinTemporada = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaFinTemporada");
        final int _cursorIndexOfFechaInicioRondareLiga = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaInicioRondareLiga");
        final int _cursorIndexOfFechaFinRondareLiga = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaFinRondareLiga");
        final int _cursorIndexOfTipoClasificacion = CursorUtil.getColumnIndexOrThrow(_cursor, "tipoClasificacion");
        final int _cursorIndexOfNumeroGrupos = CursorUtil.getColumnIndexOrThrow(_cursor, "numeroGrupos");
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
        // Keys are round Ids and values are the lists that fillTeamResults appends to; the same
        // list objects are later attached to the RoundStandings.
        final androidx.collection.LongSparseArray<ArrayList<SportTeamResult>> _collectionTeamResults = new androidx.collection.LongSparseArray<ArrayList<SportTeamResult>>();
        // The first pass reads only the Id. Rows that share an Id would share one list and so get
        // the same team results.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<SportTeamResult> _tmpTeamResultsCollection = _collectionTeamResults.get(_tmpKey);
          if (_tmpTeamResultsCollection == null) {
            _tmpTeamResultsCollection = new ArrayList<SportTeamResult>();
            _collectionTeamResults.put(_tmpKey, _tmpTeamResultsCollection);
          }
        }
        // Moving back to -1 lets the second loop's first moveToNext() land on row 0 again; without
        // it the second loop would see no rows.
        _cursor.moveToPosition(-1);
        // The lists are filled before the second pass, so each list already holds its round's
        // results when it is attached. A round with no results keeps an empty list.
        fillTeamResults(_collectionTeamResults);
        final List<RoundStandings> _result = new ArrayList<RoundStandings>(_cursor.getCount());
        // The second pass makes one RoundStandings per cursor row, in the order SQLite returns
        // them; the query has no ORDER BY.
        while (_cursor.moveToNext()) {
          final ArrayList<SportTeamResult> _tmpTeamResultsCollection_1;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          // The first pass added every key, so this lookup finds the round's list. The fresh empty
          // list is used only when it does not.
          final ArrayList<SportTeamResult> _tmp = _collectionTeamResults.get(_tmpKey_1);
          if (_tmp != null) {
            _tmpTeamResultsCollection_1 = _tmp;
          } else {
            _tmpTeamResultsCollection_1 = new ArrayList<SportTeamResult>();
          }
          final RoundStandings _item;
          _item = new RoundStandings();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpCategoria;
          _tmpCategoria = _cursor.getString(_cursorIndexOfCategoria);
          _item.setCategoria(_tmpCategoria);
          final String _tmpNombreCompeticion;
          _tmpNombreCompeticion = _cursor.getString(_cursorIndexOfNombreCompeticion);
          _item.setNombreCompeticion(_tmpNombreCompeticion);
          final String _tmpImageCompeticion;
          _tmpImageCompeticion = _cursor.getString(_cursorIndexOfImageCompeticion);
          _item.setImageCompeticion(_tmpImageCompeticion);
          final String _tmpIdCompeticion;
          _tmpIdCompeticion = _cursor.getString(_cursorIndexOfIdCompeticion);
          _item.setIdCompeticion(_tmpIdCompeticion);
          final String _tmpJornada;
          _tmpJornada = _cursor.getString(_cursorIndexOfJornada);
          _item.setJornada(_tmpJornada);
          final String _tmpFechaUTC;
          _tmpFechaUTC = _cursor.getString(_cursorIndexOfFechaUTC);
          _item.setFechaUTC(_tmpFechaUTC);
          final String _tmpHoraUTC;
          _tmpHoraUTC = _cursor.getString(_cursorIndexOfHoraUTC);
          _item.setHoraUTC(_tmpHoraUTC);
          final String _tmpTitular;
          _tmpTitular = _cursor.getString(_cursorIndexOfTitular);
          _item.setTitular(_tmpTitular);
          final int _tmpIdRonda;
          _tmpIdRonda = _cursor.getInt(_cursorIndexOfIdRonda);
          _item.setIdRonda(_tmpIdRonda);
          final String _tmpNombreRonda;
          _tmpNombreRonda = _cursor.getString(_cursorIndexOfNombreRonda);
          _item.setNombreRonda(_tmpNombreRonda);
          final String _tmpPaisCompeticion;
          _tmpPaisCompeticion = _cursor.getString(_cursorIndexOfPaisCompeticion);
          _item.setPaisCompeticion(_tmpPaisCompeticion);
          final String _tmpFechaInicioTemporada;
          _tmpFechaInicioTemporada = _cursor.getString(_cursorIndexOfFechaInicioTemporada);
          _item.setFechaInicioTemporada(_tmpFechaInicioTemporada);
          final String _tmpFechaFinTemporada;
          _tmpFechaFinTemporada = _cursor.getString(_cursorIndexOfFechaFinTemporada);
          _item.setFechaFinTemporada(_tmpFechaFinTemporada);
          final String _tmpFechaInicioRondareLiga;
          _tmpFechaInicioRondareLiga = _cursor.getString(_cursorIndexOfFechaInicioRondareLiga);
          _item.setFechaInicioRondareLiga(_tmpFechaInicioRondareLiga);
          final String _tmpFechaFinRondareLiga;
          _tmpFechaFinRondareLiga = _cursor.getString(_cursorIndexOfFechaFinRondareLiga);
          _item.setFechaFinRondareLiga(_tmpFechaFinRondareLiga);
          final String _tmpTipoClasificacion;
          _tmpTipoClasificacion = _cursor.getString(_cursorIndexOfTipoClasificacion);
          _item.setTipoClasificacion(_tmpTipoClasificacion);
          final int _tmpNumeroGrupos;
          _tmpNumeroGrupos = _cursor.getInt(_cursorIndexOfNumeroGrupos);
          _item.setNumeroGrupos(_tmpNumeroGrupos);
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
          final Long _tmp_4;
          // isNull is checked first because getLong returns a primitive and cannot report NULL.
          // The null Long then goes to fromTimestamp.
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
          // The list from the LongSparseArray is attached as it is and is not copied.
          final ArrayList<SportTeamResult> _tmpTeamResults;
          _tmpTeamResults = _tmpTeamResultsCollection_1;
          _item.setTeamResults(_tmpTeamResults);
          _result.add(_item);
        }
        // setTransactionSuccessful() is reached only after every row has been read without a throw.
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and statement are released before the outer finally calls endTransaction().
        _cursor.close();
        _statement.release();
      }
    } finally {
      // If a read above threw, setTransactionSuccessful() was never reached, and this
      // endTransaction() rolls back a transaction that only read.
      this.database.endTransaction();
    }
  }

  @Override
  protected void clearRounds() {
    this.database.assertNotSuspendingTransaction();
    // The statement is taken before beginTransaction() and handed back with release() after endTransaction(). The finally block
    // returns it even when the delete throws.
    final SupportSQLiteStatement _stmt = SportDaoImpl.this.deleteAllRoundsStatement.acquire();
    this.database.beginTransaction();
    try {
      // executeUpdateDelete() returns the number of deleted rows, and that number is ignored. An
      // empty table deletes 0 rows without error.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      SportDaoImpl.this.deleteAllRoundsStatement.release(_stmt);
    }
  }

  /**
   * Same order as clearRounds (acquire, begin, delete, end, release), applied to SportTeamResult.
   */
  @Override
  protected void clearResults() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = SportDaoImpl.this.deleteAllResultsStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      SportDaoImpl.this.deleteAllResultsStatement.release(_stmt);
    }
  }

  /**
   * Android SQLite transactions nest, so any transaction the parent method opens on this database
   * joins this one. If a nested transaction ends without setTransactionSuccessful(), the whole
   * batch rolls back when this outer transaction ends.
   */
  @Override
  public void insertRounds(final List<RoundStandings> roundsStandingss) {
    // super.insertRounds is bracketed by the same beginTransaction(), setTransactionSuccessful(), endTransaction() sequence as the single-row writes.
    // A throw inside it skips setTransactionSuccessful() but still reaches endTransaction().
    this.database.beginTransaction();
    try {
      super.insertRounds(roundsStandingss);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Fills the lists held in _map in place, adding the SportTeamResult rows whose round equals each
   * key. It returns nothing, and keys with no matching rows keep empty lists. An empty map returns
   * at once, so no query with an empty IN list is built.
   */
  private void fillTeamResults(final androidx.collection.LongSparseArray<ArrayList<SportTeamResult>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are split into batches of 999 bound arguments per query
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Example: with 2500 keys, copies go in key order into an inner map. After 999 and again
      // after 1998 copies, the full inner map is queried and replaced, and the last 502 keys are
      // queried after the loop. The inner maps hold the same list objects, so filling them fills
      // _map's lists.
      androidx.collection.LongSparseArray<ArrayList<SportTeamResult>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<SportTeamResult>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // Each recursive call gets at most MAX_BIND_PARAMETER_CNT keys, so it goes straight to
          // the single-query branch below.
          fillTeamResults(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<SportTeamResult>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Without this check the last partial batch would never be queried. When the key count is an
      // exact multiple of the limit, such as 1998, _tmpIndex is 0 here and nothing more runs.
      if (_tmpIndex > 0) {
        fillTeamResults(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `Id`,`round`,`position`,`name`,`Pt`,`Pj`,`G`,`E`,`P`,`Gf`,`Gc` FROM `SportTeamResult` WHERE `round` IN (");
    final int _inputSize = _map.size();
    // appendPlaceholders writes one ? per key, separated by commas; with three keys the SQL ends
    // in IN (?,?,?).
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes start at 1 and follow _map's key order, one per placeholder.
    int _argIndex = 1;
    for (int _tmpIndex = 0; _tmpIndex < _map.size(); _tmpIndex++) {
      final long _item = _map.keyAt(_tmpIndex);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This query runs inside the transaction that getRounds already opened.
    final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
    try {
      // round is the grouping key. If the result has no such column, nothing can be matched, so
      // the method returns and leaves every list unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "round");
      if (_itemKeyIndex == -1) {
        return;
      }
      // getColumnIndex returns -1 for a missing column. Each setter below is then skipped, and
      // that SportTeamResult field keeps its default.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "Id");
      final int _cursorIndexOfRound = CursorUtil.getColumnIndex(_cursor, "round");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPt = CursorUtil.getColumnIndex(_cursor, "Pt");
      final int _cursorIndexOfPj = CursorUtil.getColumnIndex(_cursor, "Pj");
      final int _cursorIndexOfG = CursorUtil.getColumnIndex(_cursor, "G");
      final int _cursorIndexOfE = CursorUtil.getColumnIndex(_cursor, "E");
      final int _cursorIndexOfP = CursorUtil.getColumnIndex(_cursor, "P");
      final int _cursorIndexOfGf = CursorUtil.getColumnIndex(_cursor, "Gf");
      final int _cursorIndexOfGc = CursorUtil.getColumnIndex(_cursor, "Gc");
      while (_cursor.moveToNext()) {
        final ArrayList<SportTeamResult> _tmpItem;
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose round has no list in this map is skipped.
        _tmpItem = _map.get(_tmpKey);
        if (_tmpItem != null) {
          final SportTeamResult _item_1;
          _item_1 = new SportTeamResult();
          final long _tmpId;
          if (_cursorIndexOfId != -1) {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
          }
          final Long _tmpRound;
          if (_cursorIndexOfRound != -1) {
            // round is boxed, so a NULL column is kept as null and not read as 0.
            if (_cursor.isNull(_cursorIndexOfRound)) {
              _tmpRound = null;
            } else {
              _tmpRound = _cursor.getLong(_cursorIndexOfRound);
            }
            _item_1.setRound(_tmpRound);
          }
          final int _tmpPosition;
          if (_cursorIndexOfPosition != -1) {
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item_1.setPosition(_tmpPosition);
          }
          final String _tmpName;
          if (_cursorIndexOfName != -1) {
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
          }
          final int _tmpPt;
          if (_cursorIndexOfPt != -1) {
            _tmpPt = _cursor.getInt(_cursorIndexOfPt);
            _item_1.setPt(_tmpPt);
          }
          final int _tmpPj;
          if (_cursorIndexOfPj != -1) {
            _tmpPj = _cursor.getInt(_cursorIndexOfPj);
            _item_1.setPj(_tmpPj);
          }
          final int _tmpG;
          if (_cursorIndexOfG != -1) {
            _tmpG = _cursor.getInt(_cursorIndexOfG);
            _item_1.setG(_tmpG);
          }
          final int _tmpE;
          if (_cursorIndexOfE != -1) {
            _tmpE = _cursor.getInt(_cursorIndexOfE);
            _item_1.setE(_tmpE);
          }
          final int _tmpP;
          if (_cursorIndexOfP != -1) {
            _tmpP = _cursor.getInt(_cursorIndexOfP);
            _item_1.setP(_tmpP);
          }
          final int _tmpGf;
          if (_cursorIndexOfGf != -1) {
            _tmpGf = _cursor.getInt(_cursorIndexOfGf);
            _item_1.setGf(_tmpGf);
          }
          final int _tmpGc;
          if (_cursorIndexOfGc != -1) {
            _tmpGc = _cursor.getInt(_cursorIndexOfGc);
            _item_1.setGc(_tmpGc);
          }
          // Rows are appended in the order the cursor returns them, and that order is not fixed by
          // the SQL because the query has no ORDER BY.
          _tmpItem.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
