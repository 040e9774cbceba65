/*
 * Calls onTrue when the bottom sheet is visible and onFalse otherwise. The returned Job is
 * discarded.
 */
package app.screens

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.Job

suspend fun searchIconCoroutine(viewModel: ModalBottomSheetState, onTrue: () -> Job, onFalse: () -> Job) {
    if (viewModel.isVisible) {
        onTrue.invoke()
    } else {
        onFalse.invoke()
    }
}
