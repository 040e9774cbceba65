package app.screens

import androidx.compose.material.ModalBottomSheetState as BottomSheetViewModel
import kotlinx.coroutines.CoroutineScope

class BottomSheetCoroutine(
    private val sheetViewModel: BottomSheetViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends while the sheet opens; the scope argument is unused.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        sheetViewModel.show()
    }
}
