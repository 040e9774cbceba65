/*
 * Forwards the suspending request lambda to k without catching anything it throws.
 */
package payment.ui

@Throws(Exception::class)
private suspend fun CreditCardFlowViewModel.RetryableRequestContinuation(request: suspend () -> Unit) {
    k(request)
}
