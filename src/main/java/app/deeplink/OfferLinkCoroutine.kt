/*
 * Handles an offer link: it points the main view model's commands at the nav controller, starts
 * loading the offer in both view models, then closes the wait dialog and reloads. Any exception
 * closes the dialog and shows a server error alert.
 */
package app.deeplink

import android.app.Dialog
import androidx.lifecycle.viewModelScope
import app.viewmodel2.NavigationViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.support2.CoroutineErrorHandler
import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.offerLinkCoroutine(
  host: DeepLinkRouter,
  offerId: String,
  waitDialogue: Dialog
) {
  try {
    with(host.activity) {
      mainViewModel.commands.removeObservers(this)
      mainViewModel.commands.observe(this, NavigationViewModel.NavigationObserver(navController))
      mainViewModel.reloadOfferById(offerId)
    }
    val offerSpaceViewModel = host.activity.secondViewModel.value
    // This launch returns at once, so the dialog closes before the fetch ends, and errors inside
    // it go to the handler rather than the catch below.
    offerSpaceViewModel.viewModelScope.launch(CoroutineErrorHandler()) {
      offerSpaceViewModel.fetchOfferById(offerId)
    }
    ViewUtils.dismissDialog(waitDialogue)
    host.activity.mainViewModel.reload()
  } catch (e: Exception) {
    ViewUtils.dismissDialog(waitDialogue)
    val activity = host.activity
    AlertDialogBuilder(activity, ViewUtils.dialogTheme(activity))
        .setMessage(R.string.error_contact_server)
        .setPositiveButton(android.R.string.ok, null)
        .show()
  }
}
