/*
 * VideoListAdapter attaches this to each row's share button; a tap opens the adapter's share menu
 * for the video at the stored path.
 */
package com.duowan.bi.square;

import android.view.View;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final String path;

    DeleteClickListener(VideoListAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        this.adapter.showShareDialog(new File(this.path));
    }
}
