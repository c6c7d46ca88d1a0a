/*
 * Picker callback for "date" rows. It stores the chosen Date itself as the TextView's plain tag,
 * which validation and collection read later, and shows it with the form's display pattern.
 */
package com.duowan.bi.tool.view;

import android.widget.TextView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;

import java.util.Date;

class DateChangeListener extends SlideDateTimeListener {
    final MaterialFormLayout layout;
    final TextView textView;

    DateChangeListener(MaterialFormLayout layout, TextView textView) {
        this.layout = layout;
        this.textView = textView;
    }
    @Override
    public void onDateTimeSet(Date date) {
        // This replaces the tag object rather than mutating it, so the next picker opens on this
        // Date.
        textView.setTag(date);
        textView.setText(layout.dateFormat.format(date));
    }
}
