/*
 * Holds the description WupRequest reads for one protocol: the servant and function names, the
 * parameters encoded into its request packet, and the cache key and lifetime.
 */
package com.ixtebex.lang.wup;

import java.util.HashMap;
import java.util.Map;

public class RequestInfo {
    /**
     * server端注册的servant对象名
     */
    public String servantName = "hezi";

    /**
     * server上该servant对象的某个方法名
     */
    public String funcName;

    Map<String, Object> params = new HashMap<String, Object>();
    /**
     * Passed to DataCache.putBytes as the entry's lifetime when a network packet is stored.
     */
    public int cacheTime = 0;
    /**
     * 为空时则不进行缓存，可以简单的标识该网络请求的名称
     */
    public String cacheKey;

    /**
     * 向server发送的参数
     */
    public void put(String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        params.put(key, value);
    }
}
