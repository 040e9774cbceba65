/*
 * Immutable values for an offer indicator, with optional time and text.
 */
package app.ui.components

import org.joda.time.DateTime

data class OfferIndicatorState(
    val nextOfferTime: DateTime?,
    val type: OfferIndicatorType,
    val onLargeCard: Boolean,
    val text: String?
)
