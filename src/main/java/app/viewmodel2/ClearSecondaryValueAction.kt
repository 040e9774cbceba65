package app.viewmodel2

class ClearSecondaryValueAction(
    val viewModel: DialogState,
) : () -> Unit {
    /**
     * Removes the top entry. A null value stays null, and reassigning notifies observers.
     */
    override fun invoke() {
        viewModel.secondaryValue.value = viewModel.secondaryValue.value?.pop()
    }
}
