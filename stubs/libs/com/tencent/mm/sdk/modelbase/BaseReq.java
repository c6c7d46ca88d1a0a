// Stand-in for the WeChat SDK (com.tencent.mm.sdk), the service is not rebuilt: nothing is sent;
// a request the app hands to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /** Whether the request holds what WeChat needs to carry it out. */
    public abstract boolean checkArgs();
}
