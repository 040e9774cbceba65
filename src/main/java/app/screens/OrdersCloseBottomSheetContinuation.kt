package app.screens

import app.support.BottomSheet
import kotlinx.coroutines.CoroutineScope

class OrdersCloseBottomSheetContinuation(
    val sheet: BottomSheet
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the sheet's close call returns, inside the given scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheet.close()
    }
}
