/*
 * Composes the address form screen of the checkout flow. It shows any dialog from the checkout
 * view model and keeps two remembered states for an address dialog, which it hands to
 * AddressScreenLambda. The button and title text depend on whether an address was passed in. The
 * form is wrapped in a checkout header when the cart has an end time, and in a plain toolbar card
 * otherwise.
 */
package app.screens

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import app.misc.AppHelpers
import app.ui.components.BaseItemState
import app.ui.components.CheckoutToolbarState
import app.ui.components.HeaderBar
import app.ui.components.QaraqDialogs
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard
import app.viewmodel2.CheckoutViewModel
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AddressFragment
import org.joda.time.DateTime

class AddressComposeLambda(
    private val addressFragment: AddressFragment
) : Function2<Composer, Int, Unit> {

    /**
     * Sets up the content of the AddressFragment with Compose.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Skipped through skipToGroupEnd only when the flags masked with 11 equal 2 and the
        // composer is skipping.
        if (p2 and 11 != 2 || !p1.skipping) {
            // The view model's value is cast to CheckoutViewModel, so any other type throws
            // ClassCastException here.
            val dialogState =
                collectAsState(
                    (addressFragment.viewModel.value as CheckoutViewModel).dialogLiveData,
                    p1
                )

            val dialog = dialogState.value?.getContent()

            // The dialog call sits in its own replaceable group, so the slots after it line up
            // whether or not a dialog is shown.
            p1.startReplaceableGroup(895725180)
            if (dialog != null) {
                QaraqDialogs.ShowDialog(dialog(p1, 0), p1, 0)
            }
            p1.endReplaceableGroup()

            // Manage dialog state
            p1.startReplaceableGroup(-492369756)
            var rememberedValue = p1.rememberedValue()
            // Composer.Empty appears only before the first store, so the state object is created
            // once and then reused on every recomposition.
            if (rememberedValue == Composer.Empty) {
                rememberedValue = mutableStateOf<BaseItemState?>(null)
                p1.updateRememberedValue(rememberedValue)
            }
            p1.endReplaceableGroup()

            @Suppress("UNCHECKED_CAST")
            val addressDialogText = rememberedValue as MutableState<BaseItemState?>

            p1.startReplaceableGroup(-492369756)
            var rememberedValue2 = p1.rememberedValue()
            if (rememberedValue2 == Composer.Empty) {
                rememberedValue2 = mutableStateOf(false)
                p1.updateRememberedValue(rememberedValue2)
            }
            p1.endReplaceableGroup()

            @Suppress("UNCHECKED_CAST")
            val showAddressDialog = rememberedValue2 as MutableState<Boolean>

            p1.startReplaceableGroup(895725386)
            // The address dialog appears only when the flag is true and a dialog state is set; in
            // this file both states are passed only to AddressScreenLambda.
            if (showAddressDialog.value && addressDialogText.value != null) {
                QaraqDialogs.ShowDialog(addressDialogText.value!!, p1, 0x0)
            }
            p1.endReplaceableGroup()

            val navArgs = addressFragment.navArgs

            val dimen = navArgs.value.address

            // A passed address means editing. For example, a non-null address gives
            // address_button_modify and address_title_edit, while null gives address_button_save
            // and address_title_create.
            val (stringInt, titleInt) = if (dimen != null) {
                Pair(R.string.address_button_modify, R.string.address_title_edit)
            } else {
                Pair(R.string.address_button_save, R.string.address_title_create)
            }

            val scrollState = rememberScrollState(p1)

            val screenContent = composableLambda(
                p1,
                -1724200377,
                true,
                AddressScreenLambda(
                    scrollState,
                    titleInt,
                    addressFragment,
                    stringInt,
                    showAddressDialog,
                    addressDialogText
                )
            )

            // A non-blank cartEndAt selects the checkout header, with the end time parsed by
            // Joda's DateTime.parse, which throws on text it cannot parse; a null or blank value
            // selects the title_my_addresses toolbar card.
            if (!navArgs.value.cartEndAt.isNullOrBlank()) {
                p1.startReplaceableGroup(895729099)
                HeaderBar.Content(
                    CheckoutToolbarState(
                        if (navArgs.value.cartEndAt != null) DateTime.parse(navArgs.value.cartEndAt!!) else null,
                        AddressFragmentLambda(addressFragment),
                        null,
                        null,
                        false
                    ),
                    null,
                    composableLambda(
                        p1,
                        -1189114299,
                        true,
                        ComposableWrapperLambda(screenContent)
                    ),
                    p1,
                    392,
                    2
                )
                p1.endReplaceableGroup()
            } else {
                // Both branches show the same screenContent; their different group keys keep the
                // two layouts apart in the composition.
                p1.startReplaceableGroup(895728731)
                StateCard.render(
                    QaraqToolbarState(
                        title = AppHelpers.stringResource(R.string.title_my_addresses, p1),
                        action = AddressBackAction(addressFragment)
                    ),
                    null,
                    composableLambda(
                        p1,
                        -1829679618,
                        true,
                        ComposeContentWrapper(screenContent)
                    ),
                    p1,
                    384,
                    2
                )
                p1.endReplaceableGroup()
            }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
