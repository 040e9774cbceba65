/*
 * Passes the consents from a dialog result to ConsentManager; a null result or null consents
 * applies nothing.
 */
package app.deeplink

import app.consent4.ConsentUserResponse

class ConsentHandler(private val consentManager: ConsentManager) :
    Function1<ConsentUserResponse?, Unit> {
    override fun invoke(result: ConsentUserResponse?) {
        result?.consents?.let { consentManager.applyConsents(it) }
    }
}
