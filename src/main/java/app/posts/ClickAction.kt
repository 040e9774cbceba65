package app.posts

/**
 * Adapts an action returning dw.k1 to a plain callback, discarding its result.
 */
class ClickAction(private val action: () -> dw.k1) : () -> Unit {

    override fun invoke() {
        action()
    }
}
