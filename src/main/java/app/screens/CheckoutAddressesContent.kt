/*
 * Renders the checkout address screen as a composable that takes the Composer and change flags
 * directly. It first shows any pending dialog from the checkout view model and from the addresses
 * view model. It then draws a scrolling column with a title chosen from the fragment's navigation
 * arguments, the fragment's own form content, an optional PickPost button and a save button. The
 * save button is enabled by the addresses view model's saveEnabled state, and its action comes
 * from CheckoutAddressesPopBack.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.offer3.ActionButton
import app.offer3.ActionButtonState
import app.ui.components.ShowDialog
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import colors.LocalColorScheme
import colors.LocalTypographyStyles
import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment

class CheckoutAddressesContent(val fragment: CheckoutAddressesFragment) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped with skipToGroupEnd only when the change flags masked with 0b1011
        // equal 0b0010 and the composer is currently skipping; otherwise the whole screen is
        // emitted again.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {

            // Pending dialogs of the checkout and the addresses view models
            val form = fragment.checkoutViewModelLazy.value.dialogLiveData
                .observeAsState().value?.peek()?.let { it() }
            // A null at any step of the chain, such as no value yet, nothing to peek or a null
            // result from the lambda, shows no checkout dialog.
            if (form != null) {
                ShowDialog(form)
            }

            // This is checked independently of the checkout dialog, so both dialogs can be shown
            // in the same pass.
            fragment.getAddressesViewModel().dialogEvent
                .observeAsState().value?.peek()
                ?.let {
                    ShowDialog(it())
                }

            // Background comes before padding, so the color also fills the 16 dp side margins. The
            // scroll state is remembered, so the scroll position survives recomposition.
            val scaffoldModifier = Modifier
                .background(LocalColorScheme.current.background.primary)
                .padding(horizontal = 16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())

            Column(scaffoldModifier) {
                // observeAsState is given no initial value, so this is null until saveEnabled
                // first emits.
                val isValid = fragment.getAddressesViewModel().saveEnabled.observeAsState()

                // For example, SHIPPING with hasShippableItems false gives the coupon shipping
                // title. BILLING gives the billing title. Any other address type falls back to the
                // shipping title.
                val title = when {
                    fragment.getNavArgs().addressType == Address.Type.SHIPPING && fragment.getNavArgs().hasShippableItems ->
                        stringResource(R.string.shipping_address_title)
                    fragment.getNavArgs().addressType == Address.Type.SHIPPING && !fragment.getNavArgs().hasShippableItems ->
                        stringResource(R.string.checkout_title_shipping_address_coupon)
                    fragment.getNavArgs().addressType == Address.Type.BILLING ->
                        stringResource(R.string.billing_address_title)
                    else -> stringResource(R.string.shipping_address_title)
                }

                Text(
                    title, modifier = Modifier
                        .padding(top = 40.dp, bottom = 40.dp),
                    color = LocalColorScheme.current.text.primary,
                    style = LocalTypographyStyles.current.title
                )

                fragment.renderContent()

                // Either flag is enough to show the PickPost button. The button is always enabled
                // and hands its action to CheckoutAddressesAction.
                if (fragment.getNavArgs().canUsePickPost || fragment.getNavArgs().isPickPostSelected) {
                    Spacer(Modifier.height(24.dp))
                    ActionButton(
                        ActionButtonState(
                            stringResource(R.string.address_shipping_pickpost),
                            null,
                            enabled = true
                        ),
                        onAction = CheckoutAddressesAction(fragment)
                    )
                }

                Spacer(Modifier.height(32.dp))

                // enabled compares with true, so a null from saveEnabled keeps the button disabled
                // until the view model reports a valid form.
                StandardButton(
                    StandardButtonState(
                        stringResource(R.string.address_button_save),
                        null,
                        true,
                        2,
                        enabled = isValid.value == true,
                        onAction = CheckoutAddressesPopBack(fragment)
                    ),
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(Modifier.height(40.dp))
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
