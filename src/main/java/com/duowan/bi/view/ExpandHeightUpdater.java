/*
 * Runnable that stores in heightDelta how much taller the whole view is than its content text,
 * measured when run.
 */
package com.duowan.bi.view;

class ExpandHeightUpdater implements Runnable {
    final ExpandableTextView view;

    ExpandHeightUpdater(ExpandableTextView textView) {
        this.view = textView;
    }

    @Override
    public void run() {
        view.heightDelta = view.getHeight() - view.contentText.getHeight();
    }
}
