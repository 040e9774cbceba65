package app.screens

import androidx.compose.runtime.Composable
import ch.altetor.api.json.PartnerPageOffer

import com.altetor.qoqa.views.fragments.ScanCouponFragment

@Composable
fun ScanCouponContent2(
    fragment: ScanCouponFragment,
    offers: List<PartnerPageOffer>,
    onOfferClick: (PartnerPageOffer) -> Unit,
) {
    // The fragment, offers and click handler pass through unchanged.
    fragment.renderCouponContent(offers, onOfferClick)
}
