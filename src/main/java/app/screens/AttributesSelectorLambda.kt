/*
 * Copies the reserved stock grid id from each checkout state it receives into the fragment's
 * pending selection, overwriting any earlier value, including with null.
 */
package app.screens

import checkout2.CheckoutViewModel
import com.altetor.qoqa.views.fragments.AttributesSelectorFragment

/**
 * Stores the chosen attribute's id on the fragment.
 */
internal class AttributesSelectorLambda(
    private val fragment: AttributesSelectorFragment
) : Function1<CheckoutViewModel.CheckoutState, Unit> {
    override fun invoke(target: CheckoutViewModel.CheckoutState) {
        fragment.pendingSelection = target.purchaseStockReservedGridId
    }
}
