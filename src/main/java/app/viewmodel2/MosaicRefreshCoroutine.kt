/*
 * Refreshes universes, then marketing cards, inside retryIO, and clears the loading flag. The flag
 * is only cleared once retryIO returns.
 */
package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

import app.support2.retryIO
import logging.Logger2

class MosaicRefreshCoroutine(private val viewModel: UniversesViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Logger2.info("Refreshing mosaic")
        retryIO {
            viewModel.universesRepository.refreshUniverses()
            viewModel.marketingRepository.refreshMarketingCards()
        }
        viewModel.loading.value = false
    }
}
