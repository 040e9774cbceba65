/*
 * Opens the rename dialog for a payment card by placing new dialog content into the view model's
 * screen state.
 */
package app.screens

import app.viewmodel2.RenameCardDialogContent
import com.altetor.qoqa.views.fragments.AccountPaymentMethodsFragment
import kotlin.jvm.internal.Lambda
import utils.ScreenState

class SelectPaymentCardAction(val fragment: AccountPaymentMethodsFragment) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(pt: Any?) {
        // The argument must be the card id as a String.
        val id = pt as String
        val viewModel = fragment.paymentMethodsViewModel
        val content = RenameCardDialogContent(viewModel, id)
        // When e() yields null, j receives null instead of a state holding the rename content.
        val state = viewModel.paymentCardAdder.e() as ScreenState?
        viewModel.paymentCardAdder.j(state?.withContent(content))
    }
}
