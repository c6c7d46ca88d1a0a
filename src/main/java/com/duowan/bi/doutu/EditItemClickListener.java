package com.duowan.bi.doutu;

import android.view.View;
import android.widget.AdapterView;

/**
 * A suggested text goes into the input, and from there onto the image.
 */
class EditItemClickListener implements AdapterView.OnItemClickListener {
    final DouTuEditActivity activity;

    EditItemClickListener(DouTuEditActivity a) {
        activity = a;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the adapter's rows, such as footer rows, are ignored.
        if (position < activity.textAdapter.getCount()) {
            activity.setInputText(activity.textAdapter.getItem(position));
        }
    }
}
