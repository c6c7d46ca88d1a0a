/*
 * Both tap callbacks close the hosting activity through ImageFragment.closeViewer, which does
 * nothing once the fragment is detached.
 */
package com.duowan.bi.common;

import android.view.View;

import bi.photo.draweeview.OnPhotoTapListener;

class PhotoTapListener implements OnPhotoTapListener {
    final ImageFragment owner;

    PhotoTapListener(ImageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onTap(View view, float x, float y) {
        owner.closeViewer();
    }

    @Override
    public void onViewTap() {
        owner.closeViewer();
    }
}
