/*
 * Waits for the comment list to be laid out, then shows the empty view positioned from the list's
 * measured height, and unregisters itself so this happens once.
 */
package com.duowan.bi.square;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.duowan.bi.R;
import com.duowan.bi.utils.LogUtils;

class EmptyViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DraftDetailCallback owner;

    EmptyViewLayoutListener(DraftDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        LogUtils.log("H: " + owner.activity.commentListView.getMeasuredHeight());
        // Layout passes with height 0 are ignored, and the listener stays registered until a real
        // height appears.
        if (owner.activity.commentListView.getMeasuredHeight() > 0) {
            // API 16 renamed the removal method; the older name is used below that level.
            if (Build.VERSION.SDK_INT >= 16) {
                owner.activity.commentListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                owner.activity.commentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            View emptyView = owner.activity.findViewById(R.id.empty_view);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
            // The margin is half the screen height not covered by the list; a 1920 px screen and a
            // 1200 px list give (1920 - 1200) / 2 = 360 px.
            params.bottomMargin = (owner.activity.getResources().getDisplayMetrics().heightPixels - owner.activity
                    .commentListView.getMeasuredHeight()) / 2;
            emptyView.setLayoutParams(params);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
