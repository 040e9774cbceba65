package app.ui.components

import android.widget.CalendarView
import org.joda.time.DateTime

internal class CalendarDateListener(
    private val picker: CalendarState
) : CalendarView.OnDateChangeListener {

    // CalendarView months are zero-based, Joda months start at 1
    override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        // The day is set last, so it is checked against the chosen month and year.
        picker.onDateSelected(DateTime().withMonthOfYear(month + 1).withYear(year).withDayOfMonth(dayOfMonth))
    }
}
