// Stand-in for LiteSuits ORM (not served by any registry): small working ORM on Android SQLite, own code written from the app's callers.
package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

/** What SQLite does when a row breaks a PRIMARY KEY / UNIQUE constraint. */
public enum ConflictAlgorithm {
    /** Stop the statement; the write returns -1. */
    Abort(SQLiteDatabase.CONFLICT_ABORT),
    /** Remove the row in the way and write the new one. */
    Replace(SQLiteDatabase.CONFLICT_REPLACE);

    private final int sqliteValue;

    ConflictAlgorithm(int sqliteValue) {
        this.sqliteValue = sqliteValue;
    }

    /** The matching SQLiteDatabase.CONFLICT_* constant. */
    public int getSqliteValue() {
        return sqliteValue;
    }
}
