/*
 * Applies mediation to the given service consents through the app state, passing the CCPA consent
 * from the locale state when CCPA is enabled and null otherwise.
 */
package app.consent4

import com.usercentrics.sdk.UsercentricsServiceConsent

class ApplyMediationCoroutine(private val sdkImpl: PurchaseDaoImpl, private val services: List<UsercentricsServiceConsent>) {
    operator fun invoke(): Any? {
        val isCcpaEnabled = sdkImpl.isCcpaEnabled()
        val dependencies = sdkImpl.serviceLocator
        val ccpaConsent = if (isCcpaEnabled) {
            dependencies.getLocaleState().value.getCcpaData().consent
        } else {
            null
        }
        return dependencies.getAppState().value.applyMediation(services, ccpaConsent)
    }
}
