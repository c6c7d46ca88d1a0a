// Stand-in for the WeChat SDK (com.tencent.mm.sdk), the service is not rebuilt: nothing is sent;
// an image to share, kept as PNG bytes.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;

    public WXImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        imageData = out.toByteArray();
    }

    @Override
    public boolean checkArgs() {
        return imageData != null && imageData.length > 0;
    }
}
