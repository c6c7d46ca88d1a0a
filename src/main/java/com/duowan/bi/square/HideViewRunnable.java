/*
 * Clears the fragment's shadow overlay to transparent and hides its post-draft layout when run.
 */
package com.duowan.bi.square;

import android.view.View;

class HideViewRunnable implements Runnable {
    final SquareFragment fragment;

    HideViewRunnable(SquareFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.entiretyAnimShadow.setBackgroundColor(0);
        this.fragment.postDraftLayout.setVisibility(View.GONE);
    }
}
