package app.screens

/**
 * Body of OffersHistoryFragment's search icon click coroutine.
 *
 * Invokes orValue when result.j() is true, orElse otherwise.
 */
internal suspend fun offersHistorySearchContinuation(
    result: a2.u3_2,
    orValue: () -> dw.k1,
    orElse: () -> dw.k1,
) {
    val isFirstTriple = result.j()
    // Exactly one of the two callbacks runs, and its result is discarded.
    if (isFirstTriple) {
        orValue()
    } else {
        orElse()
    }
}
