/*
 * Reports an integer status with a message; PreviewSaveListener treats status 1 as success.
 */
package com.duowan.bi.net;

public interface StatusCallback {
    void onResult(int stateCode, String msg);
}
