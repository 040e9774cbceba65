/*
 * A suspend block that opens a modal bottom sheet when launched; its scope argument is unused.
 */
package app.screens

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
class BottomSheetCoroutine(
    private val sheetViewModel: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // show suspends while the sheet animates open.
        sheetViewModel.show()
    }
}
