/*
 * Supplies the body of the checkout bottom sheet as a composable lambda object and chooses what to
 * draw from the current checkout step in sheetState. It reads the fragment's view models and
 * NavController on each call, so the fragment must be attached with these available. onClose is
 * passed through to the screens, and websiteId is read at draw time.
 */
package checkout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment
import kotlinx.coroutines.Job
import viewmodels.SessionViewModel

class CheckoutSheetContent(
    private val fragment: CheckoutFragment,
    private val onClose: () -> Job,
    private val sheetState: MutableState<CheckoutFragment.CheckoutStep>,
    private val websiteId: MutableState<String>
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Recompose unless the inputs are unchanged and the composer may skip
        if ((changed and 0x51) != 16 || !composer.skipping) {
            // Steps are chosen by ordinal: 0 draws the payment screen, 2 draws the checkout
            // screen, and every other step gets an empty group, which leaves the sheet blank.
            when (sheetState.value.ordinal) {
                0 -> {
                    // Each branch opens a replaceable group with its own key, so the composer can
                    // tell which branch was drawn last time and replace its content when the step
                    // changes.
                    composer.startReplaceableGroup(405996659)
                    paymentScreen(fragment.checkoutViewModel, onClose, composer, 8)
                    composer.endReplaceableGroup()
                }
                2 -> {
                    composer.startReplaceableGroup(405996894)
                    CheckoutScreen(fragment.checkoutViewModel, fragment.sessionViewModel.value as SessionViewModel, onClose, websiteId.value, fragment.findNavController(), composer, 32840)
                    composer.endReplaceableGroup()
                }
                else -> {
                    composer.startReplaceableGroup(405997297)
                    composer.endReplaceableGroup()
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
