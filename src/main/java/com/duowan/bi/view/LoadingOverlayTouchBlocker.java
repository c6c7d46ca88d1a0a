/*
 * Touch listener that consumes every event by returning true, so nothing beneath the blocker view
 * receives touches.
 */
package com.duowan.bi.view;

import android.view.MotionEvent;
import android.view.View;

class LoadingOverlayTouchBlocker implements View.OnTouchListener {
    final LoadingOverlay overlay;

    LoadingOverlayTouchBlocker(LoadingOverlay loadingOverlay) {
        overlay = loadingOverlay;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
