/*
 * Long-press handler for the photo view: shows a centered RadioDialog with save and cancel items,
 * and ActionListener reaches the fragment through owner. It returns false, so the long click is
 * reported as not consumed.
 */
package com.duowan.bi.common;

import android.view.Gravity;
import android.view.View;

import com.duowan.bi.view.RadioDialog;

class LongPressListener implements View.OnLongClickListener {
    final ImageFragment owner;

    LongPressListener(ImageFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        final RadioDialog dialog = new RadioDialog(owner.getActivity());
        final String[] items = {"保存图片", "取  消"};
        dialog.setItems(items);
        dialog.setGravity(Gravity.CENTER);
        dialog.setItemClickListener(new ActionListener(this));
        dialog.show();
        return false;
    }
}
