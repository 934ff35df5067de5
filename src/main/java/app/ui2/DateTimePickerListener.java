/*
 * Handles the date step of a two-step pick: the chosen date goes into a shared Calendar, then a
 * 24-hour time dialog opens whose TimeSetListener finishes that same Calendar and reports it.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DateTimePickerListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final Context context;
    public final kotlin.jvm.functions.Function1 onDateTimeChosen;

    public DateTimePickerListener(Calendar calendar, Context context, kotlin.jvm.functions.Function1 onDateTimeChosen) {
        this.calendar = calendar;
        this.context = context;
        this.onDateTimeChosen = onDateTimeChosen;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = this.calendar;
        // Only year, month and day change, so the time dialog's preset hour and minute are
        // whatever the calendar held before.
        calendar.set(year, month, dayOfMonth);
        TimeSetListener timeSetListener = new TimeSetListener(calendar, this.onDateTimeChosen);
        // The callback runs only from TimeSetListener, so dismissing this dialog leaves the new
        // date in the calendar with nothing reported.
        new TimePickerDialog(this.context, timeSetListener, calendar.get(11), calendar.get(12), true).show();
    }
}
