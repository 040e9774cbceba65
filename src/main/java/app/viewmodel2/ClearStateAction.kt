/*
 * Callback that sets the coupon view model's modal to the pop() result of its value and clears
 * inFlight.
 */
package app.viewmodel2

class ClearStateAction(private val viewModel: CouponViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.run {
      val dialogEvents = modal
      val list = dialogEvents.value
      dialogEvents.value = list?.pop()
      inFlight = false
    }
  }
}
