/*
 * Finishes a prepared WeChat web-page request on a background thread. It downloads the thumbnail
 * from url, or scales the launcher icon when url is empty, stores it as PNG thumbData and sends
 * the request through AccountManager's shared wxApi.
 */
package com.duowan.bi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.duowan.bi.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

final class WebpageThumbThread extends Thread {
    final String url;
    final WXMediaMessage message;
    final SendMessageToWX.Req request;

    WebpageThumbThread(String url, WXMediaMessage message, SendMessageToWX.Req request) {
        this.url = url;
        this.message = message;
        this.request = request;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        if (TextUtils.isEmpty(url)) {
            Bitmap bmp = BitmapFactory.decodeResource(AppContextUtils.getAppContext().getResources(), R.mipmap.launcher_ic);
            bitmap = AccountManager.scaleThumbnail(bmp, false);
        } else {
            bitmap = AccountManager.downloadBitmap(url, false, false);
        }

        if (bitmap != null) {
            message.thumbData = AccountManager.toPngBytes(bitmap, true);
        }

        // Sent even when no thumbnail could be made; the page then goes without one.
        AccountManager.wxApi.sendReq(request);
    }
}
