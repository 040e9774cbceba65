/*
 * Adds the email to the newsletter, then tracks a NEWSLETTER_SUBSCRIBE event, then refreshes the
 * user's newsletter settings, in that order. Nothing is caught, so a failing step skips the later
 * ones and reaches the caller.
 */
package app.viewmodel2

import app.deeplink.AnalyticsTracker

class SubscribeToNewsletterCoroutine(
    private val viewModel: NewsletterAlertsViewModel,
    private val email: String,
    private val shopId: String?
) {
    suspend operator fun invoke() {
        viewModel.configRepository.value.addNewsletter(email)

        // shopId is sent as both the newsletter id and the shop id, and null becomes an empty
        // string.
        viewModel.cartRepository.value.trackEvent(
            AnalyticsTracker.EventName.NEWSLETTER_SUBSCRIBE,
            AnalyticsTracker.EventParams(
                listOf(
                    AnalyticsTracker.ParamName.NEWSLETTER_ID to shopId.orEmpty(),
                    AnalyticsTracker.ParamName.SHOP_ID to shopId.orEmpty(),
                    AnalyticsTracker.ParamName.SCREEN_CATEGORY to "account"
                )
            )
        )

        viewModel.userRepository.value.updateNewsletterSettings()
    }
}
