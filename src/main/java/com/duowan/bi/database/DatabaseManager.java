/*
 * Opens the app's SQLite file at version 1 and creates the chat session table when the file is
 * first created. Callers share one instance from getInstance. They pass a content uri, whose last
 * path segment names the table, to the query, insert, update and delete wrappers, which forward
 * directly to the readable or writable database.
 */
package com.duowan.bi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The app's own SQLite store. A table is named by its content uri's last segment; selections take
 * their values as arguments.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static DatabaseManager instance;
    private final Context context;

    private DatabaseManager(Context context) {
        super(context, "bi_database.db", null, 1);
        this.context = context;
    }

    /** One manager per application context. */
    public static synchronized DatabaseManager getInstance(Context context) {
        // The cached instance is replaced when a call brings a different application context,
        // compared by identity.
        if (instance == null || instance.context != context.getApplicationContext()) {
            // Only the application context is stored, so an activity passed in is not held.
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ChatSessionContract.Session.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String table(Uri uri) {
        // For ChatSessionContract.Session.CONTENT_URI this returns chat_session.
        return uri.getLastPathSegment();
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection values are passed as selectionArgs, so they are bound rather than written into
        // the SQL text. No grouping is applied.
        return getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    public long insert(Uri uri, ContentValues values) {
        // Returns the new row id, or -1 if the insert fails, as SQLiteDatabase.insert does.
        return getWritableDatabase().insert(table(uri), null, values);
    }

    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        return getWritableDatabase().update(table(uri), values, where, whereArgs);
    }

    public int delete(Uri uri, String where, String[] whereArgs) {
        return getWritableDatabase().delete(table(uri), where, whereArgs);
    }
}
