/*
 * Replacement for the slide date-time picker library (com.github.jjobes.slidedatetimepicker):
 * date, time and date-time pickers shown as dialogs; the one chosen goes to a listener when the
 * user presses 确定.
 */
package com.github.jjobes.slidedatetimepicker;

/** Told the date chosen in a SlideDatePicker; month counts from 0. */
public interface OnDateSetListener {
    void onDateSet(int year, int month, int day);
}
