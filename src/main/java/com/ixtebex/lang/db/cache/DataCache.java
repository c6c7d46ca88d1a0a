/*
 * Stores strings and byte arrays with an optional lifetime in the dbCache table, grouped by
 * namespace. getCache returns one shared instance per namespace, held through a soft reference.
 * put and readBytes prefix each key with the namespace and an underscore, then save or look up a
 * CacheEntry through the CacheTable from DaoRegistry. Reads return null once the stored expiry
 * time has passed.
 */
package com.ixtebex.lang.db.cache;

import android.text.TextUtils;

import com.ixtebex.lang.db.DaoRegistry;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class DataCache {

    /**
     * Soft references let an unused instance be reclaimed under memory pressure; getOrCreate then
     * makes a fresh one, which behaves the same because the namespace is its only state.
     */
    private static Map<String, SoftReference<DataCache>> instances = new HashMap<String, SoftReference<DataCache>>();

    private String namespace;

    private DataCache(String namespace) {
        this.namespace = namespace.toString();
    }

    public static DataCache getCache(String namespace) {
        // Every namespace except protocel gets an a prefix: getCache("user") uses namespace auser,
        // and a null name becomes anull.
        return "protocel".equals(namespace) ? getOrCreate(namespace) : getOrCreate("a" + namespace);
    }

    private static DataCache getOrCreate(String namespace) {
        DataCache cache = null;
        if (instances.get(namespace) == null || instances.get(namespace).get() == null) {
            synchronized (instances) {
                if (instances.get(namespace) == null || instances.get(namespace).get() == null) {
                    cache = new DataCache(namespace);
                    instances.put(namespace, new SoftReference<DataCache>(cache));
                    return cache;
                }
            }
        }
        cache = instances.get(namespace).get();
        return cache;
    }

    private boolean put(String key, byte[] bytes, DataType type, long time) {
        boolean result = false;
        CacheEntry entry = new CacheEntry();
        long now = System.currentTimeMillis();
        // time is a lifetime in milliseconds. A time of 60000 at now T gives an expiry of T +
        // 60000, while zero or a negative time gives Long.MAX_VALUE, which never expires.
        long expireTime = (time > 0 ? now + time : Long.MAX_VALUE);
        // With namespace auser and key token, the stored row key is auser_token and its category
        // is auser.
        key = new StringBuilder(namespace).append("_").append(key).toString();

        entry.key = key;
        entry.category = namespace;
        entry.updateTime = now;
        entry.expireTime = expireTime;
        entry.dataType = type.code;
        entry.value = bytes;

        CacheTable table = DaoRegistry.get(CacheTable.class);
        long rowId = table.save(entry);
        result = rowId >= 0;
        return result;
    }

    private byte[] readBytes(String key) {
        byte[] result = null;
        if (TextUtils.isEmpty(key)) {
            return result;
        } else {
            key = new StringBuilder(namespace).append("_").append(key).toString();
            CacheTable table = DaoRegistry.get(CacheTable.class);
            CacheEntry entry = table.findByKey(key);
            // An entry whose expiry time is before now is treated as absent; readBytes leaves the
            // row in place.
            if (entry != null && entry.expireTime >= System.currentTimeMillis()) {
                result = entry.value;
            }
        }
        return result;
    }

    public boolean putString(String key, String content, int time) {
        boolean result = false;
        if (!TextUtils.isEmpty(key) && content != null) {
            result = put(key, content.getBytes(), DataType.STRING, time);
        }
        return result;
    }

    public String getString(String key) {
        byte[] bytes = readBytes(key);
        return bytes == null ? null : new String(bytes);
    }

    public boolean putBytes(String key, byte[] bytes, int time) {
        boolean result = false;
        if (!TextUtils.isEmpty(key) && bytes != null) {
            result = put(key, bytes, DataType.BYTES, time);
        }
        return result;
    }

    public byte[] getBytes(String key) {
        return readBytes(key);
    }
}
