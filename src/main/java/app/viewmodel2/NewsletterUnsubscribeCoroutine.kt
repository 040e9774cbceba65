/*
 * Unsubscribes an email from a newsletter, tracks the unsubscribe event, then refreshes the user's
 * newsletter settings, in that order. Nothing is caught, so a failing step stops the steps after
 * it and the error reaches the caller.
 */
package app.viewmodel2

import app.deeplink.AnalyticsTracker

class NewsletterUnsubscribeCoroutine(
    private val viewModel: NewsletterAlertsViewModel,
    private val email: String,
    private val newsletterId: String?
) {

    suspend fun run() {
        viewModel.configRepository.value.removeNewsletter(email)
        viewModel.cartRepository.value.trackEvent(
            AnalyticsTracker.EventName.NEWSLETTER_UNSUBSCRIBE,
            AnalyticsTracker.EventParams(
                listOf(
                    Pair(AnalyticsTracker.ParamName.NEWSLETTER_ID, newsletterId ?: ""),
                    Pair(
                        AnalyticsTracker.ParamName.SHOP_ID,
                        newsletterId ?: ""
                    ),
                    Pair(
                        AnalyticsTracker.ParamName.SCREEN_CATEGORY,
                        "account"
                    )
                )
            )
        )
        viewModel.userRepository.value.updateNewsletterSettings()
    }

}
