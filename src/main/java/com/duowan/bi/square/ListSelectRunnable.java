/*
 * Runnable that jumps the activity's comment list to the stored position by calling setSelection
 * when run.
 */
package com.duowan.bi.square;

class ListSelectRunnable implements Runnable {
    final DraftDetailActivity activity;
    final int position;

    ListSelectRunnable(DraftDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.commentListView.setSelection(position);
    }
}
