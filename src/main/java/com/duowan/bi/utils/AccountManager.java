/*
 * Shares pictures, emoji, web pages and videos to WeChat and QQ. The public share methods wrap the
 * content in a ShareEntity and show a ShareDialog, and share() then reads the entity's app, target
 * and object type to build the matching SDK request. Both SDK handles are static and created once
 * by init(); share() and getTencent() call init() first, and the handles stay null until one of
 * them runs. Images are cut down by scaleThumbnail or downloadBitmap and turned into PNG bytes by
 * toPngBytes. For a WeChat web page whose thumbnail comes from a URL, the prepared request goes to
 * WebpageThumbThread, which fetches the image off the calling thread and sends the request through
 * the shared wxApi.
 */
package com.duowan.bi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.duowan.bi.R;
import com.duowan.bi.entity.ShareEntity;
import com.duowan.bi.net.Address.AddressSelector;
import com.duowan.bi.net.Address.AddressType;
import com.duowan.bi.net.Address.HostAddress;
import com.duowan.bi.view.ShareDialog;
import com.duowan.bi.view.ToastHelper;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXEmojiObject;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

public class AccountManager {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";


    /**
     * Set before the handles are created, so init() does its work once per process; a later call
     * returns at once even if creation failed.
     */
    private static boolean initialized = false;
    private static Tencent tencentApi;
    /**
     * Package-visible so WebpageThumbThread can send through it; null until init() has run.
     */
    static IWXAPI wxApi;

