/*
 * Stores notification records in four SQLite tables through Room and reads them back as entity
 * objects. NotificationHistory holds BaseItem and NotificationsSoccer holds FootballMatch, while
 * NotificationsF1 and NotificationsMoto share one column layout for EventItem and ReminderItem.
 * The constructor builds one insertion adapter per table against the shared RoomDatabase, and each
 * insert method runs its adapter inside a transaction of its own. Every read method acquires a
 * pooled RoomSQLiteQuery, binds arguments in placeholder order, resolves columns by name, copies
 * them into a new entity through setters, and closes the cursor and releases the query in a
 * finally block. Single-row lookups return null when nothing matches, and the two list methods
 * return a list that may be empty.
 */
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
 * Concrete ProgramDao whose methods are the overrides below. All five fields are final and set in
 * the constructor, so the object keeps no per-call state. Each adapter keeps and reuses one
 * compiled insert statement for as long as this object lives.
 */
public final class NotificationDaoImpl extends ProgramDao {
    /**
     * The database every method runs on. Reads go through DBUtil.query on it, and writes wrap
     * their adapter call in its beginTransaction and endTransaction. All four adapters were built
     * against this same instance.
     */
    private final RoomDatabase db;
    /**
     * Writes BaseItem objects into NotificationHistory. The getters land in columns whose names
     * differ from theirs: title in notificationId, subtitle in idCategoria, header in idEvento,
     * body in idData, date in stamp and url in content. The history readers below apply the
     * reverse mapping, so a round trip returns the same fields.
     */
    private final EntityInsertionAdapter<BaseItem> historyInserter;
    /**
     * Writes FootballMatch objects into NotificationsSoccer with 26 bound positions, one per
     * column in the createQuery list. Only position 1 goes through nullif.
     */
    private final EntityInsertionAdapter<FootballMatch> soccerInserter;
    /**
     * Writes EventItem objects into NotificationsF1 with 22 positions. These are the key and two
     * ids, then four fields for each of three placings, then the race, status, title, stamp and
     * share columns.
     */
    private final EntityInsertionAdapter<EventItem> f1Inserter;
    /**
     * Writes ReminderItem objects into NotificationsMoto. Its bind body and column list mirror
     * f1Inserter position for position, with only the table and entity type changed, so an edit to
     * one has to be repeated in the other to keep the tables alike.
     */
    private final EntityInsertionAdapter<ReminderItem> motoInserter;

