// Stand-in for the WeChat SDK (com.tencent.mm.sdk), the service is not rebuilt: nothing is sent;
// an emoji (GIF or image file) to share, named by its local path.
package com.tencent.mm.sdk.modelmsg;

import android.text.TextUtils;

import java.io.File;

public class WXEmojiObject implements WXMediaMessage.IMediaObject {
    public String emojiPath;

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(emojiPath) && new File(emojiPath).isFile();
    }
}
