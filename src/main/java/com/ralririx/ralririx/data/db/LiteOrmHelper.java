/*
 * Builds one shared LiteOrm database instance on first use and hands it to every caller, creating
 * it lazily under a class lock. The configuration sets the database name and version and installs
 * an upgrade callback that, for each old-version threshold passed, brings existing tables up to
 * date by running SQL statements. The static checks haveData and isFieldExist guard each of those
 * statements: a step runs only when its table exists with at least one row and its target column
 * is not yet found in the table's stored definition. Callers need only getInstance, since the
 * private constructor blocks instantiation.
 */
package com.ralririx.ralririx.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.util.NumberFormatter;
import com.ralririx.ralririx.util.StringResources;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.SQLiteHelper;

public class LiteOrmHelper {

    private LiteOrmHelper(){}

    /**
     * Being volatile makes the fully built instance visible to other threads in the double-checked
     * lock below; without it a thread could see the reference before construction finishes.
     */
    private static volatile LiteOrm sInstance;

    /**
     * The name of database
     */
    private static final String DB_NAME = StringResources.k(new byte[]{}, new byte[]{});

    /**
     * Raising this past the version recorded in an existing database makes the onUpdate callback
     * below run with the old and new numbers when the database is next opened.
     */
    private static final int version = 16;

