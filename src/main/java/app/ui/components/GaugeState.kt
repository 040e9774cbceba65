/*
 * Carries the percent Gauge divides by 100 to size its fill, plus an integer type.
 */
package app.ui.components

data class GaugeState(
    val remainingPercent: Float,
    val type: Int = 1
)
