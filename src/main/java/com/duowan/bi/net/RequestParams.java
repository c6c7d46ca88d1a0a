/*
 * Per-protocol request settings filled in by configure: endpoint, method, address pool type, form
 * or query fields, caching, response envelope, token and timeouts in seconds.
 */
package com.duowan.bi.net;

import com.duowan.bi.net.Address.AddressType;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    public String api;

    public RequestMethod method = RequestMethod.GET;

    public AddressType addressType = AddressType.NORMAL;

    /**
     * getParams returns this live map, so the version and os added by ApiRequest end up here.
     */
    private Map<String, Object> extras = new HashMap<String, Object>();

    public int cacheTime = 0;

    /**
     * Null or empty turns off both caching and cache reads.
     */
    public String cacheKey;

    /**
     * When true the body must be {"code","msg","data"}; when false the whole body is the entity.
     */
    public boolean wrapped = true;

    public String token;

    public int connectTimeout = 30;

    public int writeTimeout = 30;

    public int readTimeout = 30;

    public void put(String key, Object value) {
        this.extras.put(key, value);
    }

    Map<String, Object> getParams() {
        return this.extras;
    }


}
