package app.consent

import app.ui.content.ConsentState
import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

/**
 * Builds a [ConsentState] from the CMP settings, services and legal-basis
 * translations.
 */
interface ConsentStateBuilder {
    /**
     * Combines settings, services and legal-basis texts into one state for the given language.
     */
    fun buildConsentState(
        settings: UsercentricsSettings,
        services: List<UsercentricsService>,
        legalBasisLocalization: LegalBasisLocalization,
        language: String
    ): ConsentState
}
