/*
 * Applies a freshly loaded vendor list. It narrows the stored vendors to the ids from the current
 * settings and gives the list to a range section that lacks one. In SERVICE mode it also marks
 * changed purposes. It then saves vendor consents from one of three sources in device storage, and
 * calls onComplete only at the end.
 */
package consent

import app.interop.toStorageVendor
import settings.TcfMode
import com.usercentrics.sdk.services.deviceStorage.models.StorageTCF
import com.usercentrics.sdk.services.deviceStorage.models.StorageVendor
import com.usercentrics.sdk.v2.settings.data.TCF2ChangedPurposes
import com.usercentrics.sdk.v2.settings.data.TCF2Settings
import consent.tcf.model.VendorListStore

class ApplyGvlAction(
  private val store: AccountAlertsViewModel,
  private val gvl: VendorListStore,
  private val settings: TCF2Settings,
  private val onComplete: () -> Unit
) : () -> Unit {
  override fun invoke() {
    // The !! throws if no current settings are loaded, so nothing below runs and onComplete is
    // never called.
    val vendorIds = store.currentSettings()!!.K
    store.tcfState?.vendorStore?.filterVendors(vendorIds)

    store.tcfState?.let {
      val rangeSection = it.rangeSection
      // Only fills an empty slot, so a vendor list already set on the range section is kept.
      if (rangeSection != null && rangeSection.vendorStore == null) {
        rangeSection.vendorStore = gvl
      }
    }

    if (settings.N == TcfMode.SERVICE) {
      val changedPurposes = settings.Z ?: TCF2ChangedPurposes()
      // Marking repeats once per id found in gvl.vendors, so three matching ids mark each list
      // three times.
      for (id in vendorIds) {
        if (gvl.vendors?.get(id.toString()) != null) {
          store.markPurposeChanges(changedPurposes.a, 2)
          store.markPurposeChanges(changedPurposes.b, 1)
        }
      }
    }

    val vendors = store.vendorList()
    val services = store.deviceStorage.tcf
    // Precedence: stored b if non-empty, else entries rebuilt from c, else an empty map.
    if (services.b.isNotEmpty()) {
      store.saveVendorConsents(settings, services.b)
    } else if (services.c.isNotEmpty()) {
      val vendorsMap = services.c.associate { serviceId ->
        val vendor = vendors.find { vendor -> vendor.d == serviceId }
        // Ids with no vendor whose d matches fall back to StorageVendor.d.
        val storedVendor = vendor?.toStorageVendor() ?: StorageVendor.d
        serviceId to storedVendor
      }
      // Drops entries whose a, b and c are all empty before they are written back and saved.
      val vendorConsents = vendorsMap.filterValues { vendor ->
        vendor.a.isNotEmpty() || vendor.b.isNotEmpty() || vendor.c.isNotEmpty()
      }

      store.deviceStorage.saveTcf(
        StorageTCF(store.deviceStorage.tcf.a, vendorConsents)
      )
      store.saveVendorConsents(settings, vendorConsents)
    } else {
      store.saveVendorConsents(settings, mapOf())
    }

    onComplete()
  }
}
