/*
 * Loads an offer in the current language from the cart API and opens the comments screen for it
 * with showContext set.
 */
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
    // There is no try/catch here: a failed fetch propagates to the caller and navigation is
    // skipped.
    val repo = router.activity.queueItRepository.value
    val appKey = repo.config.currentLanguage
    val offers = repo.cartApi.getOffer(offerId, appKey)
    val args = CommentsFragmentArgs(offers, showContext = true).toBundle()
    RequestMapper.navigate(
        router.activity.navController,
        R.id.commentsFragment,
        args,
    )
}
