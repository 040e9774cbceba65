package app.checkout

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData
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
    private val titleState: LiveData<Float>,
    private val viewModelState: CheckoutViewModel,
    private val visibleState: LiveData<Boolean>,
    private val stateFlow: State<AppPreferences.Theme?>,
    private val behavior: BottomSheetBehavior<View>,
    private val navigator: BaseFragment,
    private val dataSource: LanguageModel
) {

    @Composable
    operator fun invoke() {
            // Observe the live data sources.
            val title = titleState.observeAsState()

            // Define an action to toggle the sheet`s visibility.
            val toggleSheetAction = behavior.toggleSheetAction()
            // The cart state, visibility and title are all observed on every pass, even when no
            // sheet is drawn.
            val state = viewModelState.stateLiveData.observeAsState()
            val visible = visibleState.observeAsState()

            // Gets a boolean indicating whether the cart contains any items.
            val hasItems =
                (state.value as CheckoutViewModel.CheckoutState?)?.cart?.cartItems?.isNotEmpty() == true

            // Checks if the shopping cart has any items.
            // If it does, a sticky sheet that displays the cart items is shown.
            if (hasItems) {
                // A null state, cart or item list counts as empty, and then nothing is emitted.
                AppTheme.ProvideTheme(
                    stateFlow.value?.label, StickyCartSheet(
                            toggleSheetAction, visible, title, state, behavior,
                            navigator, dataSource
                        )
                )
            }
    }

    companion object {
        @JvmStatic
        fun unwrapState(state: State<*>): CheckoutViewModel.CheckoutState? {
            // Returns null for a null value; a value of any other type throws ClassCastException.
            return state.value as CheckoutViewModel.CheckoutState?
        }
    }
}
