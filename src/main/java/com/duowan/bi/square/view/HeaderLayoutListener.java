/*
 * Sizes the profile header once the user info layout has a measured height, then unregisters
 * itself so it runs only once. It stores infoLayoutHeight, screenHeight and photoHeight on the
 * list, and calls setHeaderSize with photo plus info height plus 5dp.
 */
package com.duowan.bi.square.view;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.bi.utils.DimenUtils;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UserMomentListView owner;

    HeaderLayoutListener(UserMomentListView listView) {
        owner = listView;
    }

    @Override
    public void onGlobalLayout() {
        // Layout passes before measurement report 0 and are ignored, so the listener stays
        // registered until a real height appears.
        if (owner.userInfoLayout.getMeasuredHeight() != 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            owner.infoLayoutHeight = owner.userInfoLayout.getMeasuredHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) owner.headerShrinkView.getLayoutParams();
            layoutParams.height = owner.infoLayoutHeight;
            owner.headerShrinkView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.photoPager.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            owner.photoPager.setLayoutParams(params);

            // The list's context is cast to Activity, so the list must be created from an
            // activity.
            Activity act = ((Activity) owner.getContext());
            act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            owner.screenHeight = metrics.heightPixels;
            int photoWidth = metrics.widthPixels;
            // Photo height is the screen width scaled by 428/750; for example, 1080 × 428 / 750 =
            // 616 after integer division.
            owner.photoHeight = photoWidth * 428 / 750;

            // This height becomes headerHeight, the rest height every stretch scale is measured
            // against.
            owner.setHeaderSize(photoWidth, owner.photoHeight + owner.infoLayoutHeight + DimenUtils.dipToPixels(5, metrics));

            // removeOnGlobalLayoutListener exists from API 16; older releases only have
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT > 15) {
                owner.userInfoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                owner.userInfoLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
