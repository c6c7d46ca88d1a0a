/*
 * Supplier for the task runner. Each get() calls the activity's loadVideo with false and no view,
 * and returns null.
 */
package com.duowan.bi.tool;

import com.duowan.bi.utils.TaskRunner;

class VideoReloadListener implements TaskRunner.Supplier {
    final MaterialEditVideoResultActivity activity;

    VideoReloadListener(MaterialEditVideoResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object get() {
        return reloadVideo();
    }

    /**
     * Without a view, the later finishing step will not start playback.
     */
    public Void reloadVideo() {
        activity.loadVideo(false, null);
        return null;
    }
}
