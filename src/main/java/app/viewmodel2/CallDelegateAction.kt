/*
 * Each invocation forwards to consumeDialog on the wrapped payment-methods view model.
 */
package app.viewmodel2

class CallDelegateAction(private val target: AccountPaymentMethodsViewModel) : Action {
    override fun invoke() {
        target.consumeDialog()
    }
}
