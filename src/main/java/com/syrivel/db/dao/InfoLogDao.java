/*
 * Stores InfoLog rows as ListItem objects: key maps to Id, id to ts, name to type, description to
 * info, and done to sent as 1 or 0. The constructor builds insert, delete and update adapters plus
 * a shared delete-by-age statement; each write runs in its own transaction, which rolls back if
 * the statement throws. The two readers query by type and rebuild ListItem objects with the same
 * column mapping, releasing the pooled query and cursor in a finally block.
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

import com.syrivel.db.entity.ListItem;

import java.util.ArrayList;
import java.util.List;

/** Room implementation of the InfoLog table access. */
public final class InfoLogDao extends AbstractTagDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ListItem> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<ListItem> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<ListItem> updateAdapter;
    private final SharedSQLiteStatement deleteOlderStatement;

    public InfoLogDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<ListItem>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ListItem item) {
                // Parameters follow the column list order; a null name or description becomes SQL
                // NULL.
                statement.bindLong(1, item.getKey());
                statement.bindLong(2, item.getId());
                if (item.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getName());
                }
                if (item.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getDescription());
                }
                statement.bindLong(5, item.isDone() ? 1 : 0);
            }

            @Override
            public String createQuery() {
                // nullif stores a key of 0 as NULL, so a new item with key 0 is inserted without
                // an explicit Id; OR ABORT makes a constraint clash throw.
                return "INSERT OR ABORT INTO `InfoLog` (`Id`,`ts`,`type`,`info`,`sent`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<ListItem>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ListItem item) {
                // Only the key is needed; the row with that Id is removed, and a key with no row
                // removes nothing.
                statement.bindLong(1, item.getKey());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `InfoLog` WHERE `Id` = ?";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<ListItem>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ListItem item) {
                statement.bindLong(1, item.getKey());
                statement.bindLong(2, item.getId());
                if (item.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getName());
                }
                if (item.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getDescription());
                }
                statement.bindLong(5, item.isDone() ? 1 : 0);
                // The sixth parameter repeats the key for the WHERE clause, so the row keeps its
                // Id while the other four columns are overwritten; a key with no row changes
                // nothing.
                statement.bindLong(6, item.getKey());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `InfoLog` SET `Id` = ?,`ts` = ?,`type` = ?,`info` = ?,`sent` = ? WHERE `Id` = ?";
            }
        };
        // Compiled once and reused; every acquire must be paired with a release, which the finally
        // block in deleteOlderThan does.
        deleteOlderStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM InfoLog WHERE ts < ? AND type = ?";
            }
        };
    }

    @Override
    public void deleteOlderThan(long timestamp, String type) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteOlderStatement.acquire();
        statement.bindLong(1, timestamp);
        if (type == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, type);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Releasing after endTransaction returns the statement for reuse even when the delete
            // throws.
            deleteOlderStatement.release(statement);
        }
    }

    @Override
    protected void delete(ListItem item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionAdapter.handle(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<ListItem> getByType(String type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM InfoLog WHERE type = ?", 1);
        // A null type binds SQL NULL, which type = ? never matches, giving an empty list.
        if (type == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, type);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<ListItem> list;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
            int sentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ListItem item = new ListItem();
                item.setKey(cursor.getLong(idIndex));
                item.setId(cursor.getLong(timestampIndex));
                item.setName(cursor.getString(typeIndex));
                item.setDescription(cursor.getString(infoIndex));
                // sent reads back as true for any nonzero value, matching the 1 or 0 written on
                // insert.
                item.setDone(cursor.getInt(sentIndex) != 0);
                list.add(item);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public ListItem getLatestByType(String type) {
        // Sorted by Id descending, so the first row is the one with the highest Id of that type,
        // which need not have the highest ts.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM InfoLog WHERE type = ? ORDER BY id DESC", 1);
        if (type == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, type);
        }
        database.assertNotSuspendingTransaction();
        ListItem item = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
            int sentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
            // No row of that type yields null.
            if (cursor.moveToFirst()) {
                item = new ListItem();
                item.setKey(cursor.getLong(idIndex));
                item.setId(cursor.getLong(timestampIndex));
                item.setName(cursor.getString(typeIndex));
                item.setDescription(cursor.getString(infoIndex));
                item.setDone(cursor.getInt(sentIndex) != 0);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return item;
    }

    @Override
    protected long insert(ListItem item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long id;
        try {
            // Returns the new row's id from the insert; the transaction commits only after the
            // insert succeeds.
            id = insertionAdapter.insertAndReturnId(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    @Override
    protected void update(ListItem item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle runs the UPDATE once for the item; its affected-row count is discarded.
            updateAdapter.handle(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
