/*
 * Stores and reads horoscope records and their sign entries in a Room database, mapping each
 * entity field to a table column and back. Writes go through objects built once in the
 * constructor: two insertion adapters, one update adapter keyed on Id, and two shared delete-all
 * statements. Each single write runs in its own transaction that rolls back unless it is marked
 * successful. Reads run a SELECT * query, resolve every column index once, then build one entity
 * per cursor row. The two replace-all methods wrap the base class logic in an outer transaction,
 * so writes made on this database during that call commit or roll back together.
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
import com.syrivel.db.entity.Horoscope;
import com.syrivel.db.entity.HoroscopeSignBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete DAO that binds the abstract operations of BaseHoroscopeDao to SQL; all six fields are
 * created in the constructor and reused for the lifetime of the object.
 */
public final class HoroscopeDaoImpl extends BaseHoroscopeDao {
    /**
     * Owning database, used for transactions and queries and as the owner of each adapter and
     * statement below.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Horoscope> horoscopeInsertionAdapter;
    private final EntityInsertionAdapter<HoroscopeSignBean> signBeanInsertionAdapter;
    private final EntityDeletionOrUpdateAdapter<Horoscope> horoscopeUpdateAdapter;
    /**
     * Shared statements are compiled once and handed out by acquire; each acquired statement must
     * be released so it can be reused.
     */
    private final SharedSQLiteStatement deleteSignBeansStatement;
    private final SharedSQLiteStatement deleteHoroscopesStatement;

