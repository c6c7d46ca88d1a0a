// Stand-in for the WeChat SDK (com.tencent.mm.sdk), the service is not rebuilt: nothing is sent;
// makes the IWXAPI handle.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // checkSignature is ignored; WeChat's SDK checks WeChat's app signature when it is true.
        return new LocalWXAPI(context, appId);
    }
}
