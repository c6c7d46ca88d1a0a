/*
 * Replacement for the slide date-time picker library (com.github.jjobes.slidedatetimepicker):
 * date, time and date-time pickers shown as dialogs; the one chosen goes to a listener when the
 * user presses 确定.
 */
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

/** Told the date and time chosen in a SlideDateTimePicker. */
public abstract class SlideDateTimeListener {
    public abstract void onDateTimeSet(Date date);

    public void onDateTimeCancel() {
    }
}
