package app.ui.components

import org.joda.time.DateTime
import q3.x_2

/**
 * endDate and prefix may be null. keepZeroHour defaults to false when not given.
 */
data class CountdownTextState(val endDate: DateTime?, val prefix: String?, val textColor: u2.r_2, val textStyle: x_2, val keepZeroHour: Boolean = false)
