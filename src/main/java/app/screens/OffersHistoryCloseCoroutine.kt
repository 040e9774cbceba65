/*
 * Suspend block, run in a coroutine scope, that hides the given modal bottom sheet and suspends
 * until hiding finishes.
 */
package app.screens

import kotlinx.coroutines.CoroutineScope as e0_2

class OffersHistoryCloseCoroutine(val sheetState: androidx.compose.material.ModalBottomSheetState) :
    suspend (e0_2) -> Unit {
    override suspend fun invoke(p1: e0_2) {
        sheetState.hide()
    }
}
