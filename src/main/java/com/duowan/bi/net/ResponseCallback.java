/*
 * Receives each ApiResponse on the main thread, possibly twice when the cache is read before the
 * network.
 */
package com.duowan.bi.net;

public interface ResponseCallback {
    void onResponse(ApiResponse response);
}
