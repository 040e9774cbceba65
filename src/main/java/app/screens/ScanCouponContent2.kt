package app.screens

import ch.altetor.api.json.PartnerPageOffer

import com.altetor.qoqa.views.fragments.ScanCouponFragment

import kotlin.jvm.internal.Lambda

class ScanCouponContent2(
    private val fragment: ScanCouponFragment,
    private val offers: List<PartnerPageOffer>,
    private val onOfferClick: (PartnerPageOffer) -> Unit,
    private val flags: Int,
) : Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        // The fragment, offers and click handler pass through unchanged; only the lowest bit of
        // the stored flags is added.
        ScanCouponFragment.renderPartnerOffers(fragment, offers, onOfferClick, composer, flags or 1)
    }
}
