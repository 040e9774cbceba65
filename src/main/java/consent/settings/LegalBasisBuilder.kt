/*
 * Builds up to two switch rows for a service, one per legal basis flag on it. A row with id
 * consent is added when service.j is true, and a row with id legitimateInterest is added when
 * service.k is true. Each row takes its title from settings.t, and is given false plus the
 * service's e or f field. The other constructor values are not read here.
 */
package consent.settings

import app.labels.LabelSet
import app.ui.content.Customization
import app.ui.content.Service
import app.ui.content.SwitchSettings
import com.usercentrics.sdk.models.settings.d_2
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

class LegalBasisBuilder(
    private val labels: LabelSet,
    private val customization: Customization,
    private val tcfData: TCFData,
    private val settings: UsercentricsSettings,
    private val legalBasis: LegalBasisLocalization?,
    private val controllerId: String,
    private val categories: List<UsercentricsCategory>,
    private val services: List<Service>,
    private val hasBanner: Boolean
) {

    /**
     * When both rows are present, consent comes first; settings.t!! throws if t is null while
     * either flag is set.
     */
    fun buildConsentEntries(service: d_2): ArrayList<SwitchSettings> {
        val result = ArrayList<SwitchSettings>()
        if (service.j) {
            result.add(
                SwitchSettings(
                    "consent",
                    settings.t!!.o,
                    false,
                    service.e
                )
            )
        }
        if (service.k) {
            result.add(
                SwitchSettings(
                    "legitimateInterest", settings.t!!.p,
                    false,
                    service.f
                )
            )
        }
        return result
    }
}
