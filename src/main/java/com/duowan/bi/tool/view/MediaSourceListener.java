/*
 * Handles the choice made in a media-source radio dialog for a MaterialFormLayout. The selected
 * item's title decides the action: report a crop stat, open the image picker, or open the camera.
 * On Android M and later, the two local actions first check the runtime permissions they need. If
 * one is missing, the method only requests it from the layout's activity, with request code 5 for
 * storage or 6 for camera, and opens nothing. The dialog is dismissed after every selection.
 */
package com.duowan.bi.tool.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.duowan.bi.view.ActionItem;
import com.duowan.bi.view.RadioDialog;

/**
     * 选择素材来源
     *
     */
    class MediaSourceListener implements RadioDialog.RadioItemClickListener {
        /**
         * Form layout that supplies the activity for permission checks and whose picker, camera
         * and stat methods are called.
         */
        final MaterialFormLayout layout;

        MediaSourceListener(MaterialFormLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onItemSelected(RadioDialog dialog, ActionItem actionItem, Object data) {

            if (actionItem != null) {
                // The branch is chosen by the item's title text, so these literals must match the
                // dialog's item titles exactly, including the two spaces in the camera title.
                String type = actionItem.title;
                if (!TextUtils.isEmpty(type)) {
                    if ("在线素材库".equals(type)) {
                        // The online library item only reports a stat here; nothing is opened by
                        // this method.
                        layout.reportCropStat();
                    } else if ("本地相册".equals(type)) {
                        // Below API 23 (M) the check is skipped and the picker opens directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && ContextCompat.checkSelfPermission(layout.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(layout.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                        } else {
                            layout.openImagePicker();
                        }
                    } else if ("拍  照".equals(type)) {
                        // The camera path needs both CAMERA and storage but requests only one per
                        // tap, camera first; when both are missing, storage is requested on a
                        // later tap.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && ContextCompat.checkSelfPermission(layout.activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(layout.activity, new String[]{Manifest.permission.CAMERA}, 6);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && ContextCompat.checkSelfPermission(layout.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(layout.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                        } else {
                            layout.openCamera();
                        }
                    }
                }
            }
            // Reached on every path, also when the item is null or its title empty.
            dialog.dismiss();
        }
    }
