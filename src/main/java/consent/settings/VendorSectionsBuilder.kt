/*
 * Turns one TCF vendor into up to five titled text sections, each built from a settings.t title
 * and one of the vendor's id-and-name lists. All sections are computed eagerly, in declaration
 * order, during construction, so settings.t must be non-null. A section is null when its list is
 * empty.
 */
package consent.settings

import app.labels.LabelSet
import app.ui.content.SectionSettings
import app.ui.content.SectionText
import com.usercentrics.sdk.models.settings.d_2
import com.usercentrics.sdk.services.tcf.interfaces.IdAndName
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import app.consent4.VendorProps

class VendorSectionsBuilder(
    vendorProps: VendorProps,
    private val settings: UsercentricsSettings,
    private val labels: LabelSet
) {

    val vendorSettings = d_2(vendorProps)
    private val vendor: TCFVendor = vendorProps.vendor

    val dataCategoriesSection =
        buildSection(
            settings.t!!.l,
            vendor.i
        )

    val purposesSection =
        buildSection(
            settings.t!!.k,
            vendor.f
        )

    val specialFeaturesSection =
        buildSection(
            settings.t!!.n,
            vendor.l
        )

    val consentSection =
        buildSection(
            settings.t!!.j,
            vendor.b
        )

    val vendorSection =
        buildSection(
            settings.t!!.m,
            vendor.k
        )

    private companion object {

        // Each item becomes a bullet line of its b field, so names A and B give the two lines • A
        // and • B. Because every line carries a bullet, only an empty list yields null.
        fun buildSection(title: String, items: List<IdAndName>): SectionSettings? {
            val text = items.joinToString(
                separator = "\n"
            ) { "• ${it.b}" }
            if (text.isBlank()) return null
            return SectionSettings(title, SectionText(text))
        }
    }
}
