/*
 * Creates requests bound to a tag and a protocol, and cancels in-flight calls by that same tag
 * through the shared WupClient; a null key is ignored.
 */
package com.duowan.bi.net;

import com.ixtebex.lang.wup.WupClient;

public class ApiClient {
    public static ApiRequest newRequest(Object tag, ApiProtocol protocol) {
        return new ApiRequest(tag, protocol);
    }

    public static void cancel(Object key){
        if (key != null) {
            WupClient.getClient().cancel(key);
        }
    }
}
