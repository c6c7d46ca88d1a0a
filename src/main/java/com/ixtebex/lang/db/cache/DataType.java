package com.ixtebex.lang.db.cache;

/**
 * Kind of value a cache row holds; code is what the dataType column stores.
 */
public enum DataType {
    /**
     * Codes are stored in rows; changing one misreads rows already cached.
     */
    BYTES(0),
    STRING(1);

    public final int code;

    DataType(int code) {
        this.code = code;
    }
}
