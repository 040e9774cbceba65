package app.screens

import coroutines.e0_2

class OffersHistoryCloseCoroutine(val sheetState: a2.u3_2) :
    suspend (e0_2) -> Unit {
    /**
     * Ignores the coroutine scope argument and acts only on the captured sheetState.
     */
    override suspend fun invoke(p1: e0_2) {
        sheetState.i()
    }
}
