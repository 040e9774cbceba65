/*
 * Polls stock for the owner's current offer every ten seconds and stores each response in the
 * owner's stock live data. The authenticated flag chooses the preview endpoint, which needs the
 * authorization header, over the public one. The loop ends when its scope is cancelled or the
 * server answers 404.
 */
package app.viewmodel2

import com.altetor.qoqa.exceptions.NotConnectedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import logging.Logger2
import retrofit2.HttpException

class FetchStockJob(private val owner: OfferSpaceViewModel, private val authenticated: Boolean) {

    /**
     * Because this is a CoroutineScope extension, it must be called with a scope as receiver, and
     * isActive checks that scope's job.
     */
    suspend fun CoroutineScope.fetch() {
        val viewModel = owner
        while (isActive) {
            Logger2.sink.log("Polling stocks for " + viewModel.offerId + "...")
            // The offerId is read on every pass, so a new value is picked up; while it is null the
            // loop only waits.
            val offerId = viewModel.offerId
            if (offerId != null) {
                try {
                    val repository = viewModel.repository
                    val languageModel = repository.languageModel
                    val client = repository.apiClient

                    val response = if (authenticated) {
                        val tokens = repository.userModel.authorizationHeader
                        client.getPreviewStocks(
                            tokens ?: throw NotConnectedException(0),
                            offerId,
                            languageModel.currentLanguage
                        )
                    } else {
                        client.getOfferStocks(
                            offerId,
                            languageModel.currentLanguage
                        )
                    }
                    viewModel.stock.value = response
                } catch (e: Exception) {
                    Logger2.sink.error(e)
                    // The offer no longer exists: stop polling.
                    if (e is HttpException && e.code() == 404) {
                        return
                    }
                }
            }

            delay(10000L)
        }
    }
}
