/*
 * Replacement for the slide date-time picker library (com.github.jjobes.slidedatetimepicker):
 * date, time and date-time pickers shown as dialogs; the one chosen goes to a listener when the
 * user presses 确定.
 */
package com.github.jjobes.slidedatetimepicker;

import android.support.v4.app.FragmentManager;

import java.util.Calendar;

/** Picks a time of day (hour, minute). */
public class SlideTimePicker {
    final FragmentManager fragmentManager;
    final SlideDateTimeDialogFragment fragment = new SlideDateTimeDialogFragment();

    SlideTimePicker(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        fragment.showTime = true;
    }

    public void show() {
        fragment.show(fragmentManager, SlideDateTimeDialogFragment.TAG);
    }

    public static class Builder {
        final SlideTimePicker picker;

        public Builder(FragmentManager fragmentManager) {
            picker = new SlideTimePicker(fragmentManager);
        }

        public Builder setIs24HourTime(boolean is24HourTime) {
            picker.fragment.is24HourTime = is24HourTime;
            return this;
        }

        public Builder setHour(int hour) {
            picker.fragment.calendar.set(Calendar.HOUR_OF_DAY, hour);
            return this;
        }

        public Builder setMinute(int minute) {
            picker.fragment.calendar.set(Calendar.MINUTE, minute);
            return this;
        }

        public Builder setListener(OnTimeSetListener listener) {
            picker.fragment.timeListener = listener;
            return this;
        }

        public SlideTimePicker build() {
            return picker;
        }
    }
}
