/*
 * Passes a product id and its attribute selection, unchanged, to the fragment's cart view model.
 */
package app.screens

import com.altetor.qoqa.views.fragments.AttributesSelectorFragment

class AttributeSelectionLambda(val fragment: AttributesSelectorFragment) : Function2<String, Map<String, String>, Unit> {
    override fun invoke(productId: String, selection: Map<String, String>) {
        fragment.cartViewModel.updateSelection(productId, selection)
    }
}
