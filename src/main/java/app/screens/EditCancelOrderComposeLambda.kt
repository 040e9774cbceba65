package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import app.misc.AppHelpers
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
) : Function2<Composer, Int, Unit> {


    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11 != 2) || !p1.skipping) {
            // Toolbar with the edit/cancel order title and a back action; the body gets the shared
            // edit mode, dismiss callback and confirm-enabled state.
            StateCard.render(
                QaraqToolbarState(
                    title = AppHelpers.stringResource(R.string.account_order_item_edit_cancel_order, p1),
                    action = EditCancelOrderBackAction(fragment)
                ),
                null,
                composableLambda(
                    p1,
                    612266695,
                    true,
                    EditCancelOrderContent3(
                        fragment,
                        editState,
                        onDismiss,
                        confirmEnabled
                    )
                ),
                p1,
                384,
                2
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
