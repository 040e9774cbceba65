/*
 * When a purchase is picked, navigates through the view model to the next support step, carrying
 * the purchase's reference, image, title, subtitle and website identifier. The category falls back
 * to ORDERS when the view model has none.
 */
package app.screens

import ch.altetor.api.json.CustomerServiceCategory
import ch.altetor.api.json.Purchase
import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment

class SupportChooseOrderAction(private val fragment: SupportChooseOrderFragment) : (Purchase) -> Unit {
    override fun invoke(purchase: Purchase) {
        val viewModel = fragment.viewModel
        val categoryType = viewModel.categoryType ?: CustomerServiceCategory.Type.ORDERS
        viewModel.navigate(
            SupportChooseOrderFragmentDirections(
                categoryType,
                null,
                null,
                null,
                purchase.reference,
                purchase.imageUrl,
                purchase.title,
                purchase.subtitle,
                purchase.websiteIdentifier
            )
        )
    }
}
