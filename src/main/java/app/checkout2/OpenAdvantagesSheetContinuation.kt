/*
 * Suspends until the scaffold's bottom sheet has finished expanding; ShowAdvantagesSheetAction
 * runs it inside a launched coroutine.
 */
package app.checkout2

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
suspend fun OpenAdvantagesSheetContinuation(sheetState: BottomSheetScaffoldState) {
    sheetState.bottomSheetState.expand()
}
