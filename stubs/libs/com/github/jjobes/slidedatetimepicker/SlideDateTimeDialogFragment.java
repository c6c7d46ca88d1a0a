/*
 * Replacement for the slide date-time picker library (com.github.jjobes.slidedatetimepicker):
 * date, time and date-time pickers shown as dialogs; the one chosen goes to a listener when the
 * user presses 确定.
 */
package com.github.jjobes.slidedatetimepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/** The dialog of all three pickers: a date picker, a time picker or both, with 确定 and 取消. */
public class SlideDateTimeDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    static final String TAG = "slideDateTimeDialogFragment";

    boolean showDate;
    boolean showTime;
    /**
     * Defaults to 24-hour time here, while the library follows the device's own 24-hour setting
     * when setIs24HourTime is never called.
     */
    boolean is24HourTime = true;
    /**
     * Stored but never read in this stub, whereas the library uses this colour for the tab
     * indicator of its dialog.
     */
    int indicatorColor;
    final Calendar calendar = Calendar.getInstance();
    SlideDateTimeListener dateTimeListener;
    OnDateSetListener dateListener;
    OnTimeSetListener timeListener;
    DatePicker datePicker;
    TimePicker timePicker;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        if (showDate) {
            datePicker = new DatePicker(getActivity());
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), null);
            content.addView(datePicker);
        }
        if (showTime) {
            timePicker = new TimePicker(getActivity());
            timePicker.setIs24HourView(is24HourTime);
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
            content.addView(timePicker);
        }
        return new AlertDialog.Builder(getActivity()).setView(content)
                .setPositiveButton("确定", this).setNegativeButton("取消", this).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            if (dateTimeListener != null) {
                dateTimeListener.onDateTimeCancel();
            }
            return;
        }
        if (datePicker != null) {
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            calendar.set(Calendar.MINUTE, timePicker.getMinute());
        }
        if (dateTimeListener != null) {
            dateTimeListener.onDateTimeSet(calendar.getTime());
        }
        if (dateListener != null) {
            dateListener.onDateSet(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (timeListener != null) {
            timeListener.onTimeSet(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        }
    }
}
