/*
 * Keeps the square's tab strip in step with the pager. It turns pull-to-refresh off while a page
 * is dragged or settling and back on once scrolling stops, so a horizontal swipe does not start a
 * refresh.
 */
package com.duowan.bi.square;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final SquareFragment owner;

    PageChangeListener(SquareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.selectTabView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING) {
            owner.refreshLayout.setEnabled(false);
        } else {
            owner.refreshLayout.setEnabled(true);
        }
    }
}
