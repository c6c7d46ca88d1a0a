/*
 * Opens the image viewer at the tapped index of the image list and replaces the activity
 * transition with a zoom-in and zoom-out pair.
 */
package com.duowan.bi.square;

import android.app.Activity;
import android.view.View;

import com.duowan.bi.R;
import com.duowan.bi.utils.UrlNavigator;

import java.util.ArrayList;

final class ImageClickListener implements View.OnClickListener {
    final Activity activity;
    final ArrayList images;
    final int position;

    ImageClickListener(Activity activity, ArrayList images, int position) {
        this.activity = activity;
        this.images = images;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        UrlNavigator.openImageViewerAt(activity, images, position);
        // Android applies overridePendingTransition to the transition just requested, so this call
        // has to follow openImageViewerAt.
        activity.overridePendingTransition(R.anim.activity_anim_create_zoomin, R.anim.activity_anim_create_zoomout);
    }
}
