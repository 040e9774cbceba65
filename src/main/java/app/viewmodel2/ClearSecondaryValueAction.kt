/*
 * Pops the stack in dialogLiveData in place; a null value stays null.
 */
package app.viewmodel2

class ClearSecondaryValueAction(
    val viewModel: AccountPiqassoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dialogLiveData.value = viewModel.dialogLiveData.value?.pop()
    }
}
