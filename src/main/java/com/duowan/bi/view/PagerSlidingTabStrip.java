/*
 * Draws a row of tabs for a ViewPager and an underline that follows the pager as it scrolls.
 * setViewPager registers a page listener and builds one TextView per page. The listener records
 * the current page and scroll fraction, scrolls the row toward that tab and redraws. onDraw puts
 * the underline on the current tab and slides it toward the next tab by the recorded fraction.
 */
package com.duowan.bi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page of a ViewPager (titled by the adapter's page titles), with
 * a line under the current tab; tapping a tab turns the pager to it.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    ViewPager pager;
    final LinearLayout tabsContainer;
    final Paint indicatorPaint = new Paint();
    /**
     * Page and fraction from the last onPageScrolled call; onDraw reads both of them.
     */
    int currentPosition;
    float currentOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFillViewport stretches the tab row to the full width when the tabs are narrower than
        // the view.
        setFillViewport(true);
        // Needed so onDraw runs for this ViewGroup and draws the underline.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.rgb(0xff, 0xcc, 0x00));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new TabPageListener());
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Old tabs are cleared first, so with no pager or no adapter the row is left empty.
        tabsContainer.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(new PagerTabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The underline starts on the pager's current page, before any scroll event arrives.
        currentPosition = pager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Between tabs the line is interpolated; at offset 0.5 with tab lefts 0 and 100 the left
        // edge is 50.
        if (next != null && currentOffset > 0f) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        int height = getHeight();
        // A bar 6 pixels tall along the bottom of the strip.
        canvas.drawRect(left, height - 6, right, height, indicatorPaint);
    }

    class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // Keeps the current tab about a third of the width from the left edge;
                // smoothScrollTo stops at the ends of the row.
                smoothScrollTo(tab.getLeft() - getWidth() / 3, 0);
            }
            invalidate();
        }
    }
}
