/*
 * Click callback that opens the offer detail screen in vouchers mode. It passes the fragment's
 * navigation controller and the directions to navigateSafely.
 */
package app.screens

import androidx.navigation.fragment.NavHostFragment
import app.payment.RequestMapper as NavigationUtils
import ch.altetor.api.json_api.Offer
import com.altetor.qoqa.views.fragments.OtherFragment
import kotlin.jvm.internal.Lambda

class OpenVouchersAction(
    private val fragment: OtherFragment,
    private val offers: androidx.compose.runtime.State<Offer?>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The offer is read from the state at click time, so it may be null.
        val directions = OtherToOfferDetailAction("vouchers", offers.value)
        NavigationUtils.navigateSafely(
            NavHostFragment.findNavController(fragment),
            directions,
        )
    }
}
