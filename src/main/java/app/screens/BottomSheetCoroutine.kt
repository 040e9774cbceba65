package app.screens

import app.support.BottomSheetViewModel
import kotlinx.coroutines.CoroutineScope

class BottomSheetCoroutine(
    private val sheetViewModel: BottomSheetViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends on the sheet's await; the scope argument is unused.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        sheetViewModel.await()
    }
}