    public static void init(Context context) {
        if (!initialized) {
            initialized = true;

            wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);

            // Takes the application context rather than the passed one, so the QQ handle does not
            // keep the caller alive.
            tencentApi = Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());

        }
    }

    /**
     * Runs init() before returning, so callers need not call it first.
     */
    public static Tencent getTencent(Context context) {
        init(context);
        return tencentApi;
    }

    /**
     * The entity has no app or target set here; share() needs them, so they must be filled in
     * later from the dialog. A missing file only shows an error toast.
     */
    public static void shareImage(Activity activity, File file) {
        if (file != null && file.exists()) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.file = file;
            shareEntity.shareObjectType = ShareEntity.ObjectType_Pic;
            ShareDialog shareDialog = new ShareDialog(activity, shareEntity, true);
            shareDialog.show();
        } else {
            ToastHelper.showError("图片不存在");
        }
    }

    /**
     * 分享网页
     */
    public static void shareWebPage(Activity activity, String webPageUrl, String title, String description, File thumbFile) {

        // The thumbnail file is not checked and may be null; share() then uses the launcher icon
        // for WeChat, or imageUrl or the server logo for QQ.
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.url = webPageUrl;
        shareEntity.title = title;
        shareEntity.file = thumbFile;
        shareEntity.description = description;
        shareEntity.shareObjectType = ShareEntity.ObjectType_WEB;
        ShareDialog shareDialog = new ShareDialog(activity, shareEntity, true);
        shareDialog.show();

    }

    /**
     * Same steps as shareImage, except for the emoji object type and the false flag passed to
     * ShareDialog.
     */
    public static void shareEmoji(Activity activity, File file) {
        if (file != null && file.exists()) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.file = file;
            shareEntity.shareObjectType = ShareEntity.ObjectType_Emoji;
            ShareDialog shareDialog = new ShareDialog(activity, shareEntity, false);
            shareDialog.show();
        } else {
            ToastHelper.showError("图片不存在");
        }
    }

    /**
     * 分享代码调用入口：分享到qq好友、微信好友、qq空间或微信朋友圈
     */
    public static void share(Context context, ShareEntity entity) {
        // A null entity is ignored, and so is an appTarget that is neither APP_WX nor APP_QQ.
        if (entity == null) {
            return;
        }
        init(context);
        if (entity.appTarget == ShareEntity.APP_WX) {
            if (entity.shareObjectType == ShareEntity.ObjectType_Pic) {
                shareImageToWx(entity.file, entity.wxTarget);
            } else if (entity.shareObjectType == ShareEntity.ObjectType_WEB) {
                sendWebPageToWx(context, entity.url, entity.title, entity.description, entity.wxTarget, entity.file);
            } else if (entity.shareObjectType == ShareEntity.ObjectType_WEB_WX_URL) {
                // The only asynchronous branch: the method returns before the thumbnail is
                // fetched, and WebpageThumbThread sends the request later.
                shareWebPageAsync(entity.url, entity.title, entity.description, entity.wxTarget, entity.imageUrl);
            } else if (entity.shareObjectType == ShareEntity.ObjectType_Emoji) {
                sendEmojiToWx(entity.file, entity.wxTarget);
            }

            // Any wxTarget other than WX_CHAT is logged as timeline.
            if (entity.wxTarget == ShareEntity.WX_CHAT) {
                MobclickAgent.onEvent(context, "shareclicktarget", "WXSceneSession");
            } else {
                MobclickAgent.onEvent(context, "shareclicktarget", "WXSceneTimeline");
            }

        } else if (entity.appTarget == ShareEntity.APP_QQ) {
            Bundle bundle = new Bundle();
            if (entity.qqTarget == ShareEntity.QQ_ZONE) {
                // cflag 1 marks a QZone share.
                bundle.putInt("cflag", 1);
            }
            // Picture and emoji share alike as a local image, so entity.file must be non-null
            // here. The context must be an Activity because it is cast for the SDK call.
            if (entity.shareObjectType == ShareEntity.ObjectType_Pic || entity.shareObjectType == ShareEntity.ObjectType_Emoji) {
                bundle.putString("imageLocalUrl", entity.file.getAbsolutePath());
                bundle.putString("appName", "装B神器");
                bundle.putInt("req_type", 5);
                tencentApi.shareToQQ((Activity) context, bundle, null);
            } else if (entity.shareObjectType == ShareEntity.ObjectType_WEB) {
                bundle.putInt("req_type", 1);
                bundle.putString("title", entity.title);
                bundle.putString("summary", entity.description);
                bundle.putString("targetUrl", entity.url);

                ArrayList<String> iconPaths = new ArrayList<>();
                if (entity.file != null) {
                    // QZone takes a list of image paths under imageUrl, while QQ chat takes a
                    // single string.
                    if (entity.qqTarget == ShareEntity.QQ_ZONE) {
                        iconPaths.add(entity.file.getAbsolutePath());
                        bundle.putStringArrayList("imageUrl", iconPaths);
                    } else {
                        bundle.putString("imageUrl", entity.file.getAbsolutePath());
                    }
                } else {
                    HostAddress hostAddress = AddressSelector.select(AddressType.NORMAL).getCurrent();
                    String icon = entity.imageUrl;
                    if (TextUtils.isEmpty(icon)) {
                        icon = "http://" + hostAddress + "/images/logo.png";
                    }
                    if (entity.qqTarget == ShareEntity.QQ_ZONE) {
                        iconPaths.add(icon);
                        bundle.putStringArrayList("imageUrl", iconPaths);
                    } else {
                        bundle.putString("imageUrl", icon);
                    }
                }
                bundle.putString("appName", "装B神器" + QQ_APP_ID);

                // The QQ analytics event is logged only for web pages, not for picture or emoji
                // shares.
                MobclickAgent.onEvent(context, "shareclicktarget", "qq-" + entity.qqTarget);

                if (entity.qqTarget == ShareEntity.QQ_ZONE) {
                    tencentApi.shareToQzone((Activity) context, bundle, null);
                } else {
                    tencentApi.shareToQQ((Activity) context, bundle, null);
                }

            }
        }
    }

    private static void shareImageToWx(File file, int wxChannel) {
        // A file that cannot be decoded ends the share silently; nothing is sent.
        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bmp == null) {
            return;
        }

        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        float scale = bmp.getWidth() / 100.0f;
        int newHeight = (int) (bmp.getWidth() / scale);
        // The thumbnail is always 100 px wide. toPngBytes recycles it after encoding.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, newHeight, true);
        msg.thumbData = toPngBytes(thumbBmp, true);

        // The original is recycled only after both the image object and the thumbnail have been
        // built from it.
        bmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id.
        req.transaction = String.valueOf(new Date().getTime());
        req.message = msg;
        req.scene = wxChannel;
        wxApi.sendReq(req);
    }

    private static void shareWebPageAsync(String pageUrl, String pageTitle, String description, int wxTarget, String imageUrl) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = pageUrl;
        WXMediaMessage webMsg = new WXMediaMessage(webpageObject);
        webMsg.title = pageTitle;
        webMsg.description = description;

        SendMessageToWX.Req webReq = new SendMessageToWX.Req();
        webReq.transaction = String.valueOf(new Date().getTime());
        webReq.message = webMsg;
        webReq.scene = wxTarget;

        Thread thread = new WebpageThumbThread(imageUrl, webMsg, webReq);
        thread.start();
    }

    private static void sendWebPageToWx(Context context, String pageUrl, String pageTitle, String description, int wxTarget, File file) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = pageUrl;
        WXMediaMessage webMsg = new WXMediaMessage(webpageObject);
        webMsg.title = pageTitle;
        webMsg.description = description;

        // A given file that fails to decode leaves the message without a thumbnail. The launcher
        // icon is used only when no file is given.
        if (file != null) {
            Bitmap thumb = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (thumb != null) {
                webMsg.thumbData = toPngBytes(thumb, true);
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.launcher_ic);
            webMsg.thumbData = toPngBytes(bitmap, true);
        }

        SendMessageToWX.Req webReq = new SendMessageToWX.Req();
        webReq.transaction = String.valueOf(new Date().getTime());
        webReq.message = webMsg;
        webReq.scene = wxTarget;

        wxApi.sendReq(webReq);
    }

    private static void sendEmojiToWx(File file, int wxTarget) {
        // bmp may be null; the emoji is still sent by its path, just without thumbData.
        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());

        WXEmojiObject emojiObject = new WXEmojiObject();
        emojiObject.emojiPath = file.getAbsolutePath();
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = emojiObject;
        if (bmp != null) {
            float scale = bmp.getWidth() / 100.0f;
            int newHeight = (int) (bmp.getWidth() / scale);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, newHeight, true);
            wxMediaMessage.thumbData = toPngBytes(thumbBmp, true);
            bmp.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(new Date().getTime());
        req.message = wxMediaMessage;
        req.scene = wxTarget;
        wxApi.sendReq(req);
    }

    /**
     * 返回bmp的byte. 压缩格式是png<br/>
     * 如果bitmap已回收，则返回null；isRecycle为true时压缩后回收bmp。
     */
    static byte[] toPngBytes(Bitmap bmp, boolean isRecycle) {
        // Returns null for a recycled bitmap, so callers then set null thumbData. Callers must not
        // pass a null bitmap, since it is dereferenced here.
        if (bmp.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        if (isRecycle) {
            // Recycling comes after compress and before the stream is read, because the bytes are
            // already in the stream.
            bmp.recycle();
        }
        byte[] result = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void shareVideo(Context context, File file, String packageName) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("video/*");
        Uri uri = Uri.fromFile(file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.setPackage(packageName);

        context.startActivity(Intent.createChooser(intent, "请选择要分享的平台?"));
    }

    /**
     * Opens a blocking network stream, so it must run off the main thread, as WebpageThumbThread
     * does. It returns null on a bad URL, an I/O error or undecodable data. isThumb forces 120x120
     * whatever the aspect ratio; otherwise scaleThumbnail fits the image into 120 px, and only
     * that path honours recycle.
     */
    public static Bitmap downloadBitmap(String url, boolean isThumb, boolean recycle) {
        Bitmap thumbBmp = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(new URL(url).openStream());
            if (bitmap != null) {
                if (isThumb) {
                    thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                } else {
                    thumbBmp = scaleThumbnail(bitmap, recycle);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return thumbBmp;
    }

    /**
     * Returns null for null input. Otherwise it builds a new bitmap and, if recycle is true,
     * recycles the source.
     */
    public static Bitmap scaleThumbnail(Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        final int MAX_THUMB_SIZE = 120;
        Bitmap thumbBmp;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width < MAX_THUMB_SIZE && height < MAX_THUMB_SIZE) {
            thumbBmp = Bitmap.createScaledBitmap(bitmap, height, height, true);
        } else {
            // The smaller of the two ratios is used, so the longer side becomes 120. For example,
            // 480x240 gives scaleX 0.25 and scaleY 0.5, so scale 0.25 and a 120x60 thumbnail.
            float scaleX = MAX_THUMB_SIZE / (float) width;
            float scaleY = MAX_THUMB_SIZE / (float) height;
            float scale = scaleX > scaleY ? scaleY : scaleX;
            int thumbWidth = (int) (width * scale);
            int thumbHeight = (int) (height * scale);
            // If either computed side still exceeds 120, both sides are forced to 120.
            if (thumbWidth > MAX_THUMB_SIZE || thumbHeight > MAX_THUMB_SIZE) {
                thumbWidth = MAX_THUMB_SIZE;
                thumbHeight = MAX_THUMB_SIZE;
            }
            thumbBmp = Bitmap.createScaledBitmap(bitmap, thumbWidth, thumbHeight, true);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return thumbBmp;
    }
}
