package app.viewmodel2

/**
 * Adapts an action with any result to a () -> Unit, discarding the result.
 */
class InvokeAction(
    private val action: () -> Any?
) : () -> Unit {

    override fun invoke() {
        action()
    }
}
