/*
 * Applies a tapped palette color to the sticker being edited. It colours the background when the
 * background button is selected and the text when the text button is, and records the index for
 * that mode.
 */
package com.duowan.bi.doutu;

import android.view.View;
import android.widget.AdapterView;

import com.duowan.bi.doutu.sticker.TextSticker;

class DouTuEditItemClickListener implements AdapterView.OnItemClickListener {
    final DouTuEditActivity activity;

    DouTuEditItemClickListener(DouTuEditActivity a) {
        activity = a;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The palette highlight moves even when no sticker is being edited; in that case nothing
        // else changes.
        activity.colorAdapter.setSelectedPosition(position);
        TextSticker txt = (TextSticker) activity.editSurface.getCurrEditDoutuTxt();
        if (txt != null) {
            if (activity.bgColorBtn.isSelected()) {
                activity.bgColorIndex = position;
                txt.setColor(activity.colorAdapter.getColor(position));
            } else if (activity.textColorBtn.isSelected()) {
                activity.textColorIndex = position;
                txt.setTextColor(activity.colorAdapter.getColor(position));
            }
            activity.editSurface.refresh();
        }
    }
}
