/*
 * Handles a tap on a whole video row. In selection mode it hands the row's checkbox and position
 * to VideoListAdapter.toggleChecked, which sets the final checked or unchecked image. Otherwise it
 * asks the adapter to open the video at path in a viewer.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.R;

class ItemClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final VideoListAdapter.ViewHolder holder;
    final int position;
    final String path;

    ItemClickListener(VideoListAdapter adapter, VideoListAdapter.ViewHolder holder, int position, String path) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.selectionMode) {
            this.holder.checkBox.setBackgroundResource(R.drawable.icon_checked);
            this.adapter.toggleChecked(this.holder.checkBox, this.position);
        } else {
            this.adapter.shareVideo(this.path);
        }

    }

}
