package app.screens

import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import app.api2.openUrl
import ch.altetor.api.json.PartnerPageOffer
import kotlin.jvm.internal.Lambda

/**
 * Opens the coupon-codes page for the offer currently held in the given state, using the view's
 * context.
 */
class OpenCouponCodesAction(
    private val offerState: State<PartnerPageOffer?>,
    private val view: ComposeView,
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        // With no offer or no id, it does nothing, so the URL is never built without an id.
        val id = offerState.value?.id ?: return
        openUrl(view.context, "https://shop.example/fr/offers/$id/coupon_codes")
    }
}
