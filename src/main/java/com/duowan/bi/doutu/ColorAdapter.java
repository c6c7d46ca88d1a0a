/*
 * Supplies the palette cells for DouTuEditActivity. mode picks one of two colour tables, and
 * selectedIndex marks one cell with a thicker stroke of a different colour; both setters redraw
 * the list. The mode 1 table has one more entry at the front and the same colours after it, so a
 * colour at index i in colors is at index i + 1 in colorsWithNone.
 */
package com.duowan.bi.doutu;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.bi.R;

/**
 * The palette: mode 0 the text colours, mode 1 the background colours, which start with "none".
 */
class ColorAdapter extends BaseAdapter {
    static final int[] colorsWithNone = {0x00000000, 0xffffffff, 0xff000000, 0xffff4444, 0xffffcc00, 0xff33aaff, 0xff44cc66};
    static final int[] colors = {0xffffffff, 0xff000000, 0xffff4444, 0xffffcc00, 0xff33aaff, 0xff44cc66};

    final DouTuEditActivity activity;
    int mode = 0;
    /**
     * This is an index into the current mode's table, and setMode does not change it, so the same
     * index marks a different colour after a switch.
     */
    int selectedIndex = 0;

    ColorAdapter(DouTuEditActivity a) {
        activity = a;
    }

    void setMode(int m) {
        mode = m;
        notifyDataSetChanged();
    }

    void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    void setSelectedPosition(int position) {
        setSelectedIndex(position);
    }

    int getColor(int position) {
        // position must be below getCount for the current mode: 0 to 6 in mode 1, and 0 to 5 in
        // any other mode.
        return mode == 1 ? colorsWithNone[position] : colors[position];
    }

    @Override public int getCount() {
        return mode == 1 ? colorsWithNone.length : colors.length;
    }

    @Override public Integer getItem(int position) {
        return getColor(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View view, ViewGroup parent) {
        TextView cell = (TextView) view;
        // A new cell is a square of the doutu_color_cell dimension; recycled cells keep their
        // size.
        if (cell == null) {
            int side = activity.getResources().getDimensionPixelSize(R.dimen.doutu_color_cell);
            cell = new TextView(activity);
            cell.setLayoutParams(new ViewGroup.LayoutParams(side, side));
            cell.setMinWidth(side);
            cell.setMinHeight(side);
            cell.setGravity(android.view.Gravity.CENTER);
        }
        // A new drawable is made for each bind, so cells never share a background.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(getColor(position));
        // The selected cell gets a 6 px stroke and the others get 2 px.
        bg.setStroke(position == selectedIndex ? 6 : 2, position == selectedIndex ? 0xffff6666 : 0xffcccccc);
        cell.setBackgroundDrawable(bg);
        // Only the first cell in mode 1 gets a label. Every other cell's text is cleared, which
        // resets recycled cells.
        cell.setText(mode == 1 && position == 0 ? "无" : "");
        return cell;
    }
}
