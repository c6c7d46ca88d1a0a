/*
 * Logs a click event for the photo wall, then routes by mode. When editable, single mode opens the
 * edit screen and multi mode opens the preview at the clicked position. When not editable, multi
 * mode opens the image viewer at that position, and single mode does nothing further.
 */
package com.duowan.bi.square;

import android.content.Intent;
import android.view.View;

import com.duowan.bi.utils.UrlNavigator;
import com.umeng.analytics.MobclickAgent;

class PhotoClickListener implements View.OnClickListener {
    final PhotoWallAdapter adapter;
    final int position;

    PhotoClickListener(PhotoWallAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.activity, "userphotowallclick");
        if (adapter.editable) {
            if (adapter.singleMode) {
                Intent intent = new Intent(adapter.activity, UserPhotoWallEditActivity.class);
                adapter.activity.startActivity(intent);
            } else {
                UserPhotoWallPreviewActivity.start(adapter.activity, adapter.imageUrls, position);
            }
        } else {
            if (!adapter.singleMode) {
                UrlNavigator.openImageViewerAt(adapter.activity, adapter.imageUrls, position);
            }
        }
    }
}
