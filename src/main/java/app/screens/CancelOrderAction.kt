/*
 * Action that switches the edit mode to cancelling and then starts the confirmation job.
 */
package app.screens

import androidx.compose.runtime.MutableState
import com.altetor.qoqa.views.fragments.EditCancelOrderFragment
import kotlinx.coroutines.Job

class CancelOrderAction(
    private val cancelType: MutableState<EditCancelOrderFragment.EditMode>,
    private val onConfirm: () -> Job,
) : () -> Unit {
    override fun invoke() {
        // Set before onConfirm so the started job already sees CANCEL; the returned Job is
        // ignored.
        cancelType.value = EditCancelOrderFragment.EditMode.CANCEL
        onConfirm()
    }
}
