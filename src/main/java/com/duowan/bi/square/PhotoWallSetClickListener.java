/*
 * Opens the photo wall editor from the preview: logs an analytics event, starts
 * UserPhotoWallEditActivity, turns off the preview's finish animation and finishes the preview, so
 * the editor replaces it.
 */
package com.duowan.bi.square;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class PhotoWallSetClickListener implements View.OnClickListener {
    final UserPhotoWallPreviewActivity activity;

    PhotoWallSetClickListener(UserPhotoWallPreviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MobclickAgent.onEvent(this.activity, "userphotowallsetbtnclick");
        this.activity.startActivity(new Intent(this.activity, UserPhotoWallEditActivity.class));
        this.activity.finishAnimationEnabled = false;
        this.activity.finish();
    }
}
