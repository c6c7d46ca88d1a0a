/*
 * Receives each WupResponse that WupRequest.notifyCallback delivers for a request.
 */
package com.ixtebex.lang.wup;

public interface ResponseCallback {
    void onResponse(WupResponse response);
}
