/*
 * Click listener bound to one tab index; a click moves the strip's pager to that page.
 */
package com.duowan.bi.view;

import android.view.View;

class PagerTabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip tabStrip;
    final int position;

    PagerTabClickListener(PagerSlidingTabStrip tabs, int pos) {
        tabStrip = tabs;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        tabStrip.pager.setCurrentItem(position);
    }
}
