/*
 * Callback that switches selectedState to EDIT and then calls onDismiss; the state is set first so
 * it already reads EDIT while onDismiss runs, and the returned Job is discarded.
 */
package app.screens

import androidx.compose.runtime.MutableState
import com.altetor.qoqa.views.fragments.EditCancelOrderFragment
import kotlinx.coroutines.Job

class EditCancelOrderAction(
        @JvmField val selectedState: MutableState<EditCancelOrderFragment.EditMode>,
        @JvmField val onDismiss: () -> Job
) : () -> Unit {

    override fun invoke() {
        selectedState.value = EditCancelOrderFragment.EditMode.EDIT
        onDismiss()
    }
}
