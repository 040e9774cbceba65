/*
 * Returns the user to the offers mosaic by popping every back-stack entry above it while keeping
 * that destination itself.
 */
package app.checkout2

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.payment_success.CheckoutPaymentSuccessFragment
import ch.alpsoft.qoqa.ui.R

class NavigateToOffersAction(private val fragment: CheckoutPaymentSuccessFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.findNavController().popBackStack(R.id.offersMosaicFragment, false)
    }
}
