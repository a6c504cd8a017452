// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): table definitions, value
// mapping between @Column fields and SQLite, and query execution.
package com.activeandroid.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;
import com.activeandroid.annotation.Column;
import com.activeandroid.query.Select;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class SQLiteUtils {

    private SQLiteUtils() {
    }

    /** SQLite type of a field type: TEXT, INTEGER, REAL, BLOB, or null when the type is not stored. */
    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class || type.isEnum()) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class
                || Date.class.isAssignableFrom(type) || Calendar.class.isAssignableFrom(type)
                || Model.class.isAssignableFrom(type)) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    public static String createTableDefinition(TableInfo tableInfo) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableInfo.getTableName())
                .append(" (").append(tableInfo.getIdName()).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : tableInfo.getFields()) {
            Class<?> type = field.getType();
            String sqlType = sqlType(type);
            if (sqlType == null) {
                continue;
            }
            Column column = field.getAnnotation(Column.class);
            sql.append(", ").append(tableInfo.getColumnName(field)).append(' ').append(sqlType);
            if (column.unique()) {
                sql.append(" UNIQUE");
            }
            if (Model.class.isAssignableFrom(type)) {
                @SuppressWarnings("unchecked")
                TableInfo target = Cache.getTableInfo((Class<? extends Model>) type);
                sql.append(" REFERENCES ").append(target.getTableName()).append('(').append(target.getIdName()).append(')')
                        .append(" ON DELETE ").append(column.onDelete().name().replace('_', ' '))
                        .append(" ON UPDATE ").append(column.onUpdate().name().replace('_', ' '));
            }
        }
        return sql.append(");").toString();
    }

    public static List<String> createIndexDefinitions(TableInfo tableInfo) {
        List<String> result = new ArrayList<String>();
        for (Field field : tableInfo.getFields()) {
            if (field.getAnnotation(Column.class).index() && sqlType(field.getType()) != null) {
                String column = tableInfo.getColumnName(field);
                result.add("CREATE INDEX IF NOT EXISTS index_" + tableInfo.getTableName() + "_" + column
                        + " ON " + tableInfo.getTableName() + "(" + column + ");");
            }
        }
        return result;
    }

    /** The value SQLite stores for a Java value: ids for models, millis for dates, 1/0 for booleans, names for enums. */
    private static Object toSqlValue(Object value) {
        if (value instanceof Model) {
            return ((Model) value).getId();
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        } else if (value instanceof Calendar) {
            return ((Calendar) value).getTimeInMillis();
        } else if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        } else if (value instanceof Character) {
            return value.toString();
        }
        return value;
    }

    public static void putValue(ContentValues values, String column, Field field, Model model) {
        if (sqlType(field.getType()) == null) {
            return;
        }
        Object value;
        try {
            value = toSqlValue(field.get(model));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else {
            values.put(column, value.toString());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void readValue(Cursor cursor, int index, Field field, Model model) {
        Class<?> type = field.getType();
        if (sqlType(type) == null) {
            return;
        }
        Object value;
        if (cursor.isNull(index)) {
            if (type.isPrimitive()) {
                return;
            }
            value = null;
        } else if (type == String.class) {
            value = cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            value = cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            value = cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            value = cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            value = (byte) cursor.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            value = cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            value = cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            value = cursor.getDouble(index);
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            if (s.isEmpty()) {
                return;
            }
            value = s.charAt(0);
        } else if (type == byte[].class) {
            value = cursor.getBlob(index);
        } else if (Date.class.isAssignableFrom(type)) {
            value = new Date(cursor.getLong(index));
        } else if (Calendar.class.isAssignableFrom(type)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(cursor.getLong(index));
            value = calendar;
        } else if (type.isEnum()) {
            try {
                value = Enum.valueOf((Class<Enum>) type, cursor.getString(index));
            } catch (IllegalArgumentException e) {
                value = null;
            }
        } else {
            Class<? extends Model> modelType = (Class<? extends Model>) type;
            value = new Select().from(modelType)
                    .where(Cache.getTableInfo(modelType).getIdName() + "=?", cursor.getLong(index))
                    .executeSingle();
        }
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static String[] toStringArgs(Object[] args) {
        String[] result = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            result[i] = String.valueOf(toSqlValue(args[i]));
        }
        return result;
    }

    public static void execSql(String sql, Object[] args) {
        Object[] bindArgs = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            bindArgs[i] = toSqlValue(args[i]);
        }
        Cache.openDatabase().execSQL(sql, bindArgs);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Model> List<T> rawQuery(Class<? extends Model> type, String sql, Object[] args) {
        List<T> result = new ArrayList<T>();
        Cursor cursor = Cache.openDatabase().rawQuery(sql, toStringArgs(args));
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                // Each row gets a new instance here, unlike ActiveAndroid, which first looks in
                // its Cache for a model already loaded with the same id and reuses it.
                T model = (T) constructor.newInstance();
                model.loadFromCursor(cursor);
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + type.getName(), e);
        } finally {
            cursor.close();
        }
        return result;
    }

    public static int intQuery(String sql, Object[] args) {
        Cursor cursor = Cache.openDatabase().rawQuery(sql, toStringArgs(args));
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
