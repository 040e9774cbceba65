/*
 * Pops the content stack of the account discounts view model; a null value stays null.
 */
package app.viewmodel2

class ClearLoadedValueAction(
    val viewModel: AccountDiscountsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.contentState.value = viewModel.contentState.value?.pop()
    }
}
