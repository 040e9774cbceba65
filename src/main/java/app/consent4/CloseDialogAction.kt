/*
 * Asks the controller's consent actions to close, turns that result into a consent response and
 * hands it to the controller's response callback.
 */
package app.consent4

class CloseDialogAction(
    private val view: ConsentDialogController2
) : () -> Unit {

    override fun invoke() {
        val consentActions = view.settings.consentActions
        val closeResult = consentActions.close()
        val consentResponse = closeResult.toConsentResponse()
        view.responseCallback.onResponse(consentResponse)
    }
}
