package com.altetor.qoqa.views.fragments

import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import app.viewmodel2.addPaymentCard
import kotlinx.coroutines.launch

/**
 * A tap on a card row of the account's card list: the list only manages cards (through each row's menu), so the
 * tap chooses nothing, whether the card is the only one, the default one or another.
 */
object SingleCardAction : (String) -> Unit {
    override fun invoke(cardId: String) = Unit
}

/** See [SingleCardAction]. */
object DefaultCardAction : (String) -> Unit {
    override fun invoke(cardId: String) = Unit
}

/** See [SingleCardAction]. */
object OtherCardAction : (String) -> Unit {
    override fun invoke(cardId: String) = Unit
}

/** The "add a new card" button: registers a card through the payment sheet, then the list reloads. */
class NavigateToAddCardAction(private val fragment: AccountPaymentMethodsFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.paymentMethodsViewModel
        val activity = fragment.requireActivity()
        viewModel.viewModelScope.launch(CoroutineErrorHandler()) { viewModel.addPaymentCard(activity) }
    }
}
