/*
 * Keeps a single ConsentState in memory and refreshes it through the settings repository. The
 * field starts as a default ConsentState, and reset restores that default. fetchSettings
 * dispatches a SettingsFetchRequest. On success, ConsentUpdateCallback stores a copy of the
 * delivered state before it calls onSuccess, and failures go to onError.
 */
package app.consent

import app.facade.ConsentErrorCallback
import app.facade.ConsentSuccessCallback
import app.facade.SettingsFetchRequest
import app.facade.SettingsRepository
import app.settings.LanguageSelectionCallback
import app.ui.content.ConsentState

/**
 * Default [ConsentStore] that loads its settings through [settingsFacade].
 */
class ConsentStoreImpl(
    private val settingsFacade: SettingsRepository
) : ConsentStore {
    /**
     * This is the only shared state: the getter, the validity check and both CCPA properties read
     * this field each time they are called.
     */
    private var settings: ConsentState = ConsentState()

    override fun getSettings(): ConsentState = settings

    override fun setSettings(settings: ConsentState) {
        this.settings = settings
    }

    override fun hasValidSettings(): Boolean = settings.isValid

    override fun reset() {
        settings = ConsentState()
    }

    override val isCcpaEnabled: Boolean
        get() = settings.ccpaSettings?.h ?: false

    override val ccpaOptOut: Boolean?
        get() = settings.ccpaSettings?.l

    override fun fetchSettings(
        settingsId: String,
        jsonFileVersion: String,
        jsonFileLanguage: String,
        controllerId: String?,
        onSuccess: LanguageSelectionCallback,
        onError: (Any?) -> Unit
    ) {
        val callback = ConsentUpdateCallback(this, onSuccess)
        val request = SettingsFetchRequest(
            settingsFacade,
            controllerId,
            settingsId,
            jsonFileVersion,
            jsonFileLanguage,
            null
        )
        // The handlers are attached to the dispatch result only after dispatch returns.
        val result = settingsFacade.dispatcher.dispatch(request)
        result.onSuccess(ConsentSuccessCallback(callback))
        result.onFailure(ConsentErrorCallback(onError))
    }
}
