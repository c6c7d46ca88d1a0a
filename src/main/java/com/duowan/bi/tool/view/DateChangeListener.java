package com.duowan.bi.tool.view;

import android.widget.TextView;

import com.github.jjobes.slidedatetimepicker.l;

import java.util.Date;

class DateChangeListener extends l {
    final MaterialFormLayout layout;
    final TextView textView;

    DateChangeListener(MaterialFormLayout layout, TextView view) {
        this.layout = layout;
        this.textView = view;
    }
    @Override
    public void a(Date d) {
        textView.setTag(d);
        textView.setText(layout.dateFormat.format(d));
    }
}
