/*
 * Opens the SQLite cache database file ixtebex_db_cache.db at schema version 1, and creates the
 * dbCache table through CacheTable when the file is first created; getInstance hands out one
 * shared helper bound to the application context.
 */
package com.ixtebex.lang.db.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtebex.lang.AppContext;
import com.ixtebex.lang.utils.BoxLog;

public class CacheDbHelper extends SQLiteOpenHelper {
    private static CacheDbHelper instance;


    public CacheDbHelper(Context context) {
        super(context, "ixtebex_db_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A failure inside createTable is logged and rethrown, so the database never opens without
        // the table.
        try {
            db.beginTransaction();
            CacheTable.createTable(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            BoxLog.error(this, e);
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Builds the shared helper lazily with double-checked locking, so only the first caller pays
     * for construction; the database itself opens later, on the first getWritableDatabase call.
     */
    public static CacheDbHelper getInstance() {
        if (instance == null) {
            synchronized (CacheDbHelper.class) {
                if (instance == null) {
                    instance = new CacheDbHelper(AppContext.getApplication());
                }
            }
        }
        return instance;
    }
}
