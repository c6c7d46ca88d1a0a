/*
 * Ties the banner pager's scroll state to ToolMainFragment's pull-to-refresh layout. Scroll
 * offsets and page selection are ignored.
 */
package com.duowan.bi.tool;

import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final ToolMainFragment fragment;

    BannerPageListener(ToolMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // While the banner is being dragged or is settling, refresh is turned off so a horizontal
        // swipe cannot start a pull. Any other state turns it back on.
        if (state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING) {
            fragment.refreshLayout.setEnabled(false);
        } else {
            fragment.refreshLayout.setEnabled(true);
        }
    }
}
