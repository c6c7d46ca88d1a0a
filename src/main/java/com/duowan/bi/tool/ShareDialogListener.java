/*
 * Acts on the package name chosen in a share dialog for the video result activity. Two fixed
 * package names get the video file shared directly through AccountManager.shareVideo, and
 * finishOnStop is then set on the activity. If that launch fails with ActivityNotFoundException,
 * an error toast is shown instead. Any other non-empty name goes to shareToPlatform, and an empty
 * or null name does nothing.
 */
package com.duowan.bi.tool;

import android.content.ActivityNotFoundException;
import android.text.TextUtils;

import com.duowan.bi.utils.AccountManager;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.view.ToastHelper;

class ShareDialogListener implements TaskRunner.TaskCallback<String, Void> {
    final MaterialEditVideoResultActivity activity;

    ShareDialogListener(MaterialEditVideoResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void onResult(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            if ("com.tencent.mm".equals(packageName) || "com.tencent.mobileqq".equals(packageName)) {
                try {
                    AccountManager.shareVideo(activity, activity.videoFile, packageName);
                    // Only set when shareVideo returns without throwing.
                    activity.finishOnStop = true;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    ToastHelper.showError("启动失败！");
                }
            } else {
                activity.shareToPlatform(packageName);
            }
        }
        return null;
    }
}
