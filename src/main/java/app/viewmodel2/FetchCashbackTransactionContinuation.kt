/*
 * Loads discount transactions of the SUNRISE kind into DiscountViewModel through retryIO.
 */
package app.viewmodel2

import app.support2.retryIO
import ch.altetor.api.json.DiscountTransactionsKind
import com.altetor.qoqa.exceptions.NotConnectedException

internal suspend fun fetchCashbackTransaction(viewModel: DiscountViewModel) {
    try {
        // Inside the block, a missing authorization header throws NotConnectedException before any
        // request is made.
        retryIO(block = {
            val repository = viewModel.repository
            val authorization = repository.userModel.authorizationHeader ?: throw NotConnectedException()
            viewModel.discountTransactions.value = repository.api.getDiscountTransactions(authorization, repository.config.language, DiscountTransactionsKind.SUNRISE.jsonName)
            viewModel.state.value = DiscountViewModel.DiscountState(false)
        })
    } catch (e: Exception) {
        // Any failure sets the same DiscountState(false) as success and leaves
        // discountTransactions unchanged.
        viewModel.state.value = DiscountViewModel.DiscountState(false)
    }
}
