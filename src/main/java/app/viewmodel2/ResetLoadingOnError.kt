/*
 * Error callback that clears the loading flag and returns true for every throwable.
 */
package app.viewmodel2

internal class ResetLoadingOnError(private val viewModel: CheckoutPaymentSuccessViewModel) : Function1<Throwable, Boolean> {
    override operator fun invoke(c: Throwable): Boolean {
        viewModel.loading.value = false
        return true
    }
}
