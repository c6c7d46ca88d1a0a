/*
 * Replacement for the slide date-time picker library (com.github.jjobes.slidedatetimepicker):
 * date, time and date-time pickers shown as dialogs; the one chosen goes to a listener when the
 * user presses 确定.
 */
package com.github.jjobes.slidedatetimepicker;

/** Told the time chosen in a SlideTimePicker. */
public interface OnTimeSetListener {
    void onTimeSet(int hour, int minute);
}
