/*
 * Renders the add-or-edit address screen and saves the typed address through the fragment's
 * address service. The address comes from the navigation arguments, and a null address switches
 * the title and button text to the create wording. Two remembered states link the composable with
 * saveAddress: saving, which the form receives as its busy flag, and error, whose dialog is drawn
 * above the card once it is set. The form's submit launches saveAddress on the view lifecycle
 * scope, so a save still in flight is cancelled when the view is destroyed.
 */
package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.models.AppPreferences
import app.ui.components.BaseItemState
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import app.ui.components.QaraqToolbarState
import app.ui.components.ShowDialog
import app.ui.components.StateCard
import app.ui3.AddressForm
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import colors.AppTheme
import com.altetor.qoqa.views.fragments.AddressFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import app.support2.ViewUtils
import retrofit2.HttpException
import timber.log.Timber

/**
 * The address book's add/edit screen (AddressComposeLambda and AddressScreenLambda, its form written
 * against the composer by hand, are not compiled): the toolbar back to the list, the create or edit title, and the address form,
 * whose button saves the address ([addressSaveCoroutine]'s job) and goes back to the list.
 */
@Composable
fun AddressFragmentContent(fragment: AddressFragment) {
    val preferences = get<AppPreferences>()
    // The theme follows the label of the stored theme preference, read on each composition.
    AppTheme(preferences.themePreference.label) {
        val address = fragment.args.address
        // A plain remember keeps this flag across recompositions only, so a recreated screen
        // starts it at false again.
        val saving = remember { mutableStateOf(false) }
        // Set by saveAddress when a save fails; ShowDialog draws it on the next composition.
        val error = remember { mutableStateOf<BaseItemState?>(null) }
        error.value?.let { ShowDialog(it) }
        StateCard(QaraqToolbarState(stringResource(R.string.title_my_addresses), action = { fragment.findNavController().navigateUp() })) {
            Column(Modifier.padding(horizontal = 16.dp).verticalScroll(rememberScrollState())) {
                Text(
                    stringResource(if (address != null) R.string.address_title_edit else R.string.address_title_create),
                    Modifier.padding(top = 96.dp, bottom = 36.dp),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.h2,
                )
                // The second argument is null because this form asks for no e-mail, unlike the
                // guest form, and the submit lambda ignores the form's e-mail value.
                AddressForm(
                    address,
                    null,
                    fragment.args.isPhoneRequired,
                    stringResource(if (address != null) R.string.address_button_modify else R.string.address_button_save),
                    saving.value,
                ) { typed, _ -> fragment.viewLifecycleOwner.lifecycleScope.launch { saveAddress(fragment, typed, saving, error) } }
                Spacer(Modifier.height(64.dp))
            }
        }
    }
}

/** Saves [address] and goes back to the list; a refusal shows the server's first error. */
private suspend fun saveAddress(fragment: AddressFragment, address: Address, saving: MutableState<Boolean>, error: MutableState<BaseItemState?>) {
    // Raised before the request, so the form shows as busy for the whole network call.
    saving.value = true
    try {
        fragment.addressService.saveAddress(address)
        // Reached only when saveAddress returns without throwing; navigateUp then leaves this
        // screen for the list.
        fragment.findNavController().navigateUp()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that leaving the screen during a save does not end up as an
        // error dialog.
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        // For an exception that is not an HttpException, the cast passes null. When no first error
        // is found, the title falls back to the generic server-contact message and the subtitle
        // stays null.
        val first = ViewUtils.parseErrors(e as? HttpException).errors?.firstOrNull()
        error.value = FullScreenQaraqDialogState(
            title = first?.title ?: fragment.getString(R.string.error_contact_server),
            subtitle = first?.detail,
            acceptButtonText = fragment.getString(android.R.string.ok),
            type = DialogType.ERROR,
            showDismissButton = false,
        )
    }
    // Cleared after both success and a handled error; a rethrown cancellation skips this line.
    saving.value = false
}
