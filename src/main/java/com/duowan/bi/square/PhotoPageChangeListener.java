/*
 * Keeps the photo pager's dot indicator in step with the selected page. On each selection it walks
 * every child of the activity's index layout, giving the selected drawable to the dot at the
 * selected position and the normal drawable to all others.
 */
package com.duowan.bi.square;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.duowan.bi.R;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final UserMomentListActivity activity;

    PhotoPageChangeListener(UserMomentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every child is cast to ImageView, and a position past the last child leaves all dots
        // normal.
        for (int j = 0; j < activity.photoIndexLayout.getChildCount(); j++) {
            ImageView imageview = (ImageView) activity.photoIndexLayout.getChildAt(j);
            if (j == position)
                imageview.setImageResource(R.drawable.dot_selected);
            else
                imageview.setImageResource(R.drawable.dot_normal);
        }
    }
}
