/*
 * Replacement for the roll view pager library (com.jude.rollviewpager): a ViewPager that turns to
 * its next page every few seconds while it is shown and the user isn't touching it, with a row of
 * dots for the pages under it.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends RelativeLayout {
    static final int DEFAULT_DELAY = 4000;

    final ViewPager viewPager;
    final LinearLayout dots;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable turner = new TurnRunnable();
    PagerAdapter adapter;

    public RollPagerView(Context context) {
        this(context, null);
    }

    /**
     * In this stub attrs reach only RelativeLayout, so any rollviewpager XML attributes, such as
     * play delay or hint colours, are ignored; the library reads them here.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dotsParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(dots, dotsParams);
        viewPager.addOnPageChangeListener(new DotsListener());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataObserver());
        dataChanged();
    }

    int realCount() {
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    void dataChanged() {
        int count = realCount();
        dots.removeAllViews();
        for (int i = 0; count > 1 && i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(6, 12, 6, 12);
            dots.addView(dot, params);
        }
        if (adapter instanceof LoopPagerAdapter && count > 1 && viewPager.getCurrentItem() < count) {
            viewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        updateDots(viewPager.getCurrentItem());
        restart();
    }

    void updateDots(int position) {
        int count = dots.getChildCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable shape = (GradientDrawable) dots.getChildAt(i).getBackground();
            shape.setColor(i == position % count ? Color.WHITE : Color.argb(0x80, 0x80, 0x80, 0x80));
        }
    }

    void restart() {
        handler.removeCallbacks(turner);
        if (realCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(turner, DEFAULT_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turner);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turner);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restart();
        }
        return super.dispatchTouchEvent(ev);
    }

    class TurnRunnable implements Runnable {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
            }
            restart();
        }
    }

    class DotsListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            updateDots(position);
        }
    }

    class DataObserver extends android.database.DataSetObserver {
        @Override
        public void onChanged() {
            dataChanged();
        }
    }
}
