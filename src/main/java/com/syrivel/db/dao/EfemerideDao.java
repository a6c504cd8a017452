/*
 * Maps EphemerisEntity objects to and from the Efemeride SQLite table through Room's low-level
 * statement and cursor APIs. The constructor builds an insert adapter, an update adapter and a
 * shared delete-all statement over one RoomDatabase. prepare empties the table, insertEntity and
 * insertAll add rows, updateEntity rewrites a row found by Id, and loadAll reads every row back
 * into new entities. Each write runs in a transaction that commits only if the statement finishes
 * without throwing. The insert and update binders and loadAll's cursor reads must keep the same
 * column-to-field mapping, including the boolean-as-integer and pinned-as-long conversions.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.entity.EphemerisEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link BaseIdDao} implementation for {@link EphemerisEntity}, backed by the "Efemeride" table.
 */
public final class EfemerideDao extends BaseIdDao {
    /**
     * The one database handle used for every transaction and query in this class; both adapters
     * and the delete statement are bound to this same instance.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for each insert; it binds one entity per execution.
     */
    private final EntityInsertionAdapter<EphemerisEntity> __insertionAdapterOfEphemerisEntity;

    /**
     * Reused for every updateEntity call; its query matches rows by Id, so an entity whose Id has
     * no row changes nothing.
     */
    private final EntityDeletionOrUpdateAdapter<EphemerisEntity> __updateAdapterOfEphemerisEntity;

    /**
     * Statement that deletes every row of the Efemeride table.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Static inner class for the delete statement.
     */
    private static class DeleteEfemeride extends SharedSQLiteStatement {
        DeleteEfemeride(RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            // SQLite table names are case-insensitive, so this lowercase name targets the same
            // Efemeride table the adapters write to.
            return "DELETE FROM efemeride";
        }
    }

