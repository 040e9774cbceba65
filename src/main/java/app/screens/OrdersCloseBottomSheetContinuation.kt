/*
 * Suspend block that hides the given modal bottom sheet, suspending the caller while the hide
 * runs.
 */
package app.screens

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class OrdersCloseBottomSheetContinuation(
    val sheet: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheet.hide()
    }
}
