package app.screens

class OffersHistoryBottomSheetCoroutine(
    private val controller: a2.u3_2,
) {
    /**
     * This only suspends through the controller's call and adds no handling of its own.
     */
    suspend fun run() {
        controller.k()
    }
}
