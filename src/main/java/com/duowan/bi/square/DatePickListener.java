/*
 * Receives the picked date and writes year, month and day into the shared Calendar's fields 1, 2
 * and 5. It shows the date with its constellation in SettingActivity's birthday view, then sends
 * the compact form to saveBirthday.
 */
package com.duowan.bi.square;

import com.github.jjobes.slidedatetimepicker.OnDateSetListener;

import java.util.Calendar;

class DatePickListener implements OnDateSetListener {
    final SettingActivity activity;
    final Calendar calendar;

    DatePickListener(SettingActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        this.calendar.set(1, year);
        this.calendar.set(2, month);
        this.calendar.set(5, day);
        // month+1 turns the zero-based month into a calendar month, and both parts are
        // zero-padded: 2001, 2, 5 gives 20010305 here and 2001-03-05 for display.
        String serverDate = String.valueOf(year) + (month+1 >= 10?String.valueOf(month+1):"0" + String.valueOf(month+1)) + (day >= 10?String.valueOf(day):"0" + String.valueOf(day));
        String show = String.valueOf(year) + "-" + (month+1 >= 10?String.valueOf(month+1):"0" + String.valueOf(month+1)) + "-" + (day >= 10?String.valueOf(day):"0" + String.valueOf(day));
        this.activity.birthdayView.setText(show + " " + this.activity.getConstellation(month + 1, day));
        this.activity.saveBirthday(serverDate);
    }

}
