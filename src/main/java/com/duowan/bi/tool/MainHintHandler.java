/*
 * Rotates the search box hint through ToolMainFragment's hint words each time message 1 arrives,
 * wrapping to the first word after the last.
 */
package com.duowan.bi.tool;

import android.os.Handler;
import android.os.Message;

class MainHintHandler extends Handler {
    final ToolMainFragment fragment;
    /**
     * Index of the next hint to show; it is reset to 0 after the last word.
     */
    private int hintIndex = 0;

    MainHintHandler(ToolMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // With an empty word list nothing changes.
                if (hintIndex >= 0 && hintIndex < fragment.hintWords.size()) {
                    fragment.keywordEdit.setHint(fragment.hintWords.get(hintIndex));
                    hintIndex++;
                    if (hintIndex >= fragment.hintWords.size()) {
                        hintIndex = 0;
                    }
                }
                break;
        }
    }
}