    public HoroscopeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.horoscopeInsertionAdapter = new EntityInsertionAdapter<Horoscope>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Horoscope horoscope) {
                // Parameter indexes 1 to 21 follow the column order listed in createQuery, so
                // adding or reordering a column means changing both places together.
                statement.bindLong(1, horoscope.getId());
                statement.bindLong(2, (long) horoscope.getHoroscopeId());
                // Nullable text fields bind SQL NULL explicitly instead of passing null to
                // bindString.
                if (horoscope.getHoroscopeName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, horoscope.getHoroscopeName());
                }
                if (horoscope.getHoroscopeDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, horoscope.getHoroscopeDate());
                }
                if (horoscope.getForecast() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, horoscope.getForecast());
                }
                // The three level values are widened from int to long for binding and read back
                // with getInt.
                statement.bindLong(6, (long) horoscope.getLoveLevel());
                statement.bindLong(7, (long) horoscope.getHealthLevel());
                statement.bindLong(8, (long) horoscope.getWealthLevel());
                // Booleans are stored as 1 or 0; the readers turn any non-zero value back into
                // true.
                statement.bindLong(9, horoscope.isVisible() ? 1L : 0);
                statement.bindLong(10, horoscope.isLike() ? 1L : 0);
                statement.bindLong(11, horoscope.isImportant() ? 1L : 0);
                if (horoscope.getLikeCount() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, horoscope.getLikeCount());
                }
                if (horoscope.getDislikeCount() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, horoscope.getDislikeCount());
                }
                if (horoscope.getShareCount() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, horoscope.getShareCount());
                }
                if (horoscope.getTopics() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, horoscope.getTopics());
                }
                statement.bindLong(16, horoscope.getWeight());
                // pinned is turned into a Long timestamp by DateConverter, and a null result is
                // stored as NULL; getHoroscopes reverses this with fromTimestamp.
                Long pinnedTimestamp = DateConverter.toTimestamp(horoscope.getPinned());
                if (pinnedTimestamp == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, pinnedTimestamp.longValue());
                }
                if (horoscope.getFeedback() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, horoscope.getFeedback());
                }
                if (horoscope.getFeedbackParams() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, horoscope.getFeedbackParams());
                }
                if (horoscope.getApiID() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, horoscope.getApiID());
                }
                if (horoscope.getShareInfo() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, horoscope.getShareInfo());
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an Id of 0 into NULL, so an entity with Id 0 is inserted
                // without an explicit key and the table supplies one, while a non-zero Id is
                // inserted as given. OR ABORT makes a conflicting row throw instead of being
                // replaced or skipped.
                return "INSERT OR ABORT INTO `Horoscope` (`Id`,`horoscopeId`,`horoscopeName`,`horoscopeDate`,`forecast`,`love`,`health`,`wealth`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Same scheme for sign entries: four parameters bound in column order, with selected
        // stored as 1 or 0.
        this.signBeanInsertionAdapter = new EntityInsertionAdapter<HoroscopeSignBean>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, HoroscopeSignBean horoscopeSignBean) {
                statement.bindLong(1, horoscopeSignBean.getId());
                statement.bindLong(2, (long) horoscopeSignBean.getIdHoroscope());
                if (horoscopeSignBean.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, horoscopeSignBean.getName());
                }
                statement.bindLong(4, horoscopeSignBean.isSelected() ? 1L : 0);
            }

            @Override
            public String createQuery() {
                // As with Horoscope, an Id of 0 is inserted as NULL and a conflict aborts with an
                // exception.
                return "INSERT OR ABORT INTO `HoroscopeSignBean` (`Id`,`idHoroscope`,`name`,`selected`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        // Update adapter for Horoscope, used only by updateHoroscope.
        this.horoscopeUpdateAdapter = new EntityDeletionOrUpdateAdapter<Horoscope>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Horoscope horoscope) {
                // Parameters 1 to 21 set every column, including Id itself, to the current values
                // of the entity.
                statement.bindLong(1, horoscope.getId());
                statement.bindLong(2, (long) horoscope.getHoroscopeId());
                if (horoscope.getHoroscopeName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, horoscope.getHoroscopeName());
                }
                if (horoscope.getHoroscopeDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, horoscope.getHoroscopeDate());
                }
                if (horoscope.getForecast() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, horoscope.getForecast());
                }
                statement.bindLong(6, (long) horoscope.getLoveLevel());
                statement.bindLong(7, (long) horoscope.getHealthLevel());
                statement.bindLong(8, (long) horoscope.getWealthLevel());
                statement.bindLong(9, horoscope.isVisible() ? 1L : 0);
                statement.bindLong(10, horoscope.isLike() ? 1L : 0);
                statement.bindLong(11, horoscope.isImportant() ? 1L : 0);
                if (horoscope.getLikeCount() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, horoscope.getLikeCount());
                }
                if (horoscope.getDislikeCount() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, horoscope.getDislikeCount());
                }
                if (horoscope.getShareCount() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, horoscope.getShareCount());
                }
                if (horoscope.getTopics() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, horoscope.getTopics());
                }
                // weight is already a long and goes in as is.
                statement.bindLong(16, horoscope.getWeight());
                Long pinnedTimestamp = DateConverter.toTimestamp(horoscope.getPinned());
                if (pinnedTimestamp == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, pinnedTimestamp.longValue());
                }
                if (horoscope.getFeedback() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, horoscope.getFeedback());
                }
                if (horoscope.getFeedbackParams() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, horoscope.getFeedbackParams());
                }
                if (horoscope.getApiID() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, horoscope.getApiID());
                }
                if (horoscope.getShareInfo() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, horoscope.getShareInfo());
                }
                // Parameter 22 feeds the WHERE clause: for an entity with Id 7, row 7 is
                // overwritten with its current fields; if no row has Id 7, the UPDATE matches
                // nothing and the table is left unchanged.
                statement.bindLong(22, horoscope.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Horoscope` SET `Id` = ?,`horoscopeId` = ?,`horoscopeName` = ?,`horoscopeDate` = ?,`forecast` = ?,`love` = ?,`health` = ?,`wealth` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
            }
        };
        // Removes every row from the sign table; acquired and released by clearSignBeans.
        this.deleteSignBeansStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM horoscopesignbean";
            }
        };
        // Removes every row from the horoscope table; acquired and released by clear.
        this.deleteHoroscopesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM horoscope";
            }
        };
    }

    @Override
    public void clear() {
        // Room check that this blocking call is not made from inside a coroutine-based
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally, so it
        // goes back to the pool even when the delete throws.
        SupportSQLiteStatement statement = this.deleteHoroscopesStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Marking success before endTransaction commits the delete; if executeUpdateDelete
            // throws, this step is skipped and the delete rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteHoroscopesStatement.release(statement);
        }
    }

    @Override
    public void clearSignBeans() {
        this.database.assertNotSuspendingTransaction();
        // Same acquire, transaction and release order as clear, applied to the sign table.
        SupportSQLiteStatement statement = this.deleteSignBeansStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteSignBeansStatement.release(statement);
        }
    }

    @Override
    public List<Horoscope> getHoroscopes() {
        // Pooled query with no bind arguments; it goes back to the pool through release on both
        // the normal and the failing path below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM horoscope", 0);
        this.database.assertNotSuspendingTransaction();
        // false leaves the cursor uncopied and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are looked up once before the loop instead of per row;
            // getColumnIndexOrThrow throws if a column is missing from the result.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int horoscopeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "horoscopeId");
            int horoscopeNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "horoscopeName");
            int horoscopeDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "horoscopeDate");
            int forecastColumn = CursorUtil.getColumnIndexOrThrow(cursor, "forecast");
            int loveColumn = CursorUtil.getColumnIndexOrThrow(cursor, "love");
            int healthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "health");
            int wealthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "wealth");
            int visibleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visible");
            int likeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "like");
            int importantColumn = CursorUtil.getColumnIndexOrThrow(cursor, "important");
            int likeCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
            int dislikeCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dislikeCount");
            int shareCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shareCount");
            int topicsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "topics");
            int weightColumn = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            int pinnedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
            int feedbackColumn = CursorUtil.getColumnIndexOrThrow(cursor, "feedback");
            int feedbackParamsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "feedbackParams");
            int apiIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "apiID");
            int shareInfoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shareInfo");
            // Presized to the row count; an empty table gives an empty list, never null.
            ArrayList<Horoscope> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Horoscope horoscope = new Horoscope();
                horoscope.setId(cursor.getLong(idColumn));
                horoscope.setHoroscopeId(cursor.getInt(horoscopeIdColumn));
                horoscope.setHoroscopeName(cursor.getString(horoscopeNameColumn));
                horoscope.setHoroscopeDate(cursor.getString(horoscopeDateColumn));
                horoscope.setForecast(cursor.getString(forecastColumn));
                horoscope.setLoveLevel(cursor.getInt(loveColumn));
                horoscope.setHealthLevel(cursor.getInt(healthColumn));
                horoscope.setWealthLevel(cursor.getInt(wealthColumn));
                // Any non-zero stored value reads as true, matching the 1 or 0 written by the
                // adapters.
                horoscope.setVisible(cursor.getInt(visibleColumn) != 0);
                horoscope.setLike(cursor.getInt(likeColumn) != 0);
                horoscope.setImportant(cursor.getInt(importantColumn) != 0);
                horoscope.setLikeCount(cursor.getString(likeCountColumn));
                horoscope.setDislikeCount(cursor.getString(dislikeCountColumn));
                horoscope.setShareCount(cursor.getString(shareCountColumn));
                horoscope.setTopics(cursor.getString(topicsColumn));
                horoscope.setWeight(cursor.getLong(weightColumn));
                // NULL is checked explicitly because getLong on a NULL column yields a number
                // rather than null, so an unpinned row would otherwise reach fromTimestamp as 0
                // instead of null.
                Long pinnedTimestamp = cursor.isNull(pinnedColumn) ? null : Long.valueOf(cursor.getLong(pinnedColumn));
                horoscope.setPinned(DateConverter.fromTimestamp(pinnedTimestamp));
                horoscope.setFeedback(cursor.getString(feedbackColumn));
                horoscope.setFeedbackParams(cursor.getString(feedbackParamsColumn));
                horoscope.setApiID(cursor.getString(apiIdColumn));
                horoscope.setShareInfo(cursor.getString(shareInfoColumn));
                arrayList.add(horoscope);
            }
            // On success the cursor is closed and the query released before returning; the catch
            // below does the same on failure and rethrows the original error.
            cursor.close();
            query.release();
            return arrayList;
        } catch (Throwable e) {
            cursor.close();
            query.release();
            throw e;
        }
    }

    @Override
    protected List<HoroscopeSignBean> getSignBeans() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM horoscopesignbean", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int idHoroscopeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "idHoroscope");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int selectedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
            // Presized to the row count; with no rows the loop never runs and an empty list is
            // returned.
            ArrayList<HoroscopeSignBean> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                HoroscopeSignBean horoscopeSignBean = new HoroscopeSignBean();
                horoscopeSignBean.setId(cursor.getLong(idColumn));
                horoscopeSignBean.setIdHoroscope(cursor.getInt(idHoroscopeColumn));
                horoscopeSignBean.setName(cursor.getString(nameColumn));
                // selected is rebuilt from its 1 or 0 column with the same non-zero test.
                horoscopeSignBean.setSelected(cursor.getInt(selectedColumn) != 0);
                arrayList.add(horoscopeSignBean);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertSignBean(HoroscopeSignBean horoscopeSignBean) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A conflict under OR ABORT throws here, skipping setTransactionSuccessful so the
            // transaction ends without keeping the row.
            this.signBeanInsertionAdapter.insert(horoscopeSignBean);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    protected long insertHoroscope(Horoscope horoscope) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long id = this.horoscopeInsertionAdapter.insertAndReturnId(horoscope);
            this.database.setTransactionSuccessful();
            // The id is returned only after success is marked; endTransaction in finally still
            // runs before the caller receives it, and on failure the exception propagates with
            // nothing returned.
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    // Runs the base implementation inside a single transaction.
    @Override
    public void replaceAllHoroscopes(List<Horoscope> list) {
        // Transactions begun by this DAO's own methods while this one is open nest inside it, so
        // their writes commit only if this outer transaction is marked successful; an exception
        // from the base method skips that step and rolls all of them back.
        this.database.beginTransaction();
        try {
            super.replaceAllHoroscopes(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Runs the base implementation inside a single transaction.
    @Override
    public void replaceAllSignBeans(List<HoroscopeSignBean> list) {
        // Same outer-transaction wrapping for sign entries: a failure partway through the base
        // method leaves the sign table as it was before the call.
        this.database.beginTransaction();
        try {
            super.replaceAllSignBeans(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateHoroscope(Horoscope horoscope) {
        // Same coroutine check as the other single-write methods before opening the transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE keyed on its Id; the count of changed
            // rows that it returns is not used here, so a missing row passes silently.
            this.horoscopeUpdateAdapter.handle(horoscope);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
