/*
 * An in-memory ContentProvider for the device's contacts or calendar. Rows are stored as
 * ContentValues in lists keyed by a table name built from the URI path. Tests seed rows with add,
 * the app's inserts append rows with an _id, and query filters on the first "column = value"
 * clause and copies the matching rows into a MatrixCursor. The calendar's instances are built from
 * the events rows on each query. delete and update change nothing and return 0.
 */
package com.syrivel.asistentesherpa.iu.dialog;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device's contacts or calendar provider: a table per path (numeric segments left out), rows kept as inserted,
 * selections of the form "column = ?" or "column = value" honoured, and the calendar's instances read from its events.
 */
public class DeviceProvider extends ContentProvider {

    /**
     * Only the first clause found is used; group 2 is "?" or one unspaced value with optional
     * quotes. "contact_id = '7'" gives column contact_id and value 7.
     */
    private static final Pattern WHERE = Pattern.compile("(\\w+)\\s*=\\s*(\\?|'?[^'\\s]+'?)");
    public final Map<String, List<ContentValues>> tables = new HashMap<>();

    /**
     * "instances/when/1000/2000" gives "instances/when" and "events/5" gives "events", so item and
     * range URIs share their table.
     */
    private static String table(Uri uri) {
        StringBuilder name = new StringBuilder();
        for (String segment : uri.getPathSegments()) {
            if (!segment.matches("\\d+")) {
                name.append(name.length() == 0 ? "" : "/").append(segment);
            }
        }
        return name.toString();
    }

    public List<ContentValues> rows(String table) {
        // Creates an empty list on first use, so a query of an unknown table returns an empty
        // cursor. The returned list is the stored one.
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /** Adds a row to a table and returns it. */
    public ContentValues add(String table, Object... pairs) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            // Pairs alternate name and value, and each value is stored as text, so 3 becomes "3".
            // An odd count ends in an ArrayIndexOutOfBoundsException.
            row.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        rows(table).add(row);
        return row;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<ContentValues> rows = rows(table(uri));
        // Rebuilt from the events on every query, copying dtstart, dtend and _id into begin, end
        // and event_id. The range segments were dropped by table() and filter nothing.
        if (table(uri).equals("instances/when")) {
            rows = new ArrayList<>();
            for (ContentValues event : rows("events")) {
                ContentValues instance = new ContentValues(event);
                instance.put("begin", event.getAsString("dtstart"));
                instance.put("end", event.getAsString("dtend"));
                instance.put("event_id", event.getAsString("_id"));
                rows.add(instance);
            }
        }
        // Insertion order of first appearance gives the cursor's columns when no projection is
        // asked for.
        Set<String> columns = new LinkedHashSet<>();
        for (ContentValues row : rows) {
            columns.addAll(row.keySet());
        }
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : columns.toArray(new String[0]));
        Matcher where = WHERE.matcher(selection == null ? "" : selection);
        String column = where.find() ? where.group(1) : null;
        String value = column == null ? null : where.group(2).equals("?") ? args[0] : where.group(2).replace("'", "");
        for (ContentValues row : rows) {
            // Compared as strings, so a row lacking the column compares as "null".
            if (column == null || value.equals(String.valueOf(row.get(column)))) {
                Object[] values = new Object[cursor.getColumnCount()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = row.get(cursor.getColumnName(i));
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = rows(table(uri));
        ContentValues row = new ContentValues(values);
        // Ids run 1, 2, 3 in the order rows join the table, counting rows from add too. The
        // returned URI carries that same number.
        row.put("_id", String.valueOf(rows.size() + 1));
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
