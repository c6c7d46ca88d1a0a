/*
 * Handles the long-press dialog choice: only the item whose title is exactly the save-image text
 * calls saveImage on the fragment; cancel does nothing.
 */
package com.duowan.bi.common;

import com.duowan.bi.view.ActionItem;
import com.duowan.bi.view.RadioDialog;

class ActionListener implements RadioDialog.RadioItemClickListener {
    final LongPressListener owner;
    ActionListener(LongPressListener listener) {
        owner = listener;
    }

    @Override
    public void onItemSelected(RadioDialog radioDialog, ActionItem actionItem, Object o) {
        if ("保存图片".equals(actionItem.title)) {
            owner.owner.saveImage();
        }
    }

}
