package com.duowan.bi.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import java.lang.ref.WeakReference;

/**
 * Slides the bars over a list out of view while the list scrolls on, and back when it comes to
 * rest at the top; the lists' scroll listeners call showBars and hideBars.
 */
public class ListScrollAnimator {

    static WeakReference<View> topBar = new WeakReference<View>(null);
    static WeakReference<View> headerBar = new WeakReference<View>(null);
    static int barOffset;

    /** Remembers the bars that list's scrolling moves; either may be null. */
    public static void attachListScroll(Activity activity, ListView listView, View top, View header, int offset) {
        topBar = new WeakReference<View>(top);
        headerBar = new WeakReference<View>(header);
        barOffset = offset;
    }

    public static void showBars() {
        slide(topBar.get(), 0);
        slide(headerBar.get(), 0);
    }

    public static void hideBars() {
        View top = topBar.get();
        View header = headerBar.get();
        if (top != null) {
            slide(top, -top.getHeight());
        }
        if (header != null) {
            slide(header, -(header.getHeight() - barOffset));
        }
    }

    static void slide(View bar, float translationY) {
        if (bar != null && bar.getTranslationY() != translationY) {
            bar.animate().translationY(translationY).setDuration(200).start();
        }
    }
}
