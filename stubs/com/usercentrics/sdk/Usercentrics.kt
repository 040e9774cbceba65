// Stand-in for the consent SDK's entry point com.usercentrics.sdk.Usercentrics (not served here, and the consent
// service behind it is not rebuilt): initialize keeps the options and checks them as the SDK does (exactly one of
// settingsId and ruleSetId); isReady answers with the consents stored so far. No consent is given until the user
// (or a test) sets one through setConsents, so the banner still has to collect it.
package com.usercentrics.sdk

import android.content.Context
import com.usercentrics.sdk.errors.InvalidIdException
import com.usercentrics.sdk.errors.NotInitializedException
import com.usercentrics.sdk.errors.UsercentricsError

object Usercentrics {
    private var options: UsercentricsOptions? = null
    private var context: Context? = null
    private var consents: List<UsercentricsServiceConsent> = emptyList()

    @JvmStatic
    fun initialize(context: Context, options: UsercentricsOptions) {
        this.context = context.applicationContext ?: context
        this.options = options.copy().also { it.networkMode = options.networkMode }
    }

    @JvmStatic
    fun isReady(onSuccess: (UsercentricsReadyStatus) -> Unit, onFailure: (UsercentricsError) -> Unit) {
        val current = options
        when {
            current == null -> onFailure(UsercentricsError(NotInitializedException()))
            current.settingsId.isBlank() == current.ruleSetId.isBlank() -> onFailure(UsercentricsError(InvalidIdException()))
            else -> onSuccess(UsercentricsReadyStatus(shouldCollectConsent = consents.isEmpty(), consents = consents))
        }
    }

    /** The consents stored so far (the settings layer lists them). */
    @JvmStatic
    fun getConsents(): List<UsercentricsServiceConsent> = consents

    /** The user's (or a test's) choice, as the banner would store it. */
    @JvmStatic
    fun setConsents(consents: List<UsercentricsServiceConsent>) {
        this.consents = consents.toList()
    }
}
