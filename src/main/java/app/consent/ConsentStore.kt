package app.consent

import app.settings.LanguageSelectionCallback
import app.ui.content.ConsentState

/**
 * Holds the consent settings state and fetches it.
 */
interface ConsentStore {
    /**
     * Returns whatever state is currently held, which may be the defaults before any fetch.
     */
    fun getSettings(): ConsentState
    /**
     * Replaces the whole held state and does not merge it.
     */
    fun setSettings(settings: ConsentState)
    /**
     * Checks only the state currently held.
     */
    fun hasValidSettings(): Boolean

    /** Resets the stored settings to the defaults. */
    fun reset()

    /** CCPA flag of the current settings; `false` without CCPA settings. */
    val isCcpaEnabled: Boolean

    /** CCPA flag of the current settings; `null` without CCPA settings. */
    val ccpaOptOut: Boolean?

    /**
     * Fetches CMP settings for the given identifiers and stores the
     * resulting [ConsentState].
     */
    fun fetchSettings(
        settingsId: String,
        jsonFileVersion: String,
        jsonFileLanguage: String,
        controllerId: String?,
        onSuccess: LanguageSelectionCallback,
        onError: (Any?) -> Unit
    )
}
