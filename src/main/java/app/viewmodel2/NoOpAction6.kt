package app.viewmodel2

/**
 * A callback object whose invoke does nothing, usable wherever an action is required.
 */
object NoOpAction6 : (() -> Unit) {
    override fun invoke() {
    }
}
