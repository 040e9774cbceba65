package app.checkout

import android.view.View
import app.models.AppPreferences
import app.models.LanguageModel
import app.screens.BaseFragment
import checkout2.CheckoutViewModel
import colors.AppTheme
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Content of the sticky cart sheet; it renders only while the cart holds items.
 *
 * @property viewModelState The view model holding the checkout cart state.
 * @property stateFlow The state of the theme of the app.
 * @property behavior Represents the behavior of bottom sheet.
 */
class OfferMessageContent(
    private val titleState: androidx.lifecycle.k0_2<Float>,
    private val viewModelState: CheckoutViewModel,
    private val visibleState: androidx.lifecycle.k0_2<Boolean>,
    private val stateFlow: d2.a3_2<AppPreferences.Theme?>,
    private val behavior: BottomSheetBehavior<View>,
    private val navigator: BaseFragment,
    private val dataSource: LanguageModel
): Function2<d2.g_2, Int, Unit> {

    /**
     * When composeFlags masked with 0b1011 equals 2 and composer.r() is true, nothing below runs.
     */
    override fun invoke(composer: d2.g_2, composeFlags: Int) {
        if ((composeFlags and 0b1011) == 2 && composer.r()) {
            composer.v()
        } else {
            // Observe the live data sources.
            val title = androidx.activity.o_2.B(titleState, composer)

            // Define an action to toggle the sheet`s visibility.
            val toggleSheetAction = ToggleSheetAction(behavior)
            // The cart state, visibility and title are all observed on every pass, even when no
            // sheet is drawn.
            val state = androidx.activity.o_2.B(viewModelState.stateLiveData, composer)
            val visible = androidx.activity.o_2.B(visibleState, composer)

            // Gets a boolean indicating whether the cart contains any items.
            val hasItems =
                (state.value as CheckoutViewModel.CheckoutState?)?.cart?.cartItems?.isNotEmpty() == true

            // Checks if the shopping cart has any items.
            // If it does, a sticky sheet that displays the cart items is shown.
            if (hasItems) {
                // A null state, cart or item list counts as empty, and then nothing is emitted.
                AppTheme.ProvideTheme(
                    stateFlow.value?.mode, androidx.activity.o_2.q(
                        composer, -1190982057, StickyCartSheet(
                            toggleSheetAction, visible, title, state, behavior,
                            navigator, dataSource
                        )
                    ), composer, 48, 0
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun unwrapState(state: d2.a3_2<*>): CheckoutViewModel.CheckoutState? {
            // Returns null for a null value; a value of any other type throws ClassCastException.
            return state.value as CheckoutViewModel.CheckoutState?
        }
    }
}
