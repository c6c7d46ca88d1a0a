/*
 * Downloads the activity's mixed video into its cache directory, reporting progress through a
 * VideoDownloadCallback. On success it stores the file on the activity and posts a
 * DownloadFinishTask to the main thread. The view and reloadAfter values are not used here and are
 * only carried along for that finishing step.
 */
package com.duowan.bi.tool;

import android.text.TextUtils;
import android.view.View;

import com.duowan.bi.entity.DownloadResult;
import com.duowan.bi.utils.FileCopyUtils;
import com.ixtebex.lang.utils.ThreadUtils;

import java.io.File;

class DownloadTask implements Runnable {
    final MaterialEditVideoResultActivity activity;
    final View view;
    final boolean reloadAfter;

    DownloadTask(MaterialEditVideoResultActivity activity, View view, boolean reloadAfter) {
        this.activity = activity;
        this.view = view;
        this.reloadAfter = reloadAfter;
    }

    @Override
    public void run() {
        String fileName = activity.buildFileName(activity.mixedVideoPath);
        // An empty file name sends no request and only hides the loading indicator.
        if (!TextUtils.isEmpty(fileName)) {
            // Creates the cache directory, including any missing parents, before a file is written
            // into it.
            if (!activity.videoCacheFile.exists()) {
                activity.videoCacheFile.mkdirs();
            }
            // The target is the cache directory plus "bi_" and the file name. For example, a name
            // of a.mp4 gives <cache>/bi_a.mp4.
            String targetPath = new File(activity.videoCacheFile + "/bi_" + fileName).getAbsolutePath();
            DownloadResult downloadRes = FileCopyUtils.newDownloadTask(null,
                    activity.mixedVideoPath, targetPath, new VideoDownloadCallback(this)).execute();
            // Success needs the result flag, a non-null file and that file existing. Otherwise
            // videoFile is left as it was and no finishing task is posted.
            if (downloadRes.res && downloadRes.file != null && downloadRes.file.exists()) {
                activity.videoFile = downloadRes.file;
                ThreadUtils.postToMain(new DownloadFinishTask(this, downloadRes));
            }
        } else {
            activity.dismissLoading();
        }
    }

}
