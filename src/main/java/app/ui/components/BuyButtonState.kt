/*
 * Carries a buy button's texts, end time, loading flag and optional click handler.
 */
package app.ui.components

import org.joda.time.DateTime

data class BuyButtonState(
    val title: String?,
    val subtitle: String?,
    val endAt: DateTime?,
    val loading: Boolean,
    val onClick: (() -> Unit)?,
)
