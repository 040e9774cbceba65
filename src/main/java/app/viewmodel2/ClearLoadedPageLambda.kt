/*
 * Drops the top entry of the account view model's messages stack.
 */
package app.viewmodel2

class ClearLoadedPageLambda(private val viewModel: AccountViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.messages.value = viewModel.messages.value?.pop()
    }
}
