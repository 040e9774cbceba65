/*
 * Bundles a countdown's optional end time and prefix with its color, style and zero-hour flag.
 */
package app.ui.components

import org.joda.time.DateTime
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class CountdownTextState(val endDate: DateTime?, val prefix: String?, val textColor: Color, val textStyle: TextStyle, val keepZeroHour: Boolean = false)
