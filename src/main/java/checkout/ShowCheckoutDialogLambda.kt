/*
 * Shows an InformationBottomSheet built from the fragment's trackingId in the parent fragment
 * manager; when trackingId is null, no sheet is created or shown.
 */
package checkout

import app.screens.InformationBottomSheet
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment

class ShowCheckoutDialogLambda(private val fragment: CheckoutFragment) : Function0<Unit> {

    override fun invoke() {
        val checkoutInfo = fragment.trackingId?.let { InformationBottomSheet.newInstance(it) }
            checkoutInfo?.let { it.show(fragment.parentFragmentManager, it.tag) }
    }

}
