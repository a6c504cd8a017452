/*
 * Stores, deletes and reads SHomeDevice rows as NamedEntry objects: the constructor builds an
 * insert and a delete adapter, insert and delete run them inside their own transaction, and getAll
 * and find map cursor rows back into entries. Every query acquires a pooled RoomSQLiteQuery and
 * releases it together with the cursor in a finally block.
 */
package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivel.db.entity.NamedEntry;

import java.util.ArrayList;
import java.util.List;

import pa.sher.common.data.model.Label;

/** Room implementation of the SHomeDevice table access. */
public final class DeviceDao extends AbstractSettingDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<NamedEntry> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<NamedEntry> deletionAdapter;

    public DeviceDao(RoomDatabase database) {
        this.database = database;
        // Each adapter holds its statement and reuses it for later calls on this DAO.
        insertionAdapter = new EntityInsertionAdapter<NamedEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, NamedEntry entry) {
                // Binds in the order of the column list: record id, name, then getId() for host;
                // null strings become SQL NULL.
                statement.bindLong(1, entry.getRecordId());
                if (entry.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entry.getName());
                }
                if (entry.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entry.getId());
                }
            }

            @Override
            public String createQuery() {
                // nullif turns a record id of 0 into NULL, so an unsaved entry is stored without
                // an explicit Id; OR ABORT makes a constraint clash throw and roll back.
                return "INSERT OR ABORT INTO `SHomeDevice` (`Id`,`name`,`host`) VALUES (nullif(?, 0),?,?)";
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<NamedEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, NamedEntry entry) {
                statement.bindLong(1, entry.getRecordId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `SHomeDevice` WHERE `Id` = ?";
            }
        };
    }

    @Override
    protected void delete(NamedEntry entry) {
        // Room rejects this call when a suspending transaction is active; if handle throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionAdapter.handle(entry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Label> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SHomeDevice", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<Label> list;
        try {
            // getColumnIndexOrThrow fails fast if the table lacks a column; the host column is
            // read into the entry through setCode.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int hostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "host");
            // Sized from the cursor so the list need not grow; an empty table returns an empty
            // list, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                NamedEntry entry = new NamedEntry();
                entry.setRecordId(cursor.getLong(idIndex));
                entry.setName(cursor.getString(nameIndex));
                entry.setCode(cursor.getString(hostIndex));
                list.add(entry);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public NamedEntry find(String name, String host) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SHomeDevice WHERE name=? AND host=? ORDER BY name", 2);
        // A null argument is bound as SQL NULL, and name = NULL never compares true, so null finds
        // nothing.
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        if (host == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, host);
        }
        database.assertNotSuspendingTransaction();
        NamedEntry entry = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int hostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "host");
            // Only the first matching row is used; with no match the method returns null.
            if (cursor.moveToFirst()) {
                entry = new NamedEntry();
                entry.setRecordId(cursor.getLong(idIndex));
                entry.setName(cursor.getString(nameIndex));
                entry.setCode(cursor.getString(hostIndex));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return entry;
    }

    @Override
    protected void insert(NamedEntry entry) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(entry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
