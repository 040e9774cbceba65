package app.posts

/**
 * Adapts an action returning dw.k1 to a plain callback, ignoring its result.
 */
class DismissAction(private val action: () -> dw.k1) : () -> Unit {

    override fun invoke() {
        action()
    }
}
