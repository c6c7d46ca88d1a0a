/*
 * Handles a tap on the submission picture view's add cell. It stores the click time in
 * updateStamp, then either requests storage write permission or opens the image selector. It does
 * nothing when no activity is attached.
 */
package com.duowan.bi.square.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

class SubmissionPictureAddClickListener implements View.OnClickListener {
    final SubmissionAddPictureView.SubmissionPictureAdapter owner;

    SubmissionPictureAddClickListener(SubmissionAddPictureView.SubmissionPictureAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        // The permission request and the selector both need the activity, so without it the tap is
        // ignored.
        if (owner.pictureView.activity != null) {
            owner.pictureView.updateStamp = System.currentTimeMillis();
            // Runtime permissions apply only from API 23; earlier releases grant them at install,
            // so the selector opens right away.
            if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(
                    owner.pictureView.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 5 is the request code the hosting activities take the result by.
                ActivityCompat.requestPermissions(owner.pictureView.activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        5);
            } else {
                // Reached when permission is already held or not needed at runtime.
                owner.pictureView.openImageSelector();
            }
        }
    }
}
