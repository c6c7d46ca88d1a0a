/*
 * On click, plays the activity's downloaded video if its file exists. Otherwise it asks the
 * activity to load the video, passing false and the clicked view.
 */
package com.duowan.bi.tool;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final MaterialEditVideoResultActivity activity;

    ReloadClickListener(MaterialEditVideoResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A set videoFile whose file has since been deleted counts as not cached.
        boolean hasCached = activity.videoFile != null && activity.videoFile.exists();
        if (hasCached) {
            activity.videoPlayer.startPlay(view);
        } else {
            activity.loadVideo(false, view);
        }
    }
}
