/*
 * The hot feed's preview, a DouTuImgPopup that keeps its add button. The host screen must forward
 * permission results through onRequestPermissionsResult so that a waiting add can go on.
 */
package com.duowan.bi.doutu.view;

import android.app.Activity;

import com.duowan.bi.entity.DouTuHotImg;

/**
 * The hot feed's preview popup.
 */
public class DouTuPreviewPopupWindow extends DouTuImgPopup {
    public DouTuPreviewPopupWindow(Activity a) {
        super(a);
    }

    public void setHotImg(DouTuHotImg img) {
        bindData(img);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        onPermissionResult(requestCode, permissions, grantResults);
    }
}
