/*
 * Composable screen body for editing or cancelling an order: a StateCard whose toolbar shows the
 * edit/cancel title and a back action bound to the fragment.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.EditCancelOrderFragment
import kotlinx.coroutines.Job

class EditCancelOrderComposeLambda(
    private val fragment: EditCancelOrderFragment,
    private val editState: MutableState<EditCancelOrderFragment.EditMode>,
    private val onDismiss: () -> Job,
    private val confirmEnabled: State<Boolean>
) : @Composable () -> Unit {


    @Composable
    override fun invoke() {
            // The content builds a new EditCancelOrderContent3 and invokes it at once on every
            // composition of the card. It forwards the edit mode state, the dismiss callback that
            // returns a Job and the confirm-enabled state unchanged.
            StateCard(
                QaraqToolbarState(
                    title = stringResource(R.string.account_order_item_edit_cancel_order),
                    action = EditCancelOrderBackAction(fragment)
                ),
                content = {
                    EditCancelOrderContent3(
                        fragment,
                        editState,
                        onDismiss,
                        confirmEnabled
                    )()
                }
            )
    }
}
