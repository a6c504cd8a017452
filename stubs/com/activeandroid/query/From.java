// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): the FROM/WHERE/ORDER BY/LIMIT
// part of a SELECT or DELETE query, and its execution.
package com.activeandroid.query;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.util.SQLiteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<Object> mArguments = new ArrayList<Object>();
    private String mOrderBy;
    private String mLimit;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    /** Adds a condition; several conditions are joined with AND. */
    public From where(String clause) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append(clause);
        return this;
    }

    public From where(String clause, Object... args) {
        where(clause);
        mArguments.addAll(Arrays.asList(args));
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        mLimit = String.valueOf(limit);
        return this;
    }

    private String tail() {
        StringBuilder sql = new StringBuilder(" FROM ").append(Cache.getTableInfo(mType).getTableName());
        if (mWhere.length() > 0) {
            sql.append(" WHERE ").append(mWhere);
        }
        return sql.toString();
    }

    public String toSql() {
        if (mDelete) {
            return "DELETE" + tail();
        }
        StringBuilder sql = new StringBuilder("SELECT *").append(tail());
        if (mOrderBy != null) {
            sql.append(" ORDER BY ").append(mOrderBy);
        }
        if (mLimit != null) {
            sql.append(" LIMIT ").append(mLimit);
        }
        return sql.toString();
    }

    /** Rows of a SELECT; a DELETE runs and gives null. */
    public <T extends Model> List<T> execute() {
        if (mDelete) {
            SQLiteUtils.execSql(toSql(), mArguments.toArray());
            return null;
        }
        return SQLiteUtils.rawQuery(mType, toSql(), mArguments.toArray());
    }

    /** First row of a SELECT or null; a DELETE runs and gives null. */
    public <T extends Model> T executeSingle() {
        if (mDelete) {
            execute();
            return null;
        }
        limit(1);
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int count() {
        return SQLiteUtils.intQuery("SELECT COUNT(*)" + tail(), mArguments.toArray());
    }
}
