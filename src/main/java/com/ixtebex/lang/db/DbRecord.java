package com.ixtebex.lang.db;

import android.content.ContentValues;

/**
 * One row's column values for BaseDao.save. Names are stored bracket-quoted, so columns named
 * like SQL keywords ("key", "value") can be written.
 */
public class DbRecord {
    final ContentValues values = new ContentValues();

    public void set(String column, String value) {
        // Pass the bare column name; the brackets are added here, as findByKey adds them around
        // key columns.
        values.put("[" + column + "]", value);
    }

    public void set(String column, byte[] value) {
        values.put("[" + column + "]", value);
    }

    public void set(String column, int value) {
        values.put("[" + column + "]", value);
    }

    public void set(String column, long value) {
        values.put("[" + column + "]", value);
    }
}
