/*
 * Timer task that posts message 1 to ToolMainFragment's hint handler, first removing one that is
 * still queued so slow handling does not stack them.
 */
package com.duowan.bi.tool;

import java.util.TimerTask;

class HintRotateTask extends TimerTask {
    final ToolMainFragment fragment;

    HintRotateTask(ToolMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hintHandler.removeMessages(1);
        fragment.hintHandler.sendEmptyMessage(1);
    }
}
