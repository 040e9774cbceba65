/*
 * Applies the stored service consents to the SDK, together with a value taken from the TCF data it
 * receives.
 */
package app.consent4

import com.usercentrics.sdk.UsercentricsServiceConsent
import com.usercentrics.sdk.services.tcf.interfaces.TCFData

class ConsentMapperAction(
    private val service: UsercentricsSdkImpl,
    private val consents: List<UsercentricsServiceConsent>
) : (TCFData) -> Unit {

    override fun invoke(data: TCFData) {
        val tcfData = data.g
        service.applyConsents(tcfData, consents)
    }
}
