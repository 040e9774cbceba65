/*
 * Holds four required titles for the cookie, data processing, opt-out and privacy policies.
 */
package app.ui.content

class PolicyTitles(
    val cookiePolicyTitle: String,
    val dataProcessingAgreementTitle: String,
    val optOutTitle: String,
    val privacyPolicyTitle: String,
)
