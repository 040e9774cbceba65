/*
 * Renders the offer-space add-to-cart button for the attributes selector. On each run it reads the
 * current values of the two stored state holders. It then passes them, together with query,
 * filters, the fragment's view model, the result of fragment.d0() and AddToCartCallback, to
 * OfferSpaceComposables.addToCartButton.
 */
package app.screens

import components.ButtonState
import app.checkout.ui.OfferSpaceComposables
import viewmodels.CartViewModel
import viewmodels.FiltersViewModel

class AttributesSelectorContent4(
    val fragment: com.altetor.qoqa.views.fragments.AttributesSelectorFragment,
    val query: String,
    val filters: ButtonState,
    selectedSort: d2.k1<CartViewModel.CheckoutState>,
    selectedFilters: d2.k1<FiltersViewModel.State>,
) : Function2<d2.g_2, Int, Unit> {
    val selectedSort: d2.a3_2<CartViewModel.CheckoutState> = selectedSort
    val selectedFilters: d2.a3_2<FiltersViewModel.State> = selectedFilters

    override fun invoke(composer: d2.g_2, changed: Int) {
        // When changed masked with 0xB equals 2 and composer.r() is true, only composer.v() runs
        // and no button is emitted on this pass.
        if (changed and 0xB == 2 && composer.r()) {
            composer.v()
            return
        }

        val cartInformation = selectedSort.value
        val selectedFiltersState = selectedFilters.value
        val context = fragment.d0()
        val cartViewModel = fragment.viewModel
        OfferSpaceComposables.addToCartButton(
            query,
            cartInformation,
            selectedFiltersState,
            filters,
            cartViewModel,
            context,
            AddToCartCallback,
            composer,
            1868352,
            0,
        )
    }
}
