/*
 * Handles a tap on the comment picture view's add cell. It stores the click time in updateStamp,
 * then either asks for storage write permission or opens the image selector. With no activity
 * attached, the tap does nothing.
 */
package com.duowan.bi.square.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

class CommentPictureAddClickListener implements View.OnClickListener {
    final CommentAddPictureView.CommentPictureAdapter owner;

    CommentPictureAddClickListener(CommentAddPictureView.CommentPictureAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        if (owner.pictureView.activity != null) {
            owner.pictureView.updateStamp = System.currentTimeMillis();
            // Runtime permission checks apply only from API 23; below that the permission is
            // granted at install, so the selector opens directly.
            if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(
                    owner.pictureView.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The selector is not opened on this path; the permission result reaches the
                // activity tagged with request code 3009.
                ActivityCompat.requestPermissions(owner.pictureView.activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3009);
            } else {
                owner.pictureView.openImageSelector();
            }
        }
    }
}
