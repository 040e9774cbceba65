/*
 * Pairs Long minimum and maximum dates with a callback that receives the chosen DateTime.
 */
package app.ui.components

import org.joda.time.DateTime

data class CustomCalendarViewState(
    val minDate: Long,
    val maxDate: Long,
    val onDateSelected: (DateTime) -> Unit,
)
