package com.ixtebex.lang.wup;

/**
 * Where a request takes its data from: only the network, only the cache, or the cache first and
 * then the network (two callbacks).
 */
public enum CachePolicy {
    ONLY_NET,
    ONLY_CACHE,
    /**
     * The only policy that delivers twice; handlers must accept a second result.
     */
    CACHE_NET
}
