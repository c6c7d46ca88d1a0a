package com.ixtebex.lang.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and reads rows of one table; subclasses map their entity to a DbRecord and back.
 */
public abstract class BaseDao<T> {

    protected abstract DbRecord toRecord(T source);

    protected abstract T fromCursor(Cursor cursor, Map<String, Integer> fieldsPickStore);

    public abstract String getTableName();

    protected abstract String[] getColumnNames();

    protected abstract String[] getPrimaryKeys();

    protected abstract SQLiteDatabase getDb();

    /**
     * Inserts the row, replacing one with the same primary key. Returns the row id, or -1 on
     * failure.
     */
    public long save(T entry) {
        DbRecord record = toRecord(entry);
        if (record == null) {
            // A null record saves nothing; -1 matches the insert's own failure value.
            return -1;
        }
        // REPLACE deletes the clashing row and inserts a new one, so columns absent from the
        // record take their defaults and the row id can change.
        return getDb().insertWithOnConflict("[" + getTableName() + "]", null, record.values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Finds the row whose primary key columns equal keys, in getPrimaryKeys order; null if none.
     */
    public T findByKey(Object... keys) {
        String[] primaryKeys = getPrimaryKeys();
        StringBuilder where = new StringBuilder();
        String[] args = new String[primaryKeys.length];
        // Key columns are bracket-quoted like DbRecord's; keys needs at least one value per
        // primary key, extra values are ignored.
        for (int i = 0; i < primaryKeys.length; i++) {
            where.append(i > 0 ? " AND [" : "[").append(primaryKeys[i]).append("] = ?");
            // Values are compared as text; a null key becomes the string "null".
            args[i] = String.valueOf(keys[i]);
        }
        Cursor cursor = getDb().query("[" + getTableName() + "]", null, where.toString(), args, null, null, null);
        try {
            // Only the first matching row is read.
            if (!cursor.moveToFirst()) {
                return null;
            }
            Map<String, Integer> fieldsPickStore = new HashMap<String, Integer>();
            // Only listed columns the query returned get an index; isColumnNotNull treats absent
            // and null columns alike.
            for (String column : getColumnNames()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    fieldsPickStore.put(column, index);
                }
            }
            return fromCursor(cursor, fieldsPickStore);
        } finally {
            // Closes the cursor on the null return and when fromCursor throws.
            cursor.close();
        }
    }

    protected boolean isColumnNotNull(Cursor cursor, Map<String, Integer> fieldsPickStore, String column) {
        Integer index = fieldsPickStore.get(column);
        return index != null && !cursor.isNull(index);
    }
}
