/*
 * Maps cache entries to and from rows of the dbCache table for the generic BaseDao, which calls
 * toRecord when writing and fromCursor when reading. createTable defines the schema, and COLUMNS
 * and KEY_COLUMNS give BaseDao the same column names and the primary key. Every database access
 * goes through CacheDbHelper's shared helper, so the first open of the file runs createTable
 * inside its onCreate.
 */
package com.ixtebex.lang.db.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtebex.lang.db.BaseDao;
import com.ixtebex.lang.db.DbRecord;

import java.util.Map;

public class CacheTable extends BaseDao<CacheEntry> {
    /**
     * These names must match the columns built in createTable and the names used in cursorToEntry
     * and toDbRecord.
     */
    public static final String[] COLUMNS = {"key", "category", "dataType", "value", "updateTime", "expireTime"};
    public static final String[] KEY_COLUMNS = {"key"};

    @Override
    protected DbRecord toRecord(CacheEntry source) {
        return toDbRecord(source);
    }

    @Override
    protected CacheEntry fromCursor(Cursor cursor, Map<String, Integer> fieldsPickStore) {
        return cursorToEntry(cursor, fieldsPickStore);
    }

    /**
     * Brackets quote each column name, and IF NOT EXISTS lets the statement run again on a
     * database that already has the table. key is a TEXT primary key, so no two rows can share a
     * key.
     */
    public static void createTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS [").append("dbCache").append("] ( ");
        sql.append('[').append("key").append(']').append(" TEXT NOT NULL PRIMARY KEY, ");
        sql.append('[').append("category").append(']').append(" TEXT NOT NULL, ");
        sql.append('[').append("dataType").append(']').append(" INTEGER DEFAULT 0, ");
        sql.append('[').append("value").append(']').append(" BLOB NOT NULL, ");
        sql.append('[').append("updateTime").append(']').append(" INTEGER DEFAULT 0, ");
        sql.append('[').append("expireTime").append(']').append(" INTEGER DEFAULT 0) ");
        db.execSQL(sql.toString());
    }

    @Override
    public String getTableName() {
        return "dbCache";
    }

    @Override
    protected String[] getColumnNames() {
        return COLUMNS;
    }

    @Override
    protected String[] getPrimaryKeys() {
        return KEY_COLUMNS;
    }

    @Override
    protected SQLiteDatabase getDb() {
        return CacheDbHelper.getInstance().getWritableDatabase();
    }

    /**
     * fieldsPickStore maps a column name to its index in the cursor. A field is read only when
     * isColumnNotNull passes for that column; otherwise the CacheEntry keeps its initial value.
     */
    protected CacheEntry cursorToEntry(Cursor cursor, Map<String, Integer> fieldsPickStore) {
        CacheEntry entry = new CacheEntry();

        if (isColumnNotNull(cursor, fieldsPickStore, "key")) {
            entry.key = cursor.getString(fieldsPickStore.get("key"));
        }
        if (isColumnNotNull(cursor, fieldsPickStore, "category")) {
            entry.category = cursor.getString(fieldsPickStore.get("category"));
        }
        if (isColumnNotNull(cursor, fieldsPickStore, "dataType")) {
            entry.dataType = cursor.getInt(fieldsPickStore.get("dataType"));
        }
        if (isColumnNotNull(cursor, fieldsPickStore, "value")) {
            entry.value = cursor.getBlob(fieldsPickStore.get("value"));
        }
        if (isColumnNotNull(cursor, fieldsPickStore, "updateTime")) {
            entry.updateTime = cursor.getLong(fieldsPickStore.get("updateTime"));
        }
        if (isColumnNotNull(cursor, fieldsPickStore, "expireTime")) {
            entry.expireTime = cursor.getLong(fieldsPickStore.get("expireTime"));
        }

        return entry;
    }

    /**
     * Returns null for a null entry; otherwise copies all six fields under the same names as
     * COLUMNS.
     */
    protected DbRecord toDbRecord(CacheEntry entry) {
        DbRecord record = null;
        if (entry != null) {
            record = new DbRecord();
            record.set("key", entry.key);
            record.set("value", entry.value);
            record.set("category", entry.category);
            record.set("dataType", entry.dataType);
            record.set("updateTime", entry.updateTime);
            record.set("expireTime", entry.expireTime);
        }
        return record;
    }
}
