/*
 * Implements the orchestrator using services taken from a ServiceContainer. boot has to run first,
 * because it records the language and version and picks the controller id, either from the options
 * or from a session geo rule. fetchSettings then loads the data, adopts the language that comes
 * back and calls saveConsents. Depending on the CCPA flag or on valid settings, it may call
 * loadGvl, and then finishInitialization runs the final checks in a launched job. All outcomes
 * come back through the onSuccess and onFailure callbacks.
 */
package app.settings

import app.di2.ServiceContainer
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.errors.UsercentricsException
import f3.MainLooperHolder

internal class SettingsOrchestratorImpl(
    private val application: ServiceContainer,
) : SettingsOrchestrator {
    /**
     * Only boot assigns this, so it stays empty until boot runs; fetchSettings and saveConsents
     * read it.
     */
    override var controllerId = ""
        private set

    override val cache: MainLooperHolder = MainLooperHolder()

    override var isGeoRuleEnabled = false
        private set

    private var currentLanguage = ""
    private var version = ""

    /**
     * Supported languages come from labelSet if it is present, then from logo, and otherwise from
     * nothing; with neither present, every language is reported as unsupported.
     */
    override fun isLanguageSupported(language: String): Boolean {
        val settings = application.privacyFlow.value.settings
        val supportedLanguages = settings.labelSet?.let { labelSet -> labelSet.resolve().items.map { it.text } }
            ?: settings.logo?.let { logo -> logo.resolve().items.map { it.text } }
            ?: emptyList()
        return language in supportedLanguages
    }

    @Throws(UsercentricsException::class)
    override suspend fun boot(options: UsercentricsOptions) {
        currentLanguage = options.b
        // A blank version, such as "  ", is stored as "latest".
        version = if (options.c.isBlank()) "latest" else options.c

        // A non-blank id in the options wins and skips the geo rule, so isGeoRuleEnabled is left
        // unchanged and no location is set here.
        if (options.a.isNotBlank()) {
            controllerId = options.a
            cache.update(controllerId)
            return
        }

        // Otherwise the id, the geo-rule flag and the location all come from the session geo rule
        // resolved for options.f.
        val resolved = application.lifecycleFlow.value.resolveSessionGeoRule(options.f)
        controllerId = resolved.a
        cache.update(resolved.a)
        isGeoRuleEnabled = resolved.b
        application.tcfService.value.setLocation(resolved.c)
    }

    override fun isCurrentLanguage(language: String) = language == currentLanguage

    override fun saveConsents(
        controllerId: String,
        language: String?,
        onComplete: () -> Unit,
        onFailure: (UsercentricsException) -> Unit,
    ) {
        // The stored controllerId is passed first and the argument second. currentLanguage changes
        // only on success, and only when a language was given.
        application.privacyFlow.value.fetchSettings(
            this.controllerId,
            version,
            language ?: currentLanguage,
            controllerId,
            { if (language != null) currentLanguage = language; onComplete() },
            onFailure,
        )
    }

    override fun fetchSettings(
        controllerId: String,
        onSuccess: () -> Unit,
        onFailure: (UsercentricsException) -> Unit,
    ) {
        // load uses the stored id, while the controllerId argument is only passed on to
        // saveConsents and finishInitialization; a stored accountId that differs from that id
        // clears the cached settings and privacy state first.
        val id = this.controllerId
        val accountId = application.settingsFlow.value.accountId
        if (accountId.isNotBlank() && id != accountId) {
            application.settingsFlow.value.clear()
            application.privacyFlow.value.reset()
        }

        application.appLifecycle.value.load(
            controllerId = id,
            version = version,
            language = currentLanguage,
            onSuccess = { result ->
                application.tcfService.value.apply {
                    // A location already set by boot's geo rule is kept, and the result's location
                    // fills it only when none is present.
                    if (!hasLocation()) setLocation(result.location)
                }

                currentLanguage = result.data
                application.logger.d("Language: $currentLanguage", null)

                saveConsents(
                    controllerId = controllerId,
                    language = null,
                    onComplete = {
                        val privacy = application.privacyFlow.value
                        when {
                            // CCPA takes precedence: the opt-out is applied and initialization
                            // finishes without calling loadGvl.
                            privacy.isCcpaEnabled -> {
                                application.additionalFlow.value.setOptOut(privacy.ccpaOptOut)
                                finishInitialization(controllerId, onSuccess, onFailure)
                            }

                            // Only this branch waits for loadGvl before finishing, and its error
                            // goes straight to onFailure.
                            privacy.hasValidSettings() -> {
                                application.tcfFlow.value.loadGvl(
                                    onSuccess = { finishInitialization(controllerId, onSuccess, onFailure) },
                                    onError = onFailure,
                                )
                            }

                            else -> finishInitialization(controllerId, onSuccess, onFailure)
                        }
                    },
                    onFailure = onFailure,
                )
            },
            onError = onFailure,
        )
    }

    /**
     * A blank controllerId is loaded as a custom source. Any failed check, for example a position
     * of 0 or an empty location, reaches onFailure wrapped in a UsercentricsException.
     */
    fun finishInitialization(
        controllerId: String,
        onSuccess: () -> Unit,
        onFailure: (UsercentricsException) -> Unit,
    ) {
        val isCustom = controllerId.isBlank()
        application.remoteConfig.launch {
            val controller = application.controllerIdFlow.value
            controller.loadSource(controllerId, isCustom)
            check(!application.tcfService.value.getLocation().isEmpty()) { "Location cannot be empty" }
            check(controller.position != 0) { "No variant value" }
            check(controller.session != null) { "No version change flag" }
        }.apply {
            doOnSuccess { onSuccess() }
            doOnFailure { onFailure(UsercentricsException("There was a failure during the initialization", it)) }
        }
    }
}
