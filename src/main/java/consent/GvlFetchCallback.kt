/*
 * Receives the loaded vendor list and starts applying it. It reads the controller id from the
 * saved settings and wraps the list in an ApplyGvlAction that ends with onComplete. It then passes
 * that action and onError to store.applyGvl.
 */
package consent

import app.settings.FinishInitializationRunner
import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.v2.settings.data.TCF2Settings
import consent.tcf.model.VendorListStore

class GvlFetchCallback(
  private val store: AccountAlertsViewModel,
  private val onError: (UsercentricsException) -> Unit,
  private val settings: TCF2Settings,
  private val onComplete: FinishInitializationRunner
) : (VendorListStore) -> Unit {
  override fun invoke(gvl: VendorListStore) {
    // A null load() or null settings both reach the !! and throw NullPointerException.
    val controllerId = store.settingsRepository.load()?.settings!!.d
    store.applyGvl(
      AccountAlertsViewModel.fromSettingsId(controllerId),
      ApplyGvlAction(
        store = store,
        gvl = gvl,
        settings = settings,
        onComplete = onComplete
      ),
      onError
    )
  }
}
