package app.checkout.ui

/**
 * Placeholder click for the reserved button, which is built disabled.
 */
internal object ReservedUnavailableNoOpAction : () -> Unit {
    override fun invoke() {
        // no action in this case
    }
}
