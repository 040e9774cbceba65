/*
 * Declares how consent settings are set up and loaded: a suspending boot that may throw
 * UsercentricsException, callback-based loading and saving, and checks on language and controller
 * id.
 */
package app.settings

import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.errors.UsercentricsException
import f3.MainLooperHolder

internal interface SettingsOrchestrator {
    val controllerId: String
    val cache: MainLooperHolder
    val isGeoRuleEnabled: Boolean
    fun isLanguageSupported(language: String): Boolean
    @Throws(UsercentricsException::class)
    suspend fun boot(options: UsercentricsOptions)
    fun isCurrentLanguage(language: String): Boolean
    fun saveConsents(
        controllerId: String,
        language: String?,
        onComplete: () -> Unit,
        onFailure: (UsercentricsException) -> Unit,
    )
    /**
     * Reports its outcome only through the two callbacks and returns nothing.
     */
    fun fetchSettings(
        controllerId: String,
        onSuccess: () -> Unit,
        onFailure: (UsercentricsException) -> Unit,
    )
}
