/*
 * Wraps the legal notice launch as a no-argument callback: each call starts a new coroutine in the
 * given scope, and that coroutine calls launchLegalNotice with the stored repository, fragment,
 * language model and title.
 */
package com.altetor.qoqa.views.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.models.LanguageModel
import app.models.WebsitesRepository

/**
 * @property barTitle The title shown by [com.altetor.qoqa.views.activities.WebViewActivity].
 */
internal class DeleteAccountLaunchAction(
    private val scope: CoroutineScope,
    private val websitesRepository: WebsitesRepository,
    private val fragment: DeleteAccountFragment,
    private val legalSection: LanguageModel,
    private val barTitle: String
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            launchLegalNotice(websitesRepository, fragment, legalSection, barTitle)
        }
    }
}
