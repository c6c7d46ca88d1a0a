/*
 * Writes a date-time chosen in the slide picker back into a form row. The Calendar already held in
 * the row TextView's tag is updated in place, and the text is reformatted with the form's shared
 * pattern.
 */
package com.duowan.bi.tool.view;

import android.widget.TextView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;

import java.util.Calendar;
import java.util.Date;

class CalendarChangeListener extends SlideDateTimeListener {
    final MaterialFormLayout layout;
    final Calendar calendar;
    final TextView textView;

    CalendarChangeListener(MaterialFormLayout layout, Calendar calendar, TextView textView) {
        this.layout = layout;
        this.calendar = calendar;
        this.textView = textView;
    }

    @Override
    public void onDateTimeSet(Date date) {
        calendar.setTime(date);
        textView.setTag(calendar);
        // The text uses the layout's yyyy-MM-dd HH:mm pattern, e.g. 2020-03-05 09:07. The stored
        // Calendar keeps whatever seconds it already had.
        textView.setText(layout.dateFormat.format(date));
    }
}
