/*
 * Room migration from schema version 1 to 2 that creates the AlarmEvent table; Room checks the
 * resulting table against its entity definition after migrating.
 */
package com.syrivel.db.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class DatabaseMigration1To2 extends androidx.room.migration.Migration {

    public DatabaseMigration1To2() {
        super(1, 2);
    }

    // Adds the AlarmEvent table
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // IF NOT EXISTS lets this run without error when the table is already present; Id
        // autoincrements and only columns marked NOT NULL reject nulls.
        database.execSQL("CREATE TABLE IF NOT EXISTS AlarmEvent (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `ts` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `like` INTEGER NOT NULL, `important` INTEGER NOT NULL, `likeCount` TEXT, `dislikeCount` TEXT, `shareCount` TEXT, `topics` TEXT, `weight` INTEGER NOT NULL, `pinned` INTEGER, `feedback` TEXT, `feedbackParams` TEXT, `apiID` TEXT, `shareInfo` TEXT)");
    }
}
