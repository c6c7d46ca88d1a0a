// Stand-in for the WeChat SDK (com.tencent.mm.sdk), the service is not rebuilt: nothing is sent;
// a web page link to share.
package com.tencent.mm.sdk.modelmsg;

import android.text.TextUtils;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(webpageUrl);
    }
}
