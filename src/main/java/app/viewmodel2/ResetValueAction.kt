/*
 * Pops the top of the order dialog state. A null state stays null.
 */
package app.viewmodel2

class ResetValueAction(
    private val viewModel: OrderViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.dialogState.apply {
            val state = value?.pop()
            value = state
        }
    }

}
