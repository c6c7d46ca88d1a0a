// Stand-in for the WeChat SDK (com.tencent.mm.sdk), the service is not rebuilt: nothing is sent;
// the request that shares a message to a chat (WXSceneSession) or to Moments (WXSceneTimeline).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public boolean checkArgs() {
            return message != null && message.checkArgs() && (scene == WXSceneSession || scene == WXSceneTimeline);
        }
    }

    public static class Resp extends BaseResp {
    }
}
