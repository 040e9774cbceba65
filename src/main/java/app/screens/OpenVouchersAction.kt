package app.screens

import androidx.navigation.fragment.NavHostFragment
import app.directions.DirectionsBuilder
import app.navigation.NavigationUtils
import ch.altetor.api.json_api.Offer
import com.altetor.qoqa.views.fragments.OtherFragment
import kotlin.jvm.internal.Lambda

class OpenVouchersAction(
    private val fragment: OtherFragment,
    private val offers: androidx.compose.runtime.State<Offer>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // offers.value is read at click time, not at construction, so the latest offers are
        // passed.
        val directions: OfferDirections = DirectionsBuilder.offerDirections("vouchers", offers.value, false, 60)
        NavigationUtils.navigateSafely(
            navController = NavHostFragment.findNavController(fragment),
            directions = directions,
        )
    }
}
