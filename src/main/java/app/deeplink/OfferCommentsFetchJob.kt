package app.deeplink

import app.payment.RequestMapper
import app.screens.CommentsFragmentArgs
import ch.alpsoft.qoqa.ui.R

// ══════════════════════════════════════════════════════════════════════
// Comment deep links
// ══════════════════════════════════════════════════════════════════════

suspend fun fetchOfferComments(
    router: DeepLinkRouter2,
    offerId: String,
) {
    // There is no try here, so a failed fetch propagates to the caller.
    val repo = router.activity.offerStatusProvider.value
    val appKey = repo.config.appKey
    // Navigation happens only after the offer has loaded.
    val offers = repo.api.getOffer(offerId, appKey)
    val args = CommentsFragmentArgs(offers, showContext = true).toBundle()
    RequestMapper.navigate(
        router.activity.navController,
        R.id.commentsFragment,
        args,
    )
}
