// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): start of an UPDATE query.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Update {
    private final Class<? extends Model> mType;

    public Update(Class<? extends Model> table) {
        mType = table;
    }

    /** set is the SET clause, e.g. "selected = ?", with its arguments. */
    public Set set(String set, Object... args) {
        return new Set(mType, set, args);
    }
}
