package com.ixtebex.lang.db.cache;

/**
 * One row of CacheTable; times are in milliseconds since the epoch.
 */
public class CacheEntry {
    public String key;
    public String category;
    public int dataType;
    /**
     * Raw bytes; dataType holds a DataType code saying how to read them.
     */
    public byte[] value;
    public long updateTime;
    public long expireTime;
}
