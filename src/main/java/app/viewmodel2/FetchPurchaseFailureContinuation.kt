/*
 * Loads failure details for purchaseId into purchaseFailure and logs any exception instead of
 * rethrowing it.
 */
package app.viewmodel2

import logging.Logger2

internal suspend fun fetchPurchaseFailureContinuation(viewModel: PurchaseOptionViewModel, purchaseId: String) {
    try {
        val repository = viewModel.lazyRepository.value
        val purchaseFailure = repository.run {
            // Without a header, the request sends an empty string.
            api.getPurchaseOptionFailed(userModel.getAuthorizationHeader() ?: "", purchaseId, config.language)
        }
        viewModel.purchaseFailure.value = purchaseFailure
    } catch (e: Exception) {
        Logger2.Default.error(e)
    }
}
