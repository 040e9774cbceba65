/*
 * Suspending action that opens the given modal bottom sheet.
 */
package app.screens

class OffersHistoryBottomSheetCoroutine(
    private val controller: androidx.compose.material.ModalBottomSheetState,
) {
    suspend fun run() {
        controller.show()
    }
}
