/*
 * Pushes a discounts effect for the current cart onto the view model's dialog stack. When
 * dialogContent holds no stack, it is set to null instead.
 */
package app.screens

import app.viewmodel2.EffectLambda
import com.altetor.qoqa.views.fragments.CheckoutDiscountsFragment

class CheckoutDiscountsNavAction(private val fragment: CheckoutDiscountsFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.discountsViewModel
        val cartId = fragment.args.cartId
        val effect = viewModel.EffectLambda(cartId)
        val stackLiveData = viewModel.dialogContent
        val stack = stackLiveData.value
        stackLiveData.value = stack?.push(effect)
    }
}
