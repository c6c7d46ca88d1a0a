/*
 * Touch listener that returns true for every event, so every touch is consumed by its view.
 */
package com.duowan.bi.request2;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
