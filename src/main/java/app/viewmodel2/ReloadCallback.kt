/*
 * A plain callback that asks the checkout view model to show its cart message.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel

internal class ReloadCallback(private val owner: CheckoutViewModel) : () -> Unit {
    override operator fun invoke() {
        owner.showCartMessage()
    }
}
