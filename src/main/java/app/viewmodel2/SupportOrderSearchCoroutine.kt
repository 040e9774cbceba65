/*
 * Loads the first page of purchases matching a query and publishes it to SupportOrderViewModel,
 * unless the selected term changed while the request ran.
 */
package app.viewmodel2

import timber.log.Timber

class SupportOrderSearchCoroutine(
    private val viewModel: SupportOrderViewModel,
    private val query: String?
) {
    suspend operator fun invoke() {
        try {
            val userRepository = viewModel.userRepository.value
            // A null or blank query uses the view model's pageLimit; any other query asks for 20.
            val pageLimit = if (query == null || query.isBlank()) {
                viewModel.pageLimit
            } else {
                20
            }
            val orders = userRepository.getPurchases(1, null, null, null, query, pageLimit, false)
            // Drop the result when the search term changed in the meantime
            if (query != viewModel.selectedTerm.value) {
                // Thrown only to reach the catch, which logs it and leaves both LiveData
                // untouched.
                throw Exception("Cancel !")
            }

            viewModel.purchasesLiveData.value = orders.toList()
            // True only for an unfiltered list that fills a page, e.g. pageLimit 10 and 10 orders;
            // a blank non-empty query uses pageLimit yet gives false here.
            viewModel.visibleLiveData.value = query.isNullOrEmpty() && (orders.size >= viewModel.pageLimit)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
