/*
 * Lays out the user's images as rows of three square cells and runs the collection screen's edit
 * mode. The selection itself is the activity's selectedPositions. This adapter clears or fills it
 * and reads it back through isSelected when deleting. Each change of mode or selection updates the
 * activity's delete button count and redraws the list. Deleting removes the chosen images'
 * thumbnail files and replaces the list with the images that were kept.
 */
package com.duowan.bi.doutu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.bi.common.BaseListAdapter;
import com.duowan.bi.doutu.view.DouTuImgLayout;
import com.duowan.bi.doutu.view.UserDouTuImgLayout;
import com.duowan.bi.entity.DouTuHotImg;

import java.io.File;
import java.util.ArrayList;

/**
 * The user's own images, three to a row. Each cell's mode is its image's index, the value the
 * screen keeps in selectedPositions.
 */
class UserDouTuAdapter extends BaseListAdapter<DouTuHotImg> {
    final UserDouTuActivity activity;
    private DouTuImgLayout.OnItemClickListener itemClickListener;
    private UserDouTuImgLayout.OnDeleteClickListener deleteClickListener;
    boolean editMode;
    boolean selectAll;

    UserDouTuAdapter(UserDouTuActivity a) {
        super(a);
        activity = a;
    }

    void setItemClickListener(DouTuImgLayout.OnItemClickListener l) {
        itemClickListener = l;
    }

    void setDeleteClickListener(UserDouTuImgLayout.OnDeleteClickListener l) {
        deleteClickListener = l;
    }

    @Override public int getCount() {
        // Rows are rounded up: 7 images give (7+2)/3 = 3 rows, the last holding one image, and 0
        // images give 0 rows.
        return items == null ? 0 : (items.size() + 2) / 3;
    }

    /**
     * Counts images, whereas getCount counts rows.
     */
    int getDataCount() {
        return items == null ? 0 : items.size();
    }

    @Override public View getView(int row, View view, ViewGroup parent) {
        LinearLayout layout = (LinearLayout) view;
        if (layout == null) {
            layout = new LinearLayout(context);
            // Before the list is measured its width is 0, so a third of the screen width is used
            // instead.
            int side = parent.getWidth() > 0 ? parent.getWidth() / 3 : context.getResources().getDisplayMetrics().widthPixels / 3;
            for (int i = 0; i < 3; i++) {
                UserDouTuImgLayout cell = new UserDouTuImgLayout(context);
                layout.addView(cell, new LinearLayout.LayoutParams(side, side));
            }
        }
        for (int i = 0; i < 3; i++) {
            UserDouTuImgLayout cell = (UserDouTuImgLayout) layout.getChildAt(i);
            // Example: row 2, cell 1 gives index 7.
            int index = row * 3 + i;
            cell.mode = index;
            cell.setOnViewDataClickListener(itemClickListener);
            cell.setOnDeleteClickListener(deleteClickListener);
            cell.editMode = editMode;
            // Cells after the last image are bound to null, so a short last row shows empty
            // places.
            cell.bindData(index < items.size() ? items.get(index) : null);
            cell.initView();
        }
        return layout;
    }

    void setEditMode(boolean edit) {
        editMode = edit;
        // Switching mode either way drops the selection, so every edit session starts with nothing
        // selected.
        activity.selectedPositions.clear();
        activity.updateDeleteButton(0);
        notifyDataSetChanged();
    }

    void setSelectAll(boolean all) {
        // Sets only the flag: the selection and the list stay as they were, unlike applySelectAll.
        selectAll = all;
    }

    /**
     * Selects every image, or none.
     */
    void applySelectAll(boolean all) {
        selectAll = all;
        activity.selectedPositions.clear();
        // Because all is part of the loop condition, deselecting leaves the selection empty.
        for (int i = 0; all && i < getDataCount(); i++) {
            activity.selectedPositions.add(i);
        }
        activity.updateDeleteButton(activity.selectedPositions.size());
        notifyDataSetChanged();
    }

    /**
     * Deletes the selected images' files and takes them off the list.
     */
    void deleteSelected() {
        ArrayList<DouTuHotImg> kept = new ArrayList<DouTuHotImg>();
        for (int i = 0; i < getDataCount(); i++) {
            DouTuHotImg img = items.get(i);
            if (activity.isSelected(i)) {
                // pic_type 2 deletes the GIF thumbnail path and any other type deletes the still
                // thumbnail path.
                new File(img.pic_type == 2 ? img.fgif_thumb : img.fthumb).delete();
            } else {
                kept.add(img);
            }
        }
        // Removing images shifts the indices of the ones after them, so the old selection can't be
        // kept.
        activity.selectedPositions.clear();
        activity.updateDeleteButton(0);
        activity.updateSelectAllButton(true);
        // Set directly: addItems leaves the list as it was when nothing is kept.
        items = kept;
        notifyDataSetChanged();
        // When no image is left, editing is switched off.
        activity.editButton.setEnabled(kept.size() > 0);
    }
}
