/*
 * Stores and reads golf events in a Room database. Each Golf row in the golf table can own channel
 * rows in GolfTV and player-score rows in GolfClassificationRow, linked to it through their golf
 * column. Writes go through insertion and update adapters built once in the constructor, and each
 * call runs in its own transaction, which rolls back if the statement throws. Three shared
 * statements empty one table each. getAll reads every Golf row, collects their ids, runs batched
 * IN queries per child table to fill per-id lists, then builds GolfDetails objects that hold those
 * lists. Every member works on the one RoomDatabase passed to the constructor.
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
import com.syrivel.db.entity.Golf;
import com.syrivel.db.entity.GolfPlayerScore;
import com.syrivel.db.entity.TimedLabel;
import com.syrivel.db.model.GolfDetails;

import java.util.ArrayList;
import java.util.List;

public final class GolfDao extends GolfDaoBase {
    /**
     * Builds the UPDATE for Golf rows matched on Id. In the shown code only updateGolf uses it.
     */
    private final EntityDeletionOrUpdateAdapter<Golf> __updateAdapterOfGolf;

    /**
     * Inserts Golf rows and hands back the new row id to insertGolf.
     */
    private final EntityInsertionAdapter<Golf> __insertionAdapterOfGolf;

    /**
     * Writes TimedLabel objects as GolfTV rows. Field and column names differ, so the column each
     * field lands in is set by the index order in its bind method.
     */
    private final EntityInsertionAdapter<TimedLabel> __insertionAdapterOfTimedLabel;

    /**
     * Writes GolfPlayerScore objects as GolfClassificationRow rows, read back later by
     * loadClassificationRows.
     */
    private final EntityInsertionAdapter<GolfPlayerScore> __insertionAdapterOfGolfPlayerScore;

    /**
     * UPDATE for GolfTV rows, matched on the Id taken from entityId.
     */
    private final EntityDeletionOrUpdateAdapter<TimedLabel> __updateAdapterOfTimedLabel;

    /**
     * UPDATE for GolfClassificationRow rows, matched on the Id taken from playerId.
     */
    private final EntityDeletionOrUpdateAdapter<GolfPlayerScore> __updateAdapterOfGolfPlayerScore;

    /**
     * Delete statement with no WHERE clause. It and the two below each empty one whole table and
     * are acquired and released around a single execution.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteGolfs;

    private final SharedSQLiteStatement __preparedStmtOfDeleteGolfScores;

    private final SharedSQLiteStatement __preparedStmtOfDeleteGolfChannels;

    /**
     * Database shared by every adapter and statement. All transactions in this class begin and end
     * on it.
     */
    private final RoomDatabase __db;

    /**
     * Only builds the adapters and statements, each supplying its SQL through createQuery. No SQL
     * is executed in the constructor.
     */
    public GolfDao(RoomDatabase db) {
        super();
        this.__db = db;
        this.__insertionAdapterOfGolf = new EntityInsertionAdapter<Golf>(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Golf value) {
                // Index 1 feeds nullif(?, 0) in the insert query, so an id of 0 is sent as NULL
                // instead of 0. Any other id is written as given.
                stmt.bindLong(1, value.getId());
                // Each nullable text field is checked and bound as SQL NULL when absent. The same
                // check repeats for every String column below.
                if (value.getChampionship() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChampionship());
                }
                if (value.getChampionshipTour() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getChampionshipTour());
                }
                if (value.getRound() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRound());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                if (value.getChampsionshipImage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getChampsionshipImage());
                }
                if (value.getTourImage() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTourImage());
                }
                // startTime is bound straight as a long with no null branch, unlike the
                // Date-backed start and pinned columns.
                stmt.bindLong(8, value.getStartTime());
                if (value.getStatus() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getStatus());
                }
                if (value.getTimeInfo() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTimeInfo());
                }
                if (value.getHoleScoreText() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getHoleScoreText());
                }
                if (value.getScore() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getScore());
                }
                if (value.getHoleNum() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getHoleNum());
                }
                if (value.getScoreColor() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getScoreColor());
                }
                // Booleans are stored as 1 for true and 0 for false. getAll turns any nonzero
                // stored value back into true.
                final int _winner;
                _winner = value.isWinner() ? 1 : 0;
                stmt.bindLong(15, _winner);
                if (value.getPrize() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getPrize());
                }
                final Long _start;
                // DateConverter turns the Date into a Long. A null result is stored as NULL, which
                // getAll reads back as null before calling fromTimestamp.
                _start = DateConverter.toTimestamp(value.getStart());
                if (_start == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _start);
                }
                final int _visible;
                _visible = value.isVisible() ? 1 : 0;
                stmt.bindLong(18, _visible);
                final int _like;
                _like = value.isLike() ? 1 : 0;
                stmt.bindLong(19, _like);
                final int _important;
                _important = value.isImportant() ? 1 : 0;
                stmt.bindLong(20, _important);
                if (value.getLikeCount() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getLikeCount());
                }
                if (value.getDislikeCount() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getDislikeCount());
                }
                if (value.getShareCount() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getShareCount());
                }
                if (value.getTopics() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getTopics());
                }
                // weight, like startTime, is bound as a long without a null check.
                stmt.bindLong(25, value.getWeight());
                final Long _pinned;
                // pinned takes the same Date-to-Long path as start, landing at index 26.
                _pinned = DateConverter.toTimestamp(value.getPinned());
                if (_pinned == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, _pinned);
                }
                if (value.getFeedback() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getFeedback());
                }
                if (value.getFeedbackParams() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getFeedbackParams());
                }
                if (value.getApiID() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getApiID());
                }
                if (value.getShareInfo() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getShareInfo());
                }
            }

            @Override
            public String createQuery() {
                // The 30 column names follow the same order as bind indexes 1 to 30 above, so
                // adding or moving a column means changing the list, the bind method and the
                // update adapter together. OR ABORT makes a constraint conflict, such as an Id
                // that already exists, throw from this statement. The caller's transaction is then
                // never marked successful.
                return "INSERT OR ABORT INTO `Golf` (`Id`,`championship`,`championshipTour`,`round`,`title`,`champsionshipImage`,`tourImage`,`startTime`,`status`,`timeInfo`,`holeScoreText`,`score`,`holeNum`,`scoreColor`,`winner`,`prize`,`start`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Adapter for GolfTV inserts. Its bind and the update adapter's bind use the same first
        // four indexes.
        this.__insertionAdapterOfTimedLabel = new EntityInsertionAdapter<TimedLabel>(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TimedLabel value) {
                // entityId goes to Id and timestamp to the golf column, which is the column
                // loadGolfTvs matches against Golf ids. label and description then fill imageUrl
                // and name.
                stmt.bindLong(1, value.getEntityId());
                stmt.bindLong(2, value.getTimestamp());
                if (value.getLabel() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLabel());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
            }

            @Override
            public String createQuery() {
                // The four columns here must stay in the same order as the four bind indexes
                // above.
                return "INSERT OR ABORT INTO `GolfTV` (`Id`,`golf`,`imageUrl`,`name`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        // Adapter for score inserts. Its twelve indexes line up with the update adapter for the
        // same entity.
        this.__insertionAdapterOfGolfPlayerScore = new EntityInsertionAdapter<GolfPlayerScore>(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt,
                                GolfPlayerScore value) {
                // playerId becomes Id and ownerId becomes the golf column that ties the score to
                // its Golf row. position, total, strokes, hole and par are bound as longs.
                stmt.bindLong(1, value.getPlayerId());
                stmt.bindLong(2, value.getOwnerId());
                stmt.bindLong(3, value.getPosition());
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                stmt.bindLong(5, value.getTotal());
                stmt.bindLong(6, value.getStrokes());
                if (value.getRounds() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getRounds());
                }
                stmt.bindLong(8, value.getHole());
                stmt.bindLong(9, value.getPar());
                if (value.getPlayerImage() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPlayerImage());
                }
                // extraText is stored in the flag column and extraLabel in playerCoupleImage.
                // loadClassificationRows reads them back in the same pairing.
                if (value.getExtraText() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getExtraText());
                }
                if (value.getExtraLabel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getExtraLabel());
                }
            }

            @Override
            public String createQuery() {
                // Twelve columns in bind order. An Id of 0 reaches the table as NULL through
                // nullif.
                return "INSERT OR ABORT INTO `GolfClassificationRow` (`Id`,`golf`,`position`,`name`,`tot`,`strks`,`rounds`,`hole`,`par`,`playerImage`,`flag`,`playerCoupleImage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Update counterpart of the GolfTV insertion adapter.
        this.__updateAdapterOfTimedLabel = new EntityDeletionOrUpdateAdapter<TimedLabel>(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TimedLabel value) {
                // Indexes 1 to 4 are the SET values, bound exactly as in the insertion adapter.
                stmt.bindLong(1, value.getEntityId());
                stmt.bindLong(2, value.getTimestamp());
                if (value.getLabel() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLabel());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                // Index 5 repeats entityId for WHERE `Id` = ?. Because SET writes the same value,
                // the row keeps its key.
                stmt.bindLong(5, value.getEntityId());
            }

            @Override
            public String createQuery() {
                // If no GolfTV row has this Id, the update changes nothing and raises no error.
                return "UPDATE OR ABORT `GolfTV` SET `Id` = ?,`golf` = ?,`imageUrl` = ?,`name` = ? WHERE `Id` = ?";
            }
        };
        // Update counterpart of the score insertion adapter.
        this.__updateAdapterOfGolfPlayerScore = new EntityDeletionOrUpdateAdapter<GolfPlayerScore>(
                db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt,
                                GolfPlayerScore value) {
                // Indexes 1 to 12 match the insertion adapter's layout one for one.
                stmt.bindLong(1, value.getPlayerId());
                stmt.bindLong(2, value.getOwnerId());
                stmt.bindLong(3, value.getPosition());
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                stmt.bindLong(5, value.getTotal());
                stmt.bindLong(6, value.getStrokes());
                if (value.getRounds() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getRounds());
                }
                stmt.bindLong(8, value.getHole());
                stmt.bindLong(9, value.getPar());
                if (value.getPlayerImage() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPlayerImage());
                }
                if (value.getExtraText() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getExtraText());
                }
                if (value.getExtraLabel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getExtraLabel());
                }
                // Index 13 is the WHERE key, again playerId. A score whose playerId matches no
                // stored row updates nothing.
                stmt.bindLong(13, value.getPlayerId());
            }

            @Override
            public String createQuery() {
                // The column list mirrors the insert query, so a change to one must be carried to
                // the other and to both bind methods.
                return "UPDATE OR ABORT `GolfClassificationRow` SET `Id` = ?,`golf` = ?,`position` = ?,`name` = ?,`tot` = ?,`strks` = ?,`rounds` = ?,`hole` = ?,`par` = ?,`playerImage` = ?,`flag` = ?,`playerCoupleImage` = ? WHERE `Id` = ?";
            }
        };
        // Update counterpart of the Golf insertion adapter, with one extra index for the WHERE
        // key.
        this.__updateAdapterOfGolf = new EntityDeletionOrUpdateAdapter<Golf>(db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Golf value) {
                // Indexes 1 to 30 follow the insertion adapter exactly, so the two bind methods
                // must stay in step.
                stmt.bindLong(1, value.getId());
                if (value.getChampionship() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChampionship());
                }
                if (value.getChampionshipTour() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getChampionshipTour());
                }
                if (value.getRound() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRound());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                if (value.getChampsionshipImage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getChampsionshipImage());
                }
                if (value.getTourImage() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTourImage());
                }
                stmt.bindLong(8, value.getStartTime());
                if (value.getStatus() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getStatus());
                }
                if (value.getTimeInfo() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTimeInfo());
                }
                if (value.getHoleScoreText() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getHoleScoreText());
                }
                if (value.getScore() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getScore());
                }
                if (value.getHoleNum() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getHoleNum());
                }
                if (value.getScoreColor() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getScoreColor());
                }
                final int _winner;
                _winner = value.isWinner() ? 1 : 0;
                stmt.bindLong(15, _winner);
                if (value.getPrize() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getPrize());
                }
                final Long _start;
                _start = DateConverter.toTimestamp(value.getStart());
                if (_start == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _start);
                }
                final int _visible;
                _visible = value.isVisible() ? 1 : 0;
                stmt.bindLong(18, _visible);
                final int _like;
                _like = value.isLike() ? 1 : 0;
                stmt.bindLong(19, _like);
                final int _important;
                _important = value.isImportant() ? 1 : 0;
                stmt.bindLong(20, _important);
                if (value.getLikeCount() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getLikeCount());
                }
                if (value.getDislikeCount() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getDislikeCount());
                }
                if (value.getShareCount() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getShareCount());
                }
                if (value.getTopics() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getTopics());
                }
                stmt.bindLong(25, value.getWeight());
                final Long _pinned;
                _pinned = DateConverter.toTimestamp(value.getPinned());
                if (_pinned == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, _pinned);
                }
                if (value.getFeedback() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getFeedback());
                }
                if (value.getFeedbackParams() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getFeedbackParams());
                }
                if (value.getApiID() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getApiID());
                }
                if (value.getShareInfo() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getShareInfo());
                }
                // Index 31 is the Id again for the WHERE clause. Since the SET also writes this
                // Id, the row keeps its key.
                stmt.bindLong(31, value.getId());
            }

            @Override
            public String createQuery() {
                // The WHERE placeholder comes last, matching index 31 above.
                return "UPDATE OR ABORT `Golf` SET `Id` = ?,`championship` = ?,`championshipTour` = ?,`round` = ?,`title` = ?,`champsionshipImage` = ?,`tourImage` = ?,`startTime` = ?,`status` = ?,`timeInfo` = ?,`holeScoreText` = ?,`score` = ?,`holeNum` = ?,`scoreColor` = ?,`winner` = ?,`prize` = ?,`start` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
            }
        };
        this.__preparedStmtOfDeleteGolfs = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Every Golf row is removed. This statement names only the golf table; the other
                // two tables have their own delete methods.
                final String _query = "DELETE FROM golf";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteGolfScores = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Removes every score row, whichever Golf it belongs to.
                final String _query = "DELETE FROM golfclassificationrow";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteGolfChannels = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Removes every channel row, whichever Golf it belongs to.
                final String _query = "DELETE FROM golftv";
                return _query;
            }
        };
    }

    @Override
    protected void updateGolf(final Golf golf) {
        // Room checks here that this thread is not inside a coroutine-based transaction, where
        // these blocking calls are not allowed.
        __db.assertNotSuspendingTransaction();
        // beginTransaction is paired with endTransaction in finally. setTransactionSuccessful is
        // reached only when handle returns, so an exception rolls the update back.
        __db.beginTransaction();
        try {
            // handle returns the number of changed rows, which is not used here. A Golf whose Id
            // matches no row leaves the table unchanged without an error.
            __updateAdapterOfGolf.handle(golf);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected long insertGolf(final Golf golf) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId yields the row id of the inserted row. It is captured before
            // setTransactionSuccessful so the commit flag is set before the method returns.
            long _result = __insertionAdapterOfGolf.insertAndReturnId(golf);
            __db.setTransactionSuccessful();
            // Returning inside try still runs finally, so endTransaction commits before the caller
            // receives the id.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected long insertGolfChannel(final TimedLabel channel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The returned id is the GolfTV Id, which is the channel's entityId when that was
            // nonzero.
            long _result = __insertionAdapterOfTimedLabel.insertAndReturnId(channel);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same transaction flow as insertGolf, returning the new GolfClassificationRow row id.
     */
    @Override
    protected long insertGolfScore(final GolfPlayerScore score) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfGolfPlayerScore.insertAndReturnId(score);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected void updateGolfChannel(final TimedLabel channel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The update is matched on entityId, so changing entityId on a loaded channel points the
            // update at a different row.
            __updateAdapterOfTimedLabel.handle(channel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same flow as updateGolf, for one score row.
     */
    @Override
    protected void updateGolfScore(final GolfPlayerScore score) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A score whose playerId matches no row is ignored without an error, as in updateGolf.
            __updateAdapterOfGolfPlayerScore.handle(score);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected void deleteGolfs() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction starts and released last in
        // finally, after endTransaction. It is released even when the delete throws, so the next
        // call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGolfs.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the count of deleted rows, which is not used. An already
            // empty table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteGolfs.release(_stmt);
        }
    }

    @Override
    protected void deleteGolfScores() {
        __db.assertNotSuspendingTransaction();
        // Same acquire, transaction and release order as deleteGolfs, applied to
        // golfclassificationrow.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGolfScores.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteGolfScores.release(_stmt);
        }
    }

    @Override
    protected void deleteGolfChannels() {
        __db.assertNotSuspendingTransaction();
        // Same acquire, transaction and release order as deleteGolfs, applied to golftv.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGolfChannels.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteGolfChannels.release(_stmt);
        }
    }

    @Override
    public List<GolfDetails> getAll() {
        final String _sql = "SELECT * FROM golf";
        // The query has no bind arguments. It is released in the inner finally after the cursor
        // closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // One transaction covers the main query and both child loads, so the Golf rows and their
        // child rows are read together.
        __db.beginTransaction();
        try {
            // The true flag allows DBUtil to copy the cursor when needed. The null cancellation
            // signal means the query cannot be cancelled.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // getColumnIndexOrThrow throws if a column is missing, so a renamed golf column
                // fails here before any row is read.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
                final int _cursorIndexOfChampionship = CursorUtil.getColumnIndexOrThrow(_cursor, "championship");
                final int _cursorIndexOfChampionshipTour = CursorUtil.getColumnIndexOrThrow(_cursor, "championshipTour");
                final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfChampsionshipImage = CursorUtil.getColumnIndexOrThrow(_cursor, "champsionshipImage");
                final int _cursorIndexOfTourImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tourImage");
                final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfTimeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInfo");
                final int _cursorIndexOfHoleScoreText = CursorUtil.getColumnIndexOrThrow(_cursor, "holeScoreText");
                final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                final int _cursorIndexOfHoleNum = CursorUtil.getColumnIndexOrThrow(_cursor, "holeNum");
                final int _cursorIndexOfScoreColor = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreColor");
                final int _cursorIndexOfWinner = CursorUtil.getColumnIndexOrThrow(_cursor, "winner");
                final int _cursorIndexOfPrize = CursorUtil.getColumnIndexOrThrow(_cursor, "prize");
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
                // Both maps are keyed by Golf Id. Each value starts as an empty list that the
                // loaders fill and that the matching GolfDetails later holds.
                final LongSparseArray<ArrayList<TimedLabel>> _collectionGolfTv = new LongSparseArray<ArrayList<TimedLabel>>();
                final LongSparseArray<ArrayList<GolfPlayerScore>> _collectionClassification = new LongSparseArray<ArrayList<GolfPlayerScore>>();
                // The first pass only gathers keys. A Golf Id seen twice reuses the list already
                // stored, so each map holds one entry per distinct Id.
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<TimedLabel> _tmpRelation = _collectionGolfTv.get(_tmpKey);
                    if (_tmpRelation == null) {
                        _tmpRelation = new ArrayList<TimedLabel>();
                        _collectionGolfTv.put(_tmpKey, _tmpRelation);
                    }
                    // The classification map uses the same Id as its key, read again from the same
                    // column.
                    final long _tmpClassificationKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<GolfPlayerScore> _tmpClassificationRelation = _collectionClassification.get(_tmpClassificationKey);
                    if (_tmpClassificationRelation == null) {
                        _tmpClassificationRelation = new ArrayList<GolfPlayerScore>();
                        _collectionClassification.put(_tmpClassificationKey, _tmpClassificationRelation);
                    }
                }
                // Rewinds to before the first row so the build loop's moveToNext starts at row 0.
                // Without this the second loop would find no rows.
                _cursor.moveToPosition(-1);
                // Both loaders run before any GolfDetails is built. They append into the lists
                // already in the maps rather than returning new ones.
                loadGolfTvs(_collectionGolfTv);
                loadClassificationRows(_collectionClassification);
                // Capacity is the row count, since the loop below adds one item per row.
                final List<GolfDetails> _result = new ArrayList<GolfDetails>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final GolfDetails _item;
                    _item = new GolfDetails();
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    _item.setId(_tmpId);
                    final String _tmpChampionship;
                    _tmpChampionship = _cursor.getString(_cursorIndexOfChampionship);
                    _item.setChampionship(_tmpChampionship);
                    final String _tmpChampionshipTour;
                    _tmpChampionshipTour = _cursor.getString(_cursorIndexOfChampionshipTour);
                    _item.setChampionshipTour(_tmpChampionshipTour);
                    final String _tmpRound;
                    _tmpRound = _cursor.getString(_cursorIndexOfRound);
                    _item.setRound(_tmpRound);
                    final String _tmpTitle;
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    _item.setTitle(_tmpTitle);
                    final String _tmpChampsionshipImage;
                    _tmpChampsionshipImage = _cursor.getString(_cursorIndexOfChampsionshipImage);
                    _item.setChampsionshipImage(_tmpChampsionshipImage);
                    final String _tmpTourImage;
                    _tmpTourImage = _cursor.getString(_cursorIndexOfTourImage);
                    _item.setTourImage(_tmpTourImage);
                    final long _tmpStartTime;
                    _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                    _item.setStartTime(_tmpStartTime);
                    final String _tmpStatus;
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                    _item.setStatus(_tmpStatus);
                    final String _tmpTimeInfo;
                    _tmpTimeInfo = _cursor.getString(_cursorIndexOfTimeInfo);
                    _item.setTimeInfo(_tmpTimeInfo);
                    final String _tmpHoleScoreText;
                    _tmpHoleScoreText = _cursor.getString(_cursorIndexOfHoleScoreText);
                    _item.setHoleScoreText(_tmpHoleScoreText);
                    final String _tmpScore;
                    _tmpScore = _cursor.getString(_cursorIndexOfScore);
                    _item.setScore(_tmpScore);
                    final String _tmpHoleNum;
                    _tmpHoleNum = _cursor.getString(_cursorIndexOfHoleNum);
                    _item.setHoleNum(_tmpHoleNum);
                    final String _tmpScoreColor;
                    _tmpScoreColor = _cursor.getString(_cursorIndexOfScoreColor);
                    _item.setScoreColor(_tmpScoreColor);
                    final boolean _tmpWinner;
                    final int _winnerValue;
                    // Any nonzero stored value reads as true, matching the 1 and 0 written by the
                    // adapters.
                    _winnerValue = _cursor.getInt(_cursorIndexOfWinner);
                    _tmpWinner = _winnerValue != 0;
                    _item.setWinner(_tmpWinner);
                    final String _tmpPrize;
                    _tmpPrize = _cursor.getString(_cursorIndexOfPrize);
                    _item.setPrize(_tmpPrize);
                    final Long _startValue;
                    // isNull is checked first so a stored NULL stays null instead of being read as
                    // a number.
                    if (_cursor.isNull(_cursorIndexOfStart)) {
                        _startValue = null;
                    } else {
                        _startValue = _cursor.getLong(_cursorIndexOfStart);
                    }
                    _item.setStart(DateConverter.fromTimestamp(_startValue));
                    final boolean _tmpVisible;
                    final int _visibleValue;
                    _visibleValue = _cursor.getInt(_cursorIndexOfVisible);
                    _tmpVisible = _visibleValue != 0;
                    _item.setVisible(_tmpVisible);
                    final boolean _tmpLike;
                    final int _likeValue;
                    _likeValue = _cursor.getInt(_cursorIndexOfLike);
                    _tmpLike = _likeValue != 0;
                    _item.setLike(_tmpLike);
                    final boolean _tmpImportant;
                    final int _importantValue;
                    _importantValue = _cursor.getInt(_cursorIndexOfImportant);
                    _tmpImportant = _importantValue != 0;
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
                    final java.lang.Long _pinnedValue;
                    // Same NULL handling as start before the value goes to DateConverter.
                    if (_cursor.isNull(_cursorIndexOfPinned)) {
                        _pinnedValue = null;
                    } else {
                        _pinnedValue = _cursor.getLong(_cursorIndexOfPinned);
                    }
                    _item.setPinned(DateConverter.fromTimestamp(_pinnedValue));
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
                    // The first pass stored a list for every Id, so this lookup finds it. The
                    // empty-list fallback covers a missing key.
                    ArrayList<TimedLabel> _tmpChannelsCollection = null;
                    final long _tmpChannelsKey;
                    _tmpChannelsKey = _cursor.getLong(_cursorIndexOfId);
                    _tmpChannelsCollection = _collectionGolfTv.get(_tmpChannelsKey);
                    if (_tmpChannelsCollection == null) {
                        _tmpChannelsCollection = new ArrayList<TimedLabel>();
                    }
                    // The item is given the list object the loader filled for this Id.
                    _item.setChannels(_tmpChannelsCollection);
                    ArrayList<GolfPlayerScore> _tmpClassificationCollection = null;
                    final long _tmpClassificationKey;
                    _tmpClassificationKey = _cursor.getLong(_cursorIndexOfId);
                    // Same lookup and fallback as for channels, using the classification map.
                    _tmpClassificationCollection = _collectionClassification.get(_tmpClassificationKey);
                    if (_tmpClassificationCollection == null) {
                        _tmpClassificationCollection = new ArrayList<GolfPlayerScore>();
                    }
                    _item.setClassification(_tmpClassificationCollection);
                    _result.add(_item);
                }
                // Marked successful even though nothing was written, so endTransaction commits
                // rather than rolls back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // Cursor and query are released here, before endTransaction runs in the outer
                // finally.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Fills each list in _map with the GolfClassificationRow rows whose golf column equals that
     * list's key. Lists with no matching rows stay empty, and nothing is returned.
     */
    private void loadClassificationRows(final LongSparseArray<ArrayList<GolfPlayerScore>> _map) {
        // No Golf rows means no keys and no query.
        if (_map.isEmpty()) {
            return;
        }
        // Worked example: with a limit L and 2L + 5 keys, the loop sends chunks of L, then L, then
        // the remaining 5. Each chunk goes through a recursive call that lands in the single-query
        // branch below.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Load in chunks so the bound keys stay within SQLite's parameter limit
            LongSparseArray<ArrayList<GolfPlayerScore>> _tmpInnerMap = new LongSparseArray<ArrayList<GolfPlayerScore>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The chunk map holds the same list objects as _map, so rows added in the
                // recursive call reach the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full chunk is loaded at once and replaced with a fresh map, and the counter
                // resets to 0.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadClassificationRows(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<GolfPlayerScore>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the final partial chunk. When the key count is an exact multiple of the limit,
            // _tmpIndex is 0 here and no extra call is made.
            if (_tmpIndex > 0) {
                loadClassificationRows(_tmpInnerMap);
            }
            // Once all chunks are loaded, the outer call runs no query of its own.
            return;
        }
        // Builds SELECT ... WHERE `golf` IN (...) with one placeholder per key. With three keys
        // the clause reads IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `Id`,`golf`,`position`,`name`,`tot`,`strks`,`rounds`,`hole`,`par`,`playerImage`,`flag`,`playerCoupleImage` FROM `GolfClassificationRow` WHERE `golf` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the key count, since the query has no other parameters.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite bind indexes start at 1, so the key at map position i goes to index i + 1.
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Runs inside getAll's transaction. false means the cursor is used as returned, without
        // copying, and no cancellation signal is given.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Without the golf column no row can be matched to a key, so the method returns with
            // the lists untouched. The finally still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "golf");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These use getColumnIndex, which gives -1 for an absent column. Each setter below is
            // skipped for a -1 index, leaving that field as new GolfPlayerScore() set it.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "Id");
            final int _cursorIndexOfGolf = CursorUtil.getColumnIndex(_cursor, "golf");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "tot");
            final int _cursorIndexOfStrikes = CursorUtil.getColumnIndex(_cursor, "strks");
            final int _cursorIndexOfRounds = CursorUtil.getColumnIndex(_cursor, "rounds");
            final int _cursorIndexOfHole = CursorUtil.getColumnIndex(_cursor, "hole");
            final int _cursorIndexOfPar = CursorUtil.getColumnIndex(_cursor, "par");
            final int _cursorIndexOfPlayerImage = CursorUtil.getColumnIndex(_cursor, "playerImage");
            // flag feeds extraText and playerCoupleImage feeds extraLabel, the same pairing the
            // adapters write.
            final int _cursorIndexOfExtraText = CursorUtil.getColumnIndex(_cursor, "flag");
            final int _cursorIndexOfExtraLabel = CursorUtil.getColumnIndex(_cursor, "playerCoupleImage");
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // The IN clause only returns requested keys, so the lookup normally succeeds. A
                // null result just skips the row.
                final ArrayList<GolfPlayerScore> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final GolfPlayerScore _tmpRow;
                    _tmpRow = new GolfPlayerScore();
                    if (_cursorIndexOfId != -1) {
                        final long _tmpPlayerId;
                        // Id becomes playerId and golf becomes ownerId, the reverse of the
                        // adapters' binding.
                        _tmpPlayerId = _cursor.getLong(_cursorIndexOfId);
                        _tmpRow.setPlayerId(_tmpPlayerId);
                    }
                    if (_cursorIndexOfGolf != -1) {
                        final long _tmpOwnerId;
                        _tmpOwnerId = _cursor.getLong(_cursorIndexOfGolf);
                        _tmpRow.setOwnerId(_tmpOwnerId);
                    }
                    if (_cursorIndexOfPosition != -1) {
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        _tmpRow.setPosition(_tmpPosition);
                    }
                    if (_cursorIndexOfName != -1) {
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _tmpRow.setName(_tmpName);
                    }
                    if (_cursorIndexOfTotal != -1) {
                        final int _tmpTotal;
                        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                        _tmpRow.setTotal(_tmpTotal);
                    }
                    if (_cursorIndexOfStrikes != -1) {
                        final int _tmpStrokes;
                        _tmpStrokes = _cursor.getInt(_cursorIndexOfStrikes);
                        _tmpRow.setStrokes(_tmpStrokes);
                    }
                    if (_cursorIndexOfRounds != -1) {
                        final String _tmpRounds;
                        _tmpRounds = _cursor.getString(_cursorIndexOfRounds);
                        _tmpRow.setRounds(_tmpRounds);
                    }
                    if (_cursorIndexOfHole != -1) {
                        final int _tmpHole;
                        _tmpHole = _cursor.getInt(_cursorIndexOfHole);
                        _tmpRow.setHole(_tmpHole);
                    }
                    if (_cursorIndexOfPar != -1) {
                        final int _tmpPar;
                        _tmpPar = _cursor.getInt(_cursorIndexOfPar);
                        _tmpRow.setPar(_tmpPar);
                    }
                    if (_cursorIndexOfPlayerImage != -1) {
                        final String _tmpPlayerImage;
                        _tmpPlayerImage = _cursor.getString(_cursorIndexOfPlayerImage);
                        _tmpRow.setPlayerImage(_tmpPlayerImage);
                    }
                    if (_cursorIndexOfExtraText != -1) {
                        final String _tmpExtraText;
                        _tmpExtraText = _cursor.getString(_cursorIndexOfExtraText);
                        _tmpRow.setExtraText(_tmpExtraText);
                    }
                    if (_cursorIndexOfExtraLabel != -1) {
                        final String _tmpExtraLabel;
                        _tmpExtraLabel = _cursor.getString(_cursorIndexOfExtraLabel);
                        _tmpRow.setExtraLabel(_tmpExtraLabel);
                    }
                    // Rows are appended in the order the query returns them. The query has no
                    // ORDER BY, so the order of a Golf's scores is whatever SQLite yields.
                    _tmpRelation.add(_tmpRow);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same batching and key matching as loadClassificationRows, but it reads GolfTV rows and turns
     * them into TimedLabel objects.
     */
    private void loadGolfTvs(final LongSparseArray<ArrayList<TimedLabel>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Key sets larger than the limit go through the same chunked recursion as in
        // loadClassificationRows, sharing the caller's lists.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Load in chunks so the bound keys stay within SQLite's parameter limit
            LongSparseArray<ArrayList<TimedLabel>> _tmpInnerMap = new LongSparseArray<ArrayList<TimedLabel>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadGolfTvs(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<TimedLabel>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadGolfTvs(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects the four GolfTV columns for every channel whose golf column is one of the keys.
        _stringBuilder.append("SELECT `Id`,`golf`,`imageUrl`,`name` FROM `GolfTV` WHERE `golf` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "golf");
            // Without the golf column nothing can be matched, so every list stays empty.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "Id");
            final int _cursorIndexOfGolf = CursorUtil.getColumnIndex(_cursor, "golf");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "imageUrl");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<TimedLabel> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final TimedLabel _tmpChannel;
                    _tmpChannel = new TimedLabel();
                    if (_cursorIndexOfId != -1) {
                        final long _tmpEntityId;
                        // Id becomes entityId and the golf column becomes timestamp, the same
                        // pairing the adapters bind. imageUrl and name fill label and description
                        // below.
                        _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
                        _tmpChannel.setEntityId(_tmpEntityId);
                    }
                    if (_cursorIndexOfGolf != -1) {
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfGolf);
                        _tmpChannel.setTimestamp(_tmpTimestamp);
                    }
                    if (_cursorIndexOfImageUrl != -1) {
                        final String _tmpLabel;
                        _tmpLabel = _cursor.getString(_cursorIndexOfImageUrl);
                        _tmpChannel.setLabel(_tmpLabel);
                    }
                    if (_cursorIndexOfName != -1) {
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfName);
                        _tmpChannel.setDescription(_tmpDescription);
                    }
                    // Channels are appended in the order returned by the query, which has no ORDER
                    // BY.
                    _tmpRelation.add(_tmpChannel);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
