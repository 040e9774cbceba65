package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.models.AppPreferences
import app.ui.components.QaraqToolbarState
import app.ui.components.ShowDialog
import app.ui.components.StateCard
import app.ui3.AddressForm
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import colors.AppTheme
import com.altetor.qoqa.views.fragments.GuestAddressFragment
import org.joda.time.DateTime
import org.koin.androidx.compose.get

/**
 * A guest's address step of the checkout (GuestAddressLambda and GuestAddressContent, its form
 * written against the composer by hand, are not compiled): the toolbar back to the checkout, the title, and the address form
 * with the guest's e-mail, whose button saves the address on the cart as the step's kind. The
 * cart's end time [expiredAt] is the checkout's; the toolbar here has no countdown.
 */
@Composable
fun GuestAddressFragmentContent(expiredAt: DateTime?, fragment: GuestAddressFragment) {
    val preferences = get<AppPreferences>()
    AppTheme(preferences.themePreference.label) {
        val args = fragment.guestViewModel
        val viewModel = fragment.addressViewModel
        // The billing step comes without the cart's id and e-mail: they are the checkout's cart's.
        val cart = fragment.checkoutViewModel.cartLiveData.value
        val loading = viewModel.isLoading.observeAsState()
        viewModel.dialogState.observeAsState().value?.content()?.let { ShowDialog(it()) }
        StateCard(QaraqToolbarState(stringResource(R.string.checkout_title), action = { fragment.findNavController().navigateUp() })) {
            Column(Modifier.padding(horizontal = 16.dp).verticalScroll(rememberScrollState())) {
                Text(
                    stringResource(if (args.type == Address.Type.BILLING) R.string.guest_address_billing else R.string.address_add),
                    Modifier.padding(top = 96.dp, bottom = 36.dp),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.h2,
                )
                AddressForm(
                    args.address,
                    args.email ?: cart?.userEmail.orEmpty(),
                    args.isPhoneRequired,
                    stringResource(R.string.address_button_save),
                    loading.value == true,
                ) { address, email ->
                    viewModel.initialize(args.type)
                    viewModel.submitGuestAddress(args.cartId ?: cart?.id.orEmpty(), email, args.sameAddress, address)
                }
                Spacer(Modifier.height(64.dp))
            }
        }
    }
}
