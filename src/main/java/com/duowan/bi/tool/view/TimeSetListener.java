/*
 * Time-picker callback for "time" rows. It writes the hour and minute into the Calendar shared
 * with the row's TextView tag, leaving the seconds as they were.
 */
package com.duowan.bi.tool.view;

import android.widget.TextView;

import com.github.jjobes.slidedatetimepicker.OnTimeSetListener;

import java.util.Calendar;

class TimeSetListener implements OnTimeSetListener {
    final MaterialFormLayout layout;
    final Calendar calendar;
    final TextView textView;

    TimeSetListener(MaterialFormLayout layout, Calendar calendar, TextView textView) {
        this.layout = layout;
        this.calendar = calendar;
        this.textView = textView;
    }
    @Override
    public void onTimeSet(int hour, int min) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        textView.setTag(calendar);
        // The display is unpadded, so 09:05 shows as 9:5, while collectItemValue still submits
        // two-digit fields such as 090500.
        textView.setText(hour + ":" + min);
    }
}
