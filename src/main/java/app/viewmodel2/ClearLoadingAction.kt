/*
 * Pops the coupon view model's top modal entry, then clears its in-flight flag.
 */
package app.viewmodel2

class ClearLoadingAction(private val viewModel: CouponViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.modal.apply {
            value = value?.pop()
        }
        viewModel.inFlight = false
    }
}
