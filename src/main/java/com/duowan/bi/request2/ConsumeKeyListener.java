/*
 * Key listener that returns true for every event, so every key press is consumed by its view.
 */
package com.duowan.bi.request2;

import android.view.KeyEvent;
import android.view.View;

final class ConsumeKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return true;
    }
}
