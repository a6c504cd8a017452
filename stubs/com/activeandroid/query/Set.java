// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): an UPDATE ... SET ... [WHERE ...] query.
package com.activeandroid.query;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.util.SQLiteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Set {
    private final Class<? extends Model> mType;
    private final String mSet;
    private String mWhere;
    private final List<Object> mArguments = new ArrayList<Object>();

    Set(Class<? extends Model> type, String set, Object... args) {
        mType = type;
        mSet = set;
        mArguments.addAll(Arrays.asList(args));
    }

    /**
     * Unlike ActiveAndroid, which clears the earlier where arguments, a second call here replaces
     * the clause but keeps the old arguments.
     */
    public Set where(String where, Object... args) {
        mWhere = where;
        mArguments.addAll(Arrays.asList(args));
        return this;
    }

    public void execute() {
        String sql = "UPDATE " + Cache.getTableInfo(mType).getTableName() + " SET " + mSet
                + (mWhere != null ? " WHERE " + mWhere : "");
        SQLiteUtils.execSql(sql, mArguments.toArray());
    }
}
