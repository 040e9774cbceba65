package app.screens

/**
 * Body of OffersHistoryFragment's search icon click coroutine.
 *
 * Invokes orValue when result.isVisible is true, orElse otherwise.
 */
internal suspend fun offersHistorySearchContinuation(
    result: androidx.compose.material.ModalBottomSheetState,
    orValue: () -> kotlinx.coroutines.Job,
    orElse: () -> kotlinx.coroutines.Job,
) {
    val isFirstTriple = result.isVisible
    // Exactly one of the two callbacks runs, and its result is discarded.
    if (isFirstTriple) {
        orValue()
    } else {
        orElse()
    }
}
