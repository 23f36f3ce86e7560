// Stand-in for LiteSuits ORM (not served by any registry): small working ORM on Android SQLite, own code written from the app's callers.
package com.litesuits.orm.db;

import android.content.Context;
import android.text.TextUtils;

import com.litesuits.orm.db.assit.SQLiteHelper;

/** Where and how the database is opened. */
public class DataBaseConfig {
    /** File name used when the given name is empty (an empty name can't be opened as a file). */
    public static final String DEFAULT_DB_NAME = "orm.db";

    public Context context;
    /** Log every SQL statement. */
    public boolean debugged = false;
    public String dbName;
    public int dbVersion = 1;
    /** Called from SQLiteOpenHelper.onUpgrade. */
    public SQLiteHelper.OnUpdateListener onUpdateListener;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = TextUtils.isEmpty(dbName) ? DEFAULT_DB_NAME : dbName;
    }
}
