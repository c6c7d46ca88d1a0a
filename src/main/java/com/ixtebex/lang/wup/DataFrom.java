package com.ixtebex.lang.wup;

/**
 * The channel a delivered result came from.
 */
public enum DataFrom {
    Net,
    /**
     * Under CachePolicy.CACHE_NET one request can deliver results of both kinds.
     */
    Cache
}
