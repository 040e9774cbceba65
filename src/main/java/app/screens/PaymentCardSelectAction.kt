package app.screens

import com.altetor.qoqa.views.fragments.AccountPaymentMethodsFragment
import app.viewmodel2.CardDeleteDialogContent
import app.support2.ImmutableStack
import kotlin.jvm.internal.Lambda

/**
 * Opens the delete dialog for a payment card.
 * Pushes a CardDeleteDialogContent onto the view model's dialog state stack, if there is one.
 */
internal class PaymentCardSelectAction(
    private val fragment: AccountPaymentMethodsFragment,
) : Lambda<kotlin.Unit>(1), Function1<String, kotlin.Unit> {

    override fun invoke(cardId: String) {
        val viewModel = fragment.getPaymentMethodsViewModel()
        // The dialog is built before the stack is read, so it is created even when no stack
        // exists.
        val dialog = CardDeleteDialogContent(viewModel, cardId)
        val state = viewModel.dialogState
        // With no current stack, current?.push yields null and j receives null.
        val current = state.e() as ImmutableStack?
        state.j(current?.push(dialog))
    }
}
