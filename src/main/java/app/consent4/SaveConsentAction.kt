/*
 * Each run emits the captured updated-consent payload to the shared primary service in
 * ConsentServices.
 */
package app.consent4

import com.usercentrics.sdk.UpdatedConsentPayload

class SaveConsentAction(
    private val payload: UpdatedConsentPayload
) : () -> Unit {

    override fun invoke() {
        val service = ConsentServices.primaryService
        service.emit(payload)
    }
}
