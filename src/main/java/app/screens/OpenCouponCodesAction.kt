package app.screens

import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import app.utils.openBrowser
import ch.altetor.api.json.PartnerPageOffer
import kotlin.jvm.internal.Lambda

class OpenCouponCodesAction(
    private val offerState: State<PartnerPageOffer?>,
    private val view: ComposeView,
) : Lambda<Unit>(0),
    () -> Unit {
    /**
     * Reads the offer when clicked, so the most recently loaded id is used.
     */
    override fun invoke() {
        val id = offerState.value?.id
        view.context.openBrowser("https://shop.example/fr/offers/$id/coupon_codes")
    }
}
