/*
 * Another retry wrapper that reruns startTokenRequest for the given view model.
 */
package app.klarna

internal class StartTokenRequestCallback(
  private val viewModel: PaymentViewModel
) : () -> Unit {
  override operator fun invoke() {
    startTokenRequest(viewModel)
  }
}
