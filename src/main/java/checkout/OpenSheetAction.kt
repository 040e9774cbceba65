/*
 * Acts on the current checkout step. For the two registration steps, it launches a coroutine that
 * sets the shared show flag and then calls into the sheet state, returning that Job. For
 * Reservation, it builds an InformationBottomSheet from the offer's purchase option grid id and
 * passes it to a call made with the fragment.
 */
package checkout

import app.support.u_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.screens.InformationBottomSheet
import checkout2.CheckoutViewModel
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenSheetAction(
    private val scope: CoroutineScope,
    private val fragment: CheckoutFragment,
    private val step: MutableState<CheckoutFragment.CheckoutStep>,
    private val sheetState: u_2,
    private val showState: MutableState<Boolean>,
    private val cartState: State<CheckoutViewModel.CheckoutState>,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (step.value) {
            CheckoutFragment.CheckoutStep.RealTimeRegistration,
            CheckoutFragment.CheckoutStep.OnSpotRegistration,
            -> scope.launch {
                showState.value = true
                sheetState.b.j()
            }

            CheckoutFragment.CheckoutStep.Reservation -> {
                // Any null link in this chain, including a missing grid id, yields null, and no
                // sheet is created.
                checkoutState(cartState)?.cart?.offer?.purchaseOptionGridId
                    ?.let { InformationBottomSheet.newInstance(it) }
                    ?.run { q0(fragment.u(), b0_3) }
            }
        }
    }
}
