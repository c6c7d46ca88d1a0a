/*
 * Day-picker callback for "day" rows. It writes year, month and day into the Calendar shared with
 * the row's TextView tag, leaving the time fields untouched.
 */
package com.duowan.bi.tool.view;

import android.widget.TextView;

import java.util.Calendar;

class DateSetListener implements com.github.jjobes.slidedatetimepicker.OnDateSetListener {
    final MaterialFormLayout layout;
    final Calendar calendar;
    final TextView textView;

    DateSetListener(MaterialFormLayout layout, Calendar calendar, TextView textView) {
        this.layout = layout;
        this.calendar = calendar;
        this.textView = textView;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // The month arrives zero-based like Calendar.MONTH, so it is stored as given.
        calendar.set(Calendar.DATE, day);
        textView.setTag(calendar);
        // Display is unpadded with a one-based month, so day 5 with month 2 shows as 2020-3-5.
        textView.setText(year + "-" + (month + 1) + "-" + day);
    }
}
