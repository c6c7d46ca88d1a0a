/*
 * Feeds the edit screen's list with suggested texts, one string to each row, from the list given
 * when it is built.
 */
package com.duowan.bi.doutu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.common.BaseListAdapter;

import java.util.List;

/**
 * The texts suggested for an image, one to a row.
 */
class TextListAdapter extends BaseListAdapter<String> {
    TextListAdapter(DouTuEditActivity a, List<String> texts) {
        super(a, texts);
    }

    @Override public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused and only a new row is inflated. The layout's root must be a
        // TextView because the row is cast to one.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.doutu_text_list_item, parent, false);
        }
        ((TextView) view).setText(getItem(position));
        return view;
    }
}
