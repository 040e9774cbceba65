/*
 * Holds the checkout toolbar's cart end time, back and connect actions, and connect button text
 * and visibility.
 */
package app.ui.components

import org.joda.time.DateTime

data class CheckoutToolbarState(
    val cartEndAt: DateTime?,
    val backAction: (() -> Any)?,
    val connectAction: (() -> Any)?,
    val connectText: String?,
    val showConnectButton: Boolean
)
