/*
 * Wraps a discount list state as a no-argument function object that calls its onDismissAction.
 */
package app.posts

class CashbackDismissAction(
    private val state: UserDiscountsListState
) : () -> Unit {
    override fun invoke() {
        state.onDismissAction()
    }
}
