package app.paymentmethod

import app.observer.TransactionViewModel
import payment.CardScheme
import payment.PaymentMethodHolder
import app.ui5.LambdaTextResolver
import ch.alpsoft.qoqa.ui.R

/**
 * List saved payment methods, allowing the user to chose his favourite method.
 */
class SavedPaymentMethodSelectionFragment : PaymentMethodSelectionFragment() {

    /**
     * Always saved mode here, whatever the transaction model says.
     */
    override val isSavedMode: Boolean = true

    override val titleResId: Int = R.string.saved_method_selection_title

    override fun createAdapter(): PaymentMethodsAdapter {
        val model = viewModel
        val ctx = requireContext()
        val methods = model.transactionModel.options
        val gpayConfig = model.transactionModel.config.googlePayConfig
        val gpayAsSaved = gpayConfig?.showGooglePayAsSavedPaymentMethod == true && model.transactionModel.paymentMethods.contains(CardScheme.GOOGLE_PAY)

        // If Google Pay is a saved payment mode
        val extraMethods = if (
            gpayAsSaved
            && methods.none { it.scheme == CardScheme.GOOGLE_PAY }
        ) {
            // Google Pay is put first only when configured and paymentMethods offers it, and no
            // saved option already uses that scheme.
            listOf(PaymentMethodHolder(CardScheme.GOOGLE_PAY, "")) + methods
        } else methods

        // If we can exclude payment methods that does not support saving cards
        val foldedMethods = if (model.transactionModel.config.showSavedMethods) {
            // Keeps holders whose scheme skips selection or supports saved methods.
            extraMethods.filter { it.scheme.canSkipSelection() || it.scheme.supportsSavedMethod }
        } else extraMethods

        // Build one item per saved method
        val items = foldedMethods.map { holder ->
            val cardId = CreditCardFlowViewModel(holder)
            PaymentMethodItem(
                labelResource = LambdaTextResolver(cardId),
                iconResId = holder.iconRes(ctx),
                descriptionRes = holder.label(ctx),
                action = SetPaymentMethodAction(
                    viewModel,
                    holder
                )
            )
        }

        return PaymentMethodsAdapter(items).apply {

            // Configure letting the user using a new payment method
            footerAction = {
                model.transactionModel.run transaction@{
                    // Clears the saved option and pending flag before a new method is chosen.
                    setSelectedOption(null)

                    isPending = false

                    // Preselect the first available method
                    selectedMethod = paymentMethods.firstOrNull()

                    // Continue with the preselected method, or go back to the method selection
                    sharedViewModel.value.run {
                        // The shared view model adopts this transaction model; if paymentMethods
                        // was empty, selectedMethod is null and the flow returns to method
                        // selection.
                        transactionModel = this@transaction
                        if (transactionModel.selectedMethod != null) {
                            startPaymentMethodProcess()
                        } else {
                            finished = true
                            screenEvent.value = TransactionViewModel.PaymentStep.PAYMENT_METHOD_SELECTION
                        }
                    }
                }
            }
        }
    }
}
