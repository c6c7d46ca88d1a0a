/*
 * Shows an image in a popup preview and turns its buttons into actions. Edit dismisses the popup
 * and opens the editor; QQ, WeChat and add each go through fetchFile. fetchFile names a target
 * file from the image's listid and id, in the DouTu folder when adding and in the temporary folder
 * otherwise, then submits ImgFileTask to another thread. onFileReady takes the file, or null, and
 * either confirms the add or shares the file to QQ or WeChat. On Android 6 and later, adding first
 * checks the storage write permission, and the host screen must forward its permission result to
 * onPermissionResult.
 */
package com.duowan.bi.doutu.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.duowan.bi.R;
import com.duowan.bi.entity.DouTuHotImg;
import com.duowan.bi.entity.ShareEntity;
import com.duowan.bi.utils.AccountManager;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.view.ToastHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtebex.lang.utils.ThreadUtils;

import java.io.File;

/**
 * The preview of an image from the bottom of the screen: send it to QQ or WeChat, make a new one
 * from it in the editor, or add it to the user's own images (the files of the DouTu folder, named
 * "listid--id"). Sending and adding first fetch the image to a file.
 */
public class DouTuImgPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Action codes carried from fetchFile to onFileReady. REQUEST_STORAGE is the request code that
     * a permission result is matched against.
     */
    static final int ACTION_QQ = 1;
    static final int ACTION_WX = 2;
    static final int ACTION_COLLECT = 3;
    static final int REQUEST_STORAGE = 6;

    final Activity activity;
    DouTuHotImg hotImg;
    private final SimpleDraweeView imageView;
    final View collectView;

    public DouTuImgPopup(Activity a) {
        super(LayoutInflater.from(a).inflate(R.layout.doutu_img_popup_layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activity = a;
        View content = getContentView();
        imageView = (SimpleDraweeView) content.findViewById(R.id.doutu_popup_sdv);
        collectView = content.findViewById(R.id.doutu_popup_collect);
        content.findViewById(R.id.doutu_popup_qq).setOnClickListener(this);
        content.findViewById(R.id.doutu_popup_wx).setOnClickListener(this);
        content.findViewById(R.id.doutu_popup_edit).setOnClickListener(this);
        collectView.setOnClickListener(this);
        setOutsideTouchable(true);
    }

    public void bindData(DouTuHotImg img) {
        hotImg = img;
        // Unlike the cells, the preview prefers the full picture and uses a thumbnail only when
        // fpic is null.
        String url = img.fpic != null ? img.fpic : (img.pic_type == 2 ? img.fgif_thumb : img.fthumb);
        if (url != null) {
            imageView.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                    .setUri(url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url)).build());
        }
    }

    public DouTuHotImg getHotImg() {
        return hotImg;
    }

    @Override public void onClick(View v) {
        // Nothing happens until bindData has given an image.
        if (hotImg == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.doutu_popup_edit) {
            // Dismissed before opening the editor so the popup is not left showing over it.
            dismiss();
            UrlNavigator.openDouTuEdit(activity, hotImg, hotImg.listid);
        } else if (id == R.id.doutu_popup_qq) {
            fetchFile(ACTION_QQ);
        } else if (id == R.id.doutu_popup_wx) {
            fetchFile(ACTION_WX);
        } else if (id == R.id.doutu_popup_collect) {
            // Before Android 6 the permission is granted at install, so only newer versions ask at
            // run time. After asking, the add resumes in onPermissionResult, not here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                return;
            }
            fetchFile(ACTION_COLLECT);
        }
    }

    /**
     * Adding waits for the storage permission; granted, it goes on.
     */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE) {
            // An empty result array, which can happen when the request is interrupted, counts as a
            // refusal.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchFile(ACTION_COLLECT);
            } else {
                ToastHelper.showError("没有存储权限，无法保存表情");
            }
        }
    }

    private void fetchFile(int action) {
        // Sending prefers, in order, the GIF thumbnail for pic_type 2, then the full picture, then
        // the thumbnail. This order differs from bindData's.
        String url = hotImg.pic_type == 2 && hotImg.fgif_thumb != null ? hotImg.fgif_thumb : hotImg.fpic;
        if (url == null) {
            url = hotImg.fthumb;
        }
        String ext = hotImg.pic_type == 2 ? ".gif" : ".jpg";
        File dir = CommonUtils.getCacheDir(action == ACTION_COLLECT ? CommonUtils.CacheFileType.DOUTU : CommonUtils.CacheFileType.TMP);
        // Example: listid 12 and id 345 for a GIF give "12--345.gif", so fetching the same image
        // again maps to the same file.
        File file = new File(dir, hotImg.listid + "--" + hotImg.id + ext);
        ThreadUtils.submit(new ImgFileTask(this, action, url, file));
    }

    /**
     * On the main thread once the file is there (null when it could not be fetched).
     */
    void onFileReady(int action, File file) {
        if (file == null) {
            ToastHelper.showError("图片下载失败");
            return;
        }
        // Adding needs no share, because the file written to the DouTu folder is itself the
        // addition.
        if (action == ACTION_COLLECT) {
            ToastHelper.showSuccess("已添加到我的表情");
            return;
        }
        // GIFs are shared as emoji objects and all other images as pictures.
        int type = hotImg.pic_type == 2 ? ShareEntity.ObjectType_Emoji : ShareEntity.ObjectType_Pic;
        ShareEntity.Builder builder = new ShareEntity.Builder().setShareObjectType(type).setFile(file);
        if (action == ACTION_QQ) {
            builder.setAppTarget(ShareEntity.APP_QQ).setQqTarget(ShareEntity.QQ_DEFAULT);
        } else {
            // Any action other than QQ that reaches this point is WeChat, sent to a chat.
            builder.setAppTarget(ShareEntity.APP_WX).setWxTarget(ShareEntity.WX_CHAT);
        }
        AccountManager.share(activity, builder.build());
    }
}
