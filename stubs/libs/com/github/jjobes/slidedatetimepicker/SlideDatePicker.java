/*
 * Replacement for the slide date-time picker library (com.github.jjobes.slidedatetimepicker):
 * date, time and date-time pickers shown as dialogs; the one chosen goes to a listener when the
 * user presses 确定.
 */
package com.github.jjobes.slidedatetimepicker;

import android.support.v4.app.FragmentManager;

import java.util.Calendar;

/** Picks a date (year, month from 0, day). */
public class SlideDatePicker {
    final FragmentManager fragmentManager;
    final SlideDateTimeDialogFragment fragment = new SlideDateTimeDialogFragment();

    SlideDatePicker(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        fragment.showDate = true;
    }

    public void show() {
        fragment.show(fragmentManager, SlideDateTimeDialogFragment.TAG);
    }

    public static class Builder {
        final SlideDatePicker picker;

        public Builder(FragmentManager fragmentManager) {
            picker = new SlideDatePicker(fragmentManager);
        }

        public Builder setYear(int year) {
            picker.fragment.calendar.set(Calendar.YEAR, year);
            return this;
        }

        public Builder setMonth(int month) {
            picker.fragment.calendar.set(Calendar.MONTH, month);
            return this;
        }

        public Builder setDay(int day) {
            picker.fragment.calendar.set(Calendar.DAY_OF_MONTH, day);
            return this;
        }

        public Builder setListener(OnDateSetListener listener) {
            picker.fragment.dateListener = listener;
            return this;
        }

        public SlideDatePicker build() {
            return picker;
        }
    }
}