    /**
     * Constructs the DAO and initializes the low-level statements.
     *
     * @param database the application's Room database instance
     */
    public EfemerideDao(final RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfEphemerisEntity = new EntityInsertionAdapter<EphemerisEntity>(database) {

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement with an exception
                // instead of replacing or skipping the row. The first placeholder is wrapped in
                // nullif, so an entity Id of 0 is written as NULL, while any other Id, such as 7,
                // is written as given. The 21 placeholders follow the column list in order, and
                // bind must fill them in that same order.
                return "INSERT OR ABORT INTO `Efemeride` (`Id`,`efemerideId`,`time`," +
                        "`yearText`,`subtitleText`,`text`,`link`,`imgUrl`,`visible`," +
                        "`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`," +
                        "`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`," +
                        "`apiID`,`shareInfo`)" + " VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final EphemerisEntity entity) {
                // Index 1 feeds the nullif placeholder for Id, and each later index maps onto the
                // next listed column, so the time column receives getYear and efemerideId receives
                // getExternalId2.
                statement.bindLong(1, entity.getId());
                // Each nullable string goes through bindNull when absent, so a missing value is
                // stored as SQL NULL rather than as text.
                if (entity.getExternalId2() == null) statement.bindNull(2);
                else statement.bindString(2, entity.getExternalId2());
                if (entity.getYear() == null) statement.bindNull(3);
                else statement.bindString(3, entity.getYear());
                if (entity.getYearText() == null) statement.bindNull(4);
                else statement.bindString(4, entity.getYearText());
                if (entity.getSubtitleText() == null) statement.bindNull(5);
                else statement.bindString(5, entity.getSubtitleText());
                if (entity.getText() == null) statement.bindNull(6);
                else statement.bindString(6, entity.getText());
                if (entity.getLink() == null) statement.bindNull(7);
                else statement.bindString(7, entity.getLink());
                if (entity.getImg() == null) statement.bindNull(8);
                else statement.bindString(8, entity.getImg());
                // Booleans are stored as the integers 1 or 0; loadAll turns them back into
                // booleans by comparing with zero.
                statement.bindLong(9, entity.isVisible() ? 1L : 0L);
                statement.bindLong(10, entity.isLike() ? 1L : 0L);
                statement.bindLong(11, entity.isImportant() ? 1L : 0L);
                if (entity.getLikeCount() == null) statement.bindNull(12);
                else statement.bindString(12, entity.getLikeCount());
                if (entity.getDislikeCount() == null) statement.bindNull(13);
                else statement.bindString(13, entity.getDislikeCount());
                if (entity.getShareCount() == null) statement.bindNull(14);
                else statement.bindString(14, entity.getShareCount());
                if (entity.getTopics() == null) statement.bindNull(15);
                else statement.bindString(15, entity.getTopics());
                // weight is bound as a plain long with no null branch.
                statement.bindLong(16, entity.getWeight());
                // DateConverter turns the pinned value into a long; a null result is stored as
                // NULL, which loadAll maps back through DateConverter.fromLong.
                final Long tmp = DateConverter.toLong(entity.getPinned());
                if (tmp == null) statement.bindNull(17);
                else statement.bindLong(17, tmp);
                if (entity.getFeedback() == null) statement.bindNull(18);
                else statement.bindString(18, entity.getFeedback());
                if (entity.getFeedbackParams() == null) statement.bindNull(19);
                else statement.bindString(19, entity.getFeedbackParams());
                if (entity.getApiID() == null) statement.bindNull(20);
                else statement.bindString(20, entity.getApiID());
                if (entity.getShareInfo() == null) statement.bindNull(21);
                else statement.bindString(21, entity.getShareInfo());
            }
        };
        this.__updateAdapterOfEphemerisEntity = new EntityDeletionOrUpdateAdapter<EphemerisEntity>(database) {

            @Override
            public String createQuery() {
                // Id appears both in SET and in WHERE; bind puts the entity's Id at index 1 and
                // again at index 22. For an entity with Id 5, the statement rewrites row 5 and
                // sets its Id to 5 again.
                return "UPDATE OR ABORT `Efemeride` SET `Id` = ?,`efemerideId` = ?,`time` = ?," +
                        "`yearText` = ?,`subtitleText` = ?,`text` = ?,`link` = ?,`imgUrl` = ?," +
                        "`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?," +
                        "`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?," +
                        "`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?," +
                        "`shareInfo` = ? WHERE `Id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final EphemerisEntity
                    entity) {
                // Indices 1 through 21 repeat the insert binding, except that Id is bound directly
                // here with no nullif step.
                statement.bindLong(1, entity.getId());
                if (entity.getExternalId2() == null) statement.bindNull(2);
                else statement.bindString(2, entity.getExternalId2());
                if (entity.getYear() == null) statement.bindNull(3);
                else statement.bindString(3, entity.getYear());
                if (entity.getYearText() == null) statement.bindNull(4);
                else statement.bindString(4, entity.getYearText());
                if (entity.getSubtitleText() == null) statement.bindNull(5);
                else statement.bindString(5, entity.getSubtitleText());
                if (entity.getText() == null) statement.bindNull(6);
                else statement.bindString(6, entity.getText());
                if (entity.getLink() == null) statement.bindNull(7);
                else statement.bindString(7, entity.getLink());
                if (entity.getImg() == null) statement.bindNull(8);
                else statement.bindString(8, entity.getImg());
                // Same 1/0 encoding as the insert adapter, so rows written by either adapter read
                // back the same way.
                final int tmp = entity.isVisible() ? 1 : 0;
                statement.bindLong(9, tmp);
                final int tmp2 = entity.isLike() ? 1 : 0;
                statement.bindLong(10, tmp2);
                final int tmp3 = entity.isImportant() ? 1 : 0;
                statement.bindLong(11, tmp3);
                if (entity.getLikeCount() == null) statement.bindNull(12);
                else statement.bindString(12, entity.getLikeCount());
                if (entity.getDislikeCount() == null) statement.bindNull(13);
                else statement.bindString(13, entity.getDislikeCount());
                if (entity.getShareCount() == null) statement.bindNull(14);
                else statement.bindString(14, entity.getShareCount());
                if (entity.getTopics() == null) statement.bindNull(15);
                else statement.bindString(15, entity.getTopics());
                statement.bindLong(16, entity.getWeight());
                final Long tmp4 = DateConverter.toLong(entity.getPinned());
                if (tmp4 == null) statement.bindNull(17);
                else statement.bindLong(17, tmp4);
                if (entity.getFeedback() == null) statement.bindNull(18);
                else statement.bindString(18, entity.getFeedback());
                if (entity.getFeedbackParams() == null) statement.bindNull(19);
                else statement.bindString(19, entity.getFeedbackParams());
                if (entity.getApiID() == null) statement.bindNull(20);
                else statement.bindString(20, entity.getApiID());
                if (entity.getShareInfo() == null) statement.bindNull(21);
                else statement.bindString(21, entity.getShareInfo());
                // Fills the WHERE placeholder; because it reuses getId, the update only touches
                // the row that already carries this entity's Id.
                statement.bindLong(22, entity.getId());
            }
        };
        // Created once so every prepare call reuses the same compiled DELETE.
        this.deleteAllStatement = new DeleteEfemeride(database);
    }

    /**
     * Resets the table by deleting every row using the pre-compiled statement.
     */
    @Override
    public void prepare() {
        // Room's check against running this blocking call from within a suspending transaction's
        // context.
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, and the release in the finally block
        // returns it even if the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        // The delete commits only if setTransactionSuccessful is reached; if executeUpdateDelete
        // throws, endTransaction rolls back and the rows stay.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Loads every efemeride record.
     *
     * @return full list of {@link EphemerisEntity}
     */
    @Override
    public List<EphemerisEntity> loadAll() {
        // The query has no bind arguments, so it is acquired with an argument count of 0.
        final String _sql = "SELECT * FROM efemeride";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once before the loop; a missing column throws here
            // rather than producing wrong values row by row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfEfemerideId = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "efemerideId");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfYearText = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "yearText");
            final int _cursorIndexOfSubtitleText = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "subtitleText");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
            final int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "important");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "likeCount");
            final int _cursorIndexOfDislikeCount = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "dislikeCount");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "shareCount");
            final int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
            final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
            final int _cursorIndexOfFeedbackParams = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "feedbackParams");
            final int _cursorIndexOfApiID = CursorUtil.getColumnIndexOrThrow(_cursor, "apiID");
            final int _cursorIndexOfShareInfo = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "shareInfo");
            // Presized to the row count so the list does not need to grow; an empty table yields
            // an empty list, not null.
            final List<EphemerisEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EphemerisEntity _item = new EphemerisEntity();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setExternalId(_cursor.getString(_cursorIndexOfEfemerideId));
                // The time column holds the value the adapters bind from getYear, so it is read
                // back as a string.
                _item.setYear(_cursor.getString(_cursorIndexOfYear));
                _item.setYearText(_cursor.getString(_cursorIndexOfYearText));
                _item.setSubtitleText(_cursor.getString(_cursorIndexOfSubtitleText));
                _item.setText(_cursor.getString(_cursorIndexOfText));
                _item.setLink(_cursor.getString(_cursorIndexOfLink));
                _item.setImg(_cursor.getString(_cursorIndexOfImg));
                final boolean _tmpVisible;
                // Any nonzero integer reads as true, so only a stored 0 gives false.
                final int _tmp = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVisible = _tmp != 0;
                _item.setVisible(_tmpVisible);
                final boolean _tmpLike;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfLike);
                _tmpLike = _tmp_1 != 0;
                _item.setLike(_tmpLike);
                final boolean _tmpImportant;
                final int _tmp_2 = _cursor.getInt(_cursorIndexOfImportant);
                _tmpImportant = _tmp_2 != 0;
                _item.setImportant(_tmpImportant);
                _item.setLikeCount(_cursor.getString(_cursorIndexOfLikeCount));
                _item.setDislikeCount(_cursor.getString(_cursorIndexOfDislikeCount));
                _item.setShareCount(_cursor.getString(_cursorIndexOfShareCount));
                _item.setTopics(_cursor.getString(_cursorIndexOfTopics));
                _item.setWeight(_cursor.getLong(_cursorIndexOfWeight));
                final Long _tmpPinned;
                // Checked with isNull first because getLong reads a NULL column as 0, which would
                // otherwise reach DateConverter.fromLong as a real value instead of null.
                if (_cursor.isNull(_cursorIndexOfPinned)) {
                    _tmpPinned = null;
                } else {
                    _tmpPinned = _cursor.getLong(_cursorIndexOfPinned);
                }
                _item.setPinned(DateConverter.fromLong(_tmpPinned));
                _item.setFeedback(_cursor.getString(_cursorIndexOfFeedback));
                _item.setFeedbackParams(_cursor.getString(_cursorIndexOfFeedbackParams));
                _item.setApiID(_cursor.getString(_cursorIndexOfApiID));
                _item.setShareInfo(_cursor.getString(_cursorIndexOfShareInfo));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even when a column lookup
            // or a read throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts one record inside a transaction and returns its row id.
     */
    @Override
    protected long insertEntity(EphemerisEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        final long _result;
        try {
            // insertAndReturnId yields the SQLite row id of the new row; when the entity's Id is
            // 0, the nullif in the insert query leaves the choice of that value to SQLite.
            _result = __insertionAdapterOfEphemerisEntity.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        // The id is returned only after endTransaction, so callers get it only for a committed
        // insert; if the insert throws, nothing is returned and the transaction rolls back.
        return _result;
    }

    /**
     * Runs the base batch insertion inside a single transaction.
     */
    @Override
    public void insertAll(List<EphemerisEntity> list) {
        // Everything the base insertAll writes joins this one transaction, so the rows commit
        // together, or none of them do if any call throws.
        __db.beginTransaction();
        try {
            super.insertAll(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates one record, matched by its Id, inside a transaction.
     */
    @Override
    public void updateEntity(EphemerisEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle executes the UPDATE for this entity and returns a changed-row count that is
            // dropped here, so an Id with no matching row goes unreported.
            __updateAdapterOfEphemerisEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
