/*
 * Runs the wrapped callback if present; returns null when absent.
 */
package app.posts

class OptionalAction(private val action: (() -> Unit)?) : () -> Unit? {

    override fun invoke(): Unit? {
        return action?.invoke()
    }
}
