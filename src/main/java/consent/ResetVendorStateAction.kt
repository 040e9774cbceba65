/*
 * Narrows stored vendors to ids from the current settings, empties the changed purpose and vendor
 * collections, nulls pending requests, then calls onComplete. It throws before clearing anything
 * if no current settings exist.
 */
package consent

import app.consent4.RunCallbackAction

class ResetVendorStateAction(
  private val store: AccountAlertsViewModel,
  private val onComplete: RunCallbackAction
) : () -> Unit {
  override fun invoke() {
    store.tcfState?.vendorStore?.filterVendors(store.currentSettings()!!.K)
    store.changedPurposes.clear()
    store.changedVendors.clear()
    store.pendingRequests = null
    onComplete()
  }
}
