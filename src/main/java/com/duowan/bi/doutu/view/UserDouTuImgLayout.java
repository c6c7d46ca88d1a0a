package com.duowan.bi.doutu.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.duowan.bi.doutu.UserDouTuActivity;

/**
 * A cell of the user's own images. In edit mode a tap selects or unselects it (through the delete
 * listener) and a mark shows its state; otherwise a tap previews it.
 */
public class UserDouTuImgLayout extends DouTuImgLayout {
    /**
     * Told when a cell is tapped in edit mode.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(UserDouTuImgLayout layout);
    }

    /** The index of the cell's image in the list. */
    public int mode;
    /**
     * While true, a tap goes to the delete listener instead of the preview, and initView shows the
     * mark.
     */
    public boolean editMode;
    private OnDeleteClickListener deleteListener;
    private final TextView checkView;

    public UserDouTuImgLayout(Context context) {
        super(context);
        checkView = new TextView(context);
        checkView.setTextSize(18f);
        checkView.setGravity(Gravity.CENTER);
        // The selection mark sits in the top right corner of the cell.
        addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void setOnDeleteClickListener(OnDeleteClickListener l) {
        deleteListener = l;
    }

    /**
     * Shows the selection mark from the screen's selected list.
     */
    public void initView() {
        // Outside a UserDouTuActivity the cell always reads as unselected.
        boolean selected = getContext() instanceof UserDouTuActivity && ((UserDouTuActivity) getContext()).isSelected(mode);
        checkView.setVisibility(editMode ? VISIBLE : GONE);
        checkView.setText(selected ? "✔" : "○");
        checkView.setTextColor(selected ? 0xffff6464 : 0xff999999);
        checkView.setSelected(selected);
    }

    @Override public void onClick(View v) {
        if (editMode) {
            // In edit mode with no listener, a tap does nothing; it never falls through to the
            // preview.
            if (deleteListener != null) {
                deleteListener.onDeleteClick(this);
            }
        } else {
            super.onClick(v);
        }
    }
}