    /**
     * Only builds the four adapters, and no SQL runs here. Room compiles each createQuery string
     * when that adapter first inserts. A mistake in one of those strings therefore surfaces at the
     * first insert into its table, not at construction.
     */
    public NotificationDaoImpl(final RoomDatabase database) {
        this.db = database;
        // Bind positions 1 to 7 follow the order of the column list in createQuery below. Adding
        // or moving a column means changing both the index here and the name there. Otherwise
        // values land in neighbouring columns.
        this.historyInserter = new EntityInsertionAdapter<BaseItem>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final BaseItem history) {
                statement.bindLong(1, history.getId());
                // Every nullable string is routed to bindNull because the Android statement binder
                // rejects a null value in bindString with an IllegalArgumentException. The same
                // if/else shape repeats for each string field in all four adapters.
                if (history.getTitle() == null) {
                    statement.bindNull(2);
                }
                else {
                    // The title is stored in the notificationId column, which
                    // queryHistoryEntryByNotificationId later compares with a bound long.
                    statement.bindString(2, history.getTitle());
                }
                if (history.getSubtitle() == null) {
                    statement.bindNull(3);
                }
                else {
                    // Subtitle and header fill idCategoria and idEvento. Both history lookups
                    // filter on these two columns with categoryId and eventId.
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
                    // The body becomes idData, the text key that queryHistoryEntryByDataId matches
                    // against its dataId argument.
                    statement.bindString(5, history.getBody());
                }
                // The stamp goes through the same DateConverter used by the readers, so what is
                // written here reads back identically. A null timestamp is stored as SQL NULL,
                // which keeps the row out of listHistoryEntries.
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
                    // The url fills content. listHistoryEntries excludes rows whose content is
                    // NULL, so an entry saved with a null url is stored but never listed there.
                    statement.bindString(7, history.getUrl());
                }
            }

            // Column names appear in bind order, so the n-th name receives bind position n. The
            // seven placeholders must stay equal in number to the seven positions bound above.
            @Override
            public String createQuery() {
                // Binding an Id of 0 turns it into SQL NULL through nullif, so SQLite assigns a
                // fresh rowid key and the row gets a new Id. Any other Id is stored exactly as
                // given. Because the statement is INSERT OR ABORT, a non-zero Id that already
                // exists fails with a constraint error instead of replacing the row. The exception
                // then reaches insertHistoryEntry before setTransactionSuccessful, so the
                // transaction rolls back. The same rule holds for the three other tables.
                return "INSERT OR ABORT INTO `NotificationHistory` (`Id`,`notificationId`,`idCategoria`,`idEvento`,`idData`,`stamp`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        // Follows the history adapter's pattern for NotificationsSoccer. Numeric fields bind
        // directly, every string field is null-checked, and the date passes through DateConverter.
        this.soccerInserter = new EntityInsertionAdapter<FootballMatch>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final FootballMatch notification) {
                statement.bindLong(1, notification.getId());
                statement.bindLong(2, notification.getEventId());
                // Position 3 takes getCount and fills the matchId column. The soccer lookups
                // filter on matchId and the readers return it through setMatchId, so this value is
                // what those lookups must be given as their matchId argument.
                statement.bindLong(3, notification.getCount());
                // localScore and visitorScore at positions 4 and 5 are the pair
                // querySoccerNotificationByScore compares. A null score written here makes the row
                // unreachable through that lookup, because NULL never compares equal.
                if (notification.getScoreA() == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, notification.getScoreA());
                }
                if (notification.getScoreB() == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, notification.getScoreB());
                }
                // categoryId binds as a number between the two score strings and the championship
                // name, matching its place in the column list.
                statement.bindLong(6, notification.getCategoryId());
                if (notification.getChampionshipName() == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, notification.getChampionshipName());
                }
                if (notification.getRound() == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindString(8, notification.getRound());
                }
                if (notification.getTeamA() == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindString(9, notification.getTeamA());
                }
                if (notification.getTeamB() == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindString(10, notification.getTeamB());
                }
                if (notification.getGoalScorer() == null) {
                    statement.bindNull(11);
                }
                else {
                    statement.bindString(11, notification.getGoalScorer());
                }
                if (notification.getScoringTeam() == null) {
                    statement.bindNull(12);
                }
                else {
                    statement.bindString(12, notification.getScoringTeam());
                }
                if (notification.getMinute() == null) {
                    statement.bindNull(13);
                }
                else {
                    statement.bindString(13, notification.getMinute());
                }
                if (notification.getImageA() == null) {
                    statement.bindNull(14);
                }
                else {
                    statement.bindString(14, notification.getImageA());
                }
                if (notification.getImageB() == null) {
                    statement.bindNull(15);
                }
                else {
                    statement.bindString(15, notification.getImageB());
                }
                if (notification.getPersonImage() == null) {
                    statement.bindNull(16);
                }
                else {
                    statement.bindString(16, notification.getPersonImage());
                }
                // The penalty pair at positions 17 and 18 is what
                // querySoccerNotificationByPenalties compares. Storing null in either one means
                // that lookup can never find this row.
                if (notification.getPenaltyA() == null) {
                    statement.bindNull(17);
                }
                else {
                    statement.bindString(17, notification.getPenaltyA());
                }
                if (notification.getPenaltyB() == null) {
                    statement.bindNull(18);
                }
                else {
                    statement.bindString(18, notification.getPenaltyB());
                }
                if (notification.getAliasA() == null) {
                    statement.bindNull(19);
                }
                else {
                    statement.bindString(19, notification.getAliasA());
                }
                if (notification.getAliasB() == null) {
                    statement.bindNull(20);
                }
                else {
                    statement.bindString(20, notification.getAliasB());
                }
                if (notification.getCategoria() == null) {
                    statement.bindNull(21);
                }
                else {
                    statement.bindString(21, notification.getCategoria());
                }
                // statusTitle and statusSubtitle are stored in headerTitle and headerContent. The
                // soccer readers map those two columns back into the same two setters.
                if (notification.getStatusTitle() == null) {
                    statement.bindNull(22);
                }
                else {
                    statement.bindString(22, notification.getStatusTitle());
                }
                if (notification.getStatusSubtitle() == null) {
                    statement.bindNull(23);
                }
                else {
                    statement.bindString(23, notification.getStatusSubtitle());
                }
                if (notification.getTitle() == null) {
                    statement.bindNull(24);
                }
                else {
                    statement.bindString(24, notification.getTitle());
                }
                // A null result from DateConverter becomes SQL NULL at position 25. The readers
                // check isNull on stamp before calling fromTimestamp, so a null date survives the
                // round trip.
                final Long date = DateConverter.toTimestamp(notification.getDate());
                if (date == null) {
                    statement.bindNull(25);
                }
                else {
                    statement.bindLong(25, date);
                }
                // shareInfo is the 26th and last position, matching the 26th placeholder in the
                // insert below.
                if (notification.getShareInfo() == null) {
                    statement.bindNull(26);
                }
                else {
                    statement.bindString(26, notification.getShareInfo());
                }
            }

            // The column list has 26 names and the VALUES clause has 26 placeholders. The first
            // sits inside nullif for Id, and 25 plain ones follow for positions 2 to 26.
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `NotificationsSoccer` (`Id`,`eventId`,`matchId`,`localScore`,`visitorScore`,`categoryId`,`championshipName`,`round`,`localTeam`,`visitorTeam`,`scorer`,`scorerTeam`,`minute`,`localImage`,`visitorImage`,`playerImage`,`localPenalty`,`visitorPenalty`,`localAlias`,`visitorAlias`,`categoria`,`headerTitle`,`headerContent`,`title`,`stamp`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Adapter for NotificationsF1. The entity's seasonId is stored in the raceId column, and
        // queryF1Notification reads raceId back into setSeasonId.
        this.f1Inserter = new EntityInsertionAdapter<EventItem>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final EventItem notification) {
                statement.bindLong(1, notification.getId());
                // seasonId fills raceId, the column queryF1Notification compares with its seasonId
                // argument.
                statement.bindLong(2, notification.getSeasonId());
                statement.bindLong(3, notification.getEventId());
                // Positions 4 to 15 hold three placings of four strings each, in the order team,
                // driver, time, stops. The driver values go into the pos1pilot, pos2pilot and
                // pos3pilot columns. Placing n starts at position 4 + 4 × (n − 1), so placing 2
                // starts at 8 and placing 3 at 12.
                if (notification.getPos1Team() == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, notification.getPos1Team());
                }
                if (notification.getPos1Driver() == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, notification.getPos1Driver());
                }
                if (notification.getPos1Time() == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, notification.getPos1Time());
                }
                if (notification.getPos1Stops() == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, notification.getPos1Stops());
                }
                if (notification.getPos2Team() == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindString(8, notification.getPos2Team());
                }
                if (notification.getPos2Driver() == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindString(9, notification.getPos2Driver());
                }
                if (notification.getPos2Time() == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindString(10, notification.getPos2Time());
                }
                if (notification.getPos2Stops() == null) {
                    statement.bindNull(11);
                }
                else {
                    statement.bindString(11, notification.getPos2Stops());
                }
                if (notification.getPos3Team() == null) {
                    statement.bindNull(12);
                }
                else {
                    statement.bindString(12, notification.getPos3Team());
                }
                if (notification.getPos3Driver() == null) {
                    statement.bindNull(13);
                }
                else {
                    statement.bindString(13, notification.getPos3Driver());
                }
                if (notification.getPos3Time() == null) {
                    statement.bindNull(14);
                }
                else {
                    statement.bindString(14, notification.getPos3Time());
                }
                if (notification.getPos3Stops() == null) {
                    statement.bindNull(15);
                }
                else {
                    statement.bindString(15, notification.getPos3Stops());
                }
                // raceName and category fill positions 16 and 17, right after the last placing.
                if (notification.getRaceName() == null) {
                    statement.bindNull(16);
                }
                else {
                    statement.bindString(16, notification.getRaceName());
                }
                if (notification.getCategory() == null) {
                    statement.bindNull(17);
                }
                else {
                    statement.bindString(17, notification.getCategory());
                }
                // As in the soccer adapter, statusTitle and statusSubtitle go into headerTitle and
                // headerContent.
                if (notification.getStatusTitle() == null) {
                    statement.bindNull(18);
                }
                else {
                    statement.bindString(18, notification.getStatusTitle());
                }
                if (notification.getStatusSubtitle() == null) {
                    statement.bindNull(19);
                }
                else {
                    statement.bindString(19, notification.getStatusSubtitle());
                }
                if (notification.getTitle() == null) {
                    statement.bindNull(20);
                }
                else {
                    statement.bindString(20, notification.getTitle());
                }
                // Position 21 holds the converted date, or NULL when DateConverter returns null.
                final Long date = DateConverter.toTimestamp(notification.getDate());
                if (date == null) {
                    statement.bindNull(21);
                }
                else {
                    statement.bindLong(21, date);
                }
                if (notification.getShareInfo() == null) {
                    statement.bindNull(22);
                }
                else {
                    statement.bindString(22, notification.getShareInfo());
                }
            }

            // There are 22 columns and 22 placeholders, the first inside nullif. NotificationsMoto
            // uses the identical list.
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `NotificationsF1` (`Id`,`raceId`,`eventId`,`pos1team`,`pos1pilot`,`pos1time`,`pos1stops`,`pos2team`,`pos2pilot`,`pos2time`,`pos2stops`,`pos3team`,`pos3pilot`,`pos3time`,`pos3stops`,`raceName`,`category`,`headerTitle`,`headerContent`,`title`,`stamp`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Adapter for NotificationsMoto. Its bindings match f1Inserter index for index, with
        // seasonId again stored in raceId, so both tables are read with the same column mapping.
        this.motoInserter = new EntityInsertionAdapter<ReminderItem>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final ReminderItem notification) {
                statement.bindLong(1, notification.getId());
                statement.bindLong(2, notification.getSeasonId());
                statement.bindLong(3, notification.getEventId());
                if (notification.getPos1Team() == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, notification.getPos1Team());
                }
                if (notification.getPos1Driver() == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, notification.getPos1Driver());
                }
                if (notification.getPos1Time() == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, notification.getPos1Time());
                }
                if (notification.getPos1Stops() == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, notification.getPos1Stops());
                }
                if (notification.getPos2Team() == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindString(8, notification.getPos2Team());
                }
                if (notification.getPos2Driver() == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindString(9, notification.getPos2Driver());
                }
                if (notification.getPos2Time() == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindString(10, notification.getPos2Time());
                }
                if (notification.getPos2Stops() == null) {
                    statement.bindNull(11);
                }
                else {
                    statement.bindString(11, notification.getPos2Stops());
                }
                if (notification.getPos3Team() == null) {
                    statement.bindNull(12);
                }
                else {
                    statement.bindString(12, notification.getPos3Team());
                }
                if (notification.getPos3Driver() == null) {
                    statement.bindNull(13);
                }
                else {
                    statement.bindString(13, notification.getPos3Driver());
                }
                if (notification.getPos3Time() == null) {
                    statement.bindNull(14);
                }
                else {
                    statement.bindString(14, notification.getPos3Time());
                }
                if (notification.getPos3Stops() == null) {
                    statement.bindNull(15);
                }
                else {
                    statement.bindString(15, notification.getPos3Stops());
                }
                if (notification.getRaceName() == null) {
                    statement.bindNull(16);
                }
                else {
                    statement.bindString(16, notification.getRaceName());
                }
                if (notification.getCategory() == null) {
                    statement.bindNull(17);
                }
                else {
                    statement.bindString(17, notification.getCategory());
                }
                if (notification.getStatusTitle() == null) {
                    statement.bindNull(18);
                }
                else {
                    statement.bindString(18, notification.getStatusTitle());
                }
                if (notification.getStatusSubtitle() == null) {
                    statement.bindNull(19);
                }
                else {
                    statement.bindString(19, notification.getStatusSubtitle());
                }
                if (notification.getTitle() == null) {
                    statement.bindNull(20);
                }
                else {
                    statement.bindString(20, notification.getTitle());
                }
                // The date conversion and its NULL handling are the same as in the other three
                // adapters.
                final Long date = DateConverter.toTimestamp(notification.getDate());
                if (date == null) {
                    statement.bindNull(21);
                }
                else {
                    statement.bindLong(21, date);
                }
                if (notification.getShareInfo() == null) {
                    statement.bindNull(22);
                }
                else {
                    statement.bindString(22, notification.getShareInfo());
                }
            }

            // The same 22-column insert as for NotificationsF1, aimed at NotificationsMoto.
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `NotificationsMoto` (`Id`,`raceId`,`eventId`,`pos1team`,`pos1pilot`,`pos1time`,`pos1stops`,`pos2team`,`pos2pilot`,`pos2time`,`pos2stops`,`pos3team`,`pos3pilot`,`pos3time`,`pos3stops`,`raceName`,`category`,`headerTitle`,`headerContent`,`title`,`stamp`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    /**
     * Looks up one soccer row by the pair (matchId, eventId) and returns it as a FootballMatch, or
     * null when no row matches. The query has no ORDER BY, so if the pair occurs more than once,
     * SQLite's scan order decides which row comes back.
     */
    @Override
    public FootballMatch querySoccerNotification(final int matchId, final int eventId) {
        // matchId and eventId are compared with the columns of the same names. The count given to
        // acquire must equal the number of ? placeholders. Binding an index above it fails.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationsSoccer WHERE matchId = ? AND eventId = ?", 2);
        statement.bindLong(1, matchId);
        statement.bindLong(2, eventId);
        // Room's check throws an IllegalStateException when this blocking read runs on a coroutine
        // context that inherited a suspending Room transaction it is not part of.
        this.db.assertNotSuspendingTransaction();
        // maybeCopy is false, so the live database cursor is returned, not an in-memory copy. The
        // null signal means the query cannot be cancelled. The cursor is fully read before the
        // finally block closes it.
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            // Indexes are looked up by name once, before any row is read, so the column order
            // produced by SELECT * does not matter. A missing column makes getColumnIndexOrThrow
            // throw before any entity is built.
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int eventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            final int matchIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "matchId");
            final int localScoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localScore");
            final int visitorScoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorScore");
            final int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int championshipNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "championshipName");
            final int roundColumn = CursorUtil.getColumnIndexOrThrow(cursor, "round");
            final int localTeamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localTeam");
            final int visitorTeamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorTeam");
            final int scorerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "scorer");
            final int scorerTeamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "scorerTeam");
            final int minuteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
            final int localImageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localImage");
            final int visitorImageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorImage");
            final int playerImageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "playerImage");
            final int localPenaltyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localPenalty");
            final int visitorPenaltyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorPenalty");
            final int localAliasColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localAlias");
            final int visitorAliasColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorAlias");
            final int categoriaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoria");
            final int headerTitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "headerTitle");
            final int headerContentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "headerContent");
            final int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int stampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int shareInfoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
            FootballMatch footballMatch = null;
            // moveToFirst is false on an empty result, which leaves footballMatch null. Any rows
            // after the first are ignored.
            if (cursor.moveToFirst()) {
                footballMatch = new FootballMatch();
                footballMatch.setId(cursor.getLong(idColumn));
                footballMatch.setEventId(cursor.getInt(eventIdColumn));
                footballMatch.setMatchId(cursor.getInt(matchIdColumn));
                footballMatch.setScoreA(cursor.getString(localScoreColumn));
                footballMatch.setScoreB(cursor.getString(visitorScoreColumn));
                footballMatch.setCategoryId(cursor.getInt(categoryIdColumn));
                footballMatch.setChampionshipName(cursor.getString(championshipNameColumn));
                footballMatch.setRound(cursor.getString(roundColumn));
                footballMatch.setTeamA(cursor.getString(localTeamColumn));
                footballMatch.setTeamB(cursor.getString(visitorTeamColumn));
                footballMatch.setGoalScorer(cursor.getString(scorerColumn));
                footballMatch.setScoringTeam(cursor.getString(scorerTeamColumn));
                footballMatch.setMinute(cursor.getString(minuteColumn));
                footballMatch.setImageA(cursor.getString(localImageColumn));
                footballMatch.setImageB(cursor.getString(visitorImageColumn));
                footballMatch.setPersonImage(cursor.getString(playerImageColumn));
                footballMatch.setPenaltyA(cursor.getString(localPenaltyColumn));
                footballMatch.setPenaltyB(cursor.getString(visitorPenaltyColumn));
                footballMatch.setAliasA(cursor.getString(localAliasColumn));
                footballMatch.setAliasB(cursor.getString(visitorAliasColumn));
                footballMatch.setCategoria(cursor.getString(categoriaColumn));
                footballMatch.setStatusTitle(cursor.getString(headerTitleColumn));
                footballMatch.setStatusSubtitle(cursor.getString(headerContentColumn));
                footballMatch.setTitle(cursor.getString(titleColumn));
                // getLong cannot signal NULL, so isNull is checked first and null is passed to
                // fromTimestamp. That keeps a missing stamp apart from a stored value of zero.
                footballMatch.setDate(DateConverter.fromTimestamp(cursor.isNull(stampColumn) ? null : cursor.getLong(stampColumn)));
                footballMatch.setShareInfo(cursor.getString(shareInfoColumn));
            }
            return footballMatch;
        }
        finally {
            // The cursor is closed before the query is released, and both steps run even when
            // mapping throws. After release the RoomSQLiteQuery goes back to Room's shared pool,
            // so it must not be touched again.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Narrows querySoccerNotification with equality on both penalty columns. Example: matchId 10,
     * eventId 4 and penalties "5" and "4" return the row only if its localPenalty and
     * visitorPenalty equal those two values. Any other stored pair, or no row for the match, gives
     * null.
     */
    @Override
    public FootballMatch querySoccerNotificationByPenalties(final int matchId, final int eventId, final String localPenalty, final String visitorPenalty) {
        // In SQL, NULL never compares equal to anything, including another NULL. Passing null for
        // localPenalty or visitorPenalty therefore matches no row and this method returns null,
        // even when a stored row also holds NULL in that column. Callers who need the NULL case
        // must use querySoccerNotification instead.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationsSoccer WHERE matchId = ? AND eventId = ? AND localPenalty = ? AND visitorPenalty = ?", 4);
        // Placeholders 1 and 2 take the match and event ids, and 3 and 4 take the penalties, in
        // the order the WHERE clause names them.
        statement.bindLong(1, matchId);
        statement.bindLong(2, eventId);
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
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int eventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            final int matchIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "matchId");
            final int localScoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localScore");
            final int visitorScoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorScore");
            final int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int championshipNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "championshipName");
            final int roundColumn = CursorUtil.getColumnIndexOrThrow(cursor, "round");
            final int localTeamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localTeam");
            final int visitorTeamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorTeam");
            final int scorerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "scorer");
            final int scorerTeamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "scorerTeam");
            final int minuteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
            final int localImageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localImage");
            final int visitorImageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorImage");
            final int playerImageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "playerImage");
            final int localPenaltyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localPenalty");
            // Column lookup and row mapping are the same as in querySoccerNotification. Only the WHERE
            // clause differs, so changes to the mapping must be repeated in each copy.
            final int visitorPenaltyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorPenalty");
            final int localAliasColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localAlias");
            final int visitorAliasColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorAlias");
            final int categoriaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoria");
            final int headerTitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "headerTitle");
            final int headerContentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "headerContent");
            final int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int stampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int shareInfoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
            FootballMatch footballMatch = null;
            // As in querySoccerNotification, only the first matching row is mapped, and null is
            // returned when there is none.
            if (cursor.moveToFirst()) {
                footballMatch = new FootballMatch();
                footballMatch.setId(cursor.getLong(idColumn));
                footballMatch.setEventId(cursor.getInt(eventIdColumn));
                footballMatch.setMatchId(cursor.getInt(matchIdColumn));
                footballMatch.setScoreA(cursor.getString(localScoreColumn));
                footballMatch.setScoreB(cursor.getString(visitorScoreColumn));
                footballMatch.setCategoryId(cursor.getInt(categoryIdColumn));
                footballMatch.setChampionshipName(cursor.getString(championshipNameColumn));
                footballMatch.setRound(cursor.getString(roundColumn));
                footballMatch.setTeamA(cursor.getString(localTeamColumn));
                footballMatch.setTeamB(cursor.getString(visitorTeamColumn));
                footballMatch.setGoalScorer(cursor.getString(scorerColumn));
                footballMatch.setScoringTeam(cursor.getString(scorerTeamColumn));
                footballMatch.setMinute(cursor.getString(minuteColumn));
                footballMatch.setImageA(cursor.getString(localImageColumn));
                footballMatch.setImageB(cursor.getString(visitorImageColumn));
                footballMatch.setPersonImage(cursor.getString(playerImageColumn));
                footballMatch.setPenaltyA(cursor.getString(localPenaltyColumn));
                footballMatch.setPenaltyB(cursor.getString(visitorPenaltyColumn));
                footballMatch.setAliasA(cursor.getString(localAliasColumn));
                footballMatch.setAliasB(cursor.getString(visitorAliasColumn));
                footballMatch.setCategoria(cursor.getString(categoriaColumn));
                footballMatch.setStatusTitle(cursor.getString(headerTitleColumn));
                footballMatch.setStatusSubtitle(cursor.getString(headerContentColumn));
                footballMatch.setTitle(cursor.getString(titleColumn));
                footballMatch.setDate(DateConverter.fromTimestamp(cursor.isNull(stampColumn) ? null : cursor.getLong(stampColumn)));
                footballMatch.setShareInfo(cursor.getString(shareInfoColumn));
            }
            return footballMatch;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Has the same shape as querySoccerNotificationByPenalties but matches the two score columns
     * written at adapter positions 4 and 5. Example: matchId 10, eventId 4 and scores "2" and "1"
     * find the row only if its localScore and visitorScore compare equal to "2" and "1".
     */
    @Override
    public FootballMatch querySoccerNotificationByScore(final int matchId, final int eventId, final String localScore, final String visitorScore) {
        // The NULL rule from querySoccerNotificationByPenalties applies here. A null localScore or
        // visitorScore makes "= ?" false for every row, so the result is null even if the stored
        // scores are NULL.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationsSoccer WHERE matchId = ? AND eventId = ? AND localScore = ? AND visitorScore = ?", 4);
        statement.bindLong(1, matchId);
        statement.bindLong(2, eventId);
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
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int eventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            final int matchIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "matchId");
            final int localScoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localScore");
            final int visitorScoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorScore");
            final int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int championshipNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "championshipName");
            final int roundColumn = CursorUtil.getColumnIndexOrThrow(cursor, "round");
            final int localTeamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localTeam");
            final int visitorTeamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorTeam");
            final int scorerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "scorer");
            final int scorerTeamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "scorerTeam");
            final int minuteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
            final int localImageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localImage");
            final int visitorImageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorImage");
            final int playerImageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "playerImage");
            final int localPenaltyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localPenalty");
            final int visitorPenaltyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorPenalty");
            final int localAliasColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localAlias");
            final int visitorAliasColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorAlias");
            final int categoriaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoria");
            final int headerTitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "headerTitle");
            final int headerContentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "headerContent");
            final int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int stampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int shareInfoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
            FootballMatch footballMatch = null;
            // The row mapping below repeats querySoccerNotification field for field. Any column
            // added to the soccer table needs the same change in each of the four soccer readers.
            if (cursor.moveToFirst()) {
                footballMatch = new FootballMatch();
                footballMatch.setId(cursor.getLong(idColumn));
                footballMatch.setEventId(cursor.getInt(eventIdColumn));
                footballMatch.setMatchId(cursor.getInt(matchIdColumn));
                footballMatch.setScoreA(cursor.getString(localScoreColumn));
                footballMatch.setScoreB(cursor.getString(visitorScoreColumn));
                footballMatch.setCategoryId(cursor.getInt(categoryIdColumn));
                footballMatch.setChampionshipName(cursor.getString(championshipNameColumn));
                footballMatch.setRound(cursor.getString(roundColumn));
                footballMatch.setTeamA(cursor.getString(localTeamColumn));
                footballMatch.setTeamB(cursor.getString(visitorTeamColumn));
                footballMatch.setGoalScorer(cursor.getString(scorerColumn));
                footballMatch.setScoringTeam(cursor.getString(scorerTeamColumn));
                footballMatch.setMinute(cursor.getString(minuteColumn));
                footballMatch.setImageA(cursor.getString(localImageColumn));
                footballMatch.setImageB(cursor.getString(visitorImageColumn));
                footballMatch.setPersonImage(cursor.getString(playerImageColumn));
                footballMatch.setPenaltyA(cursor.getString(localPenaltyColumn));
                footballMatch.setPenaltyB(cursor.getString(visitorPenaltyColumn));
                footballMatch.setAliasA(cursor.getString(localAliasColumn));
                footballMatch.setAliasB(cursor.getString(visitorAliasColumn));
                footballMatch.setCategoria(cursor.getString(categoriaColumn));
                footballMatch.setStatusTitle(cursor.getString(headerTitleColumn));
                footballMatch.setStatusSubtitle(cursor.getString(headerContentColumn));
                footballMatch.setTitle(cursor.getString(titleColumn));
                footballMatch.setDate(DateConverter.fromTimestamp(cursor.isNull(stampColumn) ? null : cursor.getLong(stampColumn)));
                footballMatch.setShareInfo(cursor.getString(shareInfoColumn));
            }
            return footballMatch;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the first NotificationsF1 row for the given pair, or null. The column reads mirror
     * f1Inserter: raceId returns through setSeasonId, each pilot column through the matching
     * driver setter, and headerTitle and headerContent through the status setters.
     */
    @Override
    public EventItem queryF1Notification(final int seasonId, final int eventId) {
        // seasonId is compared with raceId and eventId with eventId, in the NotificationsF1
        // table.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationsF1 WHERE raceId = ? AND eventId = ?", 2);
        // The first placeholder is raceId, so seasonId binds there. Swapping the two arguments
        // would look up a different row without any error.
        statement.bindLong(1, seasonId);
        statement.bindLong(2, eventId);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int raceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "raceId");
            final int eventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            final int pos1teamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos1team");
            final int pos1pilotColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos1pilot");
            final int pos1timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos1time");
            final int pos1stopsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos1stops");
            final int pos2teamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos2team");
            final int pos2pilotColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos2pilot");
            final int pos2timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos2time");
            final int pos2stopsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos2stops");
            final int pos3teamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos3team");
            final int pos3pilotColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos3pilot");
            final int pos3timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos3time");
            final int pos3stopsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos3stops");
            final int raceNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "raceName");
            final int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int headerTitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "headerTitle");
            final int headerContentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "headerContent");
            final int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int stampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int shareInfoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
            EventItem eventItem = null;
            if (cursor.moveToFirst()) {
                eventItem = new EventItem();
                eventItem.setId(cursor.getLong(idColumn));
                eventItem.setSeasonId(cursor.getInt(raceIdColumn));
                eventItem.setEventId(cursor.getInt(eventIdColumn));
                eventItem.setPos1Team(cursor.getString(pos1teamColumn));
                eventItem.setPos1Driver(cursor.getString(pos1pilotColumn));
                eventItem.setPos1Time(cursor.getString(pos1timeColumn));
                eventItem.setPos1Stops(cursor.getString(pos1stopsColumn));
                eventItem.setPos2Team(cursor.getString(pos2teamColumn));
                eventItem.setPos2Driver(cursor.getString(pos2pilotColumn));
                eventItem.setPos2Time(cursor.getString(pos2timeColumn));
                eventItem.setPos2Stops(cursor.getString(pos2stopsColumn));
                eventItem.setPos3Team(cursor.getString(pos3teamColumn));
                eventItem.setPos3Driver(cursor.getString(pos3pilotColumn));
                eventItem.setPos3Time(cursor.getString(pos3timeColumn));
                eventItem.setPos3Stops(cursor.getString(pos3stopsColumn));
                eventItem.setRaceName(cursor.getString(raceNameColumn));
                eventItem.setCategory(cursor.getString(categoryColumn));
                eventItem.setStatusTitle(cursor.getString(headerTitleColumn));
                eventItem.setStatusSubtitle(cursor.getString(headerContentColumn));
                eventItem.setTitle(cursor.getString(titleColumn));
                // Uses the same NULL-aware stamp read as the soccer readers.
                eventItem.setDate(DateConverter.fromTimestamp(cursor.isNull(stampColumn) ? null : cursor.getLong(stampColumn)));
                eventItem.setShareInfo(cursor.getString(shareInfoColumn));
            }
            return eventItem;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public BaseItem queryHistoryEntryByDataId(final int categoryId, final int eventId, final String dataId) {
        // Arguments bind in placeholder order: categoryId goes to idCategoria, eventId to
        // idEvento, and dataId to idData. A null dataId binds NULL, which never satisfies "idData
        // = ?", so it always yields null. The insert adapter writes these three columns with
        // bindString.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationHistory WHERE idCategoria = ? AND idEvento = ? AND idData = ?", 3);
        statement.bindLong(1, categoryId);
        statement.bindLong(2, eventId);
        if (dataId == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, dataId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int notificationIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "notificationId");
            final int idCategoriaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "idCategoria");
            final int idEventoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "idEvento");
            final int idDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "idData");
            final int stampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int contentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            BaseItem history = null;
            // Each column returns to the setter the adapter read it from: notificationId to title,
            // idCategoria to subtitle, idEvento to header, idData to body and content to url. Only
            // the first matching row is used.
            if (cursor.moveToFirst()) {
                history = new BaseItem();
                history.setId(cursor.getLong(idColumn));
                history.setTitle(cursor.getString(notificationIdColumn));
                history.setSubtitle(cursor.getString(idCategoriaColumn));
                history.setHeader(cursor.getString(idEventoColumn));
                history.setBody(cursor.getString(idDataColumn));
                history.setDate(DateConverter.fromTimestamp(cursor.isNull(stampColumn) ? null : cursor.getLong(stampColumn)));
                history.setUrl(cursor.getString(contentColumn));
            }
            return history;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Parameter order differs from placeholder order, because notificationId, the third parameter,
     * binds first. Example: a call with categoryId 5, eventId 9 and notificationId 12 binds 12 to
     * notificationId, 5 to idCategoria and 9 to idEvento. Returns null when no row matches.
     */
    @Override
    public BaseItem queryHistoryEntryByNotificationId(final int categoryId, final int eventId, final int notificationId) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationHistory WHERE notificationId = ? AND idCategoria = ? AND idEvento = ?", 3);
        statement.bindLong(1, notificationId);
        statement.bindLong(2, categoryId);
        statement.bindLong(3, eventId);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int notificationIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "notificationId");
            final int idCategoriaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "idCategoria");
            final int idEventoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "idEvento");
            final int idDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "idData");
            final int stampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int contentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            BaseItem history = null;
            // The mapping is the same as in queryHistoryEntryByDataId. If several entries share the
            // three keys, the one returned is not defined.
            if (cursor.moveToFirst()) {
                history = new BaseItem();
                history.setId(cursor.getLong(idColumn));
                history.setTitle(cursor.getString(notificationIdColumn));
                history.setSubtitle(cursor.getString(idCategoriaColumn));
                history.setHeader(cursor.getString(idEventoColumn));
                history.setBody(cursor.getString(idDataColumn));
                history.setDate(DateConverter.fromTimestamp(cursor.isNull(stampColumn) ? null : cursor.getLong(stampColumn)));
                history.setUrl(cursor.getString(contentColumn));
            }
            return history;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public ReminderItem queryMotoNotification(final int seasonId, final int eventId) {
        // This is the same lookup as queryF1Notification but on NotificationsMoto: seasonId goes to
        // raceId and eventId to eventId. The two tables share one column layout, so they can
        // drift apart only if the adapters do.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationsMoto WHERE raceId = ? AND eventId = ?", 2);
        statement.bindLong(1, seasonId);
        statement.bindLong(2, eventId);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int raceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "raceId");
            final int eventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            final int pos1teamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos1team");
            final int pos1pilotColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos1pilot");
            final int pos1timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos1time");
            final int pos1stopsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos1stops");
            final int pos2teamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos2team");
            final int pos2pilotColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos2pilot");
            final int pos2timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos2time");
            final int pos2stopsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos2stops");
            final int pos3teamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos3team");
            final int pos3pilotColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos3pilot");
            final int pos3timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos3time");
            final int pos3stopsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pos3stops");
            final int raceNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "raceName");
            final int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int headerTitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "headerTitle");
            final int headerContentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "headerContent");
            final int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int stampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int shareInfoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
            ReminderItem reminderItem = null;
            // The row mapping is identical to queryF1Notification except for the ReminderItem
            // type, and null is returned when no row matches.
            if (cursor.moveToFirst()) {
                reminderItem = new ReminderItem();
                reminderItem.setId(cursor.getLong(idColumn));
                reminderItem.setSeasonId(cursor.getInt(raceIdColumn));
                reminderItem.setEventId(cursor.getInt(eventIdColumn));
                reminderItem.setPos1Team(cursor.getString(pos1teamColumn));
                reminderItem.setPos1Driver(cursor.getString(pos1pilotColumn));
                reminderItem.setPos1Time(cursor.getString(pos1timeColumn));
                reminderItem.setPos1Stops(cursor.getString(pos1stopsColumn));
                reminderItem.setPos2Team(cursor.getString(pos2teamColumn));
                reminderItem.setPos2Driver(cursor.getString(pos2pilotColumn));
                reminderItem.setPos2Time(cursor.getString(pos2timeColumn));
                reminderItem.setPos2Stops(cursor.getString(pos2stopsColumn));
                reminderItem.setPos3Team(cursor.getString(pos3teamColumn));
                reminderItem.setPos3Driver(cursor.getString(pos3pilotColumn));
                reminderItem.setPos3Time(cursor.getString(pos3timeColumn));
                reminderItem.setPos3Stops(cursor.getString(pos3stopsColumn));
                reminderItem.setRaceName(cursor.getString(raceNameColumn));
                reminderItem.setCategory(cursor.getString(categoryColumn));
                reminderItem.setStatusTitle(cursor.getString(headerTitleColumn));
                reminderItem.setStatusSubtitle(cursor.getString(headerContentColumn));
                reminderItem.setTitle(cursor.getString(titleColumn));
                reminderItem.setDate(DateConverter.fromTimestamp(cursor.isNull(stampColumn) ? null : cursor.getLong(stampColumn)));
                reminderItem.setShareInfo(cursor.getString(shareInfoColumn));
            }
            return reminderItem;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns every NotificationsSoccer row, with no filter or ordering, so row order is whatever
     * SQLite's scan produces. The result is never null, and an empty table gives an empty list.
     */
    @Override
    public List<FootballMatch> listSoccerNotifications() {
        // The argument count is 0 because the statement has no placeholders, so nothing is bound
        // before the query runs.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationsSoccer", 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int eventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            final int matchIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "matchId");
            final int localScoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localScore");
            final int visitorScoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorScore");
            final int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int championshipNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "championshipName");
            final int roundColumn = CursorUtil.getColumnIndexOrThrow(cursor, "round");
            final int localTeamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localTeam");
            final int visitorTeamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorTeam");
            final int scorerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "scorer");
            final int scorerTeamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "scorerTeam");
            final int minuteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
            final int localImageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localImage");
            final int visitorImageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorImage");
            final int playerImageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "playerImage");
            final int localPenaltyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localPenalty");
            final int visitorPenaltyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorPenalty");
            final int localAliasColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localAlias");
            final int visitorAliasColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visitorAlias");
            final int categoriaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoria");
            final int headerTitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "headerTitle");
            final int headerContentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "headerContent");
            final int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int stampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int shareInfoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
            // Capacity is taken from the row count, so adding one entity per row never grows the
            // list.
            final ArrayList<FootballMatch> arrayList = new ArrayList<>(cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row one
            // and the loop ends when rows run out. On an empty table the body never runs.
            while (cursor.moveToNext()) {
                final FootballMatch footballMatch = new FootballMatch();
                footballMatch.setId(cursor.getLong(idColumn));
                footballMatch.setEventId(cursor.getInt(eventIdColumn));
                footballMatch.setMatchId(cursor.getInt(matchIdColumn));
                footballMatch.setScoreA(cursor.getString(localScoreColumn));
                footballMatch.setScoreB(cursor.getString(visitorScoreColumn));
                footballMatch.setCategoryId(cursor.getInt(categoryIdColumn));
                footballMatch.setChampionshipName(cursor.getString(championshipNameColumn));
                footballMatch.setRound(cursor.getString(roundColumn));
                footballMatch.setTeamA(cursor.getString(localTeamColumn));
                footballMatch.setTeamB(cursor.getString(visitorTeamColumn));
                footballMatch.setGoalScorer(cursor.getString(scorerColumn));
                footballMatch.setScoringTeam(cursor.getString(scorerTeamColumn));
                footballMatch.setMinute(cursor.getString(minuteColumn));
                footballMatch.setImageA(cursor.getString(localImageColumn));
                footballMatch.setImageB(cursor.getString(visitorImageColumn));
                footballMatch.setPersonImage(cursor.getString(playerImageColumn));
                footballMatch.setPenaltyA(cursor.getString(localPenaltyColumn));
                footballMatch.setPenaltyB(cursor.getString(visitorPenaltyColumn));
                footballMatch.setAliasA(cursor.getString(localAliasColumn));
                footballMatch.setAliasB(cursor.getString(visitorAliasColumn));
                footballMatch.setCategoria(cursor.getString(categoriaColumn));
                footballMatch.setStatusTitle(cursor.getString(headerTitleColumn));
                footballMatch.setStatusSubtitle(cursor.getString(headerContentColumn));
                footballMatch.setTitle(cursor.getString(titleColumn));
                footballMatch.setDate(DateConverter.fromTimestamp(cursor.isNull(stampColumn) ? null : cursor.getLong(stampColumn)));
                footballMatch.setShareInfo(cursor.getString(shareInfoColumn));
                arrayList.add(footballMatch);
            }
            return arrayList;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns history rows whose stamp is strictly greater than the argument and whose content is
     * not null. Example: with stamp 1000, a row stamped 1000 is left out and one stamped 1001 is
     * included. A row stamped 1500 whose content is NULL is also left out. The list may be empty
     * but is never null.
     */
    @Override
    public List<BaseItem> listHistoryEntries(final long stamp) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from NotificationHistory WHERE stamp > ? AND content is not null", 1);
        // The argument is compared with the long that DateConverter.toTimestamp wrote into stamp,
        // so callers pass a value on that same scale.
        statement.bindLong(1, stamp);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int notificationIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "notificationId");
            final int idCategoriaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "idCategoria");
            final int idEventoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "idEvento");
            final int idDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "idData");
            final int stampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stamp");
            final int contentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            // Each result row becomes a new BaseItem with the same column-to-setter mapping as the
            // single-row history lookups.
            final ArrayList<BaseItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final BaseItem history = new BaseItem();
                history.setId(cursor.getLong(idColumn));
                history.setTitle(cursor.getString(notificationIdColumn));
                history.setSubtitle(cursor.getString(idCategoriaColumn));
                history.setHeader(cursor.getString(idEventoColumn));
                history.setBody(cursor.getString(idDataColumn));
                history.setDate(DateConverter.fromTimestamp(cursor.isNull(stampColumn) ? null : cursor.getLong(stampColumn)));
                history.setUrl(cursor.getString(contentColumn));
                arrayList.add(history);
            }
            return arrayList;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Inserts one BaseItem inside its own transaction. endTransaction in the finally block commits
     * only if setTransactionSuccessful was reached. If the adapter throws, the exception
     * propagates once the rollback is done. Called within an outer transaction, this one nests,
     * and the write becomes permanent only when the outer transaction commits.
     */
    @Override
    public void insertHistoryEntry(final BaseItem baseItem) {
        // The check runs before beginTransaction, so a call from a wrong coroutine context fails
        // without opening a transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The adapter binds and runs its insert, but the rowid SQLite assigns is neither
            // returned nor written back. A BaseItem passed with Id 0 still carries 0 afterwards,
            // and a caller needing the new key has to read it back through a lookup.
            this.historyInserter.insert(baseItem);
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
        }
    }

    /**
     * Inserts one EventItem into NotificationsF1 in its own transaction, following the same begin,
     * mark successful, end sequence as insertHistoryEntry.
     */
    @Override
    public void insertF1Notification(final EventItem eventItem) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The same transaction pattern as insertHistoryEntry: a duplicate non-zero Id throws
            // and leaves NotificationsF1 unchanged.
            this.f1Inserter.insert(eventItem);
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
        }
    }

    /**
     * The moto counterpart of insertF1Notification: one ReminderItem and one transaction. If
     * motoInserter throws, the insert rolls back and the exception is passed on.
     */
    @Override
    public void insertMotoNotification(final ReminderItem reminderItem) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.motoInserter.insert(reminderItem);
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
        }
    }

    /**
     * Inserts one FootballMatch into NotificationsSoccer in its own transaction. Because of INSERT
     * OR ABORT, an object that already carries the Id of a stored row throws instead of updating
     * it, so this method cannot change an existing match.
     */
    @Override
    public void insertSoccerNotification(final FootballMatch footballMatch) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.soccerInserter.insert(footballMatch);
            // This line is reached only when soccerInserter returned normally. Skipping it makes
            // endTransaction roll the insert back.
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
        }
    }
}
