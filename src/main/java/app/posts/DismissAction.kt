package app.posts

/**
 * Adapts an action returning kotlinx.coroutines.Job to a plain callback, ignoring its result.
 */
class DismissAction(private val action: () -> kotlinx.coroutines.Job) : () -> Unit {

    override fun invoke() {
        action()
    }
}
