package app.screens

import androidx.compose.runtime.MutableState
import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.AddressFragment
import app.ui.components.BaseItemState
import app.ui.components.FullScreenQaraqDialogState
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException
import app.support2.ViewUtils

/**
 * Saves the provided [Address] and navigates back; on failure shows an error dialog.
 *
 * @param fragment The fragment that owns the address service and the navigation
 * @param address The address that will be saved
 * @param loading Mutable state telling whether the error dialog is shown
 * @param errorState Mutable state holding the error dialog to show
 */
suspend fun addressSaveCoroutine(
    fragment: AddressFragment,
    address: Address,
    loading: MutableState<Boolean>,
    errorState: MutableState<BaseItemState?>
) {
    try {
        val addressService = fragment.addressService.value
        addressService.saveAddress(address)
        // Navigation runs only after saveAddress returns without throwing.
        androidx.compose.ui.platform.z3_2.n(fragment).o()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Failures that are not HTTP errors are passed as null, so the dialog can end up with an
        // empty title and no subtitle.
        val errors = ViewUtils.parseErrors(e as? HttpException)
        val error = errors.firstOrNull()
        val title = error?.title ?: ""
        val subtitle = error?.detail
        val okText = fragment.getString(android.R.string.ok)
        errorState.value =
            FullScreenQaraqDialogState(title, subtitle, okText, null, null, { loading.value = false }, null, 3, false, null, null, 1616)
        // The dialog's dismiss callback sets this flag back to false.
        loading.value = true
        xy.a_2.a.d(e)
    }
}
