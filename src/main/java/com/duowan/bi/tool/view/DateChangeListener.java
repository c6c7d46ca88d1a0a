package com.duowan.bi.tool.view;

import android.widget.TextView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;

import java.util.Date;

class DateChangeListener extends SlideDateTimeListener {
    final MaterialFormLayout layout;
    final TextView textView;

    DateChangeListener(MaterialFormLayout layout, TextView view) {
        this.layout = layout;
        this.textView = view;
    }
    @Override
    public void onDateTimeSet(Date d) {
        textView.setTag(d);
        textView.setText(layout.dateFormat.format(d));
    }
}
