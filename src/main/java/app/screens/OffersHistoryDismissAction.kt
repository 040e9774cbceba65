package app.screens

import kotlinx.coroutines.Job

/** Closes the offers-history filter sheet: runs the dismiss launch and drops its Job. */
class OffersHistoryDismissAction(private val onDismiss: () -> Job) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
