package app.posts

/**
 * Adapts an action returning kotlinx.coroutines.Job to a plain callback, discarding its result.
 */
class ClickAction(private val action: () -> kotlinx.coroutines.Job) : () -> Unit {

    override fun invoke() {
        action()
    }
}
