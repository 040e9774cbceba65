/*
 * Invoking replaces the coupon view model's modal with its pop() result; null stays null.
 */
package app.viewmodel2

class ClearValueLambda(private val viewModel: CouponViewModel): () -> Unit {
    override fun invoke() {
        viewModel.modal.value=viewModel.modal.value?.pop()

    }
}
