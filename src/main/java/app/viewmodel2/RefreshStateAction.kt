/*
 * Callback that replaces the payment-success dialogState with its pop() result; a null value stays
 * null.
 */
package app.viewmodel2

class RefreshStateAction(private val viewModel: CheckoutPaymentSuccessViewModel) : () -> Unit {
  override fun invoke() {
    val dialogEvents = viewModel.dialogState
    val list = dialogEvents.value
    dialogEvents.value = list?.pop()
  }
}
