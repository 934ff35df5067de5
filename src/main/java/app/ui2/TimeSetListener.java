/*
 * Completes a date-and-time pick: it writes the chosen hour and minute into the shared Calendar
 * and hands the resulting instant to the callback.
 */
package app.ui2;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final kotlin.jvm.functions.Function1 onTimeChosen;

    public TimeSetListener(Calendar calendar, kotlin.jvm.functions.Function1 onTimeChosen) {
        this.calendar = calendar;
        this.onTimeChosen = onTimeChosen;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Calendar calendar = this.calendar;
        // Seconds and milliseconds already in the calendar aren't touched here and carry into the
        // result.
        calendar.set(11, hourOfDay);
        calendar.set(12, minute);
        // Passed on as seconds since the epoch
        Long value = Long.valueOf(calendar.getTimeInMillis() / 1000L);
        this.onTimeChosen.invoke(value);
    }
}
