/*
 * Receives the package chosen in the share menu and acts only on one of two fixed package names,
 * sharing the file through AccountManager.shareVideo from the adapter's activity. An empty or
 * other name is ignored. If no activity can handle the share, the exception is printed and an
 * error toast is shown. It always returns null.
 */
package com.duowan.bi.square;

import android.content.ActivityNotFoundException;
import android.text.TextUtils;

import com.duowan.bi.utils.AccountManager;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.view.ToastHelper;

import java.io.File;

class ShareCallback implements TaskRunner.TaskCallback<String, Void> {
    final VideoListAdapter adapter;
    final File file;

    ShareCallback(VideoListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public Void onResult(String packageName) {
        if (!TextUtils.isEmpty(packageName) && ("com.tencent.mm".equals(packageName) || "com.tencent.mobileqq".equals(packageName))) {
            try {
                AccountManager.shareVideo(this.adapter.activity, this.file, packageName);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                ToastHelper.showError("启动失败！");
            }
        }

        return null;
    }

}
