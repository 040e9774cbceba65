package app.ui.components

import org.joda.time.DateTime

/**
 * State for controlling the behavior of a date picker.
 */
data class DatePickerState(
    val onDateSelected: (DateTime) -> Unit,
    val onDismissRequest: () -> Unit,
    val minDate: Long,
    val maxDate: Long,
)
