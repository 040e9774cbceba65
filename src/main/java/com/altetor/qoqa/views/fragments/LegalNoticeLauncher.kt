/*
 * Finds the website record, builds the legal notices URL from its domain and the current language,
 * and opens it in WebViewActivity with a slide transition; any exception is logged instead of
 * thrown.
 */
package com.altetor.qoqa.views.fragments

import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.activities.WebViewActivity
import app.models.LanguageModel
import app.models.WebsitesRepository
import timber.log.Timber

/**
 * Opens the legal notice page in [WebViewActivity].
 */
suspend fun launchLegalNotice(
    websitesRepository: WebsitesRepository,
    fragment: DeleteAccountFragment,
    legalLanguageModel: LanguageModel,
    barTitle: String
) {
    try {
        // If no website is found, nothing opens and nothing is logged.
        websitesRepository.findWebsite("wwwqoqach")?.let { website ->
            fragment.requireActivity().startActivity(
                WebViewActivity.IntentBuilder.createIntent(
                    context = fragment.requireActivity(),
                    url = "https://${website.domain}/${legalLanguageModel.currentLanguage}/legal_notices?no_layout=1",
                    title = barTitle
                )
            )
            // Uses activity rather than requireActivity, so a detached fragment skips the
            // animation instead of throwing.
            fragment.activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
}
