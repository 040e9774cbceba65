/*
 * Fills the failed-purchase screen from one PurchaseOptionFailed payload: three texts, the button
 * label and the button's click listener.
 */
package app.screens

import ch.altetor.api.json.PurchaseOptionFailed
import com.altetor.qoqa.views.fragments.PurchaseOptionFailedFragment
import kotlin.jvm.internal.Lambda

class BindPurchaseOptionFailedAction(val fragment: PurchaseOptionFailedFragment) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(pt: Any?) {
        // The untyped argument must be a PurchaseOptionFailed; anything else throws
        // ClassCastException before any view is touched.
        val purchaseOptionFailed = pt as PurchaseOptionFailed
        val fragment = fragment
        fragment.binding.titleText.setText(purchaseOptionFailed.title)
        fragment.binding.subtitleText.setText(purchaseOptionFailed.subtitle)
        fragment.binding.contentText.setText(purchaseOptionFailed.content)
        fragment.binding.viewOfferButton.setText(purchaseOptionFailed.ctaViewOffer)
        // The listener keeps this payload and fragment, so each new payload replaces the previous
        // listener.
        fragment.binding.viewOfferButton.setOnClickListener(PurchaseOptionFailedClickListener(purchaseOptionFailed, fragment))
    }
}
