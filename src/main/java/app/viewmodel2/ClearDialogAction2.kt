/*
 * Dismiss action that pops the top dialog off the checkout success stack.
 */
package app.viewmodel2

class ClearDialogAction2(private val viewModel: CheckoutPaymentSuccessViewModel) : Function0<Unit> {

    override fun invoke() {
        val livedata = viewModel.dialogState
        // A null stack stays null.
        livedata.value = livedata.value?.pop()
    }
}
