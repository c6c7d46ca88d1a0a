// Stand-in for the WeChat SDK (com.tencent.mm.sdk), the service is not rebuilt: nothing is sent;
// the answer to a request, given to IWXAPIEventHandler.onResp.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
    }
}
