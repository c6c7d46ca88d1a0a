/*
 * Replacement for the roll view pager library (com.jude.rollviewpager): a pager adapter over
 * getRealCount() pages that goes round: with more than one page it offers a very long run of
 * positions, each showing page position % getRealCount(), and starts in the middle of it.
 */
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {
    static final int LOOP_LENGTH = 10000;

    final RollPagerView viewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.viewPager = viewPager;
    }

    /** The view of page position (0 .. getRealCount() - 1). */
    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        return real > 1 ? real * LOOP_LENGTH : real;
    }

    /** A position in the middle of the run that shows page 0. */
    public int getStartPosition() {
        int real = getRealCount();
        return real > 1 ? real * (LOOP_LENGTH / 2) : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