    public static LiteOrm getInstance() {

        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building an instance.
        if (sInstance == null){
            synchronized (LiteOrmHelper.class){
                if (sInstance == null){
                    DataBaseConfig config = new DataBaseConfig(App.g(),DB_NAME);
                    config.debugged = true;
                    config.dbVersion = version;

                    // adds columns missing in tables created by older database versions
                    config.onUpdateListener = new SQLiteHelper.OnUpdateListener() {
                        @Override
                        public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
                            // The blocks are cumulative, not exclusive: an upgrade from version 9
                            // skips the under-3, under-5, under-8 and under-9 blocks, then runs
                            // the under-10, under-11, under-12 and under-13 blocks in that order,
                            // so an older database receives every later step.
                            if (oldVersion < 3){
                                if (LiteOrmHelper.haveData(db,StringResources.k(new byte[]{}, new byte[]{})) &&!LiteOrmHelper.isFieldExist(db,StringResources.k(new byte[]{}, new byte[]{}),StringResources.k(new byte[]{}, new byte[]{})))
                                    db.execSQL(StringResources.k(new byte[]{}, new byte[]{}));
                            }
                            if (oldVersion < 5){
                                // The table check runs once, then each of two columns is tested
                                // and added on its own, so one column already being present does
                                // not stop the other from being added.
                                if (LiteOrmHelper.haveData(db,StringResources.k(new byte[]{}, new byte[]{}))){
                                    if (!LiteOrmHelper.isFieldExist(db,StringResources.k(new byte[]{}, new byte[]{}),StringResources.k(new byte[]{}, new byte[]{})))
                                        db.execSQL(StringResources.k(new byte[]{}, new byte[]{}));
                                    if (!LiteOrmHelper.isFieldExist(db,StringResources.k(new byte[]{}, new byte[]{}),StringResources.k(new byte[]{}, new byte[]{})))
                                        db.execSQL(StringResources.k(new byte[]{}, new byte[]{}));
                                }
                            }
                            if (oldVersion < 8){
                                if (LiteOrmHelper.haveData(db,StringResources.k(new byte[]{}, new byte[]{})) &&!LiteOrmHelper.isFieldExist(db,StringResources.k(new byte[]{}, new byte[]{}),StringResources.k(new byte[]{}, new byte[]{})))
                                    db.execSQL(StringResources.k(new byte[]{}, new byte[]{}));
                            }
                            if (oldVersion < 9){
                                if (LiteOrmHelper.haveData(db,StringResources.k(new byte[]{}, new byte[]{})) && !LiteOrmHelper.isFieldExist(db,StringResources.k(new byte[]{}, new byte[]{}),StringResources.k(new byte[]{}, new byte[]{}))){
                                    db.execSQL(StringResources.k(new byte[]{}, new byte[]{}));
                                }
                            }
                            if (oldVersion < 10){
                                if (LiteOrmHelper.haveData(db,StringResources.k(new byte[]{}, new byte[]{}))){
                                    if (!LiteOrmHelper.isFieldExist(db,StringResources.k(new byte[]{}, new byte[]{}),StringResources.k(new byte[]{}, new byte[]{})))
                                        db.execSQL(StringResources.k(new byte[]{}, new byte[]{}));
                                }
                            }
                            if (oldVersion < 11){
                                // All four statements run together under this single check, so
                                // they apply only when the tested column is absent; if it already
                                // exists, none of them run.
                                if (LiteOrmHelper.haveData(db,StringResources.k(new byte[]{}, new byte[]{})) && !LiteOrmHelper.isFieldExist(db, StringResources.k(new byte[]{}, new byte[]{}), StringResources.k(new byte[]{}, new byte[]{}))) {
                                    db.execSQL(StringResources.k(new byte[]{}, new byte[]{}));
                                    db.execSQL(StringResources.k(new byte[]{}, new byte[]{}));
                                    db.execSQL(StringResources.k(new byte[]{}, new byte[]{}));
                                    db.execSQL(StringResources.k(new byte[]{}, new byte[]{}));
                                }
                            }

                            // Two independent checks share this version step; each one runs or
                            // skips on its own result.
                            if (oldVersion < 12){
                                if (LiteOrmHelper.haveData(db, StringResources.k(new byte[]{}, new byte[]{}))&&!LiteOrmHelper.isFieldExist(db, StringResources.k(new byte[]{}, new byte[]{}), StringResources.k(new byte[]{}, new byte[]{})))
                                    db.execSQL(StringResources.k(new byte[]{}, new byte[]{}));
                                if (LiteOrmHelper.haveData(db, StringResources.k(new byte[]{}, new byte[]{}))&&!LiteOrmHelper.isFieldExist(db, StringResources.k(new byte[]{}, new byte[]{}), StringResources.k(new byte[]{}, new byte[]{})))
                                {
                                    db.execSQL(StringResources.k(new byte[]{}, new byte[]{}));
                                    db.execSQL(StringResources.k(new byte[]{}, new byte[]{}));
                                    db.execSQL(StringResources.k(new byte[]{}, new byte[]{}));
                                }
                            }
                            if(oldVersion < 13){
                                if (LiteOrmHelper.haveData(db, StringResources.k(new byte[]{}, new byte[]{})) && !LiteOrmHelper.isFieldExist(db, StringResources.k(new byte[]{}, new byte[]{}), StringResources.k(new byte[]{}, new byte[]{}))) {
                                    db.execSQL(StringResources.k(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                    };
                    // The cascade instance is assigned to sInstance only after its config is
                    // complete, so a thread reading the field sees either null or a finished
                    // object.
                    sInstance = LiteOrm.newCascadeInstance(config);
                    sInstance.setDebugged(false);
                }
            }
        }
        return sInstance;
    }

    /**
     * 检查数据库中某个表是否存在且有数据
     */

    public static boolean haveData(SQLiteDatabase db, String tabName) {
        boolean result = false;
        Cursor cursor;
        // Lists every table name in sqlite_master and sets result on an exact, case-sensitive
        // match with tabName.
        cursor = db
                .rawQuery(
                        "select name from sqlite_master where type='table' ", null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            if (name.equals(tabName)) {
                result = true;
            }

        }
        // The && short-circuits, so the row query runs only for a table found above; querying a
        // missing table would throw. A table that exists but has no rows also yields false.
        if (result && db.query(tabName, null, null, null, null, null, null).getCount() > 0) {
            return true;
        }
        return false;
    }


    //判断是否某表里的字段是否存在
    public static Boolean isFieldExist(SQLiteDatabase db, String tableName,
                                       String fieldName) {
        // The lookup text is built from this query template and tableName through
        // NumberFormatter.c and is run with no bound arguments.
        String findSql = NumberFormatter.c("select sql from sqlite_master where type = 'table' and name = '%s'",
                tableName);
        String tableSql = null;
        Cursor tabCursor = db.rawQuery(findSql, null);
        try {
            // When no table has this name, moveToFirst returns false, tableSql stays null and the
            // method returns false.
            if (tabCursor != null && tabCursor.moveToFirst()) {
                tableSql = tabCursor.getString(tabCursor.getColumnIndex("sql"));
            }
        } finally {
            // Runs even if reading the column throws, so the cursor is closed either way.
            if (tabCursor!=null)tabCursor.close();
        }
        // This is a substring match over the whole CREATE text, so for a table that has a column
        // named likes, checking for like also returns true.
        if (tableSql != null && tableSql.contains(fieldName)) {
            return true;
        } else {
            return false;
        }
    }
}
