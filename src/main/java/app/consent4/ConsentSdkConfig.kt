/*
 * Gathers the SDK handle, variant, controller id and logger that other handlers read. The consent
 * view-data provider is built once, at construction, from the service arguments. Those services
 * are not kept as properties and can only be reached through that provider. The same variant value
 * goes both to the provider and to the public property.
 */
package app.consent4

import app.ccpa.CcpaRepository
import app.consent.ConsentStore
import app.dispatch.Dispatcher
import app.logging.Logger
import app.provider.ConsentViewDataProvider
import app.sdk.ConsentSdk
import app.settings.SettingsService
import app.translations.TranslationService
import consent.TcfFacade

class ConsentSdkConfig(
    val usercentricsSDK: ConsentSdk,
    val variant: Int,
    val controllerId: String,
    settingsService: SettingsService,
    translationService: TranslationService,
    ccpaInstance: CcpaRepository,
    settingsLegacy: ConsentStore,
    tcfInstance: TcfFacade,
    dispatcher: Dispatcher,
    val logger: Logger,
) {
    val consentProvider: ConsentViewDataProvider =
        ConsentViewDataProvider(
            settingsService,
            settingsLegacy,
            translationService,
            tcfInstance,
            ccpaInstance,
            variant,
            dispatcher,
        )
}
