package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.entity.BaseItem;
import com.syrivel.db.entity.EventItem;
import com.syrivel.db.entity.FootballMatch;
import com.syrivel.db.entity.ReminderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation over four tables: NotificationHistory holds BaseItem,
 * NotificationsSoccer FootballMatch, NotificationsF1 EventItem and NotificationsMoto ReminderItem.
 * Every method runs synchronously on the calling thread. Each insert runs in its own transaction.
 * Each lookup returns at most one mapped row, or null when nothing matches.
 */
public final class NotificationDaoImpl extends ProgramDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<BaseItem> historyInserter;
    private final EntityInsertionAdapter<FootballMatch> soccerInserter;
    private final EntityInsertionAdapter<EventItem> f1Inserter;
    private final EntityInsertionAdapter<ReminderItem> motoInserter;

    /**
     * One insertion adapter is built per table and kept for the life of the DAO. Each adapter
     * reuses its compiled INSERT across calls rather than preparing it each time.
     */
    public NotificationDaoImpl(final RoomDatabase database) {
        this.db = database;
        // Apart from Id and stamp, every NotificationHistory column, including notificationId,
        // idCategoria, idEvento and idData, is written with bindString.
        this.historyInserter = new EntityInsertionAdapter<BaseItem>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final BaseItem history) {
                // Bind indices are 1-based and must follow the column order in createQuery: Id is
                // 1, notificationId 2, and so on to content at 7. Adding or moving a column means
                // updating the query text and every later index together. A mismatch writes values
                // into the wrong columns without any error.
                statement.bindLong(1, history.getId());
                if (history.getTitle() == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, history.getTitle());
                }
                if (history.getSubtitle() == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, history.getSubtitle());
                }
                if (history.getHeader() == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, history.getHeader());
                }
                if (history.getBody() == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, history.getBody());
                }
                // The stamp goes through the same DateConverter used by the readers, so what is
                // written here reads back identically. A null timestamp is stored as SQL NULL,
                // which keeps the row out of listProgramEntries.
                final Long date = DateConverter.toTimestamp(history.getDate());
                if (date == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindLong(6, date);
                }
                if (history.getUrl() == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, history.getUrl());
                }
            }

            @Override
            public String createQuery() {
                // Binding an Id of 0 turns it into SQL NULL through nullif, so SQLite assigns a
                // fresh rowid key and the row gets a new Id. Any other Id is stored exactly as
                // given. Because the statement is INSERT OR ABORT, a non-zero Id that already
                // exists fails with a constraint error instead of replacing the row. The exception
                // then reaches insertProgramEntry before setTransactionSuccessful, so the
                // transaction rolls back. The same rule holds for the three other tables.
                return "INSERT OR ABORT INTO `NotificationHistory` (`Id`,`notificationId`,`idCategoria`,`idEvento`,`idData`,`stamp`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        this.soccerInserter = new EntityInsertionAdapter<FootballMatch>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final FootballMatch program) {
                // Id, eventId, matchId and categoryId are bound with bindLong unconditionally, so
                // these columns are never written as NULL from here. Every other column goes
                // through a null check and may be NULL.
                statement.bindLong(1, program.getId());
                statement.bindLong(2, program.getEventId());
                statement.bindLong(3, program.getCount());
                if (program.getScoreA() == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, program.getScoreA());
                }
                if (program.getScoreB() == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, program.getScoreB());
                }
                statement.bindLong(6, program.getCategoryId());
                if (program.getChampionshipName() == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, program.getChampionshipName());
                }
                if (program.getRound() == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindString(8, program.getRound());
                }
                if (program.getTeamA() == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindString(9, program.getTeamA());
                }
                if (program.getTeamB() == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindString(10, program.getTeamB());
                }
                if (program.getGoalScorer() == null) {
                    statement.bindNull(11);
                }
                else {
                    statement.bindString(11, program.getGoalScorer());
                }
                if (program.getScoringTeam() == null) {
                    statement.bindNull(12);
                }
                else {
                    statement.bindString(12, program.getScoringTeam());
                }
                if (program.getMinute() == null) {
                    statement.bindNull(13);
                }
                else {
                    statement.bindString(13, program.getMinute());
                }
                if (program.getImageA() == null) {
                    statement.bindNull(14);
                }
                else {
                    statement.bindString(14, program.getImageA());
                }
                if (program.getImageB() == null) {
                    statement.bindNull(15);
                }
                else {
                    statement.bindString(15, program.getImageB());
                }
                if (program.getPersonImage() == null) {
                    statement.bindNull(16);
                }
                else {
                    statement.bindString(16, program.getPersonImage());
                }
                if (program.getPenaltyA() == null) {
                    statement.bindNull(17);
                }
                else {
                    statement.bindString(17, program.getPenaltyA());
                }
                if (program.getPenaltyB() == null) {
                    statement.bindNull(18);
                }
                else {
                    statement.bindString(18, program.getPenaltyB());
                }
                if (program.getAliasA() == null) {
                    statement.bindNull(19);
                }
                else {
                    statement.bindString(19, program.getAliasA());
                }
                if (program.getAliasB() == null) {
                    statement.bindNull(20);
                }
                else {
                    statement.bindString(20, program.getAliasB());
                }
                if (program.getCategoria() == null) {
                    statement.bindNull(21);
                }
                else {
                    statement.bindString(21, program.getCategoria());
                }
                if (program.getStatusTitle() == null) {
                    statement.bindNull(22);
                }
                else {
                    statement.bindString(22, program.getStatusTitle());
                }
                if (program.getStatusSubtitle() == null) {
                    statement.bindNull(23);
                }
                else {
                    statement.bindString(23, program.getStatusSubtitle());
                }
                if (program.getTitle() == null) {
                    statement.bindNull(24);
                }
                else {
                    statement.bindString(24, program.getTitle());
                }
                // Position 25 must stay in step with the `stamp` entry in the column list of
                // createQuery. A null converter result is written as NULL.
                final Long date = DateConverter.toTimestamp(program.getDate());
                if (date == null) {
                    statement.bindNull(25);
                }
                else {
                    statement.bindLong(25, date);
                }
                if (program.getShareInfo() == null) {
                    statement.bindNull(26);
                }
                else {
                    statement.bindString(26, program.getShareInfo());
                }
            }

            @Override
            public String createQuery() {
                // There are 26 placeholders, one per listed column. Only the first is wrapped in
                // nullif, so only Id treats 0 as "assign a new key". A 0 in eventId or matchId is
                // stored as 0.
                return "INSERT OR ABORT INTO `NotificationsSoccer` (`Id`,`eventId`,`matchId`,`localScore`,`visitorScore`,`categoryId`,`championshipName`,`round`,`localTeam`,`visitorTeam`,`scorer`,`scorerTeam`,`minute`,`localImage`,`visitorImage`,`playerImage`,`localPenalty`,`visitorPenalty`,`localAlias`,`visitorAlias`,`categoria`,`headerTitle`,`headerContent`,`title`,`stamp`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // This binder and the one for NotificationsMoto are identical except for the target table
        // in createQuery. A column change has to be applied to both, and to both readers.
        this.f1Inserter = new EntityInsertionAdapter<EventItem>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final EventItem program) {
                // Id, raceId and eventId are bound as longs without a null check. The remaining 19
                // positions follow the column list of createQuery in order, ending with stamp at
                // 21 and shareInfo at 22.
                statement.bindLong(1, program.getId());
                statement.bindLong(2, program.getSeasonId());
                statement.bindLong(3, program.getEventId());
                if (program.getPos1Team() == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, program.getPos1Team());
                }
                if (program.getPos1Driver() == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, program.getPos1Driver());
                }
                if (program.getPos1Time() == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, program.getPos1Time());
                }
                if (program.getPos1Stops() == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, program.getPos1Stops());
                }
                if (program.getPos2Team() == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindString(8, program.getPos2Team());
                }
                if (program.getPos2Driver() == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindString(9, program.getPos2Driver());
                }
                if (program.getPos2Time() == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindString(10, program.getPos2Time());
                }
                if (program.getPos2Stops() == null) {
                    statement.bindNull(11);
                }
                else {
                    statement.bindString(11, program.getPos2Stops());
                }
                if (program.getPos3Team() == null) {
                    statement.bindNull(12);
                }
                else {
                    statement.bindString(12, program.getPos3Team());
                }
                if (program.getPos3Driver() == null) {
                    statement.bindNull(13);
                }
                else {
                    statement.bindString(13, program.getPos3Driver());
                }
                if (program.getPos3Time() == null) {
                    statement.bindNull(14);
                }
                else {
                    statement.bindString(14, program.getPos3Time());
                }
                if (program.getPos3Stops() == null) {
                    statement.bindNull(15);
                }
                else {
                    statement.bindString(15, program.getPos3Stops());
                }
                if (program.getRaceName() == null) {
                    statement.bindNull(16);
                }
                else {
                    statement.bindString(16, program.getRaceName());
                }
                if (program.getCategory() == null) {
                    statement.bindNull(17);
                }
                else {
                    statement.bindString(17, program.getCategory());
                }
                if (program.getStatusTitle() == null) {
                    statement.bindNull(18);
                }
                else {
                    statement.bindString(18, program.getStatusTitle());
                }
                if (program.getStatusSubtitle() == null) {
                    statement.bindNull(19);
                }
                else {
                    statement.bindString(19, program.getStatusSubtitle());
                }
                if (program.getTitle() == null) {
                    statement.bindNull(20);
                }
                else {
                    statement.bindString(20, program.getTitle());
                }
                final Long date = DateConverter.toTimestamp(program.getDate());
                if (date == null) {
                    statement.bindNull(21);
                }
                else {
                    statement.bindLong(21, date);
                }
                if (program.getShareInfo() == null) {
                    statement.bindNull(22);
                }
                else {
                    statement.bindString(22, program.getShareInfo());
                }
            }

            @Override
            public String createQuery() {
                // Id is again passed through nullif, so an EventItem with Id 0 receives a newly
                // assigned key. An existing non-zero Id aborts the insert.
                return "INSERT OR ABORT INTO `NotificationsF1` (`Id`,`raceId`,`eventId`,`pos1team`,`pos1pilot`,`pos1time`,`pos1stops`,`pos2team`,`pos2pilot`,`pos2time`,`pos2stops`,`pos3team`,`pos3pilot`,`pos3time`,`pos3stops`,`raceName`,`category`,`headerTitle`,`headerContent`,`title`,`stamp`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The binding order matches the F1 adapter exactly. The NotificationsMoto column list must
        // keep the same order for these indices to line up.
        this.motoInserter = new EntityInsertionAdapter<ReminderItem>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final ReminderItem program) {
                statement.bindLong(1, program.getId());
                statement.bindLong(2, program.getSeasonId());
                statement.bindLong(3, program.getEventId());
                if (program.getPos1Team() == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, program.getPos1Team());
                }
                if (program.getPos1Driver() == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, program.getPos1Driver());
                }
                if (program.getPos1Time() == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, program.getPos1Time());
                }
                if (program.getPos1Stops() == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, program.getPos1Stops());
                }
                if (program.getPos2Team() == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindString(8, program.getPos2Team());
                }
                if (program.getPos2Driver() == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindString(9, program.getPos2Driver());
                }
                if (program.getPos2Time() == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindString(10, program.getPos2Time());
                }
                if (program.getPos2Stops() == null) {
                    statement.bindNull(11);
                }
                else {
                    statement.bindString(11, program.getPos2Stops());
                }
                if (program.getPos3Team() == null) {
                    statement.bindNull(12);
                }
                else {
                    statement.bindString(12, program.getPos3Team());
                }
                if (program.getPos3Driver() == null) {
                    statement.bindNull(13);
                }
                else {
                    statement.bindString(13, program.getPos3Driver());
                }
                if (program.getPos3Time() == null) {
                    statement.bindNull(14);
                }
                else {
                    statement.bindString(14, program.getPos3Time());
                }
                if (program.getPos3Stops() == null) {
                    statement.bindNull(15);
                }
                else {
                    statement.bindString(15, program.getPos3Stops());
                }
                if (program.getRaceName() == null) {
                    statement.bindNull(16);
                }
                else {
                    statement.bindString(16, program.getRaceName());
                }
                if (program.getCategory() == null) {
                    statement.bindNull(17);
                }
                else {
                    statement.bindString(17, program.getCategory());
                }
                if (program.getStatusTitle() == null) {
                    statement.bindNull(18);
                }
                else {
                    statement.bindString(18, program.getStatusTitle());
                }
                if (program.getStatusSubtitle() == null) {
                    statement.bindNull(19);
                }
                else {
                    statement.bindString(19, program.getStatusSubtitle());
                }
                if (program.getTitle() == null) {
                    statement.bindNull(20);
                }
                else {
                    statement.bindString(20, program.getTitle());
                }
                final Long date = DateConverter.toTimestamp(program.getDate());
                if (date == null) {
                    statement.bindNull(21);
                }
                else {
                    statement.bindLong(21, date);
                }
                if (program.getShareInfo() == null) {
                    statement.bindNull(22);
                }
                else {
                    statement.bindString(22, program.getShareInfo());
                }
            }

            @Override
            public String createQuery() {
                // Same rules as the F1 statement: Id 0 gets a new key, and a duplicate non-zero Id
                // aborts the insert instead of overwriting the row.
                return "INSERT OR ABORT INTO `NotificationsMoto` (`Id`,`raceId`,`eventId`,`pos1team`,`pos1pilot`,`pos1time`,`pos1stops`,`pos2team`,`pos2pilot`,`pos2time`,`pos2stops`,`pos3team`,`pos3pilot`,`pos3time`,`pos3stops`,`raceName`,`category`,`headerTitle`,`headerContent`,`title`,`stamp`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    @Override
    public FootballMatch queryProgramInfo(final int programId, final int categoryId) {
        // As the arguments bind, programId is compared with matchId and categoryId with eventId.
        // Callers must pass values in that sense whatever the parameter names suggest. The count
        // given to acquire must equal the number of ? placeholders. Binding an index above it
        // fails.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationsSoccer WHERE matchId = ? AND eventId = ?", 2);
        statement.bindLong(1, programId);
        statement.bindLong(2, categoryId);
        // Room throws IllegalStateException if this blocking call is made while a suspending
        // transaction is active, instead of risking a deadlock on the connection.
        this.db.assertNotSuspendingTransaction();
        // Passing false means the cursor is not copied into memory up front. Passing null means no
        // cancellation signal, so the query runs to completion once started.
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read, so the physical
            // column order of the table does not matter. A column missing from the result set
            // throws IllegalArgumentException here rather than returning wrong data.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "matchId");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "localScore");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorScore");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "championshipName");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "round");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "localTeam");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorTeam");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "scorer");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "scorerTeam");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "localImage");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorImage");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "playerImage");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "localPenalty");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorPenalty");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "localAlias");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorAlias");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "categoria");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "headerTitle");
            final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "headerContent");
            final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
            FootballMatch footballMatch = null;
            // Only the first row is read. With no ORDER BY, which row comes first is not defined
            // when several rows share matchId and eventId. An empty result leaves footballMatch
            // null, so callers must handle a null return.
            if (cursor.moveToFirst()) {
                footballMatch = new FootballMatch();
                footballMatch.setId(cursor.getLong(columnIndexOrThrow));
                footballMatch.setEventId(cursor.getInt(columnIndexOrThrow2));
                footballMatch.setMatchId(cursor.getInt(columnIndexOrThrow3));
                footballMatch.setScoreA(cursor.getString(columnIndexOrThrow4));
                footballMatch.setScoreB(cursor.getString(columnIndexOrThrow5));
                footballMatch.setCategoryId(cursor.getInt(columnIndexOrThrow6));
                footballMatch.setChampionshipName(cursor.getString(columnIndexOrThrow7));
                footballMatch.setRound(cursor.getString(columnIndexOrThrow8));
                footballMatch.setTeamA(cursor.getString(columnIndexOrThrow9));
                footballMatch.setTeamB(cursor.getString(columnIndexOrThrow10));
                footballMatch.setGoalScorer(cursor.getString(columnIndexOrThrow11));
                footballMatch.setScoringTeam(cursor.getString(columnIndexOrThrow12));
                footballMatch.setMinute(cursor.getString(columnIndexOrThrow13));
                footballMatch.setImageA(cursor.getString(columnIndexOrThrow14));
                footballMatch.setImageB(cursor.getString(columnIndexOrThrow15));
                footballMatch.setPersonImage(cursor.getString(columnIndexOrThrow16));
                footballMatch.setPenaltyA(cursor.getString(columnIndexOrThrow17));
                footballMatch.setPenaltyB(cursor.getString(columnIndexOrThrow18));
                footballMatch.setAliasA(cursor.getString(columnIndexOrThrow19));
                footballMatch.setAliasB(cursor.getString(columnIndexOrThrow20));
                footballMatch.setCategoria(cursor.getString(columnIndexOrThrow21));
                footballMatch.setStatusTitle(cursor.getString(columnIndexOrThrow22));
                footballMatch.setStatusSubtitle(cursor.getString(columnIndexOrThrow23));
                footballMatch.setTitle(cursor.getString(columnIndexOrThrow24));
                // isNull is checked first because getLong returns a primitive and cannot carry
                // NULL. Reading it directly would turn a missing stamp into a number. This way a
                // NULL column reaches DateConverter.fromTimestamp as null.
                footballMatch.setDate(DateConverter.fromTimestamp(cursor.isNull(columnIndexOrThrow25) ? null : cursor.getLong(columnIndexOrThrow25)));
                footballMatch.setShareInfo(cursor.getString(columnIndexOrThrow26));
            }
            return footballMatch;
        }
        finally {
            // Both calls sit in finally, so the cursor is closed and the pooled query is released
            // even if reading a column throws. After release, the statement object belongs to the
            // pool again and must not be bound or read.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public FootballMatch queryProgramInfoDetails(final int programId, final int categoryId, final String localPenalty, final String visitorPenalty) {
        // In SQL, NULL never compares equal to anything, including another NULL. Passing null for
        // localPenalty or visitorPenalty therefore matches no row and this method returns null,
        // even when a stored row also holds NULL in that column. Callers who need the NULL case
        // must use queryProgramInfo instead.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationsSoccer WHERE matchId = ? AND eventId = ? AND localPenalty = ? AND visitorPenalty = ?", 4);
        statement.bindLong(1, programId);
        statement.bindLong(2, categoryId);
        // A null argument is bound as NULL rather than skipped. Skipping it would leave the
        // previous binding in the pooled statement.
        if (localPenalty == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, localPenalty);
        }
        if (visitorPenalty == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, visitorPenalty);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "matchId");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "localScore");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorScore");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "championshipName");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "round");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "localTeam");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorTeam");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "scorer");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "scorerTeam");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "localImage");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorImage");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "playerImage");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "localPenalty");
            // Column lookup and row mapping are the same as in queryProgramInfo. Only the WHERE
            // clause differs, so changes to the mapping must be repeated in each copy.
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorPenalty");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "localAlias");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorAlias");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "categoria");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "headerTitle");
            final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "headerContent");
            final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
            FootballMatch footballMatch = null;
            if (cursor.moveToFirst()) {
                footballMatch = new FootballMatch();
                footballMatch.setId(cursor.getLong(columnIndexOrThrow));
                footballMatch.setEventId(cursor.getInt(columnIndexOrThrow2));
                footballMatch.setMatchId(cursor.getInt(columnIndexOrThrow3));
                footballMatch.setScoreA(cursor.getString(columnIndexOrThrow4));
                footballMatch.setScoreB(cursor.getString(columnIndexOrThrow5));
                footballMatch.setCategoryId(cursor.getInt(columnIndexOrThrow6));
                footballMatch.setChampionshipName(cursor.getString(columnIndexOrThrow7));
                footballMatch.setRound(cursor.getString(columnIndexOrThrow8));
                footballMatch.setTeamA(cursor.getString(columnIndexOrThrow9));
                footballMatch.setTeamB(cursor.getString(columnIndexOrThrow10));
                footballMatch.setGoalScorer(cursor.getString(columnIndexOrThrow11));
                footballMatch.setScoringTeam(cursor.getString(columnIndexOrThrow12));
                footballMatch.setMinute(cursor.getString(columnIndexOrThrow13));
                footballMatch.setImageA(cursor.getString(columnIndexOrThrow14));
                footballMatch.setImageB(cursor.getString(columnIndexOrThrow15));
                footballMatch.setPersonImage(cursor.getString(columnIndexOrThrow16));
                footballMatch.setPenaltyA(cursor.getString(columnIndexOrThrow17));
                footballMatch.setPenaltyB(cursor.getString(columnIndexOrThrow18));
                footballMatch.setAliasA(cursor.getString(columnIndexOrThrow19));
                footballMatch.setAliasB(cursor.getString(columnIndexOrThrow20));
                footballMatch.setCategoria(cursor.getString(columnIndexOrThrow21));
                footballMatch.setStatusTitle(cursor.getString(columnIndexOrThrow22));
                footballMatch.setStatusSubtitle(cursor.getString(columnIndexOrThrow23));
                footballMatch.setTitle(cursor.getString(columnIndexOrThrow24));
                footballMatch.setDate(DateConverter.fromTimestamp(cursor.isNull(columnIndexOrThrow25) ? null : cursor.getLong(columnIndexOrThrow25)));
                footballMatch.setShareInfo(cursor.getString(columnIndexOrThrow26));
            }
            return footballMatch;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public FootballMatch queryProgramInfoByKind(final int programId, final int categoryId, final String localScore, final String visitorScore) {
        // The NULL rule from queryProgramInfoDetails applies here. A null localScore or
        // visitorScore makes "= ?" false for every row, so the result is null even if the stored
        // scores are NULL.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationsSoccer WHERE matchId = ? AND eventId = ? AND localScore = ? AND visitorScore = ?", 4);
        statement.bindLong(1, programId);
        statement.bindLong(2, categoryId);
        if (localScore == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, localScore);
        }
        if (visitorScore == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, visitorScore);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "matchId");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "localScore");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorScore");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "championshipName");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "round");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "localTeam");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorTeam");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "scorer");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "scorerTeam");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "localImage");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorImage");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "playerImage");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "localPenalty");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorPenalty");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "localAlias");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorAlias");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "categoria");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "headerTitle");
            final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "headerContent");
            final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
            FootballMatch footballMatch = null;
            if (cursor.moveToFirst()) {
                footballMatch = new FootballMatch();
                footballMatch.setId(cursor.getLong(columnIndexOrThrow));
                footballMatch.setEventId(cursor.getInt(columnIndexOrThrow2));
                footballMatch.setMatchId(cursor.getInt(columnIndexOrThrow3));
                footballMatch.setScoreA(cursor.getString(columnIndexOrThrow4));
                footballMatch.setScoreB(cursor.getString(columnIndexOrThrow5));
                footballMatch.setCategoryId(cursor.getInt(columnIndexOrThrow6));
                footballMatch.setChampionshipName(cursor.getString(columnIndexOrThrow7));
                footballMatch.setRound(cursor.getString(columnIndexOrThrow8));
                footballMatch.setTeamA(cursor.getString(columnIndexOrThrow9));
                footballMatch.setTeamB(cursor.getString(columnIndexOrThrow10));
                footballMatch.setGoalScorer(cursor.getString(columnIndexOrThrow11));
                footballMatch.setScoringTeam(cursor.getString(columnIndexOrThrow12));
                footballMatch.setMinute(cursor.getString(columnIndexOrThrow13));
                footballMatch.setImageA(cursor.getString(columnIndexOrThrow14));
                footballMatch.setImageB(cursor.getString(columnIndexOrThrow15));
                footballMatch.setPersonImage(cursor.getString(columnIndexOrThrow16));
                footballMatch.setPenaltyA(cursor.getString(columnIndexOrThrow17));
                footballMatch.setPenaltyB(cursor.getString(columnIndexOrThrow18));
                footballMatch.setAliasA(cursor.getString(columnIndexOrThrow19));
                footballMatch.setAliasB(cursor.getString(columnIndexOrThrow20));
                footballMatch.setCategoria(cursor.getString(columnIndexOrThrow21));
                footballMatch.setStatusTitle(cursor.getString(columnIndexOrThrow22));
                footballMatch.setStatusSubtitle(cursor.getString(columnIndexOrThrow23));
                footballMatch.setTitle(cursor.getString(columnIndexOrThrow24));
                footballMatch.setDate(DateConverter.fromTimestamp(cursor.isNull(columnIndexOrThrow25) ? null : cursor.getLong(columnIndexOrThrow25)));
                footballMatch.setShareInfo(cursor.getString(columnIndexOrThrow26));
            }
            return footballMatch;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public EventItem queryChannelInfo(final int programId, final int categoryId) {
        // programId is compared with raceId and categoryId with eventId, in the NotificationsF1
        // table.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationsF1 WHERE raceId = ? AND eventId = ?", 2);
        statement.bindLong(1, programId);
        statement.bindLong(2, categoryId);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "raceId");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "pos1team");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "pos1pilot");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "pos1time");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "pos1stops");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "pos2team");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "pos2pilot");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "pos2time");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "pos2stops");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "pos3team");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "pos3pilot");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "pos3time");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "pos3stops");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "raceName");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "headerTitle");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "headerContent");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
            EventItem eventItem = null;
            // EventItem is filled from the same 22 columns the F1 adapter writes.
            // getColumnIndexOrThrow fails fast if the two ever disagree on a name.
            if (cursor.moveToFirst()) {
                eventItem = new EventItem();
                eventItem.setId(cursor.getLong(columnIndexOrThrow));
                eventItem.setSeasonId(cursor.getInt(columnIndexOrThrow2));
                eventItem.setEventId(cursor.getInt(columnIndexOrThrow3));
                eventItem.setPos1Team(cursor.getString(columnIndexOrThrow4));
                eventItem.setPos1Driver(cursor.getString(columnIndexOrThrow5));
                eventItem.setPos1Time(cursor.getString(columnIndexOrThrow6));
                eventItem.setPos1Stops(cursor.getString(columnIndexOrThrow7));
                eventItem.setPos2Team(cursor.getString(columnIndexOrThrow8));
                eventItem.setPos2Driver(cursor.getString(columnIndexOrThrow9));
                eventItem.setPos2Time(cursor.getString(columnIndexOrThrow10));
                eventItem.setPos2Stops(cursor.getString(columnIndexOrThrow11));
                eventItem.setPos3Team(cursor.getString(columnIndexOrThrow12));
                eventItem.setPos3Driver(cursor.getString(columnIndexOrThrow13));
                eventItem.setPos3Time(cursor.getString(columnIndexOrThrow14));
                eventItem.setPos3Stops(cursor.getString(columnIndexOrThrow15));
                eventItem.setRaceName(cursor.getString(columnIndexOrThrow16));
                eventItem.setCategory(cursor.getString(columnIndexOrThrow17));
                eventItem.setStatusTitle(cursor.getString(columnIndexOrThrow18));
                eventItem.setStatusSubtitle(cursor.getString(columnIndexOrThrow19));
                eventItem.setTitle(cursor.getString(columnIndexOrThrow20));
                eventItem.setDate(DateConverter.fromTimestamp(cursor.isNull(columnIndexOrThrow21) ? null : cursor.getLong(columnIndexOrThrow21)));
                eventItem.setShareInfo(cursor.getString(columnIndexOrThrow22));
            }
            return eventItem;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public BaseItem queryProgramEntryByName(final int categoryId, final int programId, final String dataId) {
        // Arguments bind in placeholder order: categoryId goes to idCategoria, programId to
        // idEvento, and dataId to idData. A null dataId binds NULL, which never satisfies "idData
        // = ?", so it always yields null. The insert adapter writes these three columns with
        // bindString.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationHistory WHERE idCategoria = ? AND idEvento = ? AND idData = ?", 3);
        statement.bindLong(1, categoryId);
        statement.bindLong(2, programId);
        if (dataId == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, dataId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "notificationId");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "idCategoria");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "idEvento");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "idData");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            BaseItem history = null;
            // This reads only the first matching row and returns null when there is none. Ids come
            // back as strings because they were stored with bindString.
            if (cursor.moveToFirst()) {
                history = new BaseItem();
                history.setId(cursor.getLong(columnIndexOrThrow));
                history.setTitle(cursor.getString(columnIndexOrThrow2));
                history.setSubtitle(cursor.getString(columnIndexOrThrow3));
                history.setHeader(cursor.getString(columnIndexOrThrow4));
                history.setBody(cursor.getString(columnIndexOrThrow5));
                history.setDate(DateConverter.fromTimestamp(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getLong(columnIndexOrThrow6)));
                history.setUrl(cursor.getString(columnIndexOrThrow7));
            }
            return history;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public BaseItem queryProgramEntryByCode(final int categoryId, final int eventId, final int notificationId) {
        // The placeholders are not in the order of the Java parameters: notificationId binds
        // first, then categoryId, then eventId. Reordering either the SQL or the bindLong calls
        // without the other silently matches the wrong columns.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationHistory WHERE notificationId = ? AND idCategoria = ? AND idEvento = ?", 3);
        statement.bindLong(1, notificationId);
        statement.bindLong(2, categoryId);
        statement.bindLong(3, eventId);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "notificationId");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "idCategoria");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "idEvento");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "idData");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            BaseItem history = null;
            // The mapping is the same as in queryProgramEntryByName. If several entries share the
            // three keys, the one returned is not defined.
            if (cursor.moveToFirst()) {
                history = new BaseItem();
                history.setId(cursor.getLong(columnIndexOrThrow));
                history.setTitle(cursor.getString(columnIndexOrThrow2));
                history.setSubtitle(cursor.getString(columnIndexOrThrow3));
                history.setHeader(cursor.getString(columnIndexOrThrow4));
                history.setBody(cursor.getString(columnIndexOrThrow5));
                history.setDate(DateConverter.fromTimestamp(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getLong(columnIndexOrThrow6)));
                history.setUrl(cursor.getString(columnIndexOrThrow7));
            }
            return history;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public ReminderItem queryChannelSummary(final int programId, final int categoryId) {
        // This is the same lookup as queryChannelInfo but on NotificationsMoto: programId goes to
        // raceId and categoryId to eventId. The two tables share one column layout, so they can
        // drift apart only if the adapters do.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationsMoto WHERE raceId = ? AND eventId = ?", 2);
        statement.bindLong(1, programId);
        statement.bindLong(2, categoryId);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "raceId");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "pos1team");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "pos1pilot");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "pos1time");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "pos1stops");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "pos2team");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "pos2pilot");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "pos2time");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "pos2stops");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "pos3team");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "pos3pilot");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "pos3time");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "pos3stops");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "raceName");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "headerTitle");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "headerContent");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
            ReminderItem reminderItem = null;
            // ReminderItem is filled from NotificationsMoto using the same column names as the F1
            // reader. An empty result returns null.
            if (cursor.moveToFirst()) {
                reminderItem = new ReminderItem();
                reminderItem.setId(cursor.getLong(columnIndexOrThrow));
                reminderItem.setSeasonId(cursor.getInt(columnIndexOrThrow2));
                reminderItem.setEventId(cursor.getInt(columnIndexOrThrow3));
                reminderItem.setPos1Team(cursor.getString(columnIndexOrThrow4));
                reminderItem.setPos1Driver(cursor.getString(columnIndexOrThrow5));
                reminderItem.setPos1Time(cursor.getString(columnIndexOrThrow6));
                reminderItem.setPos1Stops(cursor.getString(columnIndexOrThrow7));
                reminderItem.setPos2Team(cursor.getString(columnIndexOrThrow8));
                reminderItem.setPos2Driver(cursor.getString(columnIndexOrThrow9));
                reminderItem.setPos2Time(cursor.getString(columnIndexOrThrow10));
                reminderItem.setPos2Stops(cursor.getString(columnIndexOrThrow11));
                reminderItem.setPos3Team(cursor.getString(columnIndexOrThrow12));
                reminderItem.setPos3Driver(cursor.getString(columnIndexOrThrow13));
                reminderItem.setPos3Time(cursor.getString(columnIndexOrThrow14));
                reminderItem.setPos3Stops(cursor.getString(columnIndexOrThrow15));
                reminderItem.setRaceName(cursor.getString(columnIndexOrThrow16));
                reminderItem.setCategory(cursor.getString(columnIndexOrThrow17));
                reminderItem.setStatusTitle(cursor.getString(columnIndexOrThrow18));
                reminderItem.setStatusSubtitle(cursor.getString(columnIndexOrThrow19));
                reminderItem.setTitle(cursor.getString(columnIndexOrThrow20));
                reminderItem.setDate(DateConverter.fromTimestamp(cursor.isNull(columnIndexOrThrow21) ? null : cursor.getLong(columnIndexOrThrow21)));
                reminderItem.setShareInfo(cursor.getString(columnIndexOrThrow22));
            }
            return reminderItem;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<FootballMatch> listProgramInfos() {
        // There are no placeholders, hence an argument count of 0. Every row of
        // NotificationsSoccer is loaded into memory at once.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationsSoccer", 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "matchId");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "localScore");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorScore");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "championshipName");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "round");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "localTeam");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorTeam");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "scorer");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "scorerTeam");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "localImage");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorImage");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "playerImage");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "localPenalty");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorPenalty");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "localAlias");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "visitorAlias");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "categoria");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "headerTitle");
            final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "headerContent");
            final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
            // The list is pre-sized from getCount. An empty table yields an empty list, never
            // null.
            final ArrayList<FootballMatch> arrayList = new ArrayList<>(cursor.getCount());
            // A fresh cursor starts before the first row, so moveToNext visits every row exactly
            // once. Without an ORDER BY, list order is whatever SQLite returns and callers must
            // not rely on it.
            while (cursor.moveToNext()) {
                final FootballMatch footballMatch = new FootballMatch();
                footballMatch.setId(cursor.getLong(columnIndexOrThrow));
                footballMatch.setEventId(cursor.getInt(columnIndexOrThrow2));
                footballMatch.setMatchId(cursor.getInt(columnIndexOrThrow3));
                footballMatch.setScoreA(cursor.getString(columnIndexOrThrow4));
                footballMatch.setScoreB(cursor.getString(columnIndexOrThrow5));
                footballMatch.setCategoryId(cursor.getInt(columnIndexOrThrow6));
                footballMatch.setChampionshipName(cursor.getString(columnIndexOrThrow7));
                footballMatch.setRound(cursor.getString(columnIndexOrThrow8));
                footballMatch.setTeamA(cursor.getString(columnIndexOrThrow9));
                footballMatch.setTeamB(cursor.getString(columnIndexOrThrow10));
                footballMatch.setGoalScorer(cursor.getString(columnIndexOrThrow11));
                footballMatch.setScoringTeam(cursor.getString(columnIndexOrThrow12));
                footballMatch.setMinute(cursor.getString(columnIndexOrThrow13));
                footballMatch.setImageA(cursor.getString(columnIndexOrThrow14));
                footballMatch.setImageB(cursor.getString(columnIndexOrThrow15));
                footballMatch.setPersonImage(cursor.getString(columnIndexOrThrow16));
                footballMatch.setPenaltyA(cursor.getString(columnIndexOrThrow17));
                footballMatch.setPenaltyB(cursor.getString(columnIndexOrThrow18));
                footballMatch.setAliasA(cursor.getString(columnIndexOrThrow19));
                footballMatch.setAliasB(cursor.getString(columnIndexOrThrow20));
                footballMatch.setCategoria(cursor.getString(columnIndexOrThrow21));
                footballMatch.setStatusTitle(cursor.getString(columnIndexOrThrow22));
                footballMatch.setStatusSubtitle(cursor.getString(columnIndexOrThrow23));
                footballMatch.setTitle(cursor.getString(columnIndexOrThrow24));
                footballMatch.setDate(DateConverter.fromTimestamp(cursor.isNull(columnIndexOrThrow25) ? null : cursor.getLong(columnIndexOrThrow25)));
                footballMatch.setShareInfo(cursor.getString(columnIndexOrThrow26));
                arrayList.add(footballMatch);
            }
            return arrayList;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<BaseItem> listProgramEntries(final long stamp) {
        // The comparison is strict, so a row whose stamp equals the argument is excluded. For
        // example, passing the stamp of the newest entry already seen returns only later entries.
        // The argument must be in the same unit that DateConverter.toTimestamp writes. Rows whose
        // stamp or content is NULL never appear, because NULL fails both conditions.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from NotificationHistory WHERE stamp > ? AND content is not null", 1);
        statement.bindLong(1, stamp);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "notificationId");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "idCategoria");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "idEvento");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "idData");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            // An empty match returns an empty list, never null, so callers can iterate the result
            // directly.
            final ArrayList<BaseItem> arrayList = new ArrayList<>(cursor.getCount());
            // Each row becomes a new BaseItem. A NULL stamp cannot occur here, because the WHERE
            // clause already excludes such rows.
            while (cursor.moveToNext()) {
                final BaseItem history = new BaseItem();
                history.setId(cursor.getLong(columnIndexOrThrow));
                history.setTitle(cursor.getString(columnIndexOrThrow2));
                history.setSubtitle(cursor.getString(columnIndexOrThrow3));
                history.setHeader(cursor.getString(columnIndexOrThrow4));
                history.setBody(cursor.getString(columnIndexOrThrow5));
                history.setDate(DateConverter.fromTimestamp(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getLong(columnIndexOrThrow6)));
                history.setUrl(cursor.getString(columnIndexOrThrow7));
                arrayList.add(history);
            }
            return arrayList;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertProgramEntry(final BaseItem baseItem) {
        // This rejects the call inside a suspending transaction before a blocking transaction is
        // opened on the same connection.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.historyInserter.insert(baseItem);
            // This line is reached only when insert returned normally. If insert throws, for
            // example on a duplicate non-zero Id, the line is skipped and endTransaction rolls
            // back. The exception then propagates to the caller with nothing written.
            this.db.setTransactionSuccessful();
        }
        finally {
            // endTransaction runs on every path. It commits only if setTransactionSuccessful was
            // called, otherwise it rolls back. Leaving it out would keep the transaction open on
            // the connection.
            this.db.endTransaction();
        }
    }

    @Override
    public void insertChannelInfo(final EventItem eventItem) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The same transaction pattern as insertProgramEntry: a duplicate non-zero Id throws
            // and leaves NotificationsF1 unchanged.
            this.f1Inserter.insert(eventItem);
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertChannelSummary(final ReminderItem reminderItem) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Writes to NotificationsMoto under the same commit-or-roll-back rule as the other
            // inserts.
            this.motoInserter.insert(reminderItem);
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertProgramInfo(final FootballMatch footballMatch) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Writes to NotificationsSoccer. An Id of 0 creates a new row, an existing non-zero Id
            // throws and rolls back.
            this.soccerInserter.insert(footballMatch);
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
        }
    }
}
