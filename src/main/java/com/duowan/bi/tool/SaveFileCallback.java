/*
 * Receives a Boolean result from ThreadUtils and shares one of two files through AccountManager,
 * as an emoji when the activity shows a GIF and as an image otherwise.
 */
package com.duowan.bi.tool;

import com.duowan.bi.utils.AccountManager;
import com.ixtebex.lang.utils.ThreadUtils;

import java.io.File;

class SaveFileCallback implements ThreadUtils.Callback<Boolean> {
    final MaterialEditNormalResutlActivity activity;
    final File failureFile;
    final File successFile;

    SaveFileCallback(MaterialEditNormalResutlActivity activity, File failureFile, File successFile) {
        this.activity = activity;
        this.failureFile = failureFile;
        this.successFile = successFile;
    }

    public void onResult(Boolean success) {
        // A null result is treated like false and picks failureFile.
        File f = (success != null && success) ? successFile : failureFile;
        if (activity.isGif) {
            AccountManager.shareEmoji(activity, f);
        } else {
            AccountManager.shareImage(activity, f);
        }
    }
}
