package app.screens

import app.support2.ImmutableStack
import app.viewmodel2.EffectLambda
import com.altetor.qoqa.views.fragments.CheckoutDiscountsFragment

class CheckoutDiscountsNavAction(private val fragment: CheckoutDiscountsFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.discountsViewModel
        val cartId = fragment.args.cartId
        val effect = EffectLambda(viewModel, cartId)
        val stackLiveData = viewModel.stackLiveData
        // When the stack is null, push is skipped and null is set again.
        val stack = stackLiveData.e() as ImmutableStack?
        stackLiveData.j(stack?.push(effect))
    }
}
