/*
 * Replacement for the slide date-time picker library (com.github.jjobes.slidedatetimepicker):
 * date, time and date-time pickers shown as dialogs; the one chosen goes to a listener when the
 * user presses 确定.
 */
package com.github.jjobes.slidedatetimepicker;

import android.support.v4.app.FragmentManager;

import java.util.Date;

/** Picks a date and a time together. */
public class SlideDateTimePicker {
    final FragmentManager fragmentManager;
    final SlideDateTimeDialogFragment fragment = new SlideDateTimeDialogFragment();

    SlideDateTimePicker(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        fragment.showDate = true;
        fragment.showTime = true;
    }

    /**
     * This stub shows the dialog even with no listener set, unlike the library, whose show throws
     * NullPointerException then.
     */
    public void show() {
        fragment.show(fragmentManager, SlideDateTimeDialogFragment.TAG);
    }

    public static class Builder {
        final SlideDateTimePicker picker;

        public Builder(FragmentManager fragmentManager) {
            picker = new SlideDateTimePicker(fragmentManager);
        }

        public Builder setInitialDate(Date date) {
            picker.fragment.calendar.setTime(date);
            return this;
        }

        public Builder setIs24HourTime(boolean is24HourTime) {
            picker.fragment.is24HourTime = is24HourTime;
            return this;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            picker.fragment.dateTimeListener = listener;
            return this;
        }

        public Builder setIndicatorColor(int color) {
            picker.fragment.indicatorColor = color;
            return this;
        }

        public SlideDateTimePicker build() {
            return picker;
        }
    }
}
