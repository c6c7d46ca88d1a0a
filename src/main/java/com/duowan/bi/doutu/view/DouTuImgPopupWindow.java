package com.duowan.bi.doutu.view;

import android.app.Activity;
import android.view.View;

import com.duowan.bi.entity.DouTuHotImg;

/**
 * The preview popup of the user's own images; they are already added, so there is no add button.
 */
public class DouTuImgPopupWindow extends DouTuImgPopup {
    public DouTuImgPopupWindow(Activity a) {
        super(a);
        // The preview stays the same; only the add button is hidden.
        collectView.setVisibility(View.GONE);
    }

    public void setImage(DouTuHotImg img) {
        bindData(img);
    }

    public DouTuHotImg getImage() {
        return hotImg;
    }

    /**
     * The host activity calls this with its permission results.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        onPermissionResult(requestCode, permissions, grantResults);
    }
}
