package com.duowan.bi.square;

/**
 * Ends the draft posting animation by clearing the shadow color and hiding the layout.
 */
class HideViewRunnable implements Runnable {
    final SquareFragment fragment;

    HideViewRunnable(SquareFragment squareFragment) {
        this.fragment = squareFragment;
    }

    public void run() {
        this.fragment.entiretyAnimShadow.setBackgroundColor(0);
        this.fragment.postDraftLayout.setVisibility(8);
    }
}
