/*
 * Hands each received text to offerViewModel.removeOneFromCart, with false as the second argument.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OfferDetailFragment

class OfferDetailTextHandler(
    private val fragment: OfferDetailFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.offerViewModel.removeOneFromCart(text, false)
    }
}
