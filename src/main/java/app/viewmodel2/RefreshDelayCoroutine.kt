/*
 * Waits the given number of seconds, then starts refreshMosaic in the view model's scope under
 * CoroutineErrorHandler.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun refreshDelay(delay: Long, viewModel: OffersMosaicViewModel) {
    // The delay is given in seconds.
    delay(delay * 1000)

    viewModel.viewModelScope.launch(CoroutineErrorHandler()) {
        refreshMosaic(viewModel)
    }
}
