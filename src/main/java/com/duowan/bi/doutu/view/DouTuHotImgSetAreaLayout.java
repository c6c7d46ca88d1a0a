package com.duowan.bi.doutu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.entity.DouTuHotImgSet;

import java.util.List;

/**
 * A row of image sets, each shown by its name; a tap opens the set's images.
 */
public class DouTuHotImgSetAreaLayout extends LinearLayout {
    public DouTuHotImgSetAreaLayout(Context context) {
        this(context, null);
    }

    public DouTuHotImgSetAreaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows the sets in place of those there were; clickable false shows them without opening.
     */
    public void setImgSets(List<DouTuHotImgSet> sets, boolean clickable) {
        // The old cells are removed first, so calling again replaces rather than adds. Null sets
        // leave the row empty.
        removeAllViews();
        if (sets == null) {
            return;
        }
        int gap = getResources().getDimensionPixelSize(R.dimen.doutu_gap);
        for (DouTuHotImgSet set : sets) {
            // A set with no material has no name to show, so it gets no cell. This also keeps
            // set.material non-null for the click.
            if (set == null || set.material == null) {
                continue;
            }
            TextView cell = new TextView(getContext());
            cell.setText(set.material.tag_name);
            cell.setTextSize(13f);
            cell.setTextColor(0xff262626);
            cell.setGravity(Gravity.CENTER);
            cell.setBackgroundResource(R.drawable.bi_btn_f0f0f0_bg_selector);
            // Padding is a full gap left and right, half a gap above and below.
            cell.setPadding(gap, gap / 2, gap, gap / 2);
            if (clickable) {
                cell.setOnClickListener(new ImgSetClickListener(set));
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Half a gap on every side: with doutu_gap 16 px, neighbouring cells end up 16 px
            // apart.
            params.setMargins(gap / 2, gap / 2, gap / 2, gap / 2);
            addView(cell, params);
        }
    }

    /**
     * Opens the set: its category is the first tag, its own tag the second.
     */
    static class ImgSetClickListener implements View.OnClickListener {
        final DouTuHotImgSet set;

        ImgSetClickListener(DouTuHotImgSet s) {
            set = s;
        }

        @Override public void onClick(View v) {
            com.duowan.bi.doutu.DouTuSecondaryActivity.start(v.getContext(), set.id, set.material.tag);
        }
    }
}
