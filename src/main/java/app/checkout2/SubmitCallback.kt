package app.checkout2

/**
 * Adapts an action that returns a `Job` into a Unit callback by running the action and dropping
 * its `Job`.
 */
class SubmitCallback(val action: () -> kotlinx.coroutines.Job) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
